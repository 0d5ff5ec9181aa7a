// Stand-in for MPAndroidChart, which no registry here serves: turns values into label text.
// Axis labels come from getFormattedValue(value, axis), data labels from getFormattedValue(value).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
