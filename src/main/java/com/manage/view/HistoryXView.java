/*
 * Lays out one inflated button per X label in a row, each as wide as one chart slot. setInfo
 * rebuilds the buttons with the current XScale, and onSizeChanged recomputes XScale from the width
 * and XCount and resizes the buttons it finds by tag.
 */
package com.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.manage.activity.R;

/**
 * 绘制环境历史图表横坐标轴刻度
 */
public class HistoryXView extends LinearLayout {
	public String[] XLabel;

	// 图表坐标
	private int XPoint = 0;
	/**
	 * Stays 60 px until the first size change, so buttons built before layout keep that width
	 * until onSizeChanged resizes them.
	 */
	public int XScale = 60;
	private int XLength = 300;

	// 历史图表边界留出空间
	private int space = 0;

	private int XCount = 24;

	private Context context;

	public HistoryXView(Context context) {
		super(context);
		this.context = context;
	}

	public HistoryXView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public HistoryXView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setInfo(String[] XLabel, int XCount) {
		this.XLabel = XLabel;
		this.XCount = XCount;
		initHorizontalAxis();
	}

	/**
	 * 动态添加按钮作为坐标标签
	 */
	private void initHorizontalAxis() {
		if (XLabel == null)
			return;

		this.removeAllViews();
		for (int i = 0; i < XLabel.length; i++) {
			String label = XLabel[i];
			// The layout's root must be a Button for this cast; with a null parent its XML layout
			// params are not applied, so the width is set below.
			Button btn = (Button) (LayoutInflater.from(context).inflate(R.layout.history_chart_item, null));

			LayoutParams params = new LayoutParams(this.XScale, LayoutParams.MATCH_PARENT);
			btn.setLayoutParams(params);
			// Tag 100 + i lets onSizeChanged find the button for label i again.
			btn.setTag(100 + i);
			btn.setText(label);

			if (i == 0) {
				btn.setSelected(true);
			}
			this.addView(btn);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		//加入侧边距后，x轴长度
		XLength = w - XPoint - space;
		// e.g. width 720 with 24 slots gives 30 px per button; XCount must be nonzero.
		XScale = XLength / XCount;

		if (XLabel != null) {
			for (int i = 0; i < XLabel.length; i++) {
				Button btn = (Button) (findViewWithTag(100 + i));
				if (btn != null) {
					ViewGroup.LayoutParams params = btn.getLayoutParams();
					params.width = XScale;
					btn.setLayoutParams(params);
				}
			}
		}
	}
}
