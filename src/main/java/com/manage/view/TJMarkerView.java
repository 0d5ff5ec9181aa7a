/*
 * Chart marker for MPAndroidChart that, when a point is highlighted, shows that entry's attached
 * data object as text from the tj_marker layout, placed centred above the point.
 */
package com.manage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.manage.activity.R;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class TJMarkerView extends MarkerView {
    /**
     * Runs after the super constructor has inflated tj_marker, so the lookup finds the view.
     */
    private final TextView tvContent = findViewById(R.id.tvContent);
    private final DecimalFormat format = new DecimalFormat("###.0");

    public TJMarkerView(Context context) {
        super(context, R.layout.tj_marker);
    }

    @SuppressLint("SetTextI18n")
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
            tvContent.setText("" + e.getData());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A width of 100 and a height of 40 give (-50, -40), which centres the marker horizontally
        // with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
