/*
 * Draws the Y axis labels on a white strip, one label per chart grid line. onSizeChanged uses the
 * same formulas as HistoryChartView, so at equal heights each label sits on the matching dashed
 * line.
 */
package com.manage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制环境历史图表纵坐标轴刻度
 */
public class HistoryYView extends View {
	private String[] YLabel;

	// 其他参数
	public int number = 6;

	// 图表坐标
	private int XPoint = 80;
	private int YPoint = 310;
	private int YScale = 30;
	private int YLength = 330;

	// 绘图设置
	private Paint paint;
	private Paint paint1;

	public HistoryYView(Context context) {
		super(context);
		initPaint();
	}

	public HistoryYView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public HistoryYView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(0xff65c15c);
		paint.setTextSize(19);
		paint.setTextAlign(Align.CENTER);

		paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setColor(Color.WHITE);
		paint1.setStyle(Paint.Style.FILL);
	}

	public void setInfo(String[] YLabel) {
		this.YLabel = YLabel;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		//y轴长度为视图高度减去预留空间
		YLength = h - 70;
		//y轴原点位置
		YPoint = YLength + 30;

		// e.g. height 400 gives YLength 330, YPoint 360 and YScale 55.
		YScale = YLength / number;

		YLength = YScale * number;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制y轴刻度
		canvas.drawRect(0, 0, XPoint, YPoint + 40, paint1);
		for (int i = 0;; i++) {
			if (i * YScale > YLength)
				break;
			try {
				// Label i goes on the i-th grid line from the bottom, 6 px lower to roughly centre
				// the text; a null or short YLabel throws here and that label is skipped.
				canvas.drawText(YLabel[i], (int) (XPoint/2), YPoint - i * YScale + 6, paint);
			} catch (Exception e) {
			}
		}
	}
}
