/*
 * Shows a month-by-month comparison of electricity use between the current and previous year in
 * three charts: grouped bars per month, a line of the monthly year-over-year ratio, and a
 * horizontal pair of the two totals. onCreate fixes the month labels and chart styling, then
 * loadingDatas sends one request whose reply reaches handlerMessage as message 1, carrying a map
 * from month number to a value array. updateChartData rebuilds the four entry lists and both
 * totals from that map and adjusts axes and widths. updateDatas then pushes the lists into the
 * charts and writes the summary text. The entry lists and totals are fields shared by these steps,
 * so they must be refilled before any setChartData method runs.
 */
package com.manage.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.view.MyMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Implements HandlerUtil.OnReceiveMessage so the handler created in onCreate can deliver the
 * statistics reply to handlerMessage.
 */
public class PEleContrastActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private HandlerUtil.HandlerMessage handler;
    private LinearLayout loadingBgView;//加载背景

    private TextView legend1View;
    private TextView legend2View;
    private TextView contrastView;

    private BarChart chartView1;
    private LineChart chartView2;
    private HorizontalBarChart chartView3;

    //横坐标数组
    private List<String> activities = new ArrayList<>();

    /**
     * Previous-year bar values, taken from the first element of each month's array; x is the
     * zero-based month index.
     */
    private List<BarEntry> entries1 = new ArrayList<>();
    /**
     * Current-year bar values, taken from the second element; only months that have one are added.
     */
    private List<BarEntry> entries2 = new ArrayList<>();
    /**
     * Monthly ratio (current - previous) / previous for each month present in entries2, drawn by
     * the line chart.
     */
    private List<Entry> entries3 = new ArrayList<>();
    /**
     * Two bars for the horizontal chart: index 0 holds the current-year total and index 1 the
     * previous-year total.
     */
    private List<BarEntry> entries4 = new ArrayList<>();

    //同比
    private double contrast;
    //今年电量
    private double electricity1;
    //去年电量
    private double electricity2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ele_contrast);

        // Created before loadingDatas runs, because the request needs it as the reply target.
        handler = new HandlerUtil.HandlerMessage(this);

        // Must run before chart 1's x axis is configured, since its label count comes from
        // activities.size(), which is 12 after this call.
        initDatas();

        loadingBgView = findViewById(R.id.loadingbg);
        legend1View = findViewById(R.id.legend1);
        legend2View = findViewById(R.id.legend2);
        contrastView = findViewById(R.id.contrast);

        // legend1 labels the previous year and legend2 the current year, matching the order of the
        // two bar sets in chart 1.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        legend1View.setText("" + (currentYear - 1));
        legend2View.setText("" + currentYear);

        /*图1*/
        chartView1 = findViewById(R.id.chart1);
        Legend legend1 = chartView1.getLegend();
        legend1.setEnabled(false);
        Description description1 = chartView1.getDescription();
        description1.setEnabled(false);
        YAxis rightAxis1 = chartView1.getAxisRight();
        rightAxis1.setEnabled(false);

        chartView1.setDrawGridBackground(false);

        chartView1.setDragEnabled(false);
        chartView1.setPinchZoom(false);//是否可以双指缩放
        chartView1.setDoubleTapToZoomEnabled(false);
        chartView1.setNoDataText(getString(R.string.s_no_data));
        chartView1.setExtraOffsets(0, 0, 0, 5);
        // Chart 1 is made 24 / 8 = 3 times the usable screen width, so its 12 month groups fit
        // about four per screen; e.g. widthPixels 1080 gives (1060 - 0.17) / 8 * 24 ≈ 3179 px.
        double width1 = StaticDatas.widthPixels - 20;
        width1 = (width1 - 0.17) / 8 * 24;
        ViewGroup.LayoutParams params = chartView1.getLayoutParams();
        params.width = (int) width1;
        chartView1.setLayoutParams(params);

        XAxis xAxis1 = chartView1.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setTextSize(10f);
        xAxis1.setTextColor(Color.BLACK);
        xAxis1.setDrawGridLines(false);
        xAxis1.setDrawAxisLine(true);
        // Centering places each month name in the middle of its bar group rather than at the
        // group's start.
        xAxis1.setCenterAxisLabels(true);
        xAxis1.setValueFormatter(new MyCustomXAxis1());
        // activities already holds 12 labels here, so this sets 11.
        if (activities.size() > 1) {
            xAxis1.setLabelCount(activities.size() - 1);//x轴显示的个数
        } else {
            xAxis1.setLabelCount(0);
        }

        /*
         * 左侧Y轴的设置
         */
        YAxis leftAxis1 = chartView1.getAxisLeft();
        leftAxis1.setTextSize(11f);
        leftAxis1.setTextColor(Color.BLACK);
        // The fixed 0..6 range is what an empty chart shows; updateChartData resets the maximum
        // once real values arrive.
        leftAxis1.setAxisMinimum(0f);
        leftAxis1.setAxisMaximum(6f);
        leftAxis1.setDrawZeroLine(false);//画零线
        leftAxis1.setDrawLimitLinesBehindData(true);//在折线数据后显示
        leftAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));//网格虚线

        /*箭头marker点击标识*/
        MyMarkerView markerView1 = new MyMarkerView(this, R.layout.chart_marker, false);
        markerView1.setChartView(chartView1);
        chartView1.setMarker(markerView1);

        /*图2*/
        chartView2 = findViewById(R.id.chart2);
        Legend legend2 = chartView2.getLegend();
        legend2.setEnabled(false);
        Description description2 = chartView2.getDescription();
        description2.setEnabled(false);
        YAxis rightAxis2 = chartView2.getAxisRight();
        rightAxis2.setEnabled(false);

        chartView2.setDrawGridBackground(false);//是否显示表格颜色

        chartView2.setDragEnabled(false);//是否可以拖拽
        chartView2.setPinchZoom(false);//是否可以双指缩放
        chartView2.setDoubleTapToZoomEnabled(false);
        chartView2.setNoDataText(getString(R.string.s_no_data));
        // Chart 2 starts at the screen width less a dp_10 margin on each side; updateChartData
        // widens it when more than nine points arrive.
        int dimension2 = (int) getResources().getDimension(R.dimen.dp_10);
        int width2 = StaticDatas.widthPixels - dimension2 * 2;
        ViewGroup.LayoutParams params2 = chartView2.getLayoutParams();
        params2.width = width2;
        chartView2.setLayoutParams(params2);

        XAxis xAxis2 = chartView2.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setTextSize(10f);
        xAxis2.setTextColor(Color.BLACK);
        xAxis2.setDrawGridLines(false);
        xAxis2.setDrawAxisLine(false);
        xAxis2.setValueFormatter(new MyCustomXAxis2());
        // entries3 is still empty here, so onCreate takes the else branch; updateChartData repeats
        // the same calculation once data is loaded.
        if (entries3.size() > 1) {
            float space = 0.17f;
            if (entries3.size() < 9) {
                space = (float) (0.17 * (entries3.size() - 1) / (9 - 1));
            }
            xAxis2.setAxisMaximum(entries3.size() - 1 + space);//设置X轴最大值
            xAxis2.setLabelCount(entries3.size() - 1);//x轴显示的个数
        } else {
            xAxis2.setLabelCount(0);
        }

        /*
         * 左侧Y轴的设置
         */
        YAxis leftAxis2 = chartView2.getAxisLeft();
        leftAxis2.setTextSize(11f);
        leftAxis2.setTextColor(Color.BLACK);
        // The zero line marks months where this year equals last year, since the ratios can be
        // negative.
        leftAxis2.setDrawZeroLine(true);//画零线
        leftAxis2.setDrawLimitLinesBehindData(true);//在折线数据后显示
        leftAxis2.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));//网格虚线

        /*箭头marker点击标识*/
        MyMarkerView markerView2 = new MyMarkerView(this, R.layout.chart_marker, false);
        markerView2.setChartView(chartView2);
        chartView2.setMarker(markerView2);

        /*图3*/
        chartView3 = findViewById(R.id.chart3);
        Legend legend3 = chartView3.getLegend();
        legend3.setEnabled(false);
        Description description3 = chartView3.getDescription();
        description3.setEnabled(false);
        YAxis leftAxis3 = chartView3.getAxisLeft();
        leftAxis3.setEnabled(false);

        chartView3.setDrawGridBackground(false);

        chartView3.setDragEnabled(false);
        chartView3.setPinchZoom(false);//是否可以双指缩放
        chartView3.setDoubleTapToZoomEnabled(false);
        chartView3.setNoDataText(getString(R.string.s_no_data));

        XAxis xAxis3 = chartView3.getXAxis();
        xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis3.setTextSize(10f);
        xAxis3.setTextColor(Color.BLACK);
        xAxis3.setDrawGridLines(false);
        xAxis3.setDrawAxisLine(true);
        xAxis3.setValueFormatter(new MyCustomXAxis3());
        // entries4 is empty at this point as well; its label count is set again after loading.
        if (entries4.size() > 1) {
            xAxis3.setLabelCount(entries4.size() - 1);//x轴显示的个数
        } else {
            xAxis3.setLabelCount(0);
        }

        /*
         * 右侧Y轴的设置
         */
        YAxis leftAxis31 = chartView3.getAxisLeft();
        leftAxis31.setAxisMinimum(0f);
        YAxis leftAxis32 = chartView3.getAxisRight();
        leftAxis32.setTextSize(11f);
        leftAxis32.setTextColor(Color.BLACK);
        leftAxis32.setAxisMinimum(0f);
        leftAxis32.setDrawZeroLine(false);//画零线
        leftAxis32.setDrawLimitLinesBehindData(true);//在折线数据后显示
        leftAxis32.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));//网格虚线

        /*箭头marker点击标识*/
        MyMarkerView markerView3 = new MyMarkerView(this, R.layout.chart_marker, false);
        markerView3.setChartView(chartView3);
        chartView3.setMarker(markerView3);

        // Started last, so every chart and the loading view already exist when the reply is
        // handled.
        loadingDatas();

        // Registers this activity with SysApplication; onDestroy removes it again.
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        activities.clear();
        entries1.clear();
        entries2.clear();
        entries3.clear();
        entries4.clear();

        // Drops any pending reply so handlerMessage cannot update the charts after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        SysApplication.getInstance().removeActivity(this);
    }


    /**
     * Fills activities with the 12 month names, index 0 being the first month, which the x-axis
     * formatters look up by index.
     */
    private void initDatas() {
        for (int i = 0; i < 12; i++) {
            if (i == 0) {
                activities.add(getString(R.string.s_1month));
            } else if (i == 1) {
                activities.add(getString(R.string.s_2month));
            } else if (i == 2) {
                activities.add(getString(R.string.s_3month));
            } else if (i == 3) {
                activities.add(getString(R.string.s_4month));
            } else if (i == 4) {
                activities.add(getString(R.string.s_5month));
            } else if (i == 5) {
                activities.add(getString(R.string.s_6month));
            } else if (i == 6) {
                activities.add(getString(R.string.s_7month));
            } else if (i == 7) {
                activities.add(getString(R.string.s_8month));
            } else if (i == 8) {
                activities.add(getString(R.string.s_9month));
            } else if (i == 9) {
                activities.add(getString(R.string.s_10month));
            } else if (i == 10) {
                activities.add(getString(R.string.s_11month));
            } else if (i == 11) {
                activities.add(getString(R.string.s_12month));
            } else if (i == 12) {
                activities.add(getString(R.string.s_2month));
            }
        }
    }

    private void loadingDatas() {
        // Stays visible until handlerMessage hides it after the reply has been applied.
        loadingBgView.setVisibility(View.VISIBLE);

        FormBody.Builder params = new FormBody.Builder();
        params.add("projectCode", StaticDatas.ProjectCode);
        // Sent as an ordinary form field next to projectCode, not as an HTTP header.
        params.add("Content-Type", "application/json");

        IntefaceManager.sendLast2yPowerStats(params, handler);
    }

    /**
     * Pushes the freshly built entry lists into all three charts, then writes the comparison
     * sentence from contrast and the two totals.
     */
    private void updateDatas() {
        setChartData1();
        setChartData2();
        setChartData3();

        // Text appears only when at least one current-year month exists; timeStr spans month 1 to
        // the count of such months, e.g. 5 months give "1-5" followed by s_y.
        if (entries2.size() > 0) {
            String timeStr = "1" + getString(R.string.s_y);
            if (entries2.size() > 1) {
                timeStr = "1" + "-" + entries2.size() + getString(R.string.s_y);
            }
            String contrastStr = getString(R.string.ele_identical);
            // contrast is a fraction: -0.25 becomes "25.00%" after ele_jy, and 0.2 becomes
            // "20.00%" after ele_cc.
            if (contrast < 0) {
                double contrast2 = Math.abs(contrast * 100);
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数点
                String str = df.format(contrast2);
                contrastStr = getString(R.string.ele_jy) + str + "%";
            } else if (contrast > 0) {
                double contrast2 = contrast * 100;
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数点
                String str = df.format(contrast2);
                contrastStr = getString(R.string.ele_cc) + str + "%";
            } else if (contrast == 0) {
                if (electricity1 > 0 && electricity2 == 0) {
                    DecimalFormat df = new DecimalFormat(".00");//格式化小数点
                    String str = df.format(electricity1);
                    contrastStr = getString(R.string.ele_cc) + str + getString(R.string.ele_degree);
                }
            }

            // Removes ".00" so whole percentages print without decimals, e.g. "20.00%" becomes
            // "20%". The percentages keep a leading zero, so 0.5 prints as "0.50".
            contrastStr = contrastStr.replace(".00", "");

            contrastView.setText(getString(R.string.ele_compared_with_last_year) + timeStr + contrastStr);
        } else {
            contrastView.setText("");
        }
    }

    /*图1*/
    private void setChartData1() {
        // Later loads reuse the existing data sets and keep their styling; the first load builds
        // both, with set1 for the previous year and set2 for the current year.
        BarDataSet set1, set2;
        if (chartView1.getData() != null && chartView1.getData().getDataSetCount() > 0) {//重新设置值
            set1 = (BarDataSet) chartView1.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chartView1.getData().getDataSetByIndex(1);
            set1.setValues(entries1);
            set2.setValues(entries2);

            chartView1.getData().notifyDataChanged();
            chartView1.notifyDataSetChanged();
        } else {//第一次设置值
            set1 = new BarDataSet(entries1, "去年电量");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(Color.rgb(34, 190, 192));

            set2 = new BarDataSet(entries2, "今年电量");
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setColor(Color.rgb(184, 166, 219));

            // Values are drawn unless the only entry is the (0, -1) placeholder that
            // updateChartData adds when both years are empty; the size checks come first, so
            // get(0) is reached only with exactly one entry.
            if (entries1.size() != 1 || entries2.size() != 0 || entries1.get(0).getY() != -1) {
                set1.setDrawValues(true);
                set2.setDrawValues(true);
            }

            BarData data = new BarData(set1, set2);
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.rgb(50, 50, 50));
            chartView1.setData(data);
        }

        // With bar width 0.35, bar space 0.07 and group space 0.16, each group is 2 * (0.35 +
        // 0.07) + 0.16 = 1.0 wide, so the axis runs from 0 to 12, one unit per month.
        chartView1.getBarData().setBarWidth(0.35f);
        chartView1.getXAxis().setAxisMinimum(0f);
        chartView1.getXAxis().setAxisMaximum(12 * chartView1.getBarData().getGroupWidth(0.16f, 0.07f));
        // groupBars moves the i-th entry of each set into the i-th group starting at x = 0, so it
        // must come after the bar width and axis range are set.
        chartView1.groupBars(0f, 0.16f, 0.07f);
        chartView1.highlightValues(null);
        // The placeholder bar lies below the axis minimum of 0 and is invisible; turning off
        // highlighting and animation keeps it from reacting to taps.
        if (entries1.size() == 1 && entries2.size() == 0 && entries1.get(0).getY() == -1) {
            chartView1.getData().setHighlightEnabled(false);
        } else {
            chartView1.getData().setHighlightEnabled(true);
            chartView1.animateXY(3000, 3000);
        }

    }

    /*图2*/
    private void setChartData2() {
        LineDataSet set;
        // With no ratio points the line chart is left unchanged, which on first load means it
        // shows the no-data text.
        if (entries3.size() == 0) {
            return;
        }

        if (chartView2.getData() != null && chartView2.getData().getDataSetCount() > 0) {//重新设置值
            set = (LineDataSet) chartView2.getData().getDataSetByIndex(0);
            set.setValues(entries3);

            chartView2.getData().notifyDataChanged();
            chartView2.notifyDataSetChanged();
        } else {//第一次设置值
            set = new LineDataSet(entries3, "电量同比");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.rgb(184, 166, 219));
            set.setCircleColor(Color.rgb(184, 166, 219));
            set.setHighLightColor(Color.rgb(244, 117, 117));
            set.setLineWidth(2f);
            set.setCircleRadius(3f);
            set.setDrawCircleHole(false);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            LineData data = new LineData(set);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            chartView2.setData(data);
        }
        chartView2.highlightValues(null);
        chartView2.animateX(1500);
    }

    /*图3*/
    private void setChartData3() {
        BarDataSet set1;
        if (chartView3.getData() != null && chartView3.getData().getDataSetCount() > 0) {//重新设置值
            set1 = (BarDataSet) chartView3.getData().getDataSetByIndex(0);
            set1.setValues(entries4);

            chartView3.getData().notifyDataChanged();
            chartView3.notifyDataSetChanged();
        } else {//第一次设置值
            set1 = new BarDataSet(entries4, "今年和去年的用电量");
            set1.setDrawIcons(false);
            set1.setDrawValues(true);

            // setColors cycles by entry index, so bar 0 (current year) gets the color of set2 in
            // chart 1 and bar 1 (previous year) the color of set1.
            List<Integer> colors = new ArrayList<>();
            colors.add(Color.rgb(184, 166, 219));
            colors.add(Color.rgb(34, 190, 192));
            set1.setColors(colors);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.rgb(50, 50, 50));
            chartView3.setData(data);
        }
        chartView3.getData().setHighlightEnabled(true);
        chartView3.highlightValues(null);
        chartView3.animateY(3000);
    }

    /**
     * Map keys are looked up as boxed Integer month numbers 1 to 12, and values are double arrays
     * of {previous year, current year}; a null map or a missing month contributes no entries.
     */
    private void updateChartData(Map<Object, Object> map) {
        /*清除*/
        entries1.clear();
        entries2.clear();
        entries3.clear();
        entries4.clear();
        electricity1 = 0;
        electricity2 = 0;

        // -1 marks a missing value, and it stays so unless the month's array supplies one.
        float x = -1;
        float y1 = -1;
        float y2 = -1;

        for (int i = 0; i < 12; i++) {
            x = -1;
            y1 = -1;
            y2 = -1;
            int key = i + 1;
            if (map != null && map.containsKey(key)) {
                double[] array = (double[]) map.get(key);
                if (array.length > 0) {
                    x = i;
                    y1 = (float) array[0];
                }
                if (array.length > 1) {
                    x = i;
                    y2 = (float) array[1];
                }
            }

            // Any value of zero or more becomes a bar at the month index; only the -1 marker is
            // skipped.
            if (!(y1 < 0)) {
                BarEntry barEntry1 = new BarEntry(x, y1);
                entries1.add(barEntry1);
            }

            if (!(y2 < 0)) {
                BarEntry barEntry2 = new BarEntry(x, y2);
                entries2.add(barEntry2);

                // Example: previous 200 and current 150 give (150 - 200) / 200 = -0.25; without a
                // positive previous value the ratio is 0. Both totals grow only for months that
                // have a current-year value, so 12 previous months against 5 current ones compares
                // 5 with 5.
                float y3 = 0;
                if (y1 > 0) {
                    y3 = (y2 - y1) / y1;
                }
                Entry entry = new Entry(x, y3);
                entries3.add(entry);

                //今年电量
                electricity1 += y2;
                //去年电量
                electricity2 += Math.max(y1, 0);
            }

        }

        // Index 0 takes the current-year total and index 1 the previous-year total, the order
        // MyCustomXAxis3 labels.
        for (int i = 0; i < 2; i++) {
            float y4 = (float) electricity1;
            if (i == 1) {
                y4 = (float) electricity2;
            }
            BarEntry entry = new BarEntry(i, y4);
            entries4.add(entry);
        }

        /*同比*/
        contrast = 0;
        // contrast stays 0 when the previous total is 0, a case updateDatas handles separately;
        // e.g. 1200 against 1000 gives 0.2.
        if (electricity2 > 0) {
            contrast = (electricity1 - electricity2) / electricity2;
        }

        // Above nine points the line chart widens to n / 8 of the usable width, e.g. 12 points on
        // a 1080 px screen give (1060 - 0.17) / 8 * 12 ≈ 1589 px.
        if (entries3.size() > 9) {
            double width1 = StaticDatas.widthPixels - 20;
            width1 = (width1 - 0.17) / 8 * entries3.size();
            ViewGroup.LayoutParams params = chartView2.getLayoutParams();
            params.width = (int) width1;
            chartView2.setLayoutParams(params);
        }

        if (entries3.size() > 1) {
            // Below nine points the right padding shrinks with the count: 5 points give 0.17 * 4 /
            // 8 = 0.085, so the last point sits at 4 and the axis ends at 4.085.
            float space = 0.17f;
            if (entries3.size() < 9) {
                space = (float) (0.17 * (entries3.size() - 1) / (9 - 1));
            }
            chartView2.getXAxis().setAxisMaximum(entries3.size() - 1 + space);//设置X轴最大值
            chartView2.getXAxis().setLabelCount(entries3.size() - 1);//x轴显示的个数
        } else {
            chartView2.getXAxis().setLabelCount(0);
        }

        if (entries4.size() > 1) {
            chartView3.getXAxis().setLabelCount(entries4.size() - 1);//x轴显示的个数
        } else {
            chartView3.getXAxis().setLabelCount(0);
        }

        // With no bars at all, a single (0, -1) placeholder gives chart 1 data so it draws its
        // axes with the fixed 0..6 range; setChartData1 recognises it by exactly this shape.
        if (entries1.size() == 0 && entries2.size() == 0) {
            chartView1.getAxisLeft().setAxisMaximum(6f);

            BarEntry barEntry1 = new BarEntry(0, -1);
            entries1.add(barEntry1);
        } else {
            chartView1.getAxisLeft().resetAxisMaximum();
        }

        // An empty ratio chart gets a symmetric -3..3 range; otherwise only the maximum goes back
        // to automatic.
        if (entries3.size() == 0) {
            chartView2.getAxisLeft().setAxisMinimum(-3);
            chartView2.getAxisLeft().setAxisMaximum(3);
        } else {
            chartView2.getAxisLeft().resetAxisMaximum();
        }

        // Runs only after the lists, totals and axes above are final, since updateDatas reads all
        // of them.
        updateDatas();
    }

    @Override
    public void handlerMessage(Message message) {
        // Reply to loadingDatas; a null obj is passed on as a null map, which leaves every chart
        // empty.
        if (message.what == 1) {//近两年电量统计
            Map<Object, Object> map = null;
            if (message.obj != null) {
                map = (Map<Object, Object>) message.obj;
            }
            updateChartData(map);

            // Hidden only after the charts are updated, so the loading view covers the redraw.
            loadingBgView.setVisibility(View.GONE);
        }
    }


    private class MyCustomXAxisValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            }

            if (chartView1.getXAxis() == axis && activities.size() > 0) {
                return activities.get((int) value % activities.size());
            } else if (chartView2.getXAxis() == axis && activities.size() > 0) {
                return activities.get((int) value % activities.size());
            } else if (chartView3.getXAxis() == axis) {
                int index = (int) value;
                if (index == 0) {
                    return getString(R.string.ele_this_year);
                }
                return getString(R.string.ele_last_year);
            }
            return "";
        }
    }

    /**
     * Used by chart 1: truncates the value to a month index, e.g. the centered label at 2.5
     * becomes index 2, the third month; negative values get no label.
     */
    private class MyCustomXAxis1 extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            }

            if (activities.size() > 0) {
                return activities.get((int) value % activities.size());
            }
            return "";
        }
    }

    /**
     * Used by chart 2, whose point x values are already zero-based month indexes; the modulo keeps
     * any index within the 12 labels.
     */
    private class MyCustomXAxis2 extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            }

            if (activities.size() > 0) {
                return activities.get((int) value % activities.size());
            }
            return "";
        }
    }

    /**
     * Used by chart 3: index 0 is the current-year total and any other index the previous-year
     * total, matching the order of entries4.
     */
    private class MyCustomXAxis3 extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            }
            int index = (int) value;
            if (index == 0) {
                return getString(R.string.ele_this_year);
            }
            return getString(R.string.ele_last_year);
        }
    }

}
