package com.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that also loads more: when the list inside (its content child) is at its end
 * and is pulled further up, it switches to loading and calls its OnLoadListener. The screen calls
 * setLoading(false) once the next page has been handled.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private final int touchSlop;
    private float downY;
    private boolean isLoading = false;
    private OnLoadListener onLoadListener = null;

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The spinner view is added first, so the content from the layout is the last
                // child. It can no longer scroll down when its end is shown.
                View content = getChildAt(getChildCount() - 1);
                if (downY - ev.getY() > touchSlop && !content.canScrollVertically(1)
                        && !isLoading && !isRefreshing() && onLoadListener != null) {
                    isLoading = true;
                    onLoadListener.onLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
