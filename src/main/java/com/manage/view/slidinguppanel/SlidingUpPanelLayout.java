package com.manage.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout of two children: the main content, and a panel below it that the user drags up over the
 * content. Collapsed, the panel shows its top panelHeight pixels at the bottom; expanded, it shows
 * whole. A drag released upward (or past the middle) expands it, otherwise it collapses.
 * <p>When the panel is expanded, a drag on the scrollable view inside it (the first ListView,
 * ScrollView or RecyclerView) scrolls that view, and only moves the panel down once the view is
 * scrolled to its top.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    public interface PanelSlideListener {
        /**
         * slideOffset runs from 0 (collapsed) to 1 (expanded).
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final ViewDragHelper dragHelper;
    private final ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();
    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private View slideableView;
    private View scrollableView;
    /**
     * Height of the part of the panel that shows when collapsed; 68dp until setPanelHeight.
     */
    private int panelHeight;
    private int slideRange;
    private float slideOffset = 0;
    private PanelState panelState = PanelState.COLLAPSED;
    private float downY;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) (68 * getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        slideableView = getChildAt(1);
        scrollableView = findScrollableView(slideableView);
    }

    private View findScrollableView(View view) {
        if (view instanceof ListView || view instanceof ScrollView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findScrollableView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The content fills what the collapsed panel leaves; the panel may be as high as the layout.
        getChildAt(0).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height - panelHeight, MeasureSpec.EXACTLY));
        slideableView.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, slideableView.getLayoutParams().height));
        slideRange = slideableView.getMeasuredHeight() - panelHeight;
    }

    /**
     * Top of the panel for a slide offset, e.g. layout 1000, panel height 100 and range 600 put
     * it at 900 collapsed and at 300 expanded.
     */
    private int computePanelTop(float offset) {
        return getMeasuredHeight() - panelHeight - (int) (offset * slideRange);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        int top = computePanelTop(slideOffset);
        slideableView.layout(0, top, slideableView.getMeasuredWidth(), top + slideableView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && panelState == PanelState.EXPANDED
                && isUnder(scrollableView, ev)
                && (ev.getY() < downY || scrollableViewHelper.getScrollableViewScrollPosition(scrollableView, true) > 0)) {
            // Up drags, and down drags before the view is back at its top, scroll the view.
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    private boolean isUnder(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(parentLocation);
        float x = parentLocation[0] + ev.getX();
        float y = parentLocation[1] + ev.getY();
        return x >= viewLocation[0] && x < viewLocation[0] + view.getWidth()
                && y >= viewLocation[1] && y < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setPanelState(PanelState state) {
        if (state != panelState) {
            PanelState previous = panelState;
            panelState = state;
            for (PanelSlideListener listener : panelSlideListeners) {
                listener.onPanelStateChanged(slideableView, previous, state);
            }
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == slideableView;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(computePanelTop(1), Math.min(top, computePanelTop(0)));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = slideRange > 0 ? (float) (computePanelTop(0) - top) / slideRange : 0;
            for (PanelSlideListener listener : panelSlideListeners) {
                listener.onPanelSlide(slideableView, slideOffset);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean expand = yvel < 0 || (yvel == 0 && slideOffset > 0.5f);
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTop(expand ? 1 : 0));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setPanelState(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                setPanelState(slideOffset >= 1 ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        }
    }
}
