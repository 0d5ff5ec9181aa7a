// Stand-in for MPAndroidChart, which no registry here serves: a pie chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Slices go clockwise from the top in their colours (highlighted ones moved out by the selection
 * shift), then come the hole, values and entry labels halfway out, and the centre text. Rotation,
 * the transparent circle and drawing under the hole are not drawn. Sizes are in dp, the hole
 * radius in percent of the pie's radius.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are then written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        setDrawEntryLabels(enabled);
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, which never spins the pie; in MPAndroidChart this coefficient sets how
     * quickly a flung pie slows its rotation.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * Ignored here, so a tap never highlights a slice and only highlights already in the chart
     * move a slice out; in MPAndroidChart, enabling this makes a tap highlight the touched slice.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = mData.getDataSetByIndex(0);
        List<PieEntry> values = set.getValues();
        float total = 0f;
        for (PieEntry e : values) {
            total += e.getValue();
        }
        RectF content = mViewPortHandler.getContentRect();
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        float cx = content.centerX();
        float cy = content.centerY();
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
        mPaint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; total > 0f && i < values.size(); i++) {
            float sweep = 360f * values.get(i).getValue() / total;
            double middle = Math.toRadians(angle + sweep / 2f);
            float out = isHighlighted(i) ? shift : 0f;
            float dx = (float) Math.cos(middle) * out;
            float dy = (float) Math.sin(middle) * out;
            mPaint.setColor(set.getColor(i));
            c.drawArc(new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy),
                    angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (drawHole) {
            mPaint.setColor(holeColor);
            c.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        }
        angle = 270f;
        for (int i = 0; total > 0f && i < values.size(); i++) {
            PieEntry e = values.get(i);
            float sweep = 360f * e.getValue() / total;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            if (set.isDrawValuesEnabled()) {
                drawValue(c, usePercentValues ? e.getValue() / total * 100f : e.getValue(), x, y, i);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                mTextPaint.setColor(entryLabelColor);
                mTextPaint.setTextSize(dp(entryLabelTextSize));
                Utils.drawXAxisValue(c, e.getLabel(), x, y, mTextPaint, new MPPointF(0.5f, 0f), 0f);
            }
            angle += sweep;
        }
        if (drawCenterText && centerText != null) {
            drawCenterText(c, cx, cy, (int) (radius * (drawHole ? holeRadius / 100f : 1f) * 2f));
        }
    }

    /** The centre text with its spans, centred and wrapped to width. */
    private void drawCenterText(Canvas c, float cx, float cy, int width) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp(12f));
        StaticLayout layout = StaticLayout.Builder
                .obtain(centerText, 0, centerText.length(), paint, Math.max(width, 1))
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        c.save();
        c.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(c);
        c.restore();
    }

    /** One legend entry per slice: its label and colour. */
    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getValues().size(); i++) {
            String label = set.getValues().get(i).getLabel();
            labels.add(label != null ? label : "");
            colors.add(set.getColor(i));
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if (h != null && h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }
}
