/*
 * Fragment that shows warning and alarm counts as two curves on a line chart, one point per time
 * label. init sets up the chart and the handler, then requests the data through IntefaceManager.
 * The reply reaches handlerMessage, which passes it to updateChartData. updateChartData reverses
 * the three arrays, builds the entry lists and widens the chart so it can scroll horizontally.
 * setChatData then draws both series from the shared lists and the computed maximum. Posting to
 * the "HomeAlarmTrend" LiveDataBus key reloads the chart without the loading overlay.
 */
package com.manage.fragment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.manage.activity.R;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmTrend;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.view.MyMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 首页的--报警趋势
 */
public class HomeAlarmTrend extends BaseFragment implements HandlerUtil.OnReceiveMessage{

	/**
	 * Horizontal container around the chart; it is hidden and tvNodata is shown when a reply has
	 * no x-axis labels.
	 */
	private HorizontalScrollView scroll;
	private LineChart chartView;
	private LinearLayout loadingbg;
	private TextView tvNodata;

	/**
	 * Time labels for the x axis. updateChartData replaces this list, and
	 * MyCustomXAxisValueFormatter reads it by x index each time it formats a label.
	 */
	private List<String> times = new ArrayList<>();
	private List<Entry> warnEntries = new ArrayList<>(); //预警
	private List<Entry> alarmEntries = new ArrayList<>();//报警
	/**
	 * Larger of the peak warning and alarm counts from the last reply. setChatData uses it to
	 * place the y axis minimum.
	 */
	private int maxNumber = 0;

	private HandlerUtil.HandlerMessage handler;

	public static HomeAlarmTrend newInstance(){
		HomeAlarmTrend fragment = new HomeAlarmTrend();
		return fragment;
	}

	@Override
	public void handlerMessage(Message msg) {
		// Only message 1 is handled. The overlay is hidden even when obj is null, so an empty
		// reply does not leave the loading view up.
		if (msg.what == 1){
			if (msg.obj != null){
				//获取到了--报警趋势数据
				AlarmTrend moduleData = (AlarmTrend) msg.obj;
				updateChartData(moduleData);
			}
			loadingbg.setVisibility(View.GONE);
		}
	}


	/**
	 * 获取--报警趋势
	 */
	private void getDatas(boolean showLoading){
		// Passing false keeps the overlay hidden, as the bus-triggered refresh does.
		if (showLoading)
			loadingbg.setVisibility(View.VISIBLE);
		// The reply is delivered to handlerMessage through the handler, so init must create the
		// handler before this call.
		IntefaceManager.sendAlarmTrend("",handler);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_alarm_trend;
	}

	@Override
	protected void init() {
		handler = new HandlerUtil.HandlerMessage(this);

		scroll = findViewById(R.id.scroll);
		chartView = findViewById(R.id.chart);
		chartView.setNoDataText(getString(R.string.s_no_data));//没有数据时，要显示的文字
		chartView.setNoDataTextColor(0xff6a6a6a);
		loadingbg = findViewById(R.id.loadingbg);
		tvNodata = findViewById(R.id.tvNodata);

		//隐藏掉折线图的 描述信息
		chartView.getLegend().setEnabled(false);
		chartView.getDescription().setEnabled(false);
		chartView.getAxisRight().setEnabled(false);//隐藏Y右边的坐标轴

		chartView.setDrawGridBackground(false);
		chartView.setDragEnabled(false);
		chartView.setPinchZoom(false); //禁止双指缩放
		chartView.setDoubleTapToZoomEnabled(false); //禁止双击缩放

		// The chart width is the screen width minus (dp_15 + dp_10) on each side. For example,
		// with 1080 px, 45 and 30, it is 1080 − 150 = 930 px. updateChartData later replaces this
		// width once data arrives.
		int widthsize = StaticDatas.widthPixels - (((int)getResources().getDimension(R.dimen.dp_15))+
				((int)getResources().getDimension(R.dimen.dp_10)))*2;
		chartView.getLayoutParams().width = widthsize;  //设置折线图的宽

		XAxis xAxis = chartView.getXAxis();//获得---x轴对象
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴---显示 上、下、上下都显示
		xAxis.setTextColor(Color.BLACK);//x轴文字的颜色
		xAxis.setAxisLineWidth(3);//x轴线的宽
		xAxis.setGranularity(1);//x轴最小间隔
		xAxis.setTextSize(8);
		xAxis.setAxisLineColors(0xff5f5bef,0xff46fbd8);
		xAxis.setDrawGridLines(true);//是否显示垂直的 线条
		xAxis.setGridDashedLine(new DashPathEffect(new float[] { 10, 10 }, 0f));
		xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());  //设置x轴文字的显示

