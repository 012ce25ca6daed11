/*
 * Sesame Credit authorisation data from the server: the user's name and ID number, two description
 * lines, and the request parameter for starting the Alipay authorisation. It has only plain
 * getters and setters.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 芝麻信用授权信息
 */
public class SesameCreditEntity {
    private String name;
    // 证件号
    private String pid;
    private String desc1;
    private String desc2;
    // 支付宝授权请求参数
    private String requestParam;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    /**
     * Returned exactly as received; this class does not build or change the parameter.
     */
    public String getRequestParam() {
        return requestParam;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }
}
