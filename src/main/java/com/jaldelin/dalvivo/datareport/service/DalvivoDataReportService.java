/*
 * Keeps pending report data flowing to the server while the app runs. Each start command cancels
 * any pending report and schedules one to run on the main thread 20 seconds later. When that delay
 * ends, the runnable starts this service again, which schedules the next run, and then uploads the
 * session string stored in preferences. A successful upload clears both the report data and the
 * "data_report" preferences, and an error leaves them for the next run. Stopping the service ends
 * the cycle, because onDestroy removes the pending runnable.
 */
package com.jaldelin.dalvivo.datareport.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.dalvivo.framework.android.util.LogUtil;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.datareport.ReportDataManager;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.HashMap;

public class DalvivoDataReportService extends Service {
    private static final String TAG = "DalvivoDataReportService";
    /**
     * Bound to the main looper, so the runnable and the upload call it makes both run on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 20 * 1000 = 20000 ms, so a report runs 20 seconds after the latest start command.
     */
    private static final long reportDelayMillis = 20 * 1000;
    private static HashMap<String, String> sessionCache = new HashMap<>();

    /**
     * startReportService runs before the upload, so onStartCommand fires again and queues the next
     * run 20 seconds later; the cycle repeats until the service is stopped.
     */
    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            startReportService();
            reportSession();
            LogUtil.e(DalvivoDataReportService.class, "test for data-report!");
            LogUtil.d(DalvivoDataReportService.class, "data_service");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(DalvivoDataReportService.class, ">>> onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal, a queued run could fire after destruction and start the service
        // again.
        mainHandler.removeCallbacks(reportRunnable);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is reached only through
        // startService and stopService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(DalvivoDataReportService.class, ">>> StartupService onStartCommand");
        // Each start replaces the queued run instead of adding one, so starts that keep arriving
        // within 20 seconds push the report back.
        scheduleReport();
        return super.onStartCommand(intent, flags, startId);
    }

    private void scheduleReport() {
        Context context = DalviVoApp.getMyApplication().getApplicationContext();
        // Removing before posting keeps at most one run queued.
        mainHandler.removeCallbacks(reportRunnable);
        mainHandler.postDelayed(reportRunnable, reportDelayMillis);
    }

    /**
     * Uses the application context, so any caller can start the service without an instance; on a
     * running service this only delivers another onStartCommand.
     */
    public static void startReportService() {
        LogUtil.d(DalvivoDataReportService.class, ">>> startService");
        Context context = DalviVoApp.getMyApplication().getApplicationContext();
        Intent intent = new Intent(context, DalvivoDataReportService.class);
        context.startService(intent);
    }

    public static void stopReportService() {
        LogUtil.d(DalvivoDataReportService.class, ">>> stopService");
        Context context = DalviVoApp.getMyApplication().getApplicationContext();
        Intent intent = new Intent(context, DalvivoDataReportService.class);
        context.stopService(intent);
    }

    public void reportSession() {
        // The default "" covers an absent key; empty data skips the request entirely.
        String data = PrefsHelper.getString(this, PrefsHelper.PrefKey.DATA_REPORT_SESSION, "");
        if (!ValidateUtils.isEmpty(data)) {
            SessionRequest.send(this, data, new Response.Listener<ResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity response) {
                    // Data is cleared only on success, so anything stored stays until an upload is
                    // accepted.
                    ReportDataManager.clearReportData();
                    PrefsHelper.clearPrefs(DalvivoDataReportService.this, "data_report");
                }
            }, new ErrorCallback() {
                @Override
                public void onError(ResponseError error) {
                }
            });
        }
    }
}
