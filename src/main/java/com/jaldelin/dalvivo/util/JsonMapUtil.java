/*
 * Converts objects to maps using fastjson. An object is serialized to a JSONObject, read back as a
 * Map, and then each value is replaced by its string form. objectToStringMap chains all three
 * steps.
 */
package com.jaldelin.dalvivo.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonMapUtil {

    private JsonMapUtil() {
    }

    public static JSONObject toJsonObject(Object bean) {
        // The bean must serialize to a JSON object. A value that serializes to anything else fails
        // the cast to JSONObject.
        return (bean == null) ? null : (JSONObject) JSON.toJSON(bean);
    }

    public static Map<String, Object> toMap(JSONObject jsonObject) {
        return (jsonObject == null) ? null : jsonObject.toJavaObject(Map.class);
    }

    public static Map<String, String> stringifyValues(Map<String, Object> original) {
        // A new map is always returned. It is empty when ValidateUtils.isEmpty reports the input
        // as empty.
        Map<String, String> stringifiedObjectMap = new HashMap<>();
        if (!ValidateUtils.isEmpty(original)) {
            for (Map.Entry<String, Object> entry : original.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    stringifiedObjectMap.put(entry.getKey(), null);
                } else if (value instanceof String) {
                    stringifiedObjectMap.put(entry.getKey(), (String) value);
                } else {
                    // Non-string values use String.valueOf. For example,
                    // {"age":5,"name":"x","tag":null} becomes {"age":"5","name":"x","tag":null}.
                    stringifiedObjectMap.put(entry.getKey(), String.valueOf(value));
                }
            }
        }
        return stringifiedObjectMap;
    }
    public static Map<String, String> objectToStringMap(Object obj) {
        // A null object gives null, whereas stringifyValues returns an empty map.
        return obj == null ? null : stringifyValues(toMap(toJsonObject(obj)));
    }

}
