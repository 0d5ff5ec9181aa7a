/*
 * Draws a line chart of up to three series of numeric strings over three coloured value bands and
 * dashed grid lines. Callers fill the public Data arrays and call setInfo with the Y labels, dash
 * count, slot count and band type. onSizeChanged derives axis lengths and per-step pixel sizes
 * from the view size, and onDraw reads them. Every band edge and point goes through YCoord, which
 * maps a string to a pixel y between the first and last Y label and returns -999 for unparseable
 * values so they are skipped.
 */
package com.manage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制环境历史图表与曲线，此处Y轴最大值为Y刻度数目*刻度值
 */
public class HistoryChartView extends View {
	// 历史图表数据
	public String[] Data1;
	public String[] Data2;
	public String[] Data3;

	// 其他参数
	public int min = 0;
	/**
	 * Number of Y intervals; the grid gets number + 1 major lines and YLength is kept a multiple
	 * of it.
	 */
	public int number = 6;

	/**
	 * Only the first and last entries are read here, as the values at the bottom and top of the Y
	 * axis.
	 */
	private String[] YLabel;

	// 图表坐标
	private int XPoint = 0;
	private int YPoint = 310;// Y轴边界刻度起始点位
	private int XScale = 60;
	private int YScale = 30;
	private int XLength = 300;
	private int YLength = 330;

	// 历史图表边界留出空间
	private int space = 0;

	private int column = 0;// 每个刻度间额外画的虚线数目
	/**
	 * Number of horizontal slots; each point is centred in its slot.
	 */
	private int XCount = 24;

	// 绘图设置
	private Paint paint;
	private Paint linePaint;
	private Paint circlePaint;
	private Paint mPaint;
	private Paint bgPaint1;
	private Paint bgPaint2;
	private Paint bgPaint3;
	private Path mPath;

	/**
	 * 图表类型，为2时使用另一组背景分区阈值
	 */
	private int type = 1;

	public HistoryChartView(Context context) {
		super(context);
		initPaint();
	}

	public HistoryChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public HistoryChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		int lineColor1 = Color.rgb(244, 164, 166);// 色彩区域刻度
		bgPaint1 = new Paint();
		bgPaint1.setAntiAlias(true);
		bgPaint1.setColor(lineColor1);
		bgPaint1.setStyle(Paint.Style.FILL);

		int lineColor2 = Color.rgb(239, 194, 140);// 色彩区域刻度
		bgPaint2 = new Paint();
		bgPaint2.setAntiAlias(true);
		bgPaint2.setColor(lineColor2);
		bgPaint2.setStyle(Paint.Style.FILL);

