// Stand-in for MPAndroidChart, which no registry here serves: a line chart: each series as a
// polyline (segment i in colour i), with its circles, optional fill and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet dataSet : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) dataSet;
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            float[] pts = new float[values.size() * 2];
            for (int i = 0; i < values.size(); i++) {
                pts[2 * i] = values.get(i).getX();
                pts[2 * i + 1] = values.get(i).getY();
            }
            mTransformer.pointValuesToPixel(pts);
            if (set.isDrawFilledEnabled()) {
                drawFill(c, set, pts);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // Neighbouring points are always joined by straight segments, whatever the data set's
            // mode, whereas MPAndroidChart can also draw the line as a cubic or stepped curve.
            for (int i = 2; i < pts.length; i += 2) {
                mPaint.setColor(set.getColor(i / 2 - 1));
                c.drawLine(pts[i - 2], pts[i - 1], pts[i], pts[i + 1], mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < values.size(); i++) {
                float x = pts[2 * i];
                float y = pts[2 * i + 1];
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor(i));
                    c.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        c.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, values.get(i).getY(), x, y - dp(4f), i);
                }
            }
        }
    }

    /** Fills below the line down to the fill formatter's y, or else the axis minimum. */
    private void drawFill(Canvas c, LineDataSet set, float[] pts) {
        float[] base = {0f, set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this) : getAxisLeft().getAxisMinimum()};
        mTransformer.pointValuesToPixel(base);
        Path path = new Path();
        path.moveTo(pts[0], base[1]);
        for (int i = 0; i < pts.length; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        path.lineTo(pts[pts.length - 2], base[1]);
        path.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            RectF content = mViewPortHandler.getContentRect();
            c.save();
            c.clipPath(path);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(c);
            c.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            c.drawPath(path, mPaint);
        }
    }
}
