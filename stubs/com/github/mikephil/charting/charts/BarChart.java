// Stand-in for MPAndroidChart, which no registry here serves: a bar chart: each entry as a bar
// of the data's bar width, in its series' colour for its index, rising from 0.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    /** The x range always reaches half a bar past the outer bars, so this changes nothing. */
    public void setFitBars(boolean enabled) {
    }

    /** See BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(0f, getAxisLeft().getAxisMinimum());
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                float[] r = {e.getX() - half, e.getY(), e.getX() + half, base, e.getX(), e.getY()};
                mTransformer.pointValuesToPixel(r);
                mPaint.setColor(set.getColor(i));
                c.drawRect(Math.min(r[0], r[2]), Math.min(r[1], r[3]), Math.max(r[0], r[2]), Math.max(r[1], r[3]),
                        mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, e.getY(), r[4], r[5] - dp(2f), i);
                }
            }
        }
    }
}
