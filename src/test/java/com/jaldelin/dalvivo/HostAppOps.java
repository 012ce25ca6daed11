package com.jaldelin.dalvivo;

import android.app.AppOpsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;

/**
 * The host's part for the app's blank permission names: AndPermission notes an app-op for each
 * name it checks, and a blank name has none. The host allows them, as it grants every permission.
 */
@Implements(AppOpsManager.class)
public class HostAppOps extends ShadowAppOpsManager {

    @Implementation
    protected int noteProxyOp(String op, String proxiedPackageName) {
        return AppOpsManager.MODE_ALLOWED;
    }
}
