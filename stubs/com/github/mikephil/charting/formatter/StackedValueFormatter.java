// Stand-in for MPAndroidChart, which no registry here serves: shows a value with a number of
// decimals and a suffix (the app has no stacked bars, so drawWholeStack changes nothing).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class StackedValueFormatter extends ValueFormatter {
    private final String suffix;
    private final DecimalFormat format;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.suffix = suffix;
        this.format = new DecimalFormat("###,###,###,##0" + (decimals > 0 ? "." + "0".repeat(decimals) : ""));
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
