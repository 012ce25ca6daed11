/*
 * Maps the numeric order states 1 to 11 to Chinese display labels.
 */
package com.jaldelin.dalvivo.entity;

public enum OrderState {
    ORDER_STATE_01( 1, "已预订"),
    ORDER_STATE_02(2, "进行中"),
    ORDER_STATE_03( 3, "车费支付申请中"),
    ORDER_STATE_04(4, "车费支付中"),
    ORDER_STATE_05( 5, "车费支付失败"),
    ORDER_STATE_06(6, "违章查询中"),
    ORDER_STATE_07( 7, "完成"),
    ORDER_STATE_08(8, "订单取消"),
    ORDER_STATE_09(9, "等待违章处理"),
    ORDER_STATE_10( 10, "未支付"),
    ORDER_STATE_11(11, "支付中");

    public int orderState;

    public String orderstateName;

    private OrderState(int orderState, String orderstateName) {
        this.orderState = orderState;
        this.orderstateName = orderstateName;
    }

    /**
     * Scans the eleven constants for a matching code and returns that constant's label; any other
     * value, such as 0 or 12, gives null.
     */
    public static String getCheckStateName(int orderState) {
        for (OrderState state : OrderState.values()) {
            if (state.orderState == orderState) {
                return state.orderstateName;
            }
        }

        return null;
    }

}
