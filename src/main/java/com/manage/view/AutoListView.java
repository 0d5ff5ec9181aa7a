package com.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a load-more footer. When the list comes to rest with its footer in view, load-more
 * is enabled and no load is running, it calls its OnLoadListener; the screen then calls
 * onLoadComplete() and setLoadEnable(hasMore, true) when the page has arrived.
 * <p>An empty header row comes first, so adapter row i is at list position i + 1.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        /**
         * Receives the footer view.
         */
        void onLoad(View view);
    }

    private final TextView footer;
    private OnLoadListener onLoadListener = null;
    private OnScrollListener onScrollListener = null;
    /**
     * Off until the screen has its first page and calls setLoadEnable.
     */
    private boolean loadEnable = false;
    private boolean isLoading = false;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Turns load-more on or off. With it off, the footer says that everything is loaded when
     * showEnd is true, and is left blank otherwise.
     */
    public void setLoadEnable(boolean loadEnable, boolean showEnd) {
        this.loadEnable = loadEnable;
        if (loadEnable) {
            footer.setText("上拉加载更多");
        } else {
            footer.setText(showEnd ? "没有更多数据了" : "");
        }
    }

    /**
     * Ends the running load, so the next rest at the footer may load again.
     */
    public void onLoadComplete() {
        isLoading = false;
    }

    /**
     * The list keeps itself as the scroll listener and passes every call on to this one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !isLoading && onLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            footer.setText("加载中…");
            onLoadListener.onLoad(footer);
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
