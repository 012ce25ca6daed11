/*
 * Wraps an authentication screen response: a title, an overall verify flag and the list of
 * condition entries.
 */
package com.jaldelin.dalvivo.entity;

import com.dalvivo.framework.android.net.response.BaseRespBean;

import java.util.List;

public class MainAuthRespBean extends BaseRespBean {

    /**
     * Null until set; callers must check before iterating.
     */
    private List<MainAuthDetailEntity> conditionList;
    private boolean verifyResult;

    private String title;

    public List<MainAuthDetailEntity> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<MainAuthDetailEntity> conditionList) {
        this.conditionList = conditionList;
    }

    public boolean isVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
