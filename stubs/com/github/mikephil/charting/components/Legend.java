// Stand-in for MPAndroidChart, which no registry here serves: the legend of a chart.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Drawn as one row of entries (a form in the series' colour, then its label) at the top or bottom
 * of the chart. Sizes are in dp; orientation, inside drawing, word wrap and stack space change
 * nothing in one row.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setStackSpace(float space) {
    }

    /** Draws the row along the top or bottom edge of area and takes its height off area. */
    public void draw(Canvas c, List<String> labels, List<Integer> colors, RectF area) {
        float textSize = Utils.convertDpToPixel(getTextSize());
        float formWidth = Utils.convertDpToPixel(formSize);
        float toText = Utils.convertDpToPixel(formToTextSpace);
        float space = Utils.convertDpToPixel(xEntrySpace);
        paint.setTextSize(textSize);
        float width = -space;
        for (String label : labels) {
            width += formWidth + toText + paint.measureText(label) + space;
        }
        float x = horizontalAlignment == LegendHorizontalAlignment.LEFT ? area.left
                : horizontalAlignment == LegendHorizontalAlignment.CENTER ? area.centerX() - width / 2f
                : area.right - width;
        float height = textSize + Utils.convertDpToPixel(getYOffset());
        boolean top = verticalAlignment == LegendVerticalAlignment.TOP;
        float middle = top ? area.top + textSize / 2f : area.bottom - height + textSize / 2f;
        float formHalf = form == LegendForm.LINE ? Utils.convertDpToPixel(1f) : formWidth / 2f;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            c.drawRect(x, middle - formHalf, x + formWidth, middle + formHalf, paint);
            x += formWidth + toText;
            paint.setColor(getTextColor());
            Utils.drawXAxisValue(c, labels.get(i), x, middle, paint, new MPPointF(0f, 0.5f), 0f);
            x += paint.measureText(labels.get(i)) + space;
        }
        if (top) {
            area.top += height;
        } else {
            area.bottom -= height;
        }
    }
}
