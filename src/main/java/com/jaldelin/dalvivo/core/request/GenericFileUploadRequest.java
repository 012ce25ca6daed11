/*
 * Multipart upload for requests whose response type is T: files go under the field name "file"
 * alongside the string params, and JsonRequest handles the response. The constructors reject a
 * null file or an empty list and set a two-minute policy with no retries. getBody builds the
 * multipart entity fresh, checks each file, adds the params and returns the bytes.
 * getBodyContentType reads the content type from the entity built there.
 */
package com.jaldelin.dalvivo.core.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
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

/**
 * 文件上传
 *
 * @param <T>
 */
public class GenericFileUploadRequest<T> extends JsonRequest<T> {
    private List<File> files;
    private MultipartEntity multipartEntity;
    /**
     * All files share this field name, so they reach the server as repeated "file" parts.
     */
    private static final String FILE_FIELD_NAME = "file";

    /**
     * 单文件上传构造方法
     *
     * @param url
     * @param headers
     * @param params
     * @param file
     * @param listener
     * @param errorListener
     */
    public GenericFileUploadRequest(String url, Map<String, String> headers, Map<String, String> params,
                                    File file, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The parent constructor takes headers before params, in that order.
        super(url, headers, params, listener, errorListener);
        if (file == null) {
            throw new RuntimeException("files is null");
        }
        // A single file is wrapped in a list so getBody can treat both constructors alike.
        files = new ArrayList<>();
        files.add(file);

        // 120000 ms timeout with no retries, giving large uploads longer than a plain request.
        setRetryPolicy(new DefaultRetryPolicy(60000 * 2, 0, 1.0F));
    }

    public GenericFileUploadRequest(String url, Map<String, String> headers, Map<String, String> params, List<File> files,
                                    Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, headers, params, listener, errorListener);
        if (ValidateUtils.isEmpty(files)) {
            throw new RuntimeException("files is null");
        }
        // The caller's list is kept by reference. Null or missing files are only rejected when getBody()
        // builds the body.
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
        // A fresh entity per call means repeated calls do not add the same parts twice.
        multipartEntity = new MultipartEntity();
        ByteArrayOutputStream out = null;
        byte[] fileData = null;
        try {
            // 循环添加需要上传的文件
            for (File file : files) {
                // A null or missing file stops the body from being built, with an unchecked
                // exception.
                if (file == null || !file.exists()) {
                    throw new RuntimeException("the value of files at index is null or file not exists");
                }
                multipartEntity.addPart(FILE_FIELD_NAME, new FileBody(file));
            }

            // 循环添加文件的string类型的参数
            for (Map.Entry<String, String> entry : getParams().entrySet()) {
                // Each param from getParams becomes a text part encoded in the platform default
                // charset.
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
            // On an IOException this logs and fails the request.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // The IOException is rethrown unchecked with its cause attached.
            throw new RuntimeException("IOException writing to ByteArrayOutputStream", e);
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
