package com.manage.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour dot: the background colour is drawn as a circle (an oval filling the view).
 */
public class CircularView extends View {

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackground(circle(color));
    }

    /**
     * An oval of the given colour, shared with CircularTextView.
     */
    static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
