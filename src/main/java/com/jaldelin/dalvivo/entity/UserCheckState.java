/*
 * Maps the ID check codes 0, 1, 2 and 99 to the name shown for each.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 证件审核状态，code见UserInfo.verifyCard
 */
public enum UserCheckState {
    WAITUPLOAD(0, "未提交"), WAITVERIFY(1, "审核中"), UNPASS(2, "未通过"), CHECKED(99, "已认证");

    public int checkState;

    public String checkstateName;

    UserCheckState(int checkState, String checkstateName) {
        this.checkState = checkState;
        this.checkstateName = checkstateName;
    }

    /**
     * Checks the four values one by one. An unknown code, such as 3, returns null rather than a
     * default name.
     */
    public static String getCheckStateName(int checkState) {
        for (UserCheckState state : UserCheckState.values()) {
            if (state.checkState == checkState) {
                return state.checkstateName;
            }
        }
        return null;
    }
}
