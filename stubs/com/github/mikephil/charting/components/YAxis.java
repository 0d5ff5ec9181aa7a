// Stand-in for MPAndroidChart, which no registry here serves: a y axis. The stand-in draws no zero
// line and no limit lines.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public void setDrawZeroLine(boolean enabled) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }
}
