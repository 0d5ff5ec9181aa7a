/*
 * Contract with a capture call, takeScreenShot, and a getBitmap accessor returning a Bitmap.
 */
package com.manage.interfaces;

import android.graphics.Bitmap;

public interface ScreenShotable {
    void takeScreenShot();
    Bitmap getBitmap();
}
