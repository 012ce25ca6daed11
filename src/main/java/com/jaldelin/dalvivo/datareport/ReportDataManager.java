package com.jaldelin.dalvivo.datareport;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * Keeps the session data that DataReporter records: one JSON array, stored under
 * PrefKey.DATA_REPORT_SESSION, which DalvivoDataReportService sends and clears once it is taken.
 */
public class ReportDataManager {

    /**
     * Read from the stored copy on first use, so records of an earlier run are kept.
     */
    private static JSONArray reportData;

    public static synchronized void addReportData(Context context, JSONObject record) {
        if (reportData == null) {
            String stored = PrefsHelper.getString(context, PrefsHelper.PrefKey.DATA_REPORT_SESSION, "");
            reportData = ValidateUtils.isEmpty(stored) ? new JSONArray() : JSON.parseArray(stored);
        }
        reportData.add(record);
        PrefsHelper.putString(context, PrefsHelper.PrefKey.DATA_REPORT_SESSION, reportData.toJSONString());
    }

    /**
     * Forgets the records sent; the report service clears their stored copy.
     */
    public static synchronized void clearReportData() {
        reportData = new JSONArray();
    }
}
