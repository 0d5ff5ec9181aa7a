package com.manage.toole;

import android.util.Log;

/**
 * Log helper: the app's messages go to logcat at info level under one tag.
 */
public class L {
    private static final String TAG = "manage";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
