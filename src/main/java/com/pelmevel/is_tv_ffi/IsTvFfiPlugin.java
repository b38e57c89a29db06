/*
 * Decides whether the app runs on a television. It first checks the UI mode manager's current mode
 * type and, failing that, checks for the leanback system feature.
 */
package com.pelmevel.is_tv_ffi;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public final class IsTvFfiPlugin {
    public static final IsTvFfiPlugin INSTANCE = new IsTvFfiPlugin();

    private IsTvFfiPlugin() {}

    public static final boolean isTv(Context context) {
        context.getClass();
        // "uimode" is the UI mode service name; a missing or unexpected service object counts as
        // not being in television mode.
        Object systemService = context.getSystemService("uimode");
        UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
        boolean inTelevisionMode = uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        if (inTelevisionMode) {
            return true;
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                return packageManager.hasSystemFeature("android.software.leanback");
            }
            return false;
        }
    }
}
