/*
 * Shows one day of history for one device in two panels: signal strength, and either voltage or
 * concentration. Each panel can switch between a line chart, a bar chart and a table. onCreate
 * reads mac and equipmentType from the intent, and init sets the date, configures both panels and
 * starts getDatas. The HTTP callbacks store the bean in channelHistory and post message 1, whose
 * handlerMessage rebuilds both panels. sjDatas holds the shared time list that TimeName reads for
 * axis labels, and itemAction refetches for a date picked in a dialog.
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
import com.manage.model.ChannelHistoryZAC;
import com.manage.model.CurveData;
import com.manage.model.HttpData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.manage.view.TJMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Network results are applied in handlerMessage, which receives the messages posted through
 * handler, rather than inside the HTTP callbacks.
 */
public class MacHistoryZACActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActHistorycurveBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Colours for data sets, read by index; the series in both panels are coloured from index 0.
     */
    private final int[] colors = new int[]{-39065, -4807970, -10833425, -18048, -2590080, -7497549, -1716467, -13757218,
            -1374440, -8323328, -65281, -8355776};
    /**
     * Columns of panel 1's table (time, then signal), rebuilt by updateSbxlqx1 and handed to both
     * of its list adapters.
     */
    private List<CurveData> xhqdLists = new ArrayList<>();
    /**
     * Line and bar data sets for panel 1; cleared and refilled on every update so series never
     * accumulate.
     */
    private ArrayList<ILineDataSet> xhqdLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> xhqdBarDS = new ArrayList<>();
    /**
     * Same three collections for panel 2, rebuilt by updateSbxlqx2.
     */
    private List<CurveData> twoLists = new ArrayList<>();
    private ArrayList<ILineDataSet> twoLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> twoBarDS = new ArrayList<>();
    /**
     * dateTime is the query date, shown in tvDate and sent with mac on each request; init and the
     * date picker set it.
     */
    private String dateTime = "", mac = "";
    /**
     * Stays 10 when the intent has no extra; 10 picks the voltage list and title, any other value
     * the concentration list and title.
     */
    private int equipmentType = 10;
    /**
     * Time strings of the latest drawn response; null until the first one, and read by TimeName by
     * x index.
     */
    private String[] sjDatas = null;
    /**
     * title2 labels panel 2 and its series; unit is appended to panel-2 values and must be set
     * before updateSbxlqx2 runs.
     */
    private String title2 = "", unit = "V";
    /**
     * Latest response bean, or null after a failure or an empty response.
     */
    public ChannelHistoryZAC.Bean channelHistory = null;
    private int[] location = new int[2];

    @Override
    public void handlerMessage(Message msg) {
        // Only message 1 is handled; both the success and the failure callback post it.
        if (msg.what == 1) {
            // Only a bean with a time list is drawn; otherwise both panels get null arrays, which
            // skips the chart rebuild and hides their tables.
            if (channelHistory != null && channelHistory.getTimeList() != null) {
                // sjDatas is set before the charts get new data so TimeName labels the new indices
                // with the new times.
                sjDatas = channelHistory.getTimeList();
                updateSbxlqx1(channelHistory.getTimeList(), channelHistory.getSignalList());
                // unit is chosen here, before updateSbxlqx2, because that method bakes it into
                // each entry's text and into the table adapter.
                if (equipmentType == 10) {
                    unit = "V";
                    updateSbxlqx2(channelHistory.getTimeList(), channelHistory.getVoltageList());
                } else {
                    unit = "%";
                    updateSbxlqx2(channelHistory.getTimeList(), channelHistory.getConcentrationList());
                }
            } else {
                updateSbxlqx1(null, null);
                updateSbxlqx2(null, null);
            }
            // Loading views are hidden after both panels update, whether the request succeeded or
            // not.
            _Binding.rlLoading.setVisibility(View.GONE);
            _Binding.llLoading1.setVisibility(View.GONE);
            _Binding.llLoading2.setVisibility(View.GONE);
        }
    }

    /**
     * isClear shows the loading overlays first; the callers in this class always pass true.
     */
    private void getDatas(boolean isClear) {
        if (isClear) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
        }
        // Posts mac and dateTime; both callbacks end by posting message 1, so the UI work always
        // happens in handlerMessage.
        EasyHttp.post(this).api(new ChannelHistoryZAC().setMac(mac).setTime(dateTime)).request(new HttpCallback<HttpData<ChannelHistoryZAC.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ChannelHistoryZAC.Bean> data) {
                try {
                    // channelHistory takes the payload, or null for an empty response, so
                    // handlerMessage never redraws the bean of an earlier request.
                    channelHistory = data != null ? data.getData() : null;
                } catch (Exception ignored) {
                }
                // The handler message moves the redraw out of the HTTP callback; handlerMessage
                // then reads channelHistory.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Clearing the bean makes handlerMessage empty both panels instead of redrawing
                // the previous date's data.
                channelHistory = null;
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which reaches every view through _Binding.
        _Binding = DataBindingUtil.setContentView(MacHistoryZACActivity.this, R.layout.act_historycurve);
        // The handler is created before init because init starts getDatas, whose callbacks post to
        // it.
        handler = new HandlerUtil.HandlerMessage(this);
        mac = getIntent().getStringExtra("mac");
        equipmentType = getIntent().getIntExtra("equipmentType", 10);//10电压，其他浓度
        init();
    }

    /**
     * Sets the date, hides sections this screen does not use, titles both panels, starts the
     * request, then configures both panels.
     */
    private void init() {
        _Binding.scroll.smoothScrollTo(0, 0);
        // Initial query date from Tooles.getday, shown in tvDate and used by the first request.
        dateTime = Tooles.getday();
        _Binding.tvDate.setText(dateTime);
        _Binding.rlLine.setVisibility(View.GONE);
        _Binding.rlChart3.setVisibility(View.GONE);
        _Binding.rlChart4.setVisibility(View.GONE);
        // Same test as in handlerMessage, so the title and the plotted list always match: 10 gives
        // the s_dy title, any other type gives s_nd.
        if (equipmentType == 10) {
            title2 = getString(R.string.s_dy);
        } else {
            title2 = getString(R.string.s_nd);
        }
        _Binding.inCat1.tvType.setText(getString(R.string.s_xhqd));
        _Binding.inCat2.tvType.setText(title2);
        getDatas(true);
        viewSbxlqx1();
        viewSbxlqx2();
    }

    /**
     * Configures panel 1's line and bar charts and its view switch; the line chart is visible by
     * default, the bar chart and list hidden.
     */
    private void viewSbxlqx1() {
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);
        _Binding.inCat1.rg.setOnCheckedChangeListener(xhqdChangeListener);
        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);
        _Binding.inCat1.lineChart.setTouchEnabled(true);
        _Binding.inCat1.lineChart.setDrawGridBackground(false);
        _Binding.inCat1.lineChart.setDragEnabled(true);
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        // Only horizontal zoom; the y scale stays fixed while pinching or double-tapping.
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        _Binding.inCat1.lineChart.setPinchZoom(true);
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat1.lineChart.setNoDataText("");//没有数据时显示的文字
        _Binding.inCat1.lineChart.setExtraOffsets(5, 0, 5, 6);//更多的空白
        Legend l = _Binding.inCat1.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(10f);
        l.setFormToTextSpace(4f);
        l.setTextSize(8f);
        l.setXEntrySpace(22f);
        l.setTextColor(Color.BLACK);
        l.setStackSpace(5);
        l.setWordWrapEnabled(true);//自动换列
        l.setYOffset(5);//图例与坐标轴的距离
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        XAxis x = _Binding.inCat1.lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.BLACK);
        x.setAxisLineWidth(2);
        x.setGranularity(1);//设置X轴间隔
        x.setTextSize(8f);
        x.setAxisLineColor(Color.rgb(191, 191, 191));
        x.setDrawGridLines(false);
        x.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        // x values are array indices, so TimeName turns them back into times of day from sjDatas.
        x.setValueFormatter(new TimeName());
        // Forcing exactly 4 labels spreads them evenly, so they can fall between indices: with 24
        // points (0..23) labels land at 0, 7.67, 15.33 and 23, which TimeName truncates to indices
        // 0, 7, 15 and 23.
        x.setLabelCount(4, true);//X轴显示 标签数
        //左边坐标 Y轴
        YAxis leftAxis = _Binding.inCat1.lineChart.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.BLACK);
        // y always starts at 0; with 6 forced labels the range is split into five equal steps.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(0);//设置Y轴线段宽度
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawGridLines(true);//是否显示网格线
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);//设置数据在所有线的前面

        //柱状
        _Binding.inCat1.barChart.getLegend().setEnabled(true);
        _Binding.inCat1.barChart.getDescription().setEnabled(false);
        _Binding.inCat1.barChart.getAxisRight().setEnabled(false);
        _Binding.inCat1.barChart.setDrawGridBackground(false);
        _Binding.inCat1.barChart.setTouchEnabled(true);
        _Binding.inCat1.barChart.setDragEnabled(true);
        _Binding.inCat1.barChart.setScaleEnabled(true);
        _Binding.inCat1.barChart.setPinchZoom(true);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat1.barChart.setNoDataText("");
        _Binding.inCat1.barChart.setExtraOffsets(5, 0, 5, 6);
        Legend l1 = _Binding.inCat1.barChart.getLegend();
        l1.setForm(Legend.LegendForm.SQUARE);
        l1.setFormSize(10f);
        l1.setFormToTextSpace(4f);
        l1.setTextSize(8f);
        l1.setTextColor(Color.BLACK);
        l1.setStackSpace(5);
        l1.setXEntrySpace(15f);
        l1.setWordWrapEnabled(true);//自动换列
        l1.setYOffset(5);
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l1.setDrawInside(false);
        XAxis bx = _Binding.inCat1.barChart.getXAxis();
        bx.setPosition(XAxis.XAxisPosition.BOTTOM);
        bx.setDrawGridLines(false);
        bx.setAxisLineWidth(2);
        bx.setGranularity(1f);
        bx.setTextSize(8);
        bx.setAxisLineColor(Color.rgb(191, 191, 191));
        bx.setLabelCount(4, true);
        bx.setValueFormatter(new TimeName());
        x.setGranularity(1);
        // Extra space under the bar chart, beyond the shared offsets, so the bottom legend and
        // axis labels fit.
        _Binding.inCat1.barChart.setExtraBottomOffset(16);
        YAxis left = _Binding.inCat1.barChart.getAxisLeft();
        left.enableGridDashedLine(5, 5, 0);
        left.setTextSize(10f);
        left.setTextColor(Color.BLACK);
        left.setAxisLineColor(Color.WHITE);
        left.setAxisLineWidth(0);
        left.setAxisMinimum(0f);
        left.setLabelCount(6, true);
        // Leaves the top of the bar chart's y range to be computed from the data.
        left.resetAxisMaximum();
        left.setDrawZeroLine(false);
        left.setDrawLimitLinesBehindData(true);
        left.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Each chart gets its own marker instance bound to that chart.
        TJMarkerView viewMarker = new TJMarkerView(this);
        viewMarker.setChartView(_Binding.inCat1.lineChart);
        _Binding.inCat1.lineChart.setMarker(viewMarker);
        TJMarkerView viewMarker1 = new TJMarkerView(this);
        viewMarker1.setChartView(_Binding.inCat1.barChart);
        _Binding.inCat1.barChart.setMarker(viewMarker1);
    }

    /**
     * Shows exactly one of line chart, bar chart or table for panel 1; the chosen button's text
     * turns white, the other two black.
     */
    RadioGroup.OnCheckedChangeListener xhqdChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbBar:
                    _Binding.inCat1.rbBar.setChecked(true);
                    _Binding.inCat1.rbBar.setTextColor(Color.WHITE);
                    _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                    _Binding.inCat1.lineChart.setVisibility(View.GONE);
                    _Binding.inCat1.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat1.llLists.setVisibility(View.GONE);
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
                case R.id.rbLv:
                    _Binding.inCat1.rbLv.setChecked(true);
                    _Binding.inCat1.rbLv.setTextColor(Color.WHITE);
                    _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat1.rbBar.setTextColor(Color.BLACK);
                    _Binding.inCat1.lineChart.setVisibility(View.GONE);
                    _Binding.inCat1.barChart.setVisibility(View.GONE);
                    _Binding.inCat1.llLists.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Rebuilds panel 1 from parallel arrays: rqs holds time strings, ysArray the signal values at
     * the same indices.
     */
    private void updateSbxlqx1(String[] rqs, String[] ysArray) {
        xhqdBarDS.clear();
        xhqdLineDS.clear();
        xhqdLists.clear();
        // An empty or null rqs skips the chart rebuild, and the empty xhqdLists then hides the
        // table below.
        if (rqs != null && rqs.length > 0) {
            // Table columns: time first, then signal; the table is shown only when both exist.
            xhqdLists.add(new CurveData("时间", rqs));
            xhqdLists.add(new CurveData(getString(R.string.s_xhqd), ysArray));

            List<Entry> ysList = new ArrayList<>();
            List<BarEntry> ysList1 = new ArrayList<>();
            for (int i = 0; i < rqs.length; i++) {
                String rq = "";
                try {
                    // Keeps the text after the first space, e.g. "day 12:00" gives "12:00"; a
                    // string without a space throws and leaves "".
                    rq = rqs[i].split(" ")[1];
                } catch (Exception e) {
                }
                // -1 marks a value that is null, unparsable or past the end of ysArray; only
                // values above -1 become entries.
                float ys = -1;
                try {
                    ys = Float.parseFloat(ysArray[i]);
                } catch (Exception e) {
                }
                // Skipped points keep their x index: values ["5","x","7"] plot at x=0 and x=2, so
                // indices still line up with sjDatas for TimeName.
                if (ys > -1) {
                    // The entry data string holds the time, a newline, then the label and value
                    // with "%", e.g. "12:00\n…：5.0%".
                    Entry val = new Entry(i, ys, rq + "\n" + getString(R.string.s_xhqd) + "：" + ys + "%");
                    BarEntry val1 = new BarEntry(i, ys, rq + "\n" + getString(R.string.s_xhqd) + "：" + ys + "%");
                    ysList.add(val);
                    ysList1.add(val1);
                }
            }
            LineDataSet ysDS = new LineDataSet(ysList, getString(R.string.s_xhqd));
            ysDS.setLineWidth(2f);
            ysDS.setCircleRadius(3f);
            ysDS.setCircleColor(colors[0]);
            ysDS.setColor(colors[0]);
            ysDS.setMode(LineDataSet.Mode.CUBIC_BEZIER);//圆滑
            xhqdLineDS.add(ysDS);
            BarDataSet barDataSet = new BarDataSet(ysList1, getString(R.string.s_xhqd));
            barDataSet.setColor(colors[0]);
            barDataSet.setDrawIcons(false);
            barDataSet.setDrawValues(false);
            xhqdBarDS.add(barDataSet);
            // Each chart gets new data, then invalidate and a 1000 ms animation: along x for the
            // line, along y for the bars.
            LineData lineData = new LineData(xhqdLineDS);
            _Binding.inCat1.lineChart.setData(lineData);
            _Binding.inCat1.lineChart.invalidate();
            _Binding.inCat1.lineChart.animateX(1000);
            BarData barData = new BarData(xhqdBarDS);
            barData.setValueTextSize(10);
            // Bars take half of each x unit; setFitBars pads the x range so the first and last
            // bars are not cut in half.
            barData.setBarWidth(0.5f);
            barData.setValueFormatter(new StackedValueFormatter(false, "", 1));
            barData.setValueTextColor(Color.WHITE);
            _Binding.inCat1.barChart.setData(barData);
            _Binding.inCat1.barChart.setFitBars(true);
            _Binding.inCat1.barChart.invalidate();
            _Binding.inCat1.barChart.animateY(1000);
        }
        // Two adapters share xhqdLists, one for lvHlist (given "%") and one for lvSlist using the
        // item_history_name layout.
        if (xhqdLists != null && xhqdLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter hadapter = new MacHistoryAdapter(this, xhqdLists, "%");
            _Binding.inCat1.lvHlist.setAdapter(hadapter);
            BaseListAdapter adapter = new BaseListAdapter(this, xhqdLists, R.layout.item_history_name, 1);
            _Binding.inCat1.lvSlist.setAdapter(adapter);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * Same chart configuration as viewSbxlqx1, applied to panel 2's views and its own view switch.
     */
    private void viewSbxlqx2() {
        _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat2.llLists.setVisibility(View.GONE);
        _Binding.inCat2.barChart.setVisibility(View.GONE);
        _Binding.inCat2.rg.setOnCheckedChangeListener(twoChangeListener);
        _Binding.inCat2.lineChart.getLegend().setEnabled(true);
        _Binding.inCat2.lineChart.getDescription().setEnabled(false);
        _Binding.inCat2.lineChart.getAxisRight().setEnabled(false);
        _Binding.inCat2.lineChart.setTouchEnabled(true);
        _Binding.inCat2.lineChart.setDrawGridBackground(false);
        _Binding.inCat2.lineChart.setDragEnabled(true);
        _Binding.inCat2.lineChart.setScaleEnabled(true);
        _Binding.inCat2.lineChart.setScaleYEnabled(false);
        _Binding.inCat2.lineChart.setPinchZoom(true);
        _Binding.inCat2.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat2.lineChart.setNoDataText("");//没有数据时显示的文字
        _Binding.inCat2.lineChart.setExtraOffsets(5, 0, 5, 6);//更多的空白
        Legend l = _Binding.inCat2.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(10f);
        l.setFormToTextSpace(4f);
        l.setTextSize(8f);
        l.setXEntrySpace(22f);
        l.setTextColor(Color.BLACK);
        l.setStackSpace(5);
        l.setWordWrapEnabled(true);//自动换列
        l.setYOffset(5);//图例与坐标轴的距离
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        XAxis x = _Binding.inCat2.lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.BLACK);
        x.setAxisLineWidth(2);
        // Granularity 1 keeps x labels at whole indices while zooming, the same as panel 1.
        x.setGranularity(1);//设置X轴间隔
        x.setTextSize(8f);
        x.setAxisLineColor(Color.rgb(191, 191, 191));
        x.setDrawGridLines(false);
        x.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        // Panel 2 reads sjDatas too, so both panels label the same indices with the same times.
        x.setValueFormatter(new TimeName());
        x.setLabelCount(4, true);//X轴显示 标签数
        //左边坐标 Y轴
        YAxis leftAxis = _Binding.inCat2.lineChart.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(0);//设置Y轴线段宽度
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawGridLines(true);//是否显示网格线
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);//设置数据在所有线的前面

        //柱状
        _Binding.inCat2.barChart.getLegend().setEnabled(true);
        _Binding.inCat2.barChart.getDescription().setEnabled(false);
        _Binding.inCat2.barChart.getAxisRight().setEnabled(false);
        _Binding.inCat2.barChart.setDrawGridBackground(false);
        _Binding.inCat2.barChart.setTouchEnabled(true);
        _Binding.inCat2.barChart.setDragEnabled(true);
        _Binding.inCat2.barChart.setScaleEnabled(true);
        _Binding.inCat2.barChart.setScaleYEnabled(false);
        _Binding.inCat2.barChart.setPinchZoom(true);
        _Binding.inCat2.barChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat2.barChart.setNoDataText("");
        _Binding.inCat2.barChart.setExtraOffsets(5, 0, 5, 6);
        Legend l1 = _Binding.inCat2.barChart.getLegend();
        l1.setForm(Legend.LegendForm.SQUARE);
        l1.setFormSize(10f);
        l1.setFormToTextSpace(4f);
        l1.setTextSize(8f);
        l1.setTextColor(Color.BLACK);
        l1.setStackSpace(5);
        l1.setXEntrySpace(15f);
        l1.setWordWrapEnabled(true);//自动换列
        l1.setYOffset(5);
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l1.setDrawInside(false);
        XAxis bx = _Binding.inCat2.barChart.getXAxis();
        bx.setPosition(XAxis.XAxisPosition.BOTTOM);
        bx.setDrawGridLines(false);
        bx.setAxisLineWidth(2);
        bx.setGranularity(1f);
        bx.setTextSize(8);
        bx.setAxisLineColor(Color.rgb(191, 191, 191));
        bx.setLabelCount(4, true);
        bx.setValueFormatter(new TimeName());
        x.setGranularity(1);
        // Same extra bottom offset as panel 1's bar chart.
        _Binding.inCat2.barChart.setExtraBottomOffset(16);
        YAxis left = _Binding.inCat2.barChart.getAxisLeft();
        left.enableGridDashedLine(5, 5, 0);
        left.setTextSize(10f);
        left.setTextColor(Color.BLACK);
        left.setAxisLineColor(Color.WHITE);
        left.setAxisLineWidth(0);
        left.setAxisMinimum(0f);
        left.setLabelCount(6, true);
        left.resetAxisMaximum();
        left.setDrawZeroLine(false);
        left.setDrawLimitLinesBehindData(true);
        left.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // As in panel 1, each chart gets its own marker bound to that chart.
        TJMarkerView viewMarker = new TJMarkerView(this);
        viewMarker.setChartView(_Binding.inCat2.lineChart);
        _Binding.inCat2.lineChart.setMarker(viewMarker);
        TJMarkerView viewMarker1 = new TJMarkerView(this);
        viewMarker1.setChartView(_Binding.inCat2.barChart);
        _Binding.inCat2.barChart.setMarker(viewMarker1);
    }

    /**
     * Same switch as xhqdChangeListener, but on panel 2's views; both panels use the same button
     * ids, so each listener changes only its own panel.
     */
    RadioGroup.OnCheckedChangeListener twoChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbBar:
                    _Binding.inCat2.rbBar.setChecked(true);
                    _Binding.inCat2.rbBar.setTextColor(Color.WHITE);
                    _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat2.rbLv.setTextColor(Color.BLACK);
                    _Binding.inCat2.lineChart.setVisibility(View.GONE);
                    _Binding.inCat2.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat2.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbLine:
                    _Binding.inCat2.rbLine.setChecked(true);
                    _Binding.inCat2.rbLine.setTextColor(Color.WHITE);
                    _Binding.inCat2.rbBar.setTextColor(Color.BLACK);
                    _Binding.inCat2.rbLv.setTextColor(Color.BLACK);
                    _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
                    _Binding.inCat2.barChart.setVisibility(View.GONE);
                    _Binding.inCat2.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbLv:
                    _Binding.inCat2.rbLv.setChecked(true);
                    _Binding.inCat2.rbLv.setTextColor(Color.WHITE);
                    _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat2.rbBar.setTextColor(Color.BLACK);
                    _Binding.inCat2.lineChart.setVisibility(View.GONE);
                    _Binding.inCat2.barChart.setVisibility(View.GONE);
                    _Binding.inCat2.llLists.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Rebuilds panel 2 as updateSbxlqx1 does, but labels with title2 and suffixes values with unit
     * instead of "%".
     */
    private void updateSbxlqx2(String[] rqs, String[] ynds) {
        twoLineDS.clear();
        twoBarDS.clear();
        twoLists.clear();
        if (rqs != null && rqs.length > 0) {
            // Time column first, then the voltage or concentration column under title2.
            twoLists.add(new CurveData("时间", rqs));
            twoLists.add(new CurveData(title2, ynds));
            List<Entry> ndList = new ArrayList<>();
            List<BarEntry> ndList1 = new ArrayList<>();
            for (int i = 0; i < rqs.length; i++) {
                String rq = "";
                try {
                    rq = rqs[i].split(" ")[1];
                } catch (Exception e) {
                }
                // Same -1 sentinel: unreadable or missing values are skipped while x keeps the
                // original index.
                float nd = -1;
                try {
                    nd = Float.parseFloat(ynds[i]);
                } catch (Exception e) {
                }
                if (nd > -1) {
                    // unit is read here, so handlerMessage must set it first, e.g. "12:00\n…：3.5V"
                    // when equipmentType is 10.
                    Entry val = new Entry(i, nd, rq + "\n" + title2 + "：" + nd + unit);
                    BarEntry val1 = new BarEntry(i, nd, rq + "\n" + title2 + "：" + nd + unit);
                    ndList.add(val);
                    ndList1.add(val1);
                }
            }

            // One series in colour 0, smoothed like panel 1.
            LineDataSet barDataSet = new LineDataSet(ndList, title2);
            barDataSet.setLineWidth(2f);
            barDataSet.setCircleRadius(3f);
            barDataSet.setCircleColor(colors[0]);
            barDataSet.setColor(colors[0]);
            barDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//圆滑
            twoLineDS.add(barDataSet);
            BarDataSet barDataSet1 = new BarDataSet(ndList1, title2);
            barDataSet1.setColor(colors[0]);
            barDataSet1.setDrawIcons(false);
            barDataSet1.setDrawValues(false);
            twoBarDS.add(barDataSet1);
            LineData lineData = new LineData(twoLineDS);
            _Binding.inCat2.lineChart.setData(lineData);
            _Binding.inCat2.lineChart.invalidate();
            _Binding.inCat2.lineChart.animateX(1000);
            BarData barData = new BarData(twoBarDS);
            barData.setValueTextSize(10);
            barData.setBarWidth(0.5f);
            barData.setValueFormatter(new StackedValueFormatter(false, "", 1));
            barData.setValueTextColor(Color.WHITE);
            _Binding.inCat2.barChart.setData(barData);
            _Binding.inCat2.barChart.setFitBars(true);
            _Binding.inCat2.barChart.invalidate();
            _Binding.inCat2.barChart.animateY(1000);
        }
        // The table's adapter gets unit, so table values carry the same suffix as the chart
        // entries.
        if (twoLists != null && twoLists.size() > 1) {
            _Binding.inCat2.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter hadapter = new MacHistoryAdapter(this, twoLists, unit);
            _Binding.inCat2.lvHlist.setAdapter(hadapter);
            BaseListAdapter adapter = new BaseListAdapter(this, twoLists, R.layout.item_history_name, 1);
            _Binding.inCat2.lvSlist.setAdapter(adapter);
        } else {
            _Binding.inCat2.llListData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any message 1 still queued, so handlerMessage does not run for it after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps an axis value to the time of day at that index of sjDatas.
     */
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public TimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String val = "";
            try {
                // An index past the end, a negative index, a null sjDatas or a time without a
                // space all end as "", through the guards or the caught exception.
                if (sjDatas.length < 1) return "";
                // The cast truncates, so a forced label at 7.67 shows the time of index 7.
                if (((int) value) < sjDatas.length) {
                    val = sjDatas[(int) value].split(" ")[1];
                }
            } catch (Exception ignored) {
            }
            return val;
        }
    }

    /**
     * Opens SmallDialog's time chooser preset to dateTime; confirming a new date clears all four
     * charts, stores and shows the date, then refetches.
     */
    public void itemAction(View view) {
        SmallDialog sd = new SmallDialog();
        sd.setActivityTimeChoose(this, dateTime, 1);
        sd.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String time) {
                // Charts are cleared before the request so the previous date's curves are not
                // shown while loading.
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.barChart.invalidate();
                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.barChart.invalidate();
                dateTime = time;
                _Binding.tvDate.setText(dateTime);
                // The refetch shows the loading views again; handlerMessage hides them when either
                // callback finishes.
                getDatas(true);
            }
        });
    }
}
