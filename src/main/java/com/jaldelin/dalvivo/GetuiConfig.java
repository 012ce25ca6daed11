/*
 * Holds the push service permission string, whose suffix equals AppConfig.applicationId.
 */
package com.jaldelin.dalvivo;

public final class GetuiConfig {

    public static final class Permission{

        public static final String getuiServicePermission = "getui.permission.GetuiService.com.jaldelin.dalvivo.chuanjiao";
    }
}
