package com.manage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * Progress ring with its percentage written in the middle, e.g. "33.3%".
 */
public class CircleProgress extends CircleProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.#");

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    /**
     * Shows a percentage from 0 to 100.
     */
    public void setValue(float value) {
        setTargetPercent(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 6f);
        // The baseline is lowered by half the text height so the text is centred vertically.
        float y = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
        canvas.drawText(format.format(percent) + "%", getWidth() / 2f, y, textPaint);
    }
}
