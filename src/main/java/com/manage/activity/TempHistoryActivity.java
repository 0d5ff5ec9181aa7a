/*
 * Shows one device's temperature history as a scrollable chart, either as 24 hourly columns for a
 * day or as one column per day of a month. loadingDatas posts a form request through
 * IntefaceManager, and the result comes back into handlerMessage. handlerMessage calls
 * refreshLineChartView, which sizes the chart, axis and scroll views and hands them the data. Two
 * pairs of scroll views mirror each other through onScrollChanged: scroll1 with scroll3
 * vertically, and scroll2 with scroll4 horizontally. Taps, the previous/next buttons and the
 * x-axis buttons all set selectPosition and call movePosition, which highlights the column, moves
 * the marker and updates the readout.
 */
package com.manage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ScrollViewListener;
import com.manage.model.TempChartData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.HistoryChartView;
import com.manage.view.HistoryXView;
import com.manage.view.HistoryYView;
import com.manage.view.MyHorizontalScrollView;
import com.manage.view.MyScrollView;
import com.manage.view.SmallDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

/** 
 * ClassName: TempHistoryActivity
*/
public class TempHistoryActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage,ScrollViewListener {

	/**
	 * Built with this activity as receiver, so download results come back through handlerMessage.
	 */
	private HandlerUtil.HandlerMessage handler;//界面消息处理对象
	private TextView addressView;
	private String mac;
	private String address;

	/**
	 * Number of 20-degree grid intervals on the y axis, set by refreshLineChartView as label count
	 * minus one; compared with 6 to decide whether the y scroll view keeps touches.
	 */
	private int row = 0;
	/**
	 * 1 selects the day view and 2 the month view; it is sent as dateType and picks the label and
	 * date formats.
	 */
	private int avgType = 1;
	private Button button1,button2;//button2月均
	private Button dateButton;//选择时间
	private LinearLayout loadingView;
	private int triangleWidth = 0;
	/**
	 * Column count used to map a tap's x position to a column: 24 for a day, or the number of days
	 * in the month.
	 */
	private int itemNumber = 24;//x轴按钮数
	private Button selectButton;
	/**
	 * Created only when switching to month mode, the only place avgType becomes 2, so
	 * selectTimeAction has it before parsing in that mode.
	 */
	private SimpleDateFormat sDateFormat;
	
	private ScrollView parentScroll;
	private RelativeLayout chartBgView;
	private MyScrollView scrollView1;
	private MyHorizontalScrollView scrollView2;
	
	private HistoryChartView chartView;
	
	private MyScrollView scrollView3;
	private HistoryYView yView;
	
	private MyHorizontalScrollView scrollView4;
	private HistoryXView xView;
	
	private TextView timeView,number1View,unit1View,state1View;
	private RelativeLayout markerView;
	private ImageView triangleView;

	private long currentMS = 0;
	private double DownX = 0.0;
	private double moveX = 0.0;
	private int selectPosition = 0;
	/**
	 * Last column chosen by a tap; -10 after a refresh so that any first tap counts as a new
	 * selection.
	 */
	private int selectPosition1 = -10;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mac = getIntent().getStringExtra("mac");
		address = getIntent().getStringExtra("address");

		setContentView(R.layout.temperature_history);

		handler = new HandlerUtil.HandlerMessage(this);
		
		addressView = findViewById(R.id.address);
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		dateButton = findViewById(R.id.date_button);

		timeView = findViewById(R.id.time);
		number1View = findViewById(R.id.number);
		unit1View = findViewById(R.id.unit);
		state1View = findViewById(R.id.state);
		
		if (address != null && address.length() > 0) {
			addressView.setText(address);
		}
		button1.setSelected(true);
		// The button text is the query date: loadingDatas sends it, and showCurrentContentView
		// parses it as yyyy-MM-dd in day mode.
		dateButton.setText(Tooles.getday());

		loadingView = findViewById(R.id.loadingbg);

