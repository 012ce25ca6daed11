/*
 * Pairs each authentication state with a numeric code and a display label, and maps codes back to
 * labels either by authentication type or by a plain scan.
 */
package com.jaldelin.dalvivo.entity;

public enum MainAuthState {
    /**
     * Codes repeat: 3 for WILLCOMPLETE and VERIFYING, 2 for WAITCOMPLETE and REFUNDING, so a code
     * alone does not pick one constant.
     */
    WILLCOMPLETE(3, "去完成"),
    WAITCOMPLETE(2, "待完成"),
    COMPLETED(1, "已完成"),
    VERIFYING(3, "证件审核中"),
    REFUNDING(2, "退款中");

    MainAuthState(int checkState, String checkstateName) {
        this.checkState = checkState;
        this.checkstateName = checkstateName;
    }

    public int checkState;
    public String checkstateName;

    /**
     * authType 0 or 1 maps 1, 2, 3 to COMPLETED, VERIFYING and WAITCOMPLETE; authType 2 or 3 maps
     * them to COMPLETED, REFUNDING and WAITCOMPLETE. For example, (2, 0) gives "证件审核中" and (2, 2)
     * gives "退款中". Code 3 returns WAITCOMPLETE's label even though that constant's own code is 2.
     * Any other type or code returns null.
     */
    public static String getCheckStateName(int checkState, int authType) {
        switch (authType) {
            case 0:
            case 1:
                switch (checkState) {
                    case 1:
                        return COMPLETED.checkstateName;
                    case 2:
                        return VERIFYING.checkstateName;
                    case 3:
                        return WAITCOMPLETE.checkstateName;
                }
                break;
            case 2:
            case 3:
                switch (checkState) {
                    case 1:
                        return COMPLETED.checkstateName;
                    case 2:
                        return REFUNDING.checkstateName;
                    case 3:
                        return WAITCOMPLETE.checkstateName;
                }
                break;
        }
        return null;
    }

    /**
     * Returns the first match in declaration order, so 3 gives "去完成" and never VERIFYING's label,
     * and 2 gives "待完成" and never REFUNDING's; unknown codes give null.
     */
    public static String getCheckStateName(int checkState) {
        String state = null;
        for (MainAuthState authState : MainAuthState.values()) {
            if (authState.checkState == checkState) {
                state = authState.checkstateName;
                break;
            }
        }
        return state;
    }

}
