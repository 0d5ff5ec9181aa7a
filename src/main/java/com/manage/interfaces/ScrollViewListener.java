/*
 * Callback reporting a view's new scroll offsets x and y, then the previous ones.
 */
package com.manage.interfaces;

import android.view.View;

public interface ScrollViewListener {
    void onScrollChanged(View scrollView,
                         int x, int y, int oldx, int oldy);
}
