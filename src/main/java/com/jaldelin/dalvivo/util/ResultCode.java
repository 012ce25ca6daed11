/*
 * Integer result codes, each named after its own value. They are compile-time constants, so Java
 * inlines them into the classes that use them. Changing a value therefore needs those classes
 * rebuilt too, or they keep the old number.
 */
package com.jaldelin.dalvivo.util;

public class ResultCode {
    public static final int CODE_200 = 200;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1200 = 1200;
    public static final int CODE_1205 = 1205;
    public static final int CODE_1211 = 1211;
    public static final int CODE_1212 = 1212;
    public static final int CODE_1206 = 1206;
    public static final int CODE_1209 = 1209;
    public static final int CODE_1301 = 1301;
    public static final int CODE_1314 = 1314;
    public static final int CODE_1129 = 1129;
    public static final int CODE_1130 = 1130;
    public static final int CODE_1131 = 1131;
    public static final int CODE_1132 = 1132;
    public static final int CODE_1513 = 1513;
    public static final int CODE_1514 = 1514;
    public static final int CODE_1316 = 1316;

}
