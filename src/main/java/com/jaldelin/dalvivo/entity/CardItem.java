/*
 * Card for one car-model upgrade package: an id, type and state codes, the state text, two
 * description lines, an icon, a card link and the car types the package applies to. All fields are
 * private, with plain getters and setters. The int fields stay 0 when the reply leaves them out.
 */
package com.jaldelin.dalvivo.entity;

import java.util.List;

/**
 * 车型升级包卡片
 */
public class CardItem {
    private int upgradeId;
    /**
     * 1 基础车型包
     */
    private int type;
    /**
     * 1 已激活 2 不可激活
     */
    private int state;
    private String stateDesc;
    private String desc1;
    private String desc2;
    private String icon;
    private String cardUrl;
    // 可用车型
    private List<UseAbleCarTypeListBean> useAbleCarTypeList;

    public int getUpgradeId() {
        return upgradeId;
    }

    public void setUpgradeId(int upgradeId) {
        this.upgradeId = upgradeId;
    }

    /**
     * Only type 1 has a meaning given in this class. A missing type reads as 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only state codes 1 and 2 have meanings given in this class. A missing state reads as 0,
     * which is neither of them.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    /**
     * Returns null when the reply has no useAbleCarTypeList, because the field has no default
     * list.
     */
    public List<UseAbleCarTypeListBean> getUseAbleCarTypeList() {
        return useAbleCarTypeList;
    }

    public void setUseAbleCarTypeList(List<UseAbleCarTypeListBean> useAbleCarTypeList) {
        this.useAbleCarTypeList = useAbleCarTypeList;
    }
}
