/*
 * Maps a numeric credit check state, 0 or 1, to its Chinese display label.
 */
package com.jaldelin.dalvivo.entity;

public enum CreditCheckState {
    UNCHECKED( 0, "未认证"), CHECKED(1, "已认证");

    public int checkState;

    public String checkstateName;

    private CreditCheckState(int checkState, String checkstateName) {
        this.checkState = checkState;
        this.checkstateName = checkstateName;
    }

    /**
     * Scans the constants for a matching code; any value other than 0 or 1 returns null, so
     * callers must handle null.
     */
    public static String getCheckStateName(int checkState) {
        for (CreditCheckState state : CreditCheckState.values()) {
            if (state.checkState == checkState) {
                return state.checkstateName;
            }
        }

        return null;
    }

}
