package com.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.manage.interfaces.ScrollViewListener;

/**
 * HorizontalScrollView that reports every scroll change to its ScrollViewListener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Set to 1 by the history screens on the scroller that holds the chart itself; the axis
     * scroller keeps 0.
     */
    public int type = 0;
    private ScrollViewListener scrollViewListener = null;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
