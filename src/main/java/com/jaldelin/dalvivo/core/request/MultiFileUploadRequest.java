/*
 * Multipart upload on top of AuthRequest, so it carries the shared Authorization header, the
 * appended query params and the callback-based delivery. Each file is sent under the field name at
 * the same index in a parallel list. The constructor requires both lists to be non-null and of
 * equal size and sets a two-minute policy with no retries. getBody pairs names with files by
 * index, adds the string params and returns the bytes, after which getBodyContentType reads the
 * content type of the entity built there.
 */
package com.jaldelin.dalvivo.core.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.jaldelin.dalvivo.entity.ResponseEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 多文件上传，支持多文件同参与不同参数名称
 */
public class MultiFileUploadRequest extends AuthRequest {

    private List<String> fileParamNames;
    private List<File> files;
    private MultipartEntity multipartEntity = null;


    public MultiFileUploadRequest(String url, Map<String, String> params, Response.Listener<ResponseEntity> listener,
                                  List<String> fileParamNames, List<File> files, ResultCallback callback, Context context) {
        // AuthRequest removes null entries from params, which changes the caller's map, before the
        // list checks below run.
        super(url, params, listener, callback, context);

        // 文件为空抛错
        if (fileParamNames == null) {
            throw new RuntimeException("fileParamName is null");
        }
        if (files == null) {
            throw new RuntimeException("files is null");
        }
        // For example, names ["avatar", "idCard"] with two files pass, while three names with two
        // files throw here.
        if (fileParamNames.size() != files.size()) {
            throw new RuntimeException("paramNames's num is not equals files's num");
        }

        // Both lists are stored by reference. Null elements are only detected in getBody().
        this.fileParamNames = fileParamNames;
        this.files = files;

        setRetryPolicy(new DefaultRetryPolicy(60000 * 2, 0, 1.0F));
    }

    @Override
    public String getBodyContentType() {
        // multipartEntity is only assigned in getBody(), so getBody() must run before this.
        return multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        multipartEntity = new MultipartEntity();
        ByteArrayOutputStream out = null;
        byte[] fileData = null;
        try {
            // 循环添加需要上传的文件
            for (int i = 0; i < fileParamNames.size(); i++) {
                if (fileParamNames.get(i) == null) {
                    throw new RuntimeException("the value of fileParamNames at index " + i + "is null");
                }
                // Only null is rejected. Unlike the other upload requests, this loop does not
                // check whether the file exists.
                if (files.get(i) == null) {
                    throw new RuntimeException("the value of files at index " + i + "is null");
                }
                multipartEntity.addPart(fileParamNames.get(i), new FileBody(files.get(i)));
            }

            // 循环添加文件的string类型的参数
            for (Map.Entry<String, String> entry : getParams().entrySet()) {
                // getParams returns AuthRequest's params with null keys and values removed, and
                // each one becomes a text part in the platform default charset.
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
            // If writing fails, this logs and fails the request instead of sending an empty body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new RuntimeException("IOException writing to ByteArrayOutputStream", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileData;
    }
}
