// Stand-in for MPAndroidChart, which no registry here serves: a highlighted value, found by its
// x (for a pie chart, the slice index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
