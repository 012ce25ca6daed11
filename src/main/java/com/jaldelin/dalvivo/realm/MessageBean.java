package com.jaldelin.dalvivo.realm;

import com.dalvivo.framework.android.net.response.BaseRespInterface;

import io.realm.RealmObject;
import io.realm.i;

import java.io.Serializable;
import java.util.Date;

/**
 * A Realm model that is also Serializable. Every stored value lives in the fields below.
 */
public class MessageBean extends RealmObject implements BaseRespInterface, i, Serializable {

    private String pushId;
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
     * The public getters and setters go through realmGet$/realmSet$ rather than the fields. A
     * subclass overriding those methods therefore sees every read and write, so other code should
     * use these accessors, not the fields.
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

    /**
     * The Date is kept by reference, so changing it afterwards also changes this bean.
     */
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
     * Each of these methods is named realmGet$ or realmSet$ plus the exact field name. Renaming a
     * field means renaming both of its methods and the getter or setter that calls them.
     */
    @Override
    public String realmGet$imgUrl() {
        return imgUrl;
    }

    @Override
    public int realmGet$loadPicId() {
        return loadPicId;
    }

    @Override
    public int realmGet$messageCenter() {
        return messageCenter;
    }

    @Override
    public String realmGet$pushId() {
        return pushId;
    }

    @Override
    public int realmGet$pushType() {
        return pushType;
    }

    @Override
    public String realmGet$sim() {
        return sim;
    }

    @Override
    public Date realmGet$startTime() {
        return startTime;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void realmSet$loadPicId(int loadPicId) {
        this.loadPicId = loadPicId;
    }

    @Override
    public void realmSet$messageCenter(int messageCenter) {
        this.messageCenter = messageCenter;
    }

    @Override
    public void realmSet$pushId(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public void realmSet$pushType(int pushType) {
        this.pushType = pushType;
    }

    @Override
    public void realmSet$sim(String sim) {
        this.sim = sim;
    }

    @Override
    public void realmSet$startTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
