/*
 * Holds the Bundle keys, the completion broadcast action, and the outcomes shared by the download
 * service and its jobs.
 */
package com.jaldelin.dalvivo.downloadservice;

public class DownloadConstants {

    private DownloadConstants() {
    }

    public enum DownloadResult {

        /**
         * DownloadBean parcels these by ordinal, so their order matters.
         */
        SUCCESS, FAILURE, PARAMS, EXCEPTION;

    }

    public static final String KEY_DOWNLOAD_ONE = "download_one";
    public static final String KEY_DOWNLOAD_LIST = "download_list";
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.jaldelin.dalvivo.download.complete";

}
