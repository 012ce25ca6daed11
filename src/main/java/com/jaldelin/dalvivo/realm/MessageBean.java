/*
 * Holds one push message as a Serializable response object: id, start time, title, text, state,
 * picture id, two links, a message-center flag, a push type and sim. Each public getter or setter
 * only calls the matching realmGet$ or realmSet$ accessor, which reads or writes the field
 * directly, so both layers always see the same value. Nothing is validated or defaulted: unset
 * Strings and the Date stay null and the ints stay 0. No serialVersionUID is declared, so the
 * serialized version id is computed from the class structure and changes when members are added or
 * renamed, making earlier serialized copies unreadable.
 */
package com.jaldelin.dalvivo.realm;

import com.dalvivo.framework.android.net.response.BaseRespInterface;

import java.io.Serializable;
import java.util.Date;

/**
 * A push message model that is Serializable (Realm, which is not served, is left out). Every
 * stored value lives in the fields below.
 */
public class MessageBean implements BaseRespInterface, Serializable {

    /**
     * pushId is the only private field; the rest are package-private, so code in this package can
     * bypass the accessors.
     */
    private String pushId;
    /**
     * The setter stores the Date reference it is given, so later changes to that Date object show
     * up here.
     */
    Date    startTime;

    String title;
    String text;
    int    state;
    int    loadPicId;
    String url;
    String imgUrl;
    /**
     * 是否为消息中心 0 否 1 是
     */
    int    messageCenter;
    /**
     * 消息类型
     */
    int    pushType;
    String sim;

    /**
     * The public getters and setters add no logic of their own, so behavior lives entirely in the
     * realmGet$ and realmSet$ pairs below.
     */
    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl(imgUrl);
    }

    public String getPushId() {
        return realmGet$pushId();
    }

    public void setPushId(String pushId) {
        realmSet$pushId(pushId);
    }


    public Date getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(Date startTime) {
        realmSet$startTime(startTime);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public int getLoadPicId() {
        return realmGet$loadPicId();
    }

    public void setLoadPicId(int loadPicId) {
        realmSet$loadPicId(loadPicId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getMessageCenter() {
        return realmGet$messageCenter();
    }

    public void setMessageCenter(int messageCenter) {
        realmSet$messageCenter(messageCenter);
    }

    public int getPushType() {
        return realmGet$pushType();
    }

    public void setPushType(int pushType) {
        realmSet$pushType(pushType);
    }

    public String getSim() {
        return realmGet$sim();
    }

    public void setSim(String sim) {
        realmSet$sim(sim);
    }

    /**
     * Each realmGet$ returns its field unchanged, so a getter never returns anything the matching
     * setter did not store.
     */
    public String realmGet$imgUrl() {
        return imgUrl;
    }

    public int realmGet$loadPicId() {
        return loadPicId;
    }

    public int realmGet$messageCenter() {
        return messageCenter;
    }

    public String realmGet$pushId() {
        return pushId;
    }

    public int realmGet$pushType() {
        return pushType;
    }

    public String realmGet$sim() {
        return sim;
    }

    public Date realmGet$startTime() {
        return startTime;
    }

    public int realmGet$state() {
        return state;
    }

    public String realmGet$text() {
        return text;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$url() {
        return url;
    }

    /**
     * Each realmSet$ assigns without checks, so null Strings and any int value are accepted.
     */
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void realmSet$loadPicId(int loadPicId) {
        this.loadPicId = loadPicId;
    }

    public void realmSet$messageCenter(int messageCenter) {
        this.messageCenter = messageCenter;
    }

    public void realmSet$pushId(String pushId) {
        this.pushId = pushId;
    }

    public void realmSet$pushType(int pushType) {
        this.pushType = pushType;
    }

    public void realmSet$sim(String sim) {
        this.sim = sim;
    }

    public void realmSet$startTime(Date startTime) {
        this.startTime = startTime;
    }

    public void realmSet$state(int state) {
        this.state = state;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
