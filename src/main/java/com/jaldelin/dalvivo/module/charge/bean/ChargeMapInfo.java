/*
 * Holds the charge map's reply data: whether to show an advert and its text, whether confirm is
 * enabled, and the nearby stations. ChargePresenterImpl passes it whole to the view's onBindView.
 */
package com.jaldelin.dalvivo.module.charge.bean;

import com.jaldelin.dalvivo.model.charge.bean.ChargeStubGroupRespBean;

import java.util.List;

/**
 * 充电地图的数据：广告提示、能否确认、附近的充电站
 */
public class ChargeMapInfo {
    private boolean showAd;
    private String adText;
    private boolean confirmEnabled;
    private List<ChargeStubGroupRespBean> stubGroups;

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public boolean isConfirmEnabled() {
        return confirmEnabled;
    }

    public void setConfirmEnabled(boolean confirmEnabled) {
        this.confirmEnabled = confirmEnabled;
    }

    public List<ChargeStubGroupRespBean> getStubGroups() {
        return stubGroups;
    }

    public void setStubGroups(List<ChargeStubGroupRespBean> stubGroups) {
        this.stubGroups = stubGroups;
    }

    /**
     * True only for a non-null, non-empty list, so callers need no separate null check.
     */
    public boolean hasStubGroups() {
        return stubGroups != null && !stubGroups.isEmpty();
    }
}
