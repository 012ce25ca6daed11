/*
 * Holds one order row of the trip list: its state code and display text, amount, pick-up and
 * return parking names, creation time and violation count.
 */
package com.jaldelin.dalvivo.model.trip.bean;

/**
 * 行程列表的一条订单
 */
public class TripBean {
    // 订单状态，见OrderState
    private String state;
    /**
     * Text that accompanies the state code; nothing here maps one to the other.
     */
    private String stateDesc;
    /**
     * Amount and createTime are Strings, so no number or date parsing happens in this class.
     */
    private String amount;
    private String takeParkingName;
    private String returnParkingName;
    private String createTime;
    // 违章数
    private int peccancyCount;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTakeParkingName() {
        return takeParkingName;
    }

    public void setTakeParkingName(String takeParkingName) {
        this.takeParkingName = takeParkingName;
    }

    public String getReturnParkingName() {
        return returnParkingName;
    }

    public void setReturnParkingName(String returnParkingName) {
        this.returnParkingName = returnParkingName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPeccancyCount() {
        return peccancyCount;
    }

    public void setPeccancyCount(int peccancyCount) {
        this.peccancyCount = peccancyCount;
    }
}
