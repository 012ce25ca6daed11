/*
 * Static helpers that fetch a URL into a stream or a file. openUrlStream returns a raw
 * HttpURLConnection stream for the caller to read and close. downloadToFile copies a GET response
 * using HttpURLConnection. downloadViaOkHttp does the same through the shared DalvivoOkHttp client
 * with okio buffering. The file variants return a DownloadResult: PARAMS for empty input (OkHttp
 * pair only), FAILURE for a non-200 status, EXCEPTION for errors, and SUCCESS once the body is
 * fully written.
 */
package com.jaldelin.dalvivo.util;

import android.util.Log;

import com.dalvivo.framework.android.net.client.DalvivoOkHttp;
import com.jaldelin.dalvivo.downloadservice.DownloadConstants.DownloadResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class Downloader {
    private Downloader() {}

    /**
     * Open stream by downloading from a URL
     */
    @Deprecated
    public static InputStream openUrlStream(String url) throws IOException {
        // Relies on HttpURLConnection's default timeouts, unlike downloadToFile, which sets 30
        // seconds for both connect and read.
        URL u = new URL(url);
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        c.connect();

        return c.getInputStream();
    }


    public static DownloadResult downloadToPath(String url, String path) {
        return downloadToFile(url, new File(path));
    }
    /**
     * Download the resource from url and save it to the save file.
     */
    public static DownloadResult downloadToFile(String url, File saveFile) {
        FileOutputStream fos = null;
        InputStream is = null;
        DownloadResult result = DownloadResult.EXCEPTION;
        try {
            // The target file is opened first. If it cannot be created, EXCEPTION is returned
            // before any network work. An existing file is truncated even when the download then
            // fails.
            fos = new FileOutputStream(saveFile);
        } catch (FileNotFoundException e) {
            Log.e("DownloadIntent", "can not find saving dir");
            e.printStackTrace();
            return result;
        }
        try {
            URL u = new URL(url);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setReadTimeout(30000);
            c.setConnectTimeout(30000);
            is = c.getInputStream();
            // getInputStream has already been called before this status read. For error statuses
            // HttpURLConnection throws at that call, so those responses end as EXCEPTION, and only
            // other non-200 codes reach FAILURE.
            int code = c.getResponseCode();
            if (code != 200) {
                result = DownloadResult.FAILURE;
                Log.e("DownloadIntent", "response code: " + code);
            } else {
                // Copies in 2 KB chunks until read returns -1 at the end of the stream.
                byte[] buff = new byte[2048];
                int ch = 0;
                while ((ch = is.read(buff)) != -1) {
                    if (fos != null) {
                        fos.write(buff, 0, ch);
                    }
                }
                result = DownloadResult.SUCCESS;
            }
        } catch (IOException e) {
            result = DownloadResult.EXCEPTION;
            e.printStackTrace();
        } finally {
            try {
                // Closes the file first, then the network stream. Errors while closing are only
                // logged and do not change the returned result.
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 使用okhttp进行下载
     */
    public static DownloadResult downloadViaOkHttpPath(String url, String saveFile) {
        // An empty url or path returns PARAMS without touching the network or the file system.
        if (ValidateUtils.isEmpty(url) || ValidateUtils.isEmpty(saveFile)){
            return DownloadResult.PARAMS;
        }else {
            return downloadViaOkHttp(url, new File(saveFile));
        }
    }

    public static DownloadResult downloadViaOkHttp(String url, File saveFile) {

        if (ValidateUtils.isEmpty(url) || saveFile == null) {
            return DownloadResult.PARAMS;
        }

        BufferedSource source = null;
        BufferedSink sink = null;
        DownloadResult result;

        try {
            // Creates any missing parent directories so the okio sink can open the file.
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
            }

            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = DalvivoOkHttp.getInstance().getOkhttpClient();

            Response response = client.newCall(request).execute();
            // A non-200 response is closed right away and reported as FAILURE, and nothing is
            // written to the file.
            if (response.code() != 200) {
                Util.closeQuietly(response);
                result = DownloadResult.FAILURE;
            } else {
                source = response.body().source();

                sink = Okio.buffer(Okio.sink(saveFile));

                // 用作缓存的buffer对象
                Buffer bufferSink = sink.buffer();
                // 需要读入缓存的数据长度
                long bufferSize = 2048;

                // Each read moves up to 2048 bytes from the response into the sink's own buffer.
                // emitCompleteSegments writes only full segments to the file, which keeps memory
                // bounded. The partial remainder is written by flush after the loop.
                for (long read; (read = source.read(bufferSink, bufferSize)) != -1; ) {
                    bufferSink.emitCompleteSegments();
                }
                sink.flush();

                result = DownloadResult.SUCCESS;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = DownloadResult.EXCEPTION;
        } catch (IOException e) {
            e.printStackTrace();
            result = DownloadResult.EXCEPTION;
        } catch (Exception e) {
            e.printStackTrace();
            result = DownloadResult.EXCEPTION;
        } finally {
            // Closing here covers both the success and the failure paths.
            Util.closeQuietly(sink);
            Util.closeQuietly(source);
        }
        return result;
    }
}
