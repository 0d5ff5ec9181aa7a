// Stand-in for MPAndroidChart, which no registry here serves: the x axis. Its labels go below the
// data (left of it for horizontal bars), the one position the app uses.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