		int lineColor3 = Color.rgb(186, 225, 186);// 色彩区域刻度
		bgPaint3 = new Paint();
		bgPaint3.setAntiAlias(true);
		bgPaint3.setColor(lineColor3);
		bgPaint3.setStyle(Paint.Style.FILL);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(1);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		mPath = new Path();

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setColor(Color.LTGRAY);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.5f);

		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);
		circlePaint.setStrokeWidth(1);
	}

	/**
	 * Only requests a redraw; XScale is recomputed from XCount on the next onSizeChanged, not
	 * here.
	 */
	public void setInfo(String[] YLabel, int column, int XCount, int type) {
		this.YLabel = YLabel;
		this.column = column;
		this.XCount = XCount;
		this.type = type;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		//y轴长度为视图高度减去预留空间
		YLength = h - 70;
		//y轴原点位置
		YPoint = YLength + 30;
		//加入侧边距后，x轴长度
		XLength = w - XPoint - space;

		// Integer division drops the remainder, so both lengths are snapped back to whole steps;
		// e.g. h = 400 gives YLength 330, YPoint 360 and YScale 55, and w = 725 with 24 slots
		// gives XScale 30 and XLength 720. XCount and number must be nonzero or the division
		// throws.
		XScale = XLength / XCount;
		YScale = YLength / number;
		XLength = XScale * XCount;
		YLength = YScale * number;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制背景区域
		float startX = XPoint;
		float stopX = XPoint + XLength;
		float startY1 = 0;
		// Bands run top down: the first from the top edge to value 1500 (70 for type 2), the
		// second on to 300 (50 for type 2), the third on to 30 px below the point for min.
		float stopY1 = YCoord("1500");
		if (type == 2) {
			stopY1 = YCoord("70");
		}
		canvas.drawRect(startX, startY1, stopX, stopY1, bgPaint1);// 红色背景区域
		float startY2 = stopY1;
		float stopY2 = YCoord("300");
		if (type == 2) {
			stopY2 = YCoord("50");
		}
		canvas.drawRect(startX, startY2, stopX, stopY2, bgPaint2);// 橙色背景区域
		float startY3 = stopY2;
		float stopY3 = YCoord(min + "") + 30;
		canvas.drawRect(startX, startY3, stopX, stopY3, bgPaint3);// 绿色背景区域

		// Major dashed lines start at YPoint and step up by YScale while still within YLength.
		for (int i = 0;; i++) {
			if (i * YScale > YLength)
				break;
			if (i * YScale <= YLength) {
				// 绘制虚线
				for (int j = 0; j < column + 1; j++) {
					float y = YPoint - i * YScale;
					if (column > 0) {
						// Integer steps split each interval: with YScale 55 and column 2 the
						// dashes lie 0, 27 and 55 px above the major line, so the last lands on
						// the next major line.
						y -= j * YScale / column;
					}
					// The shared path is cleared each time; otherwise drawPath would redraw every
					// earlier segment as well.
					mPath.reset();
					mPath.moveTo(XPoint, y);
					mPath.lineTo(XPoint + XLength, y);
					canvas.drawPath(mPath, mPaint);
				}
			}
		}
		// i runs up to XCount inclusive, so up to XCount + 1 values per series are drawn.
		for (int i = 0;; i++) {
			if (i * XScale > XLength || i > XCount)
				break;
			// Points sit mid-slot: with XScale 30, index 2 lands at x = XPoint + 15 + 60 = 75.
			int w = XScale / 2;
			if (Data1 != null && i < Data1.length) {
				// Exceptions are swallowed per series, so a failure skips only this series at this
				// index.
				try {
					String start1;
					String stop1;
					// A segment joins i - 1 and i only when both values parse, so a missing value
					// (-999) leaves a gap while later points still draw.
					if (i > 0 && YCoord(Data1[i - 1]) != -999 && YCoord(Data1[i]) != -999) {
						start1 = Data1[i - 1];
						stop1 = Data1[i];
						float startx1 = XPoint + w + (i - 1) * XScale;
						float startY = YCoord(start1);
						float stopx1 = XPoint + w + i * XScale;
						float stopY = YCoord(stop1);
						// linePaint and circlePaint are shared by all three series, so the colour
						// is set before each draw.
						linePaint.setColor(0xffffffff);
						canvas.drawLine(startx1, startY, stopx1, stopY, linePaint);
					}
					if (YCoord(Data1[i]) != -999) {
						float x = XPoint + w + i * XScale;
						float y = YCoord(Data1[i]);
						circlePaint.setColor(0xffffffff);// 白色
						canvas.drawCircle(x, y, 8, circlePaint);
					}
				} catch (Exception e) {
				}
			}
			if (Data2 != null && i < Data2.length) {
				try {
					String start2;
					String stop2;
					if (i > 0 && YCoord(Data2[i - 1]) != -999 && YCoord(Data2[i]) != -999) {
						start2 = Data2[i - 1];
						stop2 = Data2[i];
						float startx2 = XPoint + w + (i - 1) * XScale;
						float startY = YCoord(start2);
						float stopx2 = XPoint + w + i * XScale;
						float stopY = YCoord(stop2);
						linePaint.setColor(0xff03c5cd);// 青色
						canvas.drawLine(startx2, startY, stopx2, stopY, linePaint);
					}
					if (YCoord(Data2[i]) != -999) {
						float x = XPoint + w + i * XScale;
						float y = YCoord(Data2[i]);
						circlePaint.setColor(0xff03c5cd);// 青色
						canvas.drawCircle(x, y, 8, circlePaint);
					}
				} catch (Exception e) {
				}
			}
			if (Data3 != null && i < Data3.length) {
				try {
					String start3;
					String stop3;
					if (i > 0 && YCoord(Data3[i - 1]) != -999 && YCoord(Data3[i]) != -999) {
						start3 = Data3[i - 1];
						stop3 = Data3[i];
						float startx3 = XPoint + w + (i - 1) * XScale;
						float startY = YCoord(start3);
						float stopx3 = XPoint + w + i * XScale;
						float stopY = YCoord(stop3);
						linePaint.setColor(0xff9c7fda);// 紫色
						canvas.drawLine(startx3, startY, stopx3, stopY, linePaint);
					}
					if (YCoord(Data3[i]) != -999) {
						float x = w + XPoint + i * XScale;
						float y = YCoord(Data3[i]);
						circlePaint.setColor(0xff9c7fda);// 紫色
						canvas.drawCircle(x, y, 8, circlePaint);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Maps linearly so YLabel[0] lands on YPoint and the last label on YPoint - YLength; e.g.
	 * labels 0 to 1500, YPoint 360, YLength 330 and value 300 give 360 - 300 * 330 / 1500 = 294. A
	 * null or unparseable value returns -999; if YLabel is null or its ends don't parse, the raw
	 * value is returned as a pixel y.
	 */
	public float YCoord(String y) {
		float min = 0.0f;
		float max = 0.0f;
		float y11 = 0.0f;
		float y2 = 0.0f;
		try {
			y2 = Float.parseFloat(y);
		} catch (Exception e) {
			return -999;// 如果当前值为空值，则返回异常点
		}

		try {
			min = Float.parseFloat(YLabel[0]);
			max = Float.parseFloat(YLabel[YLabel.length - 1]);

			y11 = YPoint - (y2 - min) * YLength / (max - min);
		} catch (Exception e) {
			return y2;// 如果标签为空值，则返回原数值
		}
		return y11;
	}
}
