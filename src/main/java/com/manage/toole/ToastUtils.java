package com.manage.toole;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages for the user. The int of the view toasts is the Toast duration
 * (Toast.LENGTH_SHORT = 0, Toast.LENGTH_LONG = 1).
 */
public class ToastUtils {

    public static void showTextToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shown in the middle of the screen. */
    public static void showCenterViewToast(Context context, String msg, int duration) {
        show(context, msg, duration, Gravity.CENTER);
    }

    /** Shown at the bottom left of the screen. */
    public static void showLeftBottomViewToast(Context context, String msg, int duration) {
        show(context, msg, duration, Gravity.LEFT | Gravity.BOTTOM);
    }

    private static void show(Context context, String msg, int duration, int gravity) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