		//在X轴右侧留出空间，使最后一个文字完整显示
		if (times.size()>0){
			float xpercent = 0.17f;
			if (times.size() < 9){
				// The right margin scales with the number of points. For example, 5 points give 4
				// × 0.17 / 8 = 0.085, while 9 or more points keep 0.17.
				xpercent =(float)(((times.size()-1))*0.17/8);//数据少于9个时按比例缩小右侧留白
			}
			xAxis.setAxisMaximum(times.size() - 1 + xpercent);
			xAxis.setLabelCount(times.size() - 1);
		}else {
			xAxis.setLabelCount(0);
		}

		YAxis leftAxis = chartView.getAxisLeft();//获得左边的y轴
		leftAxis.setTextSize(11);
		leftAxis.setTextColor(Color.BLACK);
		leftAxis.setAxisMinimum(0);
		leftAxis.setAxisLineWidth(3);//y轴粗细
		leftAxis.setAxisLineColors(0xff6054ec,0xff55efdd);//y轴部分颜色
		leftAxis.setDrawZeroLine(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.setDrawLimitLinesBehindData(true);  //限制线绘制在数据下方

		//加载时显示加载效果
		getDatas(true);

		//点击展示---数据指示器
		MyMarkerView mv = new MyMarkerView(getContext(), R.layout.chart_marker);
		// The marker needs the chart reference so it can keep its popup inside the chart bounds.
		mv.setChartView(chartView); // For bounds control
		chartView.setMarker(mv); // Set the marker to the chart

		getDatas(true);

		// Any post on this bus key reloads the trend without the loading view. The observer
		// follows the fragment view's lifecycle.
		LiveDataBus.get().with("HomeAlarmTrend", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
			@Override
			public void onChanged(String o) {
				getDatas(false);
			}
		});

	}

	/**
	 * 更新折线图数据
	 */
	private void updateChartData(AlarmTrend moduleData){
		Entry warnEntry; //预警
		Entry alarmEntry; //报警
		// The lists are cleared first, so each reply fully replaces the previous curves rather
		// than appending to them.
		warnEntries.clear();
		alarmEntries.clear();
		times.clear();

		int warnNumMax = 0;
		int alarmNumMax = 0;
		maxNumber = 0;
		// A null reply or empty x labels switch to the no-data text and leave the chart untouched.
		if (moduleData != null && moduleData.getxAxis() != null && moduleData.getxAxis().length>0){
			List<String> warningEnties = new ArrayList<>(Arrays.asList(moduleData.getWarn()));
			List<String> alarmEnties = new ArrayList<>(Arrays.asList(moduleData.getAlarm()));
			times = new ArrayList<>(Arrays.asList(moduleData.getxAxis()));

			//数据倒序排列
			try {
				// All three lists are reversed together, so index i still pairs one warning value,
				// one alarm value and one label. The reply's last element becomes x = 0.
				Collections.reverse(warningEnties);
				Collections.reverse(alarmEnties);
				Collections.reverse(times);
			}catch (Exception ex){}

			// The loop runs over the alarm count and reads warnings and times at the same index. A
			// shorter warning list would therefore throw.
			if (warningEnties.size() >0 && alarmEnties.size() >0 && times.size() > 0){
				for (int i = 0;i < alarmEnties.size();i++){
					// Unattached fragments skip every point, because getResources requires a
					// context. The result is empty entry lists.
					if (!isAdded()) {
						continue;
					}

					//记录预警和报警个数的最大值
					if (alarmNumMax < Float.parseFloat(alarmEnties.get(i))){
						alarmNumMax = (int) Float.parseFloat(alarmEnties.get(i));
					}
					if (warnNumMax < Float.parseFloat(warningEnties.get(i))){
						warnNumMax = (int) Float.parseFloat(warningEnties.get(i));
					}

					warnEntry= new Entry(i,Float.parseFloat(warningEnties.get(i).trim()));
					// Each entry carries the localized series name as its data object.
					warnEntry.setData(""+getResources().getString(R.string.s_pre_alarm));

					alarmEntry = new Entry(i,Float.parseFloat(alarmEnties.get(i).trim()));
					alarmEntry.setData(""+getResources().getString(R.string.s_alarm));

					warnEntries.add(warnEntry);
					alarmEntries.add(alarmEntry);
				}
				if (alarmNumMax > warnNumMax)
					maxNumber = alarmNumMax;
				else
					maxNumber = warnNumMax;

				int max = StaticDatas.widthPixels - 20; //屏幕宽度减去边距
				int dataSize = times.size(); //每8个数据要占用max/8,多了则要拉伸相应的长度实现滑动
				// The chart width grows by about one eighth of the screen per point. For example,
				// with 1080 px, max is 1060, so each point takes (1060 − 0.17) / 8 ≈ 132.5 px.
				// Twelve points then give 1589 px, wider than the screen, so the scroll view can
				// pan.
				int divNumber = (int) ((((double) max - 0.17) / 8) * dataSize);

				//设置--折线图的宽度，实现滑动效果
				ViewGroup.LayoutParams layoutParams = chartView.getLayoutParams();
				layoutParams.width = divNumber;
				chartView.setLayoutParams(layoutParams);

				//在X轴右侧留出空间，使最后一个数据完整显示
				if (times.size() > 1){
					float xpercent = 0.17f;
					if (times.size() < 9){
						xpercent =(float)(((times.size()-1))*0.17/8);//数据少于9个时按比例缩小右侧留白
					}
					chartView.getXAxis().setAxisMaximum(times.size() - 1 + xpercent);
					chartView.getXAxis().setLabelCount(times.size() - 1);
				}else {
					chartView.getXAxis().setLabelCount(0);
				}
			}

			// The scroll resets to the left edge, so a reload starts from index 0.
			scroll.scrollTo(0,0); //--滑动条的状态  恢复至 从左到右开始显示
			if (isAdded())
				setChatData();//设置折线图的数据
			tvNodata.setVisibility(View.GONE);
			scroll.setVisibility(View.VISIBLE);
		}else {
			tvNodata.setVisibility(View.VISIBLE);
			scroll.setVisibility(View.GONE);
		}
	}

	/**
	 * Converts an x value into a day label taken from times at that index.
	 */
	private class MyCustomXAxisValueFormatter extends ValueFormatter {
		private DecimalFormat mFormat;

		public MyCustomXAxisValueFormatter() {
			mFormat = new DecimalFormat("#");  //整数格式
		}

		@Override
		public String getFormattedValue(float value) {
			String timeStr = "";
			try {
				// An index outside times leaves the result empty. If substring then fails, the
				// unmodified label is returned.
				timeStr = times.get((int) value);
				// Drops the first five characters, then replaces each "-" with s_y1 and appends
				// s_r1.
				timeStr = timeStr.substring(5,timeStr.length());//去掉年份
				timeStr = timeStr.replace("-",getString(R.string.s_y1))+getString(R.string.s_r1);
			}catch (Exception ex){

			}
			return timeStr;
		}
	}

	/**
	 * 设置折线图数据
	 */
	public void setChatData(){

		//预警线
		LineDataSet lineDataSet1 = new LineDataSet(warnEntries, "");
		// Both series use the left axis, because the right axis is disabled in init.
		lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT); //设置layout左边坐标线数据
		//报警线
		LineDataSet lineDataSet2 = new LineDataSet(alarmEntries, "");
		lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT); //设置layout左边坐标线数据
		//预警模式
		lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		lineDataSet1.setColors(new int[]{0xff604cec,0xff43ffd8});
		lineDataSet1.setCubicIntensity(0.05f);
		lineDataSet1.setDrawValues(false);//不显示 点的文字数据
		//设置曲线 未区域面积填充显示
		lineDataSet1.setDrawFilled(false);
		lineDataSet1.setDrawCircles(true);//设置绘制图形小圆点
		lineDataSet1.setDrawCircleHole(true);
		lineDataSet1.setLineWidth(3f);    //设置 曲线 线宽
		lineDataSet1.setCircleRadius(3f); //设置 曲线 点半径
		lineDataSet1.setCircleHoleRadius(1.6f);
		lineDataSet1.setCircleColors(new int[]{0xfffa714c,0xff5d6bdd});
		lineDataSet1.setCircleHoleColor(Color.BLUE);
		lineDataSet1.setCircleHoleColor(Color.WHITE);
		//折线图点被点击后的高亮颜色
		lineDataSet1.setHighLightColor(Color.rgb(95, 79, 237));
		//不显示高亮的"十字中的横向"线条
		lineDataSet1.setDrawHorizontalHighlightIndicator(false);
		lineDataSet1.setFillFormatter(new IFillFormatter() {
			@Override
			public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
				// The fill edge follows the current left axis minimum, which setChatData moves
				// below zero.
				return  chartView.getAxisLeft().getAxisMinimum();
			}
		});

		//报警模式
		lineDataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		lineDataSet2.setCubicIntensity(0.05f);
		lineDataSet2.setColors(new int[]{0xffff464e,0xffffde2d});
		lineDataSet2.setDrawValues(false);//不显示 点的文字数据
		//设置曲线 未区域面积填充显示
		lineDataSet2.setDrawFilled(false);
		lineDataSet2.setDrawCircles(true);//设置绘制图形小圆点
		lineDataSet2.setDrawCircleHole(true);
		lineDataSet2.setLineWidth(3f);    //设置 曲线 线宽
		lineDataSet2.setCircleRadius(3f); //设置 曲线 点半径
		lineDataSet2.setCircleHoleRadius(1.6f);
		lineDataSet2.setCircleColors(new int[]{0xfffa714c,0xff5d6bdd});
		lineDataSet2.setCircleHoleColor(Color.RED);
		lineDataSet2.setCircleHoleColor(Color.WHITE);
		//折线图点被点击后的高亮颜色
		lineDataSet2.setHighLightColor(Color.rgb(255, 76, 75));
		//不显示高亮的"十字中的横向"线条
		lineDataSet2.setDrawHorizontalHighlightIndicator(false);
		lineDataSet2.setFillFormatter(new IFillFormatter() {
			@Override
			public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
				return  chartView.getAxisLeft().getAxisMinimum();
			}
		});


		//设置多条曲线
		List<ILineDataSet> dataSets = new ArrayList<>();
		// The warning set is added first, so the alarm curve is drawn over it.
		dataSets.add(lineDataSet1);
		dataSets.add(lineDataSet2);

		//设置显示集合---将所有 lineDataSet 封装到数据集中 linedata
		LineData data = new LineData(dataSets);
		// Sets the y minimum to −0.044 × maxNumber, for example −2.2 when the peak is 50. This
		// overrides the zero minimum from init, so zero-valued points sit just above the x axis
		// line. When every value is 0, the minimum is exactly 0.
		chartView.getAxisLeft().setAxisMinimum((float) (maxNumber * -2.2 / 50.0));  //y轴最小值略小于0，所有Y都为0时x轴线仍可见
		chartView.setData(data);

		//设置x轴滑动动画的时间
		chartView.animateX(1400);
		chartView.invalidate();
	}

}
