package com.manage.toole;

import android.os.Build;
import android.view.WindowManager;

/**
 * Tells which way of darkening the status bar icons this system offers (see
 * Tooles.setLightStatusBar).
 */
public class RomUtils {
    private static final int NONE = 0;
    static final int MIUI = 1;
    static final int FLYME = 2;
    static final int ANDROID_M = 3;

    /** 1 MIUI V6 or later, 2 Flyme, 3 Android 6.0 or later, otherwise 0. */
    public static int getLightStatusBarAvailableRomType() {
        if (getMiuiVersionCode() >= 4) {
            return MIUI;
        }
        try {
            WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            return FLYME;
        } catch (NoSuchFieldException e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ANDROID_M;
        }
        return NONE;
    }

    public static boolean isMiUIV7OrAbove() {
        return getMiuiVersionCode() >= 5;
    }

    /**
     * The system property ro.miui.ui.version.code: 4 for MIUI V6, 5 for V7 and so on; -1 when the
     * system is not MIUI.
     */
    private static int getMiuiVersionCode() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String code = (String) properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.code");
            return Integer.parseInt(code);
        } catch (Exception e) {
            return -1;
        }
    }
}
