/*
 * Checks JsonMapUtil.objectToStringMap, which turns a bean's public fields into string request
 * parameters. A double prints as "1.5", and an unset field keeps its key with a null value. A null
 * bean gives null, and stringifyValues(null) gives an empty map.
 */
package com.jaldelin.dalvivo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class JsonMapUtilTest {

    public static class FormParams {
        public String orderId = "42";
        public double amount = 1.5;
        public String remark;
    }

    @Test
    public void beanBecomesStringParamsKeepingUnsetFieldsAsNull() {
        Map<String, String> params = JsonMapUtil.objectToStringMap(new FormParams());
        assertEquals("42", params.get("orderId"));
        assertEquals("1.5", params.get("amount"));
        assertTrue(params.containsKey("remark"));
        assertNull(params.get("remark"));
        assertNull(JsonMapUtil.objectToStringMap(null));
        assertTrue(JsonMapUtil.stringifyValues(null).isEmpty());
    }
}
