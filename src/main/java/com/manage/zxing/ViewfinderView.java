/*
 * Draws the scanner overlay on each invalidation: the square is recomputed from the current size,
 * the area around it is dimmed, it is outlined, and the points collected since the previous draw
 * are painted once and discarded. Points come from the decode thread through
 * addPossibleResultPoint, which appends under the view's lock and posts a redraw; onDraw swaps the
 * list out under the same lock, so it never iterates a list that is being added to.
 */
package com.manage.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's viewfinder: a dimmed screen with a clear square in the middle, framed, and the
 * points the decoder has found since the last drawing.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int POINT_COLOR = 0xC0FFFF00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square takes three fifths of the shorter side.
        int side = Math.min(width, height) * 3 / 5;
        // For example, a 1080 x 1920 view gives side 648 and a square from (216, 636) to (864,
        // 1284).
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands (top, left, right, bottom) cover everything outside the square without
        // overlapping, so the dimming is even.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        List<ResultPoint> points;
        synchronized (this) {
            points = possibleResultPoints;
            possibleResultPoints = new ArrayList<>();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(POINT_COLOR);
        for (ResultPoint point : points) {
            // Point coordinates are offset by the square's top-left corner, so they are drawn as
            // positions inside the square.
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
        }
    }

    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Called on the decode thread.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (this) {
            possibleResultPoints.add(point);
        }
        // postInvalidate is used because this runs off the UI thread.
        postInvalidate();
    }
}
