/*
 * Maps deposit codes 0 to 2 to the name shown for each.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 押金状态
 */
public enum UserDepositState {
    UNPAID(0, "未缴纳"), PAID(1, "已缴纳"), REFUNDING(2, "退款中");

    public int checkState;

    public String checkstateName;

    UserDepositState(int checkState, String checkstateName) {
        this.checkState = checkState;
        this.checkstateName = checkstateName;
    }

    /**
     * Checks the three values one by one. A code outside 0 to 2 returns null rather than a default
     * name.
     */
    public static String getCheckStateName(int checkState) {
        for (UserDepositState state : UserDepositState.values()) {
            if (state.checkState == checkState) {
                return state.checkstateName;
            }
        }
        return null;
    }
}
