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

/**
 * Marker above a tapped chart point showing its value, e.g. "12.5". With showData (the default),
 * an entry's attached data comes first as its name, e.g. "报警：3". The layout needs a TextView
 * with the id tvContent.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {
    /**
     * Field initializers run after the super constructor has inflated the layout.
     */
    private final TextView tvContent = findViewById(R.id.tvContent);
    private final DecimalFormat format = new DecimalFormat("0.##");
    private final boolean showData;

    public MyMarkerView(Context context, int layoutResource) {
        this(context, layoutResource, true);
    }

    public MyMarkerView(Context context, int layoutResource, boolean showData) {
        super(context, layoutResource);
        this.showData = showData;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 3.0 shows as "3" and 12.345 as "12.35".
        String value = format.format(e.getY());
        tvContent.setText(showData && e.getData() != null ? e.getData() + "：" + value : value);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