		parentScroll = findViewById(R.id.parentScroll);
		//左１列和右部分
		chartBgView = findViewById(R.id.chartBg);
		//左１列
		scrollView1 = findViewById(R.id.scroll1);
		scrollView2 = findViewById(R.id.scroll2);
		//右部分
		chartView = findViewById(R.id.chart);
		chartView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				try {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						//手指压下屏幕
						DownX = event.getX();
						moveX = 0.0;
						currentMS = System.currentTimeMillis();
					}
						break;
					case MotionEvent.ACTION_MOVE:
						//手指在屏幕上移动
						moveX += Math.abs(event.getX() - DownX);
						DownX = event.getX();					
						break;
					case MotionEvent.ACTION_UP:
						//手指离开屏幕一瞬间：短按且几乎未移动时视为点击
						if (System.currentTimeMillis()-currentMS<100 && moveX<20 && itemNumber!=0) {
							selectPosition = (int)(event.getX()/(v.getWidth()/itemNumber));
							// Tapping the same column again skips the redundant move.
							if (selectPosition1!=selectPosition) {
								selectPosition1 = selectPosition;
								movePosition();
							}
						}
						break;
					}
				}catch (Exception e) {
				}
				// Returning true consumes every event, so the chart keeps receiving the move and
				// up events of the gesture.
				return true;
			}
		});
		//上部分
		scrollView3 = findViewById(R.id.scroll3);
		yView = findViewById(R.id.chart_y);
		scrollView4 = findViewById(R.id.scroll4);
		xView = findViewById(R.id.chart_x);
		
		markerView = findViewById(R.id.marker);
		triangleView = findViewById(R.id.triangle);
		
		//测量一个view的高度和宽度
		triangleView.measure(0, 0);
		triangleWidth = triangleView.getMeasuredWidth();
		
		scrollView2.type = 1;

		// Registering all four makes onScrollChanged keep each pair in step.
		scrollView1.setScrollViewListener(this);
		scrollView2.setScrollViewListener(this);
		
		scrollView3.setScrollViewListener(this);
		scrollView4.setScrollViewListener(this);

		initScrollTouch();
		loadingDatas();
		
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SysApplication.getInstance().removeActivity(this);
	}

	public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
		// Both coordinates are passed on. The mirrored scrollTo fires the partner's listener, but
		// scrolling to the current position changes nothing, so the echo stops.
		if (scrollView == scrollView1) {
			scrollView3.scrollTo(x, y);
			
		} else if (scrollView == scrollView2) {
			scrollView4.scrollTo(x, y);
			
		} else if (scrollView == scrollView3) {
			scrollView1.scrollTo(x, y);
			
		} else if (scrollView == scrollView4) {
			scrollView2.scrollTo(x, y);
		}
	}

	private void initScrollTouch() {
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				//当超过一屏时，就移交控制权给子控件,否则子控件一直处理
				if (row > 6) {
					scrollView3.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
		scrollView3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				//当超过一屏时，就自己处理
				if (row > 6) {
					// Stops ancestors from intercepting, so the y scroll view scrolls itself; both
					// listeners return false to let normal handling continue.
					view.getParent().requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
	}

	/**
	 * 切换日/月统计
	 */
	public void buttonAction(View view) {
		// Tapping the mode that is already active does nothing.
		if (!view.isSelected()) {
			// Any tag other than 1 goes to month mode, and avgType takes the tag value as it is.
			int tag = Integer.parseInt((String)view.getTag());
			
			if (tag==1) {
				button1.setSelected(true);
				button2.setSelected(false);
				dateButton.setText(Tooles.getday());
				itemNumber = 24;
			}else{
				button1.setSelected(false);
				button2.setSelected(true);
				// Formatting then parsing gives the first day of the current month, whose length
				// sets itemNumber; a leap-year February gives 29.
				sDateFormat = new SimpleDateFormat("yyyy-MM");
				SimpleDateFormat dateFormat = sDateFormat;
				String s = dateFormat.format(new Date());
				dateButton.setText(s);
				try {
					itemNumber = getDaysOfMonth(dateFormat.parse(s));
				} catch (ParseException e) {
				}
			}
			// Set before loadingDatas because it is sent as dateType.
			avgType = tag;		
			loadingDatas();
		}
	}
	
	/**
	 * 返回这个日期的月份天数
	 * @param date 日期类型
	 * @return 月份天数
	 */
	public int getDaysOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 选择时间
	 */
	public void selectTimeAction(View v) {
		String time = dateButton.getText().toString();
		SmallDialog dialog = new SmallDialog();
		// The dialog gets the current text and mode. In confirm, only month mode recomputes
		// itemNumber, and a parse failure keeps the old value.
		dialog.setActivityTimeChoose(TempHistoryActivity.this, time, avgType);
		dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
			public void confirm(String date) {
				try{
					if (avgType==2) {
						itemNumber = getDaysOfMonth(sDateFormat.parse(date));
					}
				}catch (Exception e) {
				}
				dateButton.setText(date);
				loadingDatas();
			}
		});
	}
	
	/**
	 * 上一个
	 */
	public void lastAction(View v) {
		if (selectPosition>0) {
			selectPosition --;
			selectPosition1 = selectPosition;
			movePosition();
			
			int width = xView.getLayoutParams().width;
			// Scrolls the x axis to the column's left edge when that edge is left of the visible
			// window. For example, with XScale 100 and scroll 500, selecting index 4 scrolls to
			// 400; the chart follows through onScrollChanged.
			float x0 = scrollView4.getScrollX();
			int right = selectPosition*xView.XScale;
			if (width>0 && right<width && right<x0) {
				scrollView4.scrollTo(right, 0);
			}
		}
	}
	/**
	 * 下一个
	 */
	public void nextAction(View v) {
		if (xView.XLabel!=null && selectPosition<xView.XLabel.length-1) {
			selectPosition ++;
			selectPosition1 = selectPosition;
			movePosition();
			
			// x0 is the right edge of the visible window. If the new column ends past it,
			// scrolling to (selectPosition-6)*XScale leaves six columns to its left, so index 9
			// with XScale 100 scrolls to 300.
			float x0 = scrollView4.getScrollX()+scrollView4.getLayoutParams().width;
			int width = xView.getLayoutParams().width;
			int right = (selectPosition+1)*xView.XScale;
			if (selectPosition>6) {
				if (right>x0 && x0<width) {
					int x = (selectPosition-6)*xView.XScale;
					scrollView4.scrollTo(x, 0);
				}
			}
		}
	}
	
	/**
	 * 选择柱内容
	 */
	public void chartItemAction(View v) {
		if (!v.isSelected()) {
			// X-axis buttons are tagged with index+100, so tag 105 selects column 5.
			selectPosition = (Integer)v.getTag()-100;
			selectPosition1 = selectPosition;
			movePosition();
		}
	}
	
	/**
	 * 移动指定位置
	 */
	private void movePosition() {
		//设置选择状态
		Button button = (Button) xView.findViewWithTag(selectPosition+100);
		if (button!=null) {
			button.setSelected(true);
			if (selectButton==null) {
				// Tags are index+100. After a refresh selectButton is null and column 0 is
				// deselected unless it is the new selection.
				selectButton = (Button) xView.findViewWithTag(100);
			}
			if (selectButton!=null && selectButton!=button) {
				selectButton.setSelected(false);
			}
			selectButton = button;
		}
		
		//移动选择器
		if (markerView!=null && xView!=null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) markerView.getLayoutParams();
			// Places the marker at the column centre, 10 px to the left; with XScale 100 and index
			// 3 this gives 50-10+300 = 340.
			params.leftMargin = xView.XScale/2 - 10 + selectPosition*xView.XScale;
			markerView.setLayoutParams(params);
		}
		
		//移动三角
		if (triangleView!=null && xView!=null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
			// Centres the triangle in the column using the width measured in onCreate.
			params.leftMargin = (xView.XScale - triangleWidth)/2 + selectPosition*xView.XScale;
			triangleView.setLayoutParams(params);
		}
		
		//如果上下无法完全显示，那么出现上下滚动选择
		moveToCurrentY();
		
		//显示对应内容的详细说明
		showCurrentContentView();
	}
	
	/**
	 * 曲线图垂直滚动到当前选中点
	 */
	private void moveToCurrentY() {
		if (chartView!=null && chartView.Data1!=null) {
			if (selectPosition>-1 && selectPosition<chartView.Data1.length) {
				float value = chartView.YCoord(chartView.Data1[selectPosition]);
				// The code treats -999 as a point that cannot be placed, and leaves the scroll
				// alone for it.
				if (value != -999) {
					int height = chartView.getLayoutParams().height;
					int height1 = scrollView1.getLayoutParams().height;
					
					// Centres the point in the viewport, then clamps so the view stops at the
					// chart's bottom and never goes below 0. For example, with height 1000,
					// viewport 400 and point 900: y=700, and 1000-700=300<400 gives y=600.
					int y = (int) (chartView.YCoord(chartView.Data1[selectPosition]) - height1/2);
					if (height-y < height1) {
						y = height-height1;
					}
					y = y<0?0:y;
					
					//如果上下无法完全显示，那么出现上下滚动选择
					if (y<height) {
						scrollView1.scrollTo(0, y);
					}
				}
			}
		}
	}
	
	/**
	 * 显示当前选择内容的说明
	 */
	@SuppressWarnings("deprecation")
	private void showCurrentContentView() {
		String date = dateButton.getText().toString();
		if (date!=null && date.length()>0) {
			try{
				// Day mode shows the date without leading zeros plus the hour index; month mode
				// shows the year-month prefix plus day selectPosition+1.
				if (avgType==1) {
					Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
					String s = new SimpleDateFormat("yyyy-M-d").format(date1);
					timeView.setText(s+" "+selectPosition+getString(R.string.s_spot));
				
				}else{
					Date date1 = new SimpleDateFormat("yyyy-MM").parse(date);
					String s = new SimpleDateFormat("yyyy-M-").format(date1);
					timeView.setText(s+(selectPosition+1));
				}
			}catch (Exception e) {
			}
		}
		
		if (chartView!=null && chartView.Data1!=null) {
			
			// Only numeric strings are shown; anything else falls through to the empty readout
			// below.
			if (selectPosition>-1 && selectPosition<chartView.Data1.length && 
					chartView.Data1[selectPosition]!=null && chartView.Data1[selectPosition].length()>0
					&& (Tooles.isDouble(chartView.Data1[selectPosition]) || 
						Tooles.isInteger(chartView.Data1[selectPosition]))) {
				
				float number = Float.parseFloat(chartView.Data1[selectPosition]);
				if (number==0) {
					number1View.setText("0");
				
				}else{
					// floor truncates to one decimal, toward the lower value: 23.47 becomes 23.4
					// and -3.25 becomes -3.3.
					number = (float)Math.floor(number*10)/10;
					number1View.setText(number+"");
				}
				
				// The state thresholds apply to the truncated value: below 50, below 70, otherwise
				// alarm.
				if (number<50) {
					state1View.setText(R.string.s_security);
				}else if (number<70) {
					state1View.setText(R.string.s_pre_alarm);
				}else {
					state1View.setText(R.string.s_alarm);
				}
				
				unit1View.setVisibility(View.VISIBLE);
				state1View.setVisibility(View.VISIBLE);	
				
				return;
			}
		}
		
		// Reached when there is no data, the index is out of range, or the value is not numeric.
		number1View.setText(R.string.s_null);
		unit1View.setVisibility(View.GONE);
		state1View.setVisibility(View.GONE);	
	}
	
	/**
	 * 处理数据下载结果消息
	 */
	public void handlerMessage(Message msg) {
		// The loading overlay is hidden even when obj is null; in that case the chart keeps its
		// previous contents.
		if (msg.what == 1) {
			if (msg.obj!=null) {
				refreshLineChartView((TempChartData)msg.obj);
			}
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 数据下载
	 */
	private void loadingDatas() {
		loadingView.setVisibility(View.VISIBLE);

		// Null values become empty strings, so every field is still added to the form.
		String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
		String date = dateButton.getText().toString();
		date = date != null ? date : "";
		mac = mac != null ? mac : "";
		
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("projectCode", projectCode);
		builder.add("mac", mac);
		builder.add("dateType", "" + avgType);
		builder.add("date", date);
		builder.add("Content-Type", "application/json");

		// The result is delivered to handler and so reaches handlerMessage.
		IntefaceManager.sendMacTemperature(builder, handler, "" + avgType);
	}

	/**
	 * 绘制曲线视图
	 */
	private void refreshLineChartView(TempChartData chartData) {
		// Resets the selection, so movePosition finds column 0 again and the first tap always
		// counts as new.
		selectButton = null;
		selectPosition = 0;
		selectPosition1 = -10;
		String[] datas1 = null;
		// The y range defaults to 0-120. A max above 120 rounds up to a multiple of 20 (135 gives
		// 140), and a min below 0 rounds down (-7 gives -20).
		int max = 120;
		int min = 0;
		if (chartData != null) {
			datas1 = chartData.getDatas1();
			if (chartData.getMax() > 120) {
				max = chartData.getMax();
				if (max % 20 != 0) {
					max = (max / 20 + 1) * 20;
				}
			}
			if (chartData.getMin() < 0) {
				min = chartData.getMin();
				if (-min % 20 != 0) {
					min = -((-min / 20 + 1) * 20);
				}
			}
		}

		// One label per 20 degrees: a range of 0-120 gives 7 labels and row 6.
		int count = (max - min) / 20 + 1;
		String[] yLabel = new String[count];
		for (int i = 0; i < count; i++) {
			int y = min + i * 20;
			yLabel[i] = y + "";
		}

		row = count - 1;
		
		String[] xLabel = null;
		//每天为时间
		if (avgType == 1) {
			xLabel = new String[24];
			for (int i = 0; i < 24; i++) {
				xLabel[i] = i + getString(R.string.s_spot);
			}
		//每月为日期
		} else {
			// Falls back to 31 days when the text is empty or fails to parse. Day numbers are
			// zero-padded, so the fifth becomes "-05" before Tooles.getWeekWith.
			int iDay = 31;
			String day = dateButton.getText().toString();
			if (day != null && day.length() > 0) {
				try {
					Date date1 = new SimpleDateFormat("yyyy-MM").parse(day);
					Calendar cal = Calendar.getInstance();
					cal.setTime(date1);
					iDay = Tooles.getMaxDayByYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
				} catch (Exception e) {}
			}
			xLabel = new String[iDay];
			for (int i = 0; i < iDay; i++) {
				if (day != null && day.length() > 0) {
					String n = (i + 1) + "";
					n = n.length() == 1 ? "0" + n : n;
					xLabel[i] = Tooles.getWeekWith(day + "-" + n, this);
				} else {
					xLabel[i] = (i + 1) + "号";
				}
			}
		}

		// Screen width minus 20 of margins and the 80-pixel y axis; seven columns fit in the
		// viewport.
		int width1 = StaticDatas.widthPixels - 20 - 80;//left 10, right 10 
		int width2 = width1 / 7;
		// 曲线背景高度；左侧边线占线有分：70
		int height2 = (width2 * 18 / 4) + 70;

		ViewGroup.LayoutParams params = chartBgView.getLayoutParams();
		params.height = height2;
		chartBgView.setLayoutParams(params);

		ViewGroup.LayoutParams params1 = scrollView1.getLayoutParams();
		params1.width = width1;
		params1.height = height2;
		scrollView1.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = scrollView2.getLayoutParams();
		params2.width = width1;
		params2.height = height2;
		scrollView2.setLayoutParams(params2);
		//曲线
		int width3 = xLabel.length * width2;
		// With row 6 and width2 140 this is also 700, exactly the viewport, which is why row above
		// 6 enables vertical scrolling.
		int height1 = (row * 3 * width2 / 4) + 70;
		params = chartView.getLayoutParams();
		// The chart and the x axis share width3, so their horizontal scroll positions line up
		// column for column.
		params.width = width3;
		params.height = height1;
		chartView.number = row;//y轴加载row grid
		chartView.setLayoutParams(params);

		params = markerView.getLayoutParams();
		params.height = height1;
		markerView.setLayoutParams(params);

		//y轴
		params = scrollView3.getLayoutParams();
		params.width = 80;
		params.height = height2;
		scrollView3.setLayoutParams(params);
		
		params = yView.getLayoutParams();
		params.width = 80;
		params.height = height1;
		yView.number = row;//y轴加载row yLabel
		yView.setLayoutParams(params);

		params = scrollView4.getLayoutParams();
		params.width = width1;
		scrollView4.setLayoutParams(params);

		RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) scrollView4.getLayoutParams();
		params4.leftMargin = 80;
		scrollView4.setLayoutParams(params4);
		
		//x轴
		params = xView.getLayoutParams();
		params.width = width3;
		xView.setLayoutParams(params);

		chartView.min = min;
		chartView.Data1 = datas1;
		chartView.Data2 = chartData.getDatas2();
		chartView.Data3 = chartData.getDatas3();
		chartView.setInfo(yLabel, 0, xLabel.length,2);
		yView.setInfo(yLabel);
		xView.setInfo(xLabel,xLabel.length);

		Handler handler = new Handler();
		// Delayed 100 ms so that scrolling and marker placement run after the resized views have
		// been laid out.
		handler.postDelayed(new Runnable() {
			public void run() {
				// The y axis goes to its bottom end and the x axis to its start; the paired
				// listeners carry these positions to the chart.
				scrollView3.fullScroll(View.FOCUS_DOWN);
				scrollView4.fullScroll(View.FOCUS_LEFT);
				//移动选择器
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) markerView.getLayoutParams();
				// Same placement formula as in movePosition, with index 0.
				params.leftMargin = xView.XScale/2-10;
				markerView.setLayoutParams(params);
				
				//移动三角
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
				params1.leftMargin = (xView.XScale - triangleWidth)/2;
				triangleView.setLayoutParams(params1);
				
				//如果上下无法完全显示，那么出现上下滚动选择
				moveToCurrentY();
			}
		}, 100);
		
		//显示对应内容的详细说明
		showCurrentContentView();
	}
}
