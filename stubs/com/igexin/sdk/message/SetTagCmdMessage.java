// Stand-in for the Getui push SDK's SetTagCmdMessage (com.igexin.sdk); the real SDK is not served.
package com.igexin.sdk.message;

/** The result of setting tags (action 10009): the request's serial number and a result code. */
public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
