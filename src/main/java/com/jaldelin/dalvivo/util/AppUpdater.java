/*
 * Runs an in-app update. checkForUpdate sends an authenticated request. The response listener
 * turns the appVersionInfo entry into an AppUpdate and shows UpdateDialog. The dialog's update
 * button starts DownloadTask, which saves the package, checks its signature and opens the system
 * installer. The updating flag is shared by all of these and keeps a second check from starting
 * while one is running. A forced update leaves the user only two choices: install it, or exit the
 * process.
 */
package com.jaldelin.dalvivo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RequestManager;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.AuthRequest;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.AppUpdate;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.stats.agent.StatsAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater {
    /**
     * Used as the context for the request, the dialog, the toasts, the PackageManager lookups and
     * the installer launch.
     */
    private BaseActivity activity;
    private static AppUpdater instance;
    /**
     * Set by responseListener before the dialog is shown, then read by the dialog and by the
     * download button.
     */
    private AppUpdate appUpdate;
    /**
     * A boxed flag. checkForUpdate tests and sets it while holding this object's lock; the
     * listeners, the dialog and the download task clear it without that lock.
     */
    private Boolean updating = false;


    public AppUpdater(BaseActivity activity) {
        this.activity = activity;
    }

    public void checkForUpdate() {
        // updating is set here. It is cleared when no update info arrives, when the request fails,
        // when the dialog is cancelled, or after installApk handles the download result.
        synchronized (this) {
            if (!updating) {
                updating = true;
                AuthRequest authRequest = new AuthRequest(ApiUrls.updateUrl, null,
                        responseListener, errorListener, activity);
                RequestManager.getInstance().addRequest(authRequest);
            } else {
                // A repeated call while a check or download is running only shows a toast, and no
                // second request is queued.
                Toast.makeText(activity, "更新中,请稍后...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Response.Listener<ResponseEntity> responseListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // The appVersionInfo entry is turned back into JSON text and parsed as AppUpdate,
            // whatever object type modelData holds. No entry means no update, so the flag is
            // cleared and no dialog appears.
            if (response.modelData.get("appVersionInfo") != null) {
                appUpdate = JSON.parseObject(JSON.toJSONString(
                        response.modelData.get("appVersionInfo")), AppUpdate.class);
                new UpdateDialog(activity).show();
            } else {
                updating = false;
            }

        }


    };

    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            // The activity's shared error handler reports the failure first, then the flag is
            // cleared so a later check can run.
            activity.commonErrorListener.onResult(result);
            updating = false;
        }
    };

    /**
     * A prompt built from appUpdate. When forceUpdate is 1, it shows a hint, its cancel button
     * exits the app, and it stays open after the update button is pressed.
     */
    class UpdateDialog extends Dialog {
        private final int dialogType = 1;
        private TextView cancelButton;
        private TextView updateButton;
        private TextView titleView;
        private TextView versionText;
        private TextView updateContent;
        private TextView forceUpdateHint;

        public UpdateDialog(Context context) {
            super(context);
        }

        public UpdateDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        public UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, otherwise Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.personal_center_update_version);
            // Touches outside the dialog do not close it.
            this.setCanceledOnTouchOutside(false);
            bindViews();
            bindListeners();
            fillContent();
        }

        /**
         * Back is swallowed for both forced and optional updates, so only the two buttons can
         * close the dialog.
         */
        @Override
        public void onBackPressed() {

        }

        private void bindViews() {
            versionText = findViewById(R.id.version_num);
            forceUpdateHint = findViewById(R.id.force_update_hint);
            updateContent = findViewById(R.id.update_content);
            cancelButton = findViewById(R.id.cancel_update);
            updateButton = findViewById(R.id.immediately_update);
        }

        private void bindListeners() {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a forced update, cancelling ends the app. Stats are closed, the request
                    // queue is stopped and location is released before System.exit, so the lines
                    // after this block run only for optional updates.
                    if (appUpdate != null && 1 == appUpdate.forceUpdate) {
                        StatsAgent.onAppExit(activity);
                        RequestManager.getInstance().getRequestQueue().stop();
                        ((DalviVoApp)activity.getApplication()).destroyLocation();
                        System.gc();
                        System.exit(0);
                    }
                    updating = false;
                    UpdateDialog.this.dismiss();
                }
            });
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(appUpdate != null){
                        Toast.makeText(activity, "后台更新中，请稍候..", Toast.LENGTH_LONG).show();
                        // The download runs on an AsyncTask. The button is disabled right after,
                        // so further taps do not start another download into the same file.
                        new DownloadTask().execute(appUpdate.url);
                        updateButton.setEnabled(false);
                    }
                    // A forced update keeps the dialog open while the download runs. An optional
                    // update dismisses it, and the download carries on in the background.
                    if(1 != appUpdate.forceUpdate){
                        UpdateDialog.this.dismiss();
                    }
                }
            });
        }

        private void fillContent() {
            if (appUpdate != null) {
                versionText.setText(appUpdate.versionName);
                if (1 == appUpdate.forceUpdate) {
                    forceUpdateHint.setVisibility(View.VISIBLE);
                }
                updateContent.setText(appUpdate.changeLog);
            }
        }

    }


    /**
     * Downloads on a background thread and passes the resulting file, or null on failure, to
     * installApk on the main thread.
     */
    class DownloadTask extends AsyncTask<String, Integer, File> {
        @Override
        protected File doInBackground(String... params) {
            return downloadApk(params);
        }

        @Override
        protected void onPostExecute(File file) {
            installApk(file);
        }

        protected File downloadApk(String... params) {
            File savedFile;
            try {
                // The package is always saved under the same name in the download directory.
                // createFile deletes and recreates it, so a leftover file from an earlier attempt
                // is not reused.
                savedFile = new File(FileUtil.getDownloadDir(activity), "Dalvivo.apk");
                com.jaldelin.dalvivo.util.FileUtils.createFile(savedFile);
                InputStream in = Downloader.openUrlStream(params[0]);
                com.jaldelin.dalvivo.util.FileUtils.copyStreamToFile(in, savedFile);
                // A file whose signature does not match the installed app is deleted and reported
                // as null, which installApk turns into the failure toast.
                if (!hasSameSigner(savedFile)) {
                    savedFile.delete();
                    savedFile = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure while creating, opening or copying also gives null.
                savedFile = null;
            }
            return savedFile;
        }

        /**
         * Accepts the archive only if its package name equals the app's own and its set of
         * signatures equals the installed set. HashSet comparison ignores order, so {A,B} matches
         * {B,A}, while {A} against {A,B} does not match.
         */
        private boolean hasSameSigner(File file) {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null
                    || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
                return installed.signatures != null
                        && new HashSet<Signature>(Arrays.asList(installed.signatures))
                        .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        protected void installApk( File file){
            if(file != null){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From API 24, file uris cannot be handed to other apps. So the installer gets a
                // content uri from the FileProvider authority together with a read grant. Older
                // versions pass the file uri directly.
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri contentUri = FileProvider.getUriForFile(activity, "com.jaldelin.dalvivo.fileprovider",
                            file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
            }else {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show();
            }
            // Cleared after both success and failure so a new check can start. What the installer
            // then does is not observed.
            updating = false;
        }
    }


}
