// Stand-in for MPAndroidChart, which no registry here serves: turns chart values into
// pixels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps the value ranges onto the content area: x to the right and y upwards, or, for horizontal
 * bars, x upwards and y to the right.
 */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final boolean horizontal;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        this.viewPortHandler = viewPortHandler;
        this.horizontal = horizontal;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /** Sets the value ranges that fill the content area. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    /** Turns x/y value pairs into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - xMin) / (xMax - xMin);
            float fy = (pts[i + 1] - yMin) / (yMax - yMin);
            pts[i] = r.left + (horizontal ? fy : fx) * r.width();
            pts[i + 1] = r.bottom - (horizontal ? fx : fy) * r.height();
        }
    }
}
