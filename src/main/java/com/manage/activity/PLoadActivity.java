/*
 * Shows load statistics in three charts: an hourly line chart and a weekday line chart, each
 * comparing two series, and a monthly grouped bar chart. onCreate fills the label lists, sets up
 * each chart and its loading overlay, then requests statistic types "1", "2" and "3" through
 * IntefaceManager with the shared handler. Each reply reaches handlerMessage, which picks a chart
 * from its statsType, rebuilds that chart's entry lists in updateChartData and then hides the
 * matching overlay. updateChartData hands off to setChartData1, 2 or 3, which create the data sets
 * on the first reply and swap in new values on later ones.
 */
package com.manage.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.Tooles;
import com.manage.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PLoadActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private LineChart chartView1;
	private RelativeLayout chart1BgView;
	private RelativeLayout loading1View;

	private LineChart chartView2;
	private RelativeLayout chart2BgView;
	private RelativeLayout loading2View;

	private BarChart chartView3;
	private RelativeLayout chart3BgView;
	private RelativeLayout loading3View;
	
	/**
	 * Created in onCreate with this activity as its receiver and passed along with every request;
	 * onDestroy drops its pending messages.
	 */
	private HandlerUtil.HandlerMessage handler;
	
	/**
	 * Filled once in initDatas before the charts are set up. Their sizes set chart 1's width, the
	 * label counts of all three x axes and the axis maximum of both line charts.
	 */
	private List<String> hourLabels = new ArrayList<String>();
	private List<String> weekdayLabels = new ArrayList<String>();
	private List<String> monthLabels = new ArrayList<String>();

	/**
	 * Series lists that updateChartData rebuilds and the setChartData methods hand to the charts:
	 * 1 and 2 are the two hourly lines, 3 and 4 the two weekday lines, 5 and 6 the two monthly bar
	 * sets. After an update each line series holds at least one entry.
	 */
	private List<Entry> entries1 = new ArrayList<Entry>();
	private List<Entry> entries2 = new ArrayList<Entry>();
	private List<Entry> entries3 = new ArrayList<Entry>();
	private List<Entry> entries4 = new ArrayList<Entry>();
	private List<BarEntry> entries5 = new ArrayList<BarEntry>();
	private List<BarEntry> entries6 = new ArrayList<BarEntry>();

	@SuppressWarnings("unchecked")
	@Override
	public void handlerMessage(Message msg) {
		// Only what 1 is handled. obj is the slot-to-values map; when it is null every slot counts
		// as missing. The bundle's statsType picks the chart.
		switch (msg.what) {
		case 1:
			Map<Object, Object> tmpValues = null;
			if (msg.obj != null) {
				tmpValues = (Map<Object, Object>) msg.obj;
			}
			String statsType = msg.getData().getString("statsType");
			// A missing or non-integer statsType falls back to 1, and any number other than 1 or 2
			// goes to the bar chart, so "3" and "7" both update chart 3.
			int type = 1;
			if (statsType != null && Tooles.isInteger(statsType)) {
				type = Integer.parseInt(statsType);
			}
			// The overlay is hidden only after the chart has been rebuilt.
			updateChartData(type, tmpValues);
			if (type == 1) {
				loading1View.setVisibility(View.GONE);
			} else if (type == 2) {
				loading2View.setVisibility(View.GONE);
			} else {
				loading3View.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		handler = new HandlerUtil.HandlerMessage(this);

		// Labels must exist before the setup below, which reads their sizes.
		initDatas();

		chart1BgView = findViewById(R.id.chart1_bg);
		loading1View = findViewById(R.id.chart1_loadingbg);
		// measure(0, 0) measures with an unspecified spec, giving the background's natural height.
		// That height is copied onto the loading overlay so it covers the chart area; charts 2 and
		// 3 do the same.
		chart1BgView.measure(0, 0);
		ViewGroup.LayoutParams layoutParams = loading1View.getLayoutParams();
		layoutParams.height = chart1BgView.getMeasuredHeight(); // 获取本身的高度;
		chartView1 = findViewById(R.id.chart1);
		chartView1.getLegend().setEnabled(false);
		chartView1.getDescription().setEnabled(false);
		chartView1.getAxisRight().setEnabled(false);
		chartView1.setDrawGridBackground(false);
		chartView1.setDragEnabled(false);
		chartView1.setPinchZoom(false);
		chartView1.setDoubleTapToZoomEnabled(false);
		chartView1.setNoDataText(getString(R.string.s_no_data));
		/**
		 * X轴自适应
		 */
		double widthPixel = StaticDatas.widthPixels - 35;
		ViewGroup.LayoutParams layout = chartView1.getLayoutParams();
		// Chart 1 is sized for 8 hour slots per adjusted screen width. With 1080 px, (1045 - 0.17)
		// / 8 * 24 gives about 3134 px for the 24 hours.
		layout.width = (int) ((widthPixel - 0.17) / 8 * hourLabels.size());
		chartView1.setLayoutParams(layout);
		XAxis xAxis = chartView1.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextSize(10f);
		xAxis.setTextColor(Color.BLACK);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setValueFormatter(new MyCustomXAxisValue1());
		// The x maximum leaves a small gap after the last point. For 24 hours it is 23 + 0.17 =
		// 23.17. Below 9 labels the gap shrinks, so 7 weekdays give 6 + 6 * 0.17 / 8 = 6.1275.
		// With one label or none, no labels are shown.
		if (hourLabels.size() > 1) {
			float offset = 0.17f;
			if (hourLabels.size() < 9) {
				offset = (float) ((hourLabels.size() - 1) * 0.17 / 8);
			}
			xAxis.setAxisMaximum(hourLabels.size() - 1 + offset);
			xAxis.setLabelCount(hourLabels.size() - 1);
		} else {
			xAxis.setLabelCount(0);
		}

		YAxis leftAxis = chartView1.getAxisLeft();
		leftAxis.setTextSize(11f);
		leftAxis.setTextColor(Color.BLACK);
		// The y range starts fixed at 0 to 6. updateChartData keeps 6 only while both series are
		// placeholders and otherwise resets the maximum so it follows the data.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setAxisMaximum(6f);
		leftAxis.setDrawZeroLine(false);
		leftAxis.setDrawLimitLinesBehindData(true);
		leftAxis.setGridDashedLine(new DashPathEffect(new float[] { 5f, 5f }, 0f));

		MyMarkerView myMarkerView = new MyMarkerView(this, R.layout.chart_marker, false);
		myMarkerView.setChartView(chartView1);
		chartView1.setMarker(myMarkerView);

		chart2BgView = findViewById(R.id.chart2_bg);
		loading2View = findViewById(R.id.chart2_loadingbg);
		chart2BgView.measure(0, 0);
		ViewGroup.LayoutParams layoutParams2 = loading2View.getLayoutParams();
		layoutParams2.height = chart2BgView.getMeasuredHeight(); // 获取本身的高度;
		chartView2 = findViewById(R.id.chart2);
		chartView2.getLegend().setEnabled(false);
		chartView2.getDescription().setEnabled(false);
		chartView2.getAxisRight().setEnabled(false);
		chartView2.setDrawGridBackground(false);
		chartView2.setDragEnabled(false);
		chartView2.setPinchZoom(false);
		chartView2.setDoubleTapToZoomEnabled(false);
		chartView2.setNoDataText(getString(R.string.s_no_data));
		/**
		 * X轴自适应
		 */
		int widthPixel2 = StaticDatas.widthPixels - (int) getResources().getDimension(R.dimen.dp_10) * 2;
		ViewGroup.LayoutParams layout2 = chartView2.getLayoutParams();
		layout2.width = widthPixel2;
		chartView2.setLayoutParams(layout2);
		XAxis xAxis2 = chartView2.getXAxis();
		xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis2.setTextSize(10f);
		xAxis2.setTextColor(Color.BLACK);
		xAxis2.setDrawGridLines(false);
		xAxis2.setDrawAxisLine(true);
		xAxis2.setValueFormatter(new MyCustomXAxisValue2());
		if (weekdayLabels.size() > 1) {
			float offset = 0.17f;
			if (weekdayLabels.size() < 9) {
				offset = (float) ((weekdayLabels.size() - 1) * 0.17 / 8);
			}
			xAxis2.setAxisMaximum(weekdayLabels.size() - 1 + offset);
			xAxis2.setLabelCount(weekdayLabels.size() - 1);
		} else {
			xAxis2.setLabelCount(0);
		}

		YAxis leftAxis2 = chartView2.getAxisLeft();
		leftAxis2.setTextSize(11f);
		leftAxis2.setTextColor(Color.BLACK);
		leftAxis2.setAxisMinimum(0f);
		leftAxis2.setAxisMaximum(6f);
		leftAxis2.setDrawZeroLine(false);
		leftAxis2.setDrawLimitLinesBehindData(true);
		leftAxis2.setGridDashedLine(new DashPathEffect(new float[] { 5f, 5f }, 0f));

		MyMarkerView myMarkerView2 = new MyMarkerView(this, R.layout.chart_marker, false);
		myMarkerView2.setChartView(chartView2);
		chartView2.setMarker(myMarkerView2);

		chart3BgView = findViewById(R.id.chart3_bg);
		loading3View = findViewById(R.id.chart3_loadingbg);
		chart3BgView.measure(0, 0);
		ViewGroup.LayoutParams layoutParams3 = loading3View.getLayoutParams();
		layoutParams3.height = chart3BgView.getMeasuredHeight(); // 获取本身的高度;
		chartView3 = findViewById(R.id.chart3);
		chartView3.getLegend().setEnabled(false);
		chartView3.getDescription().setEnabled(false);
		chartView3.getAxisRight().setEnabled(false);
		chartView3.setDrawGridBackground(false);
		chartView3.setDragEnabled(false);
		chartView3.setPinchZoom(false);
		chartView3.setDoubleTapToZoomEnabled(false);
		chartView3.setNoDataText(getString(R.string.s_no_data));
		/**
		 * X轴自适应
		 */
		double widthPixel3 = StaticDatas.widthPixels - 20;
		ViewGroup.LayoutParams layout3 = chartView3.getLayoutParams();
		// Computed like chart 1 but with a fixed factor of 24. With 1080 px, (1060 - 0.17) / 8 *
		// 24 is about 3179 px.
		layout3.width = (int) ((widthPixel3 - 0.17) / 8 * 24);
		chartView3.setLayoutParams(layout3);
		XAxis xAxis3 = chartView3.getXAxis();
		xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis3.setTextSize(10f);
		xAxis3.setTextColor(Color.BLACK);
		xAxis3.setDrawGridLines(false);
		xAxis3.setDrawAxisLine(true);
		// Centred labels put each month name under the middle of its bar group; setChartData3
		// places groups one x unit apart.
		xAxis3.setCenterAxisLabels(true);
		xAxis3.setValueFormatter(new MyCustomXAxisValue3());
		if (monthLabels.size() > 1) {
			xAxis3.setLabelCount(monthLabels.size() - 1);
		} else {
			xAxis3.setLabelCount(0);
		}

		YAxis leftAxis3 = chartView3.getAxisLeft();
		leftAxis3.setTextSize(11f);
		leftAxis3.setTextColor(Color.BLACK);
		leftAxis3.setAxisMinimum(0f);
		leftAxis3.setAxisMaximum(6f);
		leftAxis3.setDrawZeroLine(false);
		leftAxis3.setDrawLimitLinesBehindData(true);
		leftAxis3.setGridDashedLine(new DashPathEffect(new float[] { 5f, 5f }, 0f));

		MyMarkerView myMarkerView3 = new MyMarkerView(this, R.layout.chart_marker, false);
		myMarkerView3.setChartView(chartView3);
		chartView3.setMarker(myMarkerView3);
		
		// Each reply is routed by its own statsType, so the order in which the three arrive does
		// not matter to handlerMessage.
		loadingDatas("1");
		loadingDatas("2");
		loadingDatas("3");

		// Registered with the application here and removed again in onDestroy.
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hourLabels.clear();
		weekdayLabels.clear();
		monthLabels.clear();
		entries1.clear();
		entries2.clear();
		entries3.clear();
		entries4.clear();
		entries5.clear();
		entries6.clear();
		// Removing queued messages keeps handlerMessage from touching chart views after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		SysApplication.getInstance().removeActivity(this);
	}

	private void initDatas() {
		// Hours are labelled "0" to "23", matching the slot keys 0 to 23 of a type 1 reply.
		for (int h = 0; h < 24; h++) {
			hourLabels.add(h + "");
		}
		String[] weeks = new String[] { getString(R.string.s_week1), getString(R.string.s_week2), getString(R.string.s_week3), getString(R.string.s_week4), getString(R.string.s_week5), getString(R.string.s_week6), getString(R.string.s_week7) };
		for (String week : weeks) {
			weekdayLabels.add(week);
		}
		
		// Month names come from s_1month to s_12month in order, one per index 0 to 11.
		for (int i = 0; i < 12; i++) {
			if (i == 0) {
				monthLabels.add(getString(R.string.s_1month));
			} else if (i == 1) {
				monthLabels.add(getString(R.string.s_2month));
			} else if (i == 2) {
				monthLabels.add(getString(R.string.s_3month));
			} else if (i == 3) {
				monthLabels.add(getString(R.string.s_4month));
			} else if (i == 4) {
				monthLabels.add(getString(R.string.s_5month));
			} else if (i == 5) {
				monthLabels.add(getString(R.string.s_6month));
			} else if (i == 6) {
				monthLabels.add(getString(R.string.s_7month));
			} else if (i == 7) {
				monthLabels.add(getString(R.string.s_8month));
			} else if (i == 8) {
				monthLabels.add(getString(R.string.s_9month));
			} else if (i == 9) {
				monthLabels.add(getString(R.string.s_10month));
			} else if (i == 10) {
				monthLabels.add(getString(R.string.s_11month));
			} else if (i == 11) {
				monthLabels.add(getString(R.string.s_12month));
			} else if (i == 12) {
				monthLabels.add(getString(R.string.s_2month));
			}
		}
	}

	/**
	 * Shows the overlay for the given type before sending. A type other than "1", "2" or "3" shows
	 * no overlay but is still sent.
	 */
	private void loadingDatas(String statsType) {
		if (statsType.equals("1")) {
			loading1View.setVisibility(View.VISIBLE);
		} else if (statsType.equals("2")) {
			loading2View.setVisibility(View.VISIBLE);
		} else if (statsType.equals("3")) {
			loading3View.setVisibility(View.VISIBLE);
		}
		IntefaceManager.sendLast2xLoadStats(statsType, handler);
	}

	private void setChartData1() {
		// The first reply creates both data sets. Later replies reuse the sets at indices 0 and 1
		// and swap in the new lists, so the styling below is kept. notifyDataChanged recomputes
		// the data's ranges, and notifyDataSetChanged makes the chart read them again.
		if (chartView1.getData() != null && chartView1.getData().getDataSetCount() > 0) {
			LineDataSet set1 = (LineDataSet) chartView1.getData().getDataSetByIndex(0);
			LineDataSet set2 = (LineDataSet) chartView1.getData().getDataSetByIndex(1);
			set1.setValues(entries1);
			set2.setValues(entries2);
			chartView1.getData().notifyDataChanged();
			chartView1.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			LineDataSet set1 = new LineDataSet(entries1, "昨日负载");
			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(Color.rgb(34, 190, 192));
			set1.setCircleColor(Color.rgb(34, 190, 192));
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setDrawCircleHole(false);
			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

			LineDataSet set2 = new LineDataSet(entries2, "今日负载");
			set2.setAxisDependency(YAxis.AxisDependency.LEFT);
			set2.setColor(Color.rgb(184, 166, 219));
			set2.setCircleColor(Color.rgb(184, 166, 219));
			set2.setHighLightColor(Color.rgb(244, 117, 117));
			set2.setLineWidth(2f);
			set2.setCircleRadius(3f);
			set2.setDrawCircleHole(false);
			set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

			LineData data = new LineData(set1, set2);
			data.setValueTextColor(Color.BLACK);
			data.setValueTextSize(9f);
			data.setDrawValues(false);

			// set data
			chartView1.setData(data);
		}
		// Clears any point still highlighted from the previous data.
		chartView1.highlightValues(null);
		// 取消高亮显示，传入一个高亮数组，就可以让某个项高亮显示
		if (entries1.size() == 1 && entries1.size() == 1 && entries1.get(0).getY() == -1f && entries2.get(0).getY() == -1f) {
			chartView1.getLineData().setHighlightEnabled(false);
		} else {
			chartView1.getLineData().setHighlightEnabled(true);
			chartView1.animateX(1500);
		}
	}

	/**
	 * Same steps as setChartData1, using entries3 and entries4 for the weekday chart.
	 */
	private void setChartData2() {
		if (chartView2.getData() != null && chartView2.getData().getDataSetCount() > 0) {
			LineDataSet set1 = (LineDataSet) chartView2.getData().getDataSetByIndex(0);
			LineDataSet set2 = (LineDataSet) chartView2.getData().getDataSetByIndex(1);
			set1.setValues(entries3);
			set2.setValues(entries4);
			chartView2.getData().notifyDataChanged();
			chartView2.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			LineDataSet set1 = new LineDataSet(entries3, "上周负载");
			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(Color.rgb(34, 190, 192));
			set1.setCircleColor(Color.rgb(34, 190, 192));
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setDrawCircleHole(false);
			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

			LineDataSet set2 = new LineDataSet(entries4, "本周负载");
			set2.setAxisDependency(YAxis.AxisDependency.LEFT);
			set2.setColor(Color.rgb(184, 166, 219));
			set2.setCircleColor(Color.rgb(184, 166, 219));
			set2.setHighLightColor(Color.rgb(244, 117, 117));
			set2.setLineWidth(2f);
			set2.setCircleRadius(3f);
			set2.setDrawCircleHole(false);
			set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

			LineData data = new LineData(set1, set2);
			data.setValueTextColor(Color.BLACK);
			data.setValueTextSize(9f);
			data.setDrawValues(false);

			// set data
			chartView2.setData(data);
		}
        chartView2.highlightValues(null);
		// As in setChartData1, an all-placeholder chart gets no highlighting and no animation.
		if (entries3.size() == 1 && entries4.size() == 1 && entries3.get(0).getY() == -1f && entries4.get(0).getY() == -1f) {
			chartView2.getLineData().setHighlightEnabled(false);
		} else {
			chartView2.getLineData().setHighlightEnabled(true);
			chartView2.animateX(1500);
		}
	}

	private void setChartData3() {
		// As with the line charts, later replies reuse the two bar sets and replace their values.
		if (chartView3.getData() != null && chartView3.getData().getDataSetCount() > 0) {
			BarDataSet set1 = (BarDataSet) chartView3.getData().getDataSetByIndex(0);
			BarDataSet set2 = (BarDataSet) chartView3.getData().getDataSetByIndex(1);
			set1.setValues(entries5);
			set2.setValues(entries6);
			chartView3.getData().notifyDataChanged();
			chartView3.notifyDataSetChanged();
		} else {
			BarDataSet set1 = new BarDataSet(entries5, "去年负载");
			set1.setDrawIcons(false);
			set1.setDrawValues(false);
			set1.setColor(Color.rgb(34, 190, 192));

			BarDataSet set2 = new BarDataSet(entries6, "今年负载");
			set2.setDrawIcons(false);
			set2.setDrawValues(false);
			set2.setColor(Color.rgb(184, 166, 219));

			// Values are drawn above bars unless the lists have the empty shape built by
			// updateChartData: a single -1 in the first set and nothing in the second. This choice
			// is made only when the sets are created.
			if (entries5.size() == 1 && entries6.size() == 0 && entries5.get(0).getY() == -1f) {
			} else {
				set1.setDrawValues(true);
				set2.setDrawValues(true);
			}

			BarData data = new BarData(set1, set2);
			data.setValueTextSize(11f);
			data.setValueTextColor(0xFF323232);
			// 设置坐标数据
			chartView3.setData(data);
		}

		// The bar width must be set before getGroupWidth and groupBars, which both use it. With
		// width 0.35, group space 0.16 and bar space 0.07, a group is 2 * (0.35 + 0.07) + 0.16 =
		// 1.0 wide. So 12 groups fill x 0 to 12, and month i sits between i and i + 1 with its
		// label near i + 0.5.
		chartView3.getBarData().setBarWidth(0.35f);
		chartView3.getXAxis().setAxisMinimum(0f);
		chartView3.getXAxis().setAxisMaximum(chartView3.getBarData().getGroupWidth(0.16f, 0.07f) * 12);
		chartView3.groupBars(0f, 0.16f, 0.07f);
		chartView3.highlightValues(null);
		// The same empty shape as above disables highlighting and the 3 s animation.
		if (entries5.size() == 1 && entries6.size() == 0 && entries5.get(0).getY() == -1f) {
			chartView3.getBarData().setHighlightEnabled(false);
		} else {
			chartView3.getBarData().setHighlightEnabled(true);
			chartView3.animateXY(3000, 3000);
		}
	}

	/**
	 * Rebuilds the entries of the chart selected by type; values below 0 are left out of the
	 * line charts and drawn as 0 in the bar chart up to the last month with a value, and an empty
	 * series gets a single -1 placeholder.
	 * @param tmpValues
	 */
	private void updateChartData(int type, Map<Object, Object> tmpValues) {
		// dataCount is the number of slots and start is the key of the first one. Hours use keys 0
		// to 23, weekdays 1 to 7 and months 1 to 12, while entry x positions always run from 0.
		// last5 and last6 hold the index of the last real monthly value, or -1 when there is none.
		int dataCount = 0, start = 0;
		int last5 = -1, last6 = -1;
		if (type == 1) {
			entries1.clear();
			entries2.clear();
			dataCount = 24;
			start = 0;
		} else if (type == 2) {
			entries3.clear();
			entries4.clear();
			dataCount = 7;
			start = 1;
		} else {
			entries5.clear();
			entries6.clear();
			dataCount = 12;
			start = 1;
		}
		for (int i = 0; i < dataCount; i++) {
			int slot = i + start;
			float r1 = -1, r2 = -1;
			// The slot is looked up as a boxed Integer key, and each value must be a double[]. Its
			// first element feeds the first series and its second the second series. A missing key
			// or a short array leaves -1, which counts as no data. For example, key 3 holding
			// {2.5} in a type 2 reply gives a point at x 2 with y 2.5 for the first series and
			// none for the second.
			if (tmpValues != null && tmpValues.containsKey(slot)) {
				double[] ds = (double[]) tmpValues.get(slot);
				if (ds.length > 0) {
					r1 = (float) ds[0];
				}
				if (ds.length > 1) {
					r2 = (float) ds[1];
				}
			}
			if (type == 1) {
				// Line series skip missing slots, so each line only joins slots that have data.
				if (r1 < 0) {
				} else {
					Entry entry = new Entry(i, r1);
					entries1.add(entry);
				}
				if (r2 < 0) {
				} else {
					Entry entry = new Entry(i, r2);
					entries2.add(entry);
				}
			} else if (type == 2) {
				if (r1 < 0) {
				} else {
					Entry entry = new Entry(i, r1);
					entries3.add(entry);
				}
				if (r2 < 0) {
				} else {
					Entry entry = new Entry(i, r2);
					entries4.add(entry);
				}
			} else {
				// Bars keep a slot for every month, drawing missing ones as 0, so a bar's x always
				// equals its month index. Trailing zeros are trimmed after the loop.
				if (r1 < 0) {
					entries5.add(new BarEntry(i, 0f));
				} else {
					BarEntry entry = new BarEntry(i, r1);
					entries5.add(entry);
					last5 = i;
				}
				if (r2 < 0) {
					entries6.add(new BarEntry(i, 0f));
				} else {
					BarEntry entry = new BarEntry(i, r2);
					entries6.add(entry);
					last6 = i;
				}
			}
		}
		if (type == 1) {
			// An empty series gets one placeholder at (0, -1) so its data set is never empty;
			// setChartData1 and setChartData2 detect it by its -1 value.
			if (entries1.size() == 0) {
				Entry entry = new Entry(0, -1);
				entries1.add(entry);
			}
			if (entries2.size() == 0) {
				Entry entry = new Entry(0, -1);
				entries2.add(entry);
			}
			// When both series are placeholders, the y axis stays at 0 to 6 so the empty chart
			// keeps its grid. Otherwise the maximum is reset to follow the data.
			if (entries1.size() == 1 && entries2.size() == 1 && entries1.get(0).getY() == -1f && entries2.get(0).getY() == -1f) {
				chartView1.getAxisLeft().setAxisMaximum(6f);
			} else {
				chartView1.getAxisLeft().resetAxisMaximum();
			}
			setChartData1();
		} else if (type == 2) {
			if (entries3.size() == 0) {
				Entry entry = new Entry(0, -1);
				entries3.add(entry);
			}
			if (entries4.size() == 0) {
				Entry entry = new Entry(0, -1);
				entries4.add(entry);
			}
			if (entries3.size() == 1 && entries4.size() == 1 && entries3.get(0).getY() == -1f && entries4.get(0).getY() == -1f) {
				chartView2.getAxisLeft().setAxisMaximum(6f);
			} else {
				chartView2.getAxisLeft().resetAxisMaximum();
			}
			setChartData2();
		} else {
			// Months after a set's last value get no bar. For bars, the placeholder goes only into
			// the first set, and only when both sets are empty. setChartData3 tests for exactly
			// this shape.
			entries5.subList(last5 + 1, entries5.size()).clear();
			// For example, real values only in months 1 to 3 of the first set give last5 = 2, so
			// subList(3, 12) was just cleared and three bars remain. The second set is trimmed the
			// same way; when it has no real value, last6 is -1 and the whole list is cleared.
			entries6.subList(last6 + 1, entries6.size()).clear();
			if (entries5.size() == 0 && entries6.size() == 0) {
				chartView3.getAxisLeft().setAxisMaximum(6f);
				BarEntry entry = new BarEntry(0, -1);
				entries5.add(entry);
			} else {
				chartView3.getAxisLeft().resetAxisMaximum();
			}
			setChartData3();
		}
	}

	private class MyCustomXAxisValueFormatter extends ValueFormatter {

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			if (value < 0)
				return "";
			if (chartView1.getXAxis() == axis) {
				if (hourLabels.size() > 0)
					return hourLabels.get((int) value % hourLabels.size());
			} else if (chartView2.getXAxis() == axis) {
				if (weekdayLabels.size() > 0)
					return weekdayLabels.get((int) value % weekdayLabels.size());
			} else if (chartView3.getXAxis() == axis) {
				if (monthLabels.size() > 0)
					return monthLabels.get((int) value % monthLabels.size());
			}
			return "";
		}

		@Override
		public String getFormattedValue(float value) {
			L.i("----------------------------------");
			return "";
		}
	}
	
	/**
	 * Truncates x and wraps it with modulo, so 5.0 gives "5" and 24.0 gives "0". An empty list
	 * gives an empty label.
	 */
	private class MyCustomXAxisValue1 extends ValueFormatter {

		@Override
		public String getFormattedValue(float value) {
			if (hourLabels.size() > 0)
				return hourLabels.get((int) value % hourLabels.size());
			return "";
		}
	}
	
	/**
	 * Maps x the same way onto the weekday strings, so 0.0 gives s_week1 and 7.0 wraps back to it.
	 */
	private class MyCustomXAxisValue2 extends ValueFormatter {

		@Override
		public String getFormattedValue(float value) {
			if (weekdayLabels.size() > 0)
				return weekdayLabels.get((int) value % weekdayLabels.size());
			return "";
		}
	}
	
	/*设置标签字符串*/
	private class MyCustomXAxisValue3 extends ValueFormatter {
	    /**
	     * Truncates x, so a centred label at 3.5 gives index 3, the fourth month string. Values
	     * outside 0 to 11 fall back to the first month.
	     */
	    @Override
	    public String getFormattedValue(float value) {
	        switch ((int) value){
	            case 0:
	                return getString(R.string.s_1month);
	            case 1:
	                return getString(R.string.s_2month);
	            case 2:
	                return getString(R.string.s_3month);
	            case 3:
	                return getString(R.string.s_4month);
	            case 4:
	                return getString(R.string.s_5month);
	            case 5:
	                return getString(R.string.s_6month);
	            case 6:
	                return getString(R.string.s_7month);
	            case 7:
	                return getString(R.string.s_8month);
	            case 8:
	                return getString(R.string.s_9month);
	            case 9:
	                return getString(R.string.s_10month);
	            case 10:
	                return getString(R.string.s_11month);
	            case 11:
	                return getString(R.string.s_12month);
	            default:
	                return getString(R.string.s_1month);
	        }
	    }
	}
}
