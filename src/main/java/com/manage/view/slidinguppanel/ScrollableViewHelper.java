/*
 * Reports how far a ScrollView, ListView or RecyclerView has scrolled. When sliding up it gives
 * the distance from the top, and otherwise the distance still left to the bottom. Null input and
 * any other view type give 0.
 */
package com.manage.view.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        } else {
            if (scrollableView instanceof ScrollView) {
                if (isSlidingUp) {
                    return scrollableView.getScrollY();
                } else {
                    ScrollView s = (ScrollView) scrollableView;
                    View child = (View) s.getChildAt(0);
                    // A ScrollView must have a child here. The result is the child's bottom minus
                    // the viewport's bottom edge: a bottom of 1500 with a height of 800 and
                    // scrollY 300 leaves 400 px to scroll.
                    return (child.getBottom() - (s.getHeight()  + s.getScrollY()));
                }
            } else if (scrollableView instanceof ListView) {

                ListView lw = (ListView)scrollableView;

                if (lw.getChildCount() == 0) {
                    // Nothing to do.
                    return 0;
                }

                View lastChild = null;
                View firstChild = lw.getChildAt(0);

                if (isSlidingUp) {

                    if (lw.getAdapter() == null) {
                        return 0;
                    }
                    // This assumes every row has the first visible row's height. At position 3,
                    // with rows 100 px high and the first row's top at -40, the result is 3*100+40
                    // = 340.
                    return lw.getFirstVisiblePosition() * firstChild.getHeight() - firstChild.getTop();
                } else {

                    lastChild = lw.getChildAt(lw.getChildCount() - 1);

                    if (lw.getAdapter() == null) {
                        return 0;
                    }

                    int lastItemPosition = lw.getAdapter().getCount() - 1;
                    int lastVisiblePosition = lw.getLastVisiblePosition();

                    int diff = (lastItemPosition - lastVisiblePosition);
                    // Rows below the last visible one are estimated at the last child's height.
                    // With 20 items, the last visible at 14 and rows 100 px high, 5 rows give 500
                    // px.
                    int offsetBottom = diff * lastChild.getHeight();

                    // The part of the last child that sticks out past the list's bottom edge is
                    // added to the estimate for the unseen rows.
                    return lastChild.getBottom() + offsetBottom - lw.getBottom();
                }
            } else if (scrollableView instanceof RecyclerView) {

                RecyclerView rw = (RecyclerView)scrollableView;

                if (rw.getChildCount() == 0) {
                    // Nothing to do.
                    return 0;
                }

                View lastChild = null;
                View firstChild = rw.getChildAt(0);

                RecyclerView.LayoutManager layoutManager = rw.getLayoutManager();

                if (isSlidingUp) {
                    if (rw.getAdapter() == null) {
                        return 0;
                    }
                    // Decorated sizes are used, so item decorations such as dividers count toward
                    // the height and top offset in the same estimate as the ListView branch.
                    return rw.getChildPosition(firstChild) * layoutManager.getDecoratedMeasuredHeight(firstChild) - layoutManager.getDecoratedTop(firstChild);
                } else {
                    lastChild = rw.getChildAt(rw.getChildCount() - 1);
                    if (rw.getAdapter() == null) {
                        return 0;
                    }


                    int lastItemPosition = rw.getAdapter().getItemCount() - 1;
                    int lastVisiblePosition = rw.getChildPosition(lastChild);

                    int diff = (lastItemPosition- lastVisiblePosition);
                    int offsetBottom = diff * layoutManager.getDecoratedMeasuredHeight(lastChild);

                    // This uses the same bottom-distance formula as the ListView branch, with the
                    // decorated bottom of the last laid-out child.
                    return layoutManager.getDecoratedBottom(lastChild) + offsetBottom - rw.getBottom();
                }
            }

            return 0;
        }
    }
}
