/*
 * Checks TimeFormatter's Chinese wording. formatDuration splits a count of minutes into hours and
 * a remainder: 125 gives 2 hours 5 minutes, and 120 drops the zero remainder.
 */
package com.jaldelin.dalvivo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void durationSplitsHoursAndMinutes() {
        assertEquals("2小时5分钟", TimeFormatter.formatDuration(125));
        assertEquals("2小时", TimeFormatter.formatDuration(120));
        assertEquals("45分钟", TimeFormatter.formatDuration(45));
    }

    @Test
    public void billingStartTellsWhenBillingBegins() {
        assertEquals("即将开始用车", TimeFormatter.formatBillingStart(-1));
        assertEquals("1分钟之内开始计费", TimeFormatter.formatBillingStart(59));
        // formatBillingStart takes seconds: 150 rounds down to 2 minutes, 59 is worded as within
        // one minute, and a negative value says use is about to start.
        assertEquals("2分钟后开始计费", TimeFormatter.formatBillingStart(150));
    }
}
