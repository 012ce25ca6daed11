/*
 * Static enqueue methods put one DownloadBean or a list of them into intent extras and start this
 * service. IntentService then runs onHandleIntent on its worker thread, one intent at a time. Each
 * bean goes through download, which validates its fields, deals with an existing file and then
 * calls Downloader.downloadViaOkHttpPath. The beans, now carrying their results, are broadcast
 * under ACTION_DOWNLOAD_COMPLETE using the same keys they arrived with.
 */
package com.jaldelin.dalvivo.downloadservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaldelin.dalvivo.util.Downloader;
import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：开发者自定义封装好的下载服务类
 **/
public class DownloadIntentService extends IntentService {

    /**
     * A single job travels under KEY_DOWNLOAD_ONE.
     */
    public static void enqueue(Context context, DownloadBean downloadBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(DownloadConstants.KEY_DOWNLOAD_ONE, downloadBean);
        startWithBundle(context, bundle);
    }

    public static void enqueueList(Context context, List<DownloadBean> list) {
        ArrayList<DownloadBean> downloadBeanList;
        // Bundle stores only an ArrayList, so an ArrayList is passed as it is and any other list
        // is copied.
        if (list instanceof ArrayList<?>) {
            downloadBeanList = (ArrayList<DownloadBean>) list;
        } else {
            downloadBeanList = new ArrayList<>(list);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DownloadConstants.KEY_DOWNLOAD_LIST, downloadBeanList);
        startWithBundle(context, bundle);
    }

    /**
     * skip stays false, so an existing file at savePath is deleted and downloaded again.
     */
    public static void enqueue(Context context, String url, String savePath) {
        DownloadBean.Builder builder = new DownloadBean.Builder()
                .setUrl(url)
                .setSavePath(savePath);
        enqueue(context, builder.build());
    }

    /**
     * Same as the String overload, using the File's path.
     */
    public static void enqueue(Context context, String url, File savePath) {
        DownloadBean.Builder builder = new DownloadBean.Builder()
                .setUrl(url)
                .setSavePath(savePath.getPath());
        enqueue(context, builder.build());
    }

    /**
     * An explicit intent aimed at this service, carrying the prepared extras.
     */
    private static void startWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public DownloadIntentService() {
        // IntentService uses this name for its worker thread.
        super("DownloadIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // && binds tighter than ||, so this returns with no broadcast when the bundle is null or
        // has neither key.
        if (bundle == null || !(bundle.containsKey(DownloadConstants.KEY_DOWNLOAD_ONE)) && !(bundle.containsKey(DownloadConstants.KEY_DOWNLOAD_LIST))) {
            return;
        }
        // A single broadcast is sent per intent. When both keys are present, both results travel
        // in the same bundle.
        Intent msgIntent = new Intent(DownloadConstants.ACTION_DOWNLOAD_COMPLETE);
        Bundle msgBundle = new Bundle();
        if (bundle.containsKey(DownloadConstants.KEY_DOWNLOAD_ONE)) {
            // Puts null if the parceled bean was missing.
            DownloadBean downloadResultBean = download((DownloadBean) bundle.getParcelable(DownloadConstants.KEY_DOWNLOAD_ONE));
            msgBundle.putParcelable(DownloadConstants.KEY_DOWNLOAD_ONE, downloadResultBean);
        }
        if (bundle.containsKey(DownloadConstants.KEY_DOWNLOAD_LIST)) {
            ArrayList<DownloadBean> downloadResultBeanList = downloadList(bundle.<DownloadBean>getParcelableArrayList(DownloadConstants.KEY_DOWNLOAD_LIST));
            msgBundle.putParcelableArrayList(DownloadConstants.KEY_DOWNLOAD_LIST, downloadResultBeanList);
        }
        msgIntent.putExtras(msgBundle);
        sendBroadcast(msgIntent);
    }

    /**
     * Outcomes: a null bean gives null; an empty url or savePath gives PARAMS; an existing file
     * with skip set gives SUCCESS without network; an existing file that cannot be deleted gives
     * EXCEPTION; otherwise the result comes from Downloader. The bean passed in is updated and
     * returned.
     */
    private DownloadBean download(DownloadBean downloadBean) {
        if (downloadBean == null) {
            return null;
        } else if (ValidateUtils.isEmpty(downloadBean.getUrl()) || ValidateUtils.isEmpty(downloadBean.getSavePath())) {
            downloadBean.setResult(DownloadConstants.DownloadResult.PARAMS);
            return downloadBean;
        }
        if (FileUtils.fileExists(downloadBean.getSavePath())) {
            if (downloadBean.isSkip()) {
                downloadBean.setResult(DownloadConstants.DownloadResult.SUCCESS);
                return downloadBean;
            } else if (!FileUtils.deleteFile(downloadBean.getSavePath())) {
                downloadBean.setResult(DownloadConstants.DownloadResult.EXCEPTION);
                return downloadBean;
            }
        }
        downloadBean.setResult(Downloader.downloadViaOkHttpPath(downloadBean.getUrl(), downloadBean.getSavePath()));
        return downloadBean;
    }

    private ArrayList<DownloadBean> downloadList(ArrayList<DownloadBean> downloadBeanList) {
        ArrayList<DownloadBean> resultList = new ArrayList<>();
        // Empty input yields an empty result list rather than null.
        if (ValidateUtils.isEmpty(downloadBeanList)) {
            return resultList;
        }
        // Jobs run one after another in list order. A null entry adds a null result at its
        // position.
        for (DownloadBean downloadBean : downloadBeanList) {
            downloadBean = download(downloadBean);
            resultList.add(downloadBean);
        }
        return resultList;
    }

}
