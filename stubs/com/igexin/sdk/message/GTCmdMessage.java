// Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk); the real SDK is not served.
package com.igexin.sdk.message;

import java.io.Serializable;

/** The push service's answer to a command; the action tells which (10009 set tag, 10006 receipt). */
public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
