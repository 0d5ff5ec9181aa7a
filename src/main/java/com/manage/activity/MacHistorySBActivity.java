/*
 * Shows one device's history for a chosen day as a line chart, a bar chart or a list, with one
 * series labelled by R.string.s_ysl. onCreate reads the "mac" extra, and init sets today's date,
 * starts the request in getDatas and styles both charts through viewSbxlqx1. The HTTP callback
 * stores the result in channelHistory and posts message 1; handlerMessage then copies the time
 * list into sjDatas for the axis formatter and rebuilds all views in updateSbxlqx1. The radio
 * group switches which of the three views is visible, and itemAction picks another date, clears
 * the charts and requests again.
 */
package com.manage.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActHistorycurveBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.adapter.MacHistoryAdapter;
import com.manage.model.ChannelHistorySB;
import com.manage.model.CurveData;
import com.manage.model.HttpData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.manage.view.TJMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MacHistorySBActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActHistorycurveBinding _Binding;
    private HandlerUtil.HandlerMessage handler;

    /**
     * Palette for the series; updateSbxlqx1 takes index 0 for both the line and the bars.
     */
    private final int[] colors = {Color.rgb(255, 103, 103), Color.rgb(182, 162, 222), Color.rgb(90, 177, 239), Color.rgb(255, 185, 128), Color.rgb(216, 122, 128),
            Color.rgb(141, 152, 179), Color.rgb(229, 207, 13), Color.rgb(46, 20, 222), Color.rgb(235, 7, 24), Color.rgb(128, 255, 0), Color.rgb(255, 0, 255),
            Color.rgb(128, 128, 64)};

    /**
     * Columns for the list view: the time column first, then the value column. The list is shown
     * only when both are present, that is when the size is above 1.
     */
    private List<CurveData> yslLists = new ArrayList<CurveData>();//时间列和数据列

    /**
     * Both dataset lists are cleared and refilled on every update, so each holds at most one set
     * after updateSbxlqx1.
     */
    private ArrayList<ILineDataSet> yslLineDS = new ArrayList<>();//曲线数据集
    private ArrayList<IBarDataSet> yslBarDS = new ArrayList<>();//柱状图数据集

    private String dateTime = "";
    private String mac = "";
    /**
     * Read by TimeName to turn an x index back into a time label; it is assigned only when a
     * response carries a time list.
     */
    private String[] sjDatas = null;

    @Override
    public void handlerMessage(Message msg) {
        // Message 1 is posted by both the success and the failure callback, so the loading views
        // are hidden on either outcome.
        if (msg.what == 1) {

            if (channelHistory != null && channelHistory.getTimeList() != null) {
                sjDatas = channelHistory.getTimeList();
                updateSbxlqx1(channelHistory.getTimeList(), channelHistory.getWaterVolumeList());
            } else {
                // Passing nulls clears the datasets and hides the list, so nothing from the
                // previous day stays in the list.
                updateSbxlqx1(null, null);
            }

            _Binding.rlLoading.setVisibility(View.GONE);
            _Binding.llLoading1.setVisibility(View.GONE);
        }
    }

    /**
     * Written by the HTTP callback and read in handlerMessage; the handler message is the handoff
     * between the two.
     */
    public ChannelHistorySB.Bean channelHistory = null;

    /**
     * A true type shows the loading overlay before the request; every call in this class passes
     * true.
     */
    private void getDatas(boolean type) {


        if (type) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
        }

        // The request takes mac and dateTime as they are at call time, so callers must set
        // dateTime first.
        EasyHttp.post(this)
                .api(new ChannelHistorySB().setMac(mac).setTime(dateTime))
                .request(new HttpCallback<HttpData<ChannelHistorySB.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChannelHistorySB.Bean> data) {
                        // Any exception while reading the response is swallowed, leaving
                        // channelHistory as it was, and message 1 is still sent.
                        try {
                            if (data != null && data.getData() != null) {
                                // The bean is replaced when the response carries data. On empty
                                // data it is reset, so no previous result is drawn again.
                                channelHistory = data.getData();
                            } else {
                                channelHistory = null;
                            }
                        } catch (Exception e) {
                        }

                        // Drawing is left to handlerMessage through the handler instead of
                        // touching the views here.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Clearing the bean on failure makes handlerMessage draw the empty state
                        // instead of older data.
                        channelHistory = null;
                        handler.sendEmptyMessage(1);
                    }
                });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Every view is reached through _Binding, so it must exist before the handler or init uses
        // it.
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);

        // Created before init because the callback started by getDatas posts to this handler.
        handler = new HandlerUtil.HandlerMessage(this);

        mac = getIntent().getStringExtra("mac");

        init();


    }

    private void init() {


        // dateTime defaults to Tooles.getday(); the same value is shown in tvDate and sent with
        // the request.
        _Binding.scroll.smoothScrollTo(0, 0);

        dateTime = Tooles.getday();

        _Binding.tvDate.setText(dateTime);

        // Only the inCat1 block is used for this screen; the other chart containers stay hidden.
        _Binding.rlLine.setVisibility(View.GONE);
        _Binding.rlChart2.setVisibility(View.GONE);
        _Binding.rlChart3.setVisibility(View.GONE);
        _Binding.rlChart4.setVisibility(View.GONE);

        _Binding.inCat1.tvType.setText(getString(R.string.s_ysl));


        // The request is asynchronous, so the charts are styled here while drawing waits for
        // handlerMessage.
        getDatas(true);

        viewSbxlqx1();

    }


    /**
     * Each case checks the chosen button, makes its text white and the other two black, and shows
     * one view: rbLv the list, rbLine the line chart, rbBar the bar chart.
     */
    RadioGroup.OnCheckedChangeListener yslChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.rbLv:
                    _Binding.inCat1.rbLv.setChecked(true);

                    _Binding.inCat1.rbLv.setTextColor(Color.WHITE);
                    _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat1.rbBar.setTextColor(Color.BLACK);

                    _Binding.inCat1.lineChart.setVisibility(View.GONE);
                    _Binding.inCat1.barChart.setVisibility(View.GONE);
                    _Binding.inCat1.llLists.setVisibility(View.VISIBLE);

                    break;
                case R.id.rbLine:
                    _Binding.inCat1.rbLine.setChecked(true);

                    _Binding.inCat1.rbLine.setTextColor(Color.WHITE);
                    _Binding.inCat1.rbBar.setTextColor(Color.BLACK);
                    _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                    _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
                    _Binding.inCat1.barChart.setVisibility(View.GONE);
                    _Binding.inCat1.llLists.setVisibility(View.GONE);

                    break;
                case R.id.rbBar:
                    _Binding.inCat1.rbBar.setChecked(true);
                    _Binding.inCat1.rbBar.setTextColor(Color.WHITE);
                    _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                    _Binding.inCat1.lineChart.setVisibility(View.GONE);
                    _Binding.inCat1.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat1.llLists.setVisibility(View.GONE);

                    break;
            }
        }
    };


    /**
     * Styles both charts once; the line chart starts visible and the radio group listener is
     * attached here.
     */
    private void viewSbxlqx1() {
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);

        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);

        _Binding.inCat1.rg.setOnCheckedChangeListener(yslChangeListener);


        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);

        // disable the right y-axis
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);

        _Binding.inCat1.lineChart.setTouchEnabled(true);
        _Binding.inCat1.lineChart.setDrawGridBackground(false);

        // enable draging
        _Binding.inCat1.lineChart.setDragEnabled(true);

        // enable scaling
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        // Zooming is horizontal only, so pinching stretches the time axis while the value axis
        // stays fixed.
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        _Binding.inCat1.lineChart.setPinchZoom(true);
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);


        // An empty no-data text keeps the charts blank until the first response is drawn.
        _Binding.inCat1.lineChart.setNoDataText("");
        _Binding.inCat1.lineChart.setExtraOffsets(5, 0, 5, 6);


        Legend legend = _Binding.inCat1.lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(10f);
        legend.setFormToTextSpace(4f);
        legend.setTextSize(8f);
        legend.setXEntrySpace(22f);
        legend.setTextColor(Color.BLACK);
        legend.setStackSpace(5f);

        legend.setWordWrapEnabled(true);
        legend.setYOffset(5f);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        XAxis xLine = _Binding.inCat1.lineChart.getXAxis();
        xLine.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLine.setTextColor(Color.BLACK);
        xLine.setAxisLineWidth(2f);
        // A granularity of 1 keeps labels on whole x values, which are the indices into sjDatas.
        xLine.setGranularity(1f);
        xLine.setTextSize(8f);
        xLine.setAxisLineColor(Color.rgb(191, 191, 191));
        xLine.setDrawGridLines(false);
        xLine.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0f));

        xLine.setValueFormatter(new TimeName());
        // The forced count spreads four labels evenly, so positions may fall between indices;
        // TimeName truncates them, e.g. for x from 0 to 23 the labels fall at 0, 7.67, 15.33 and
        // 23 and show indices 0, 7, 15 and 23.
        xLine.setLabelCount(4, true);

        YAxis yLine = _Binding.inCat1.lineChart.getAxisLeft();
        yLine.setTextSize(10);
        yLine.setTextColor(Color.BLACK);
        // Both value axes start at 0, and each gets six evenly spaced labels.
        yLine.setAxisMinimum(0);
        yLine.setAxisLineWidth(0f);
        yLine.setAxisLineColor(Color.WHITE);
        yLine.setLabelCount(6, true);
        yLine.setDrawGridLines(true);
        yLine.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));

        yLine.setDrawZeroLine(false);
        yLine.setDrawLimitLinesBehindData(true);


        _Binding.inCat1.barChart.getLegend().setEnabled(true);
        _Binding.inCat1.barChart.getDescription().setEnabled(false);

        // disable the right y-axis
        _Binding.inCat1.barChart.getAxisRight().setEnabled(false);

        _Binding.inCat1.barChart.setDrawGridBackground(false);

        _Binding.inCat1.barChart.setTouchEnabled(true);
        // enable draging
        _Binding.inCat1.barChart.setDragEnabled(true);

        // enable scaling
        _Binding.inCat1.barChart.setScaleEnabled(true);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setPinchZoom(true);
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);


        _Binding.inCat1.barChart.setNoDataText("");
        _Binding.inCat1.barChart.setExtraOffsets(5, 0, 5, 6);


        Legend legends = _Binding.inCat1.barChart.getLegend();
        legends.setForm(Legend.LegendForm.SQUARE);
        legends.setFormSize(10f);
        legends.setFormToTextSpace(4f);
        legends.setTextSize(8f);
        legends.setTextColor(Color.BLACK);
        legends.setStackSpace(5f);
        legends.setXEntrySpace(15f);
        legends.setWordWrapEnabled(true);
        legends.setYOffset(5f);

        legends.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legends.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legends.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legends.setDrawInside(false);

        XAxis xAxis = _Binding.inCat1.barChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(2f);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(Color.rgb(191, 191, 191));
        xAxis.setLabelCount(4, true);
        xAxis.setValueFormatter(new TimeName());
        xLine.setGranularity(1f);


        // Extra bottom room for the legend and the time labels below the bars.
        _Binding.inCat1.barChart.setExtraBottomOffset(16f);

        YAxis leftAxis = _Binding.inCat1.barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5f, 5f, 0f);

        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisLineWidth(0f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(6, true);
        // Lets the bar chart's top follow the largest value instead of a fixed maximum.
        leftAxis.resetAxisMaximum();


        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));

        // Each chart gets its own marker instance bound to that chart; entries carry a label
        // string as data, built in updateSbxlqx1.
        TJMarkerView mv = new TJMarkerView(this);
        mv.setChartView(_Binding.inCat1.lineChart); // For bounds control
        _Binding.inCat1.lineChart.setMarker(mv); // Set the marker to the chart

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat1.barChart); // For bounds control
        _Binding.inCat1.barChart.setMarker(mv2); // Set the marker to the chart
    }


    // X轴标签：取时间字符串中空格后的时刻部分
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public TimeName() {
            mFormat = new DecimalFormat("#");
        }


        /**
         * The float is truncated to an index and the text after the first space of that time
         * string is returned, e.g. "<date> 08:00" gives "08:00". An index past the end gives ""; a
         * null array or a string with no space throws, and the catch returns "".
         */
        @Override
        public String getFormattedValue(float value) {
            String v = "";
            try {
                if (sjDatas.length < 1) return "";
                if ((int) value < sjDatas.length) {
                    v = sjDatas[(int) value].split(" ")[1];
                }
            } catch (Exception e) {
            }
            return v;
        }
    }


    /**
     * times and cLiuLiang are parallel arrays read by the same index.
     */
    private void updateSbxlqx1(String[] times, String[] cLiuLiang) {

        // Clearing first stops repeated calls from stacking datasets or list columns.
        yslBarDS.clear();
        yslLineDS.clear();
        yslLists.clear();

        if (times != null && times.length > 0) {
            yslLists.add(new CurveData("时间", times));
        }


        if (cLiuLiang != null && cLiuLiang.length >= 1) {
            yslLists.add(new CurveData(getString(R.string.s_ysl), cLiuLiang));
        }


        if (times != null && times.length > 0) {
            //曲线和柱状图
            List<Entry> listLine = new ArrayList<>();
            List<BarEntry> listBar = new ArrayList<>();
            // xValue is the index in times, not a count of kept points, so skipped values leave
            // gaps and the rest stay aligned with sjDatas.
            float xValue = 0;
            String sj = "";
            float yValue = -1;
            for (int x = 0; x < times.length; x++) {
                try {
                    sj = times[x].split(" ")[1];
                } catch (Exception e) {
                    sj = "";
                }
                // A null or shorter value array, or text that does not parse, gives -1, which
                // drops the point; e.g. ["3.5", "", "2"] yields entries at x 0 and 2.
                try {
                    yValue = Float.parseFloat(cLiuLiang[x]);
                } catch (Exception e) {
                    yValue = -1;
                }

                // Only the -1 sentinel or anything below it is dropped; zero and positive values
                // are plotted.
                if (yValue > -1) {
                    xValue = x;
                    // Each entry's data is the time, a newline, the series label, the value and
                    // the unit.
                    listLine.add(new Entry(xValue, yValue, sj + "\n" + getString(R.string.s_ysl) + "：" + yValue + getString(R.string.unit_dun)));
                    listBar.add(new BarEntry(xValue, yValue, sj + "\n" + getString(R.string.s_ysl) + "：" + yValue + getString(R.string.unit_dun)));
                }
            }


            LineDataSet setLine11 = new LineDataSet(listLine, getString(R.string.s_ysl));
            setLine11.setLineWidth(2f);
            setLine11.setCircleRadius(3f);
            setLine11.setCircleColor(colors[0]);
            setLine11.setColor(colors[0]);
            setLine11.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            yslLineDS.add(setLine11);

            BarDataSet setBar = new BarDataSet(listBar, getString(R.string.s_ysl));
            setBar.setColor(colors[0]);

            setBar.setDrawIcons(false);
            setBar.setDrawValues(false);
            yslBarDS.add(setBar);


            LineData datasLine = new LineData(yslLineDS);


            _Binding.inCat1.lineChart.setData(datasLine);

            _Binding.inCat1.lineChart.invalidate();
            // The line chart animates along x and the bar chart along y, both over 1000 ms.
            _Binding.inCat1.lineChart.animateX(1000);


            BarData data = new BarData(yslBarDS);
            data.setValueTextSize(10f);
            // Bars take half of the one-unit spacing between neighbouring indices.
            data.setBarWidth(0.5f);
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            data.setValueTextColor(Color.WHITE);

            _Binding.inCat1.barChart.setData(data);
            // Fitting the bars pads the x range so the first and last bars are not cut off.
            _Binding.inCat1.barChart.setFitBars(true);
            _Binding.inCat1.barChart.invalidate();
            _Binding.inCat1.barChart.animateY(1000);


        }


        // Both adapters share yslLists, so the list and the chart show the same day.
        if (yslLists != null && yslLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter adapter = new MacHistoryAdapter(this, yslLists, getString(R.string.unit_dun));
            _Binding.inCat1.lvHlist.setAdapter(adapter);

            BaseListAdapter s = new BaseListAdapter<>(this, yslLists, R.layout.item_history_name, 1);

            _Binding.inCat1.lvSlist.setAdapter(s);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops handler messages still queued when the activity ends.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the date dialog seeded with the current dateTime; confirming starts a reload for the
     * picked date.
     */
    public void itemAction(View v) {
        SmallDialog d = new SmallDialog();

        d.setActivityTimeChoose(this, dateTime, 1);
        d.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String time) {

                // The charts are cleared before the request so the old day's data is not shown
                // while the new one loads.
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.barChart.invalidate();

                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.barChart.invalidate();

                // dateTime is updated before getDatas because the request reads it.
                dateTime =  time;
                _Binding.tvDate.setText(dateTime);
                getDatas(true);

            }
        });


    }


}
