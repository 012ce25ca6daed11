/*
 * Holds the two values the server returns for an uploaded file: the stored path, which is sent
 * back when a form is submitted, and the URL used to display the file. Both are plain fields with
 * getters and setters.
 */
package com.jaldelin.dalvivo.core.response;

import com.jaldelin.dalvivo.core.base.ReservedMarker;

/**
 * 描述：文件上传后服务端返回的路径
 **/
public class BaseFilePath extends ReservedMarker {

    // 服务端保存的文件路径，提交表单时使用
    private String filePath;
    // 文件的访问地址，用于显示
    private String url;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
