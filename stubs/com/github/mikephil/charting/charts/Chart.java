// Stand-in for MPAndroidChart, which no registry here serves: the base of the chart
// views.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app gives it (data, legend, description, highlights, offsets) and draws the
 * data plainly; it handles no touches, shows no marker and draws at once, without animating.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private static final float BASE_OFFSET = 10f;

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;
    private final float[] extraOffsets = new float[4];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    /** Removes the data and the highlights; the no-data text shows. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The marker is dropped and never shown, whereas MPAndroidChart draws the given marker view at
     * a highlighted value.
     */
    public void setMarker(MarkerView marker) {
    }

    /**
     * The highlights are kept, but nothing here draws them; MPAndroidChart marks the highlighted
     * entries on the chart.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
        animateXY(durationMillis, 0);
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animateXY(0, durationMillis);
    }

    /** The stand-in draws at once: an animation is accepted and not played. */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mTextPaint.setColor(noDataTextColor);
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            Utils.drawXAxisValue(canvas, noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint,
                    new MPPointF(0.5f, 0.5f), 0f);
            return;
        }
        RectF area = mViewPortHandler.getContentRect();
        area.set(dp(BASE_OFFSET + extraOffsets[0]), dp(BASE_OFFSET + extraOffsets[1]),
                getWidth() - dp(BASE_OFFSET + extraOffsets[2]),
                getHeight() - dp(BASE_OFFSET + extraOffsets[3]));
        if (legend.isEnabled()) {
            List<String> labels = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            collectLegend(labels, colors);
            legend.draw(canvas, labels, colors, area);
        }
        drawChart(canvas);
    }

    /** Draws the data into the content area (getViewPortHandler().getContentRect()). */
    protected abstract void drawChart(Canvas canvas);

    /** One legend entry per data set: its label and first colour. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet<?> set : mData.getDataSets()) {
            labels.add(set.getLabel() != null ? set.getLabel() : "");
            colors.add(set.getColor(0));
        }
    }

    /** Writes a value (of entry index) centred above x/y, with the data's formatter and text settings. */
    protected void drawValue(Canvas c, float value, float x, float y, int index) {
        ValueFormatter formatter = mData.getValueFormatter();
        mTextPaint.setColor(mData.getValueTextColor(index));
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
        Utils.drawXAxisValue(c, text, x, y, mTextPaint, new MPPointF(0.5f, 1f), 0f);
    }

    protected static float dp(float value) {
        return Utils.convertDpToPixel(value);
    }
}
