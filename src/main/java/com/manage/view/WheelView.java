package com.manage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.manage.interfaces.OnWheelChangedListener;
import com.manage.interfaces.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the adapter's items in a column of five rows, the current item in the middle row
 * followed by the label. Dragging up or down turns the wheel by whole items; a cyclic wheel goes
 * on from the last item to the first and back.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Text size of the items in pixels, set by the date picker from the screen height.
     */
    public int TEXT_SIZE = 40;

    private WheelAdapter adapter = null;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label = "";
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Drag distance not yet turned into whole items, in pixels.
     */
    private float offset = 0;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item and tells the changing listeners when it differs from the current one. On a
     * cyclic wheel the index wraps around; otherwise an index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (isCyclic) {
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(TEXT_SIZE);
        // Wide enough for the longest item (or 4 digits) and the label, e.g. "2024年".
        int length = adapter != null && adapter.getMaximumLength() > 0 ? adapter.getMaximumLength() : 4;
        int width = (int) (paint.measureText("0") * length + paint.measureText(label) + TEXT_SIZE);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        paint.setTextSize(TEXT_SIZE);
        int count = adapter.getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Baseline of the middle row, so its text is centred vertically.
        float baseline = centerY - (paint.ascent() + paint.descent()) / 2 + offset;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? 0xFF111111 : 0xFF999999);
            canvas.drawText(i == 0 ? text + label : text, centerX, baseline + i * getItemHeight(), paint);
        }
        // Lines above and below the middle row.
        paint.setColor(0xFFCCCCCC);
        float half = getItemHeight() / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each half item of drag turns the wheel by one item: dragging down shows earlier
                // items. At the ends of a non-cyclic wheel the drag stops turning it.
                while (offset > getItemHeight() / 2f && (isCyclic || currentItem > 0)) {
                    offset -= getItemHeight();
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -getItemHeight() / 2f && (isCyclic || currentItem < adapter.getItemsCount() - 1)) {
                    offset += getItemHeight();
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
