// Stand-in for MPAndroidChart, which no registry here serves: an axis: its range, labels (count,
// spacing, formatter), axis line and grid lines. Widths are in dp.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    /** Labels of an axis without a formatter: at most two decimals, e.g. "5.28". */
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    };

    private ValueFormatter valueFormatter;
    private int axisLineColor = 0xFF808080;
    private Integer axisLineEndColor;
    private float axisLineWidth = 1f;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private DashPathEffect gridDashPathEffect;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private boolean centerAxisLabels;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;

    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
        axisLineEndColor = null;
    }

    /** Null, or the colour the axis line fades to from its start colour. */
    public Integer getAxisLineEndColor() {
        return axisLineEndColor;
    }

    public void setAxisLineColors(int startColor, int endColor) {
        axisLineColor = startColor;
        axisLineEndColor = endColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /** Null for solid grid lines. */
    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Between 2 and 25 labels. */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    /** The smallest step between labels when they are not forced. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** Moves every label half a step to the right, e.g. to the middle of bar groups. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public void resetAxisMaximum() {
        customMaximum = false;
    }

    /** Sets the range from the data, where the app set no minimum or maximum. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) {
            axisMinimum = dataMin;
        }
        if (!customMaximum) {
            axisMaximum = dataMax;
        }
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    /**
     * The values that get a label and a grid line. Unforced labels step by range / count, at least
     * the granularity, rounded to one significant digit (a digit above 5 becomes 10).
     */
    public float[] getEntries() {
        float range = axisMaximum - axisMinimum;
        float step;
        float first;
        int count;
        if (forceLabels) {
            step = range / (labelCount - 1);
            first = axisMinimum;
            count = labelCount;
        } else {
            step = Math.max(range / labelCount, granularity);
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            long digit = Math.round(step / magnitude);
            step = (float) ((digit > 5 ? 10 : digit) * magnitude);
            first = (float) Math.ceil(axisMinimum / step) * step;
            count = (int) Math.floor((axisMaximum - first) / step + 1e-3) + 1;
        }
        float shift = centerAxisLabels ? step / 2f : 0f;
        if (centerAxisLabels && first + (count - 1) * step + shift > axisMaximum) {
            count--;
        }
        float[] entries = new float[Math.max(count, 0)];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = first + i * step + shift;
        }
        return entries;
    }
}
