// Stand-in for MPAndroidChart, which no registry here serves: writes the x axis labels. The chart
// calls renderAxisLabels; subclasses may change how one label is drawn by overriding drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** The label of every axis entry, below the content area (left of it for horizontal bars). */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        float gap = Utils.convertDpToPixel(mXAxis.getYOffset());
        boolean horizontal = mTrans.isHorizontal();
        RectF content = mViewPortHandler.getContentRect();
        for (float value : mXAxis.getEntries()) {
            float[] p = {value, 0f};
            mTrans.pointValuesToPixel(p);
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(value, mXAxis),
                    horizontal ? content.left - gap : p[0], horizontal ? p[1] : content.bottom + gap,
                    new MPPointF(horizontal ? 1f : 0.5f, horizontal ? 0.5f : 0f), 0f);
        }
    }

    /** Draws one label with its anchor point (see Utils.drawXAxisValue) at x/y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
            float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
