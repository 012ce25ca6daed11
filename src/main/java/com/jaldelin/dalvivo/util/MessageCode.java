/*
 * Integer message codes, each named after its own value. The private constructor prevents
 * instances.
 */
package com.jaldelin.dalvivo.util;

public class MessageCode {

    public static final int CODE_3000 = 3000;
    public static final int CODE_4000 = 4000;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_4002 = 4002;
    public static final int CODE_3018 = 3018;

    private MessageCode() {
    }



}
