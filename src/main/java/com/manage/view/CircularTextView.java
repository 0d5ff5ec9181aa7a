package com.manage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose background colour is drawn as a circle behind the text.
 */
public class CircularTextView extends AppCompatTextView {

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackground(CircularView.circle(color));
    }
}
