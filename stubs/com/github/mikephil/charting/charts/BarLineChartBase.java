// Stand-in for MPAndroidChart, which no registry here serves: the base of line and bar
// charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * An x axis, a left y axis with labels and grid lines, and the data drawn over them. The right
 * axis is kept but not drawn; zooming and dragging are touch features the stand-in lacks.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private static final int GRID_COLOR = 0xFFDDDDDD;

    protected final Transformer mTransformer =
            new Transformer(mViewPortHandler, this instanceof HorizontalBarChart);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(mViewPortHandler, xAxis, mTransformer);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The x range is the data's, widened by xPadding(); the y range reaches from 0 (or a lower
     * value) to 10 % above the highest value. A minimum or maximum set on an axis wins.
     */
    @Override
    protected void drawChart(Canvas c) {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        xAxis.calculate(xMin - xPadding(), xMax + xPadding());
        axisLeft.calculate(yMin, yMax + (yMax - yMin) * 0.1f);
        mTransformer.prepare(xAxis.getAxisMinimum(), xAxis.getAxisMaximum(),
                axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        // Room for the value labels on the left and the x labels below (swapped for horizontal bars).
        RectF content = mViewPortHandler.getContentRect();
        content.left += dp(axisLeft.getTextSize()) * 3f;
        content.bottom -= dp(xAxis.getTextSize()) + dp(xAxis.getYOffset());
        drawAxis(c, axisLeft, false);
        drawAxis(c, xAxis, true);
        drawData(c);
        xAxisRenderer.renderAxisLabels(c);
    }

    /** How far the x range reaches past the outermost entries. */
    protected float xPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas c);

    /** Grid lines at the axis entries, the left axis labels, and the axis line. */
    private void drawAxis(Canvas c, AxisBase axis, boolean isX) {
        if (!axis.isEnabled()) {
            return;
        }
        float xMin = xAxis.getAxisMinimum();
        float xMax = xAxis.getAxisMaximum();
        float yMin = axisLeft.getAxisMinimum();
        float yMax = axisLeft.getAxisMaximum();
        boolean horizontal = mTransformer.isHorizontal();
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        for (float v : axis.getEntries()) {
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(GRID_COLOR);
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                line(c, isX ? v : xMin, isX ? yMin : v, isX ? v : xMax, isX ? yMax : v);
            }
            if (!isX) {
                float[] p = {xMin, v};
                mTransformer.pointValuesToPixel(p);
                float gap = dp(4f);
                Utils.drawXAxisValue(c, axis.getValueFormatter().getFormattedValue(v, axis),
                        horizontal ? p[0] : content.left - gap, horizontal ? content.bottom + gap : p[1],
                        mTextPaint, new MPPointF(horizontal ? 0.5f : 1f, horizontal ? 0f : 0.5f), 0f);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float[] p = isX ? new float[]{xMin, yMin, xMax, yMin} : new float[]{xMin, yMin, xMin, yMax};
            mTransformer.pointValuesToPixel(p);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            mPaint.setColor(axis.getAxisLineColor());
            if (axis.getAxisLineEndColor() != null) {
                mPaint.setShader(new LinearGradient(p[0], p[1], p[2], p[3], axis.getAxisLineColor(),
                        axis.getAxisLineEndColor(), Shader.TileMode.CLAMP));
            }
            c.drawLine(p[0], p[1], p[2], p[3], mPaint);
            mPaint.setShader(null);
        }
        mPaint.setPathEffect(null);
    }

    /** A line between two value points. */
    private void line(Canvas c, float x1, float y1, float x2, float y2) {
        float[] p = {x1, y1, x2, y2};
        mTransformer.pointValuesToPixel(p);
        c.drawLine(p[0], p[1], p[2], p[3], mPaint);
    }
}
