/*
 * Multipart upload built on JsonEntityRequest: one or more files are posted under the same field
 * name "file", together with the string params. The parent parses the reply and delivers it as a
 * ResponseEntity. The constructors reject a null file or an empty list and set a two-minute policy
 * with no retries. getBody builds a fresh multipart entity, checks that each file exists, and
 * writes the files and then the params into one byte array. getBodyContentType reads the content
 * type from that entity.
 */
package com.jaldelin.dalvivo.core.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class FileUploadRequest extends JsonEntityRequest {
    private List<File> files;
    private MultipartEntity multipartEntity;
    /**
     * Every file uses this one field name, so the server receives the files as repeated "file"
     * parts.
     */
    private static final String FILE_FIELD_NAME = "file";

    /**
     * 单文件上传构造方法
     *
     * @param url
     * @param params
     * @param headers
     * @param file
     * @param listener
     * @param errorListener
     */
    public FileUploadRequest(String url, Map<String, String> params, Map<String, String> headers,
                             File file, Response.Listener<ResponseEntity> listener, Response.ErrorListener errorListener) {
        // The parent copies params and headers and drops entries with null keys or values before
        // the file checks run.
        super(url, params, headers, listener, errorListener);
        if (file == null) {
            throw new RuntimeException("files is null");
        }
        // A single file is wrapped in a list so getBody has only one path to handle.
        files = new ArrayList<>();
        files.add(file);

        // 120000 ms (2 minutes) timeout with no retries; it replaces the parent's 60 s policy.
        setRetryPolicy(new DefaultRetryPolicy(60000 * 2, 0, 1.0F));
    }

    public FileUploadRequest(String url, Map<String, String> params, Map<String, String> headers, List<File> files,
                             Response.Listener<ResponseEntity> listener, Response.ErrorListener errorListener) {
        super(url, params, headers, listener, errorListener);
        if (ValidateUtils.isEmpty(files)) {
            throw new RuntimeException("files is null");
        }
        // The caller's list is stored as given. Changes made to it before getBody() runs will affect
        // what gets uploaded.
        this.files = files;

        // Same two-minute, no-retry policy as the single-file constructor.
        setRetryPolicy(new DefaultRetryPolicy(60000 * 2, 0, 1.0F));
    }


    @Override
    public String getBodyContentType() {
        // multipartEntity is only assigned in getBody(), so getBody() must run before this.
        return multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A new entity on every call keeps parts from piling up if getBody runs more than once,
        // and keeps the content type in step with the body just built.
        multipartEntity = new MultipartEntity();
        ByteArrayOutputStream out = null;
        byte[] fileData = null;
        try {
            // 循环添加需要上传的文件
            for (File file : files) {
                // Each file is checked when the body is built rather than at construction, so a
                // file deleted after the request was created fails the request here.
                if (file == null || !file.exists()) {
                    throw new RuntimeException("the value of files at index is null or file not exists");
                }
                multipartEntity.addPart(FILE_FIELD_NAME, new FileBody(file));
            }

            // 循环添加文件的string类型的参数
            for (Map.Entry<String, String> entry : getParams().entrySet()) {
                // getParams returns the parent's copy with null values already removed, so
                // StringBody never receives a null value. Text is encoded in the platform default
                // charset, which is UTF-8 on Android.
                multipartEntity.addPart(
                        entry.getKey(),
                        new StringBody(entry.getValue(), Charset
                                .defaultCharset()));
            }

            // 一次性写入数据流
            out = new ByteArrayOutputStream();
            multipartEntity.writeTo(out);
            fileData = out.toByteArray();
            out.flush();
        } catch (IOException e) {
            // On an IOException the error is logged and rethrown so the request fails.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // The exception is wrapped in AuthFailureError because that is the only checked
            // exception getBody's signature allows.
            throw new AuthFailureError("IOException writing to ByteArrayOutputStream", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    VolleyLog.e("IOException close io error");
                }
            }
        }
        return fileData;
    }

}
