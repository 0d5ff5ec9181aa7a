/*
 * Shows a device's history curve for one month, drawn as a line chart, a bar chart or a table,
 * with a radio group switching between them. onCreate reads the device mac and equipment type,
 * init picks the title and metric from that type, starts the request and configures both charts.
 * The HTTP callback stores the reply in channelHistory and always sends message 1. handlerMessage
 * then copies the time axis into sjDatas and redraws through updateSbxlqx1. sjDatas is shared with
 * the TimeName axis formatter, so it must be set before each redraw; picking another month in
 * itemAction clears everything and requests again.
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
import com.manage.model.ChannelHistoryFA;
import com.manage.model.CurveData;
import com.manage.model.HttpData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.manage.view.TJMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MacHistoryFAActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private ActHistorycurveBinding _Binding;
    private HandlerUtil.HandlerMessage handler;

    // 图表颜色
    private final int[] colors = new int[]{
            -39065,
            -4807970,
            -10833425,
            -18048,
            -2590080,
            -7497549,
            -1716467,
            -13757218,
            -1374440,
            -8323328,
            -65281,
            -8355776
    };
    /**
     * Table rows for the list view: after a draw, index 0 holds the time column and index 1 the
     * value column. It is empty when nothing was drawn.
     */
    private List<CurveData> lddlLists = new ArrayList<>();
    /**
     * Holds the single line data set built by updateSbxlqx1. It is cleared on every redraw so old
     * months don't stack up.
     */
    private ArrayList<ILineDataSet> lddlLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> lddlBarDS = new ArrayList<>();
    private String dateTime = "";
    private String mac = "";
    /**
     * The initializer only lasts until onCreate, which overwrites it with the intent extra or 0.
     * So a missing extra selects the non-6 branch in init.
     */
    private int equipmentType = 6;
    // 时间段
    private String[] sjDatas = null;
    // 绘制名称
    private String title = "";
    /**
     * Sent as the metric type in the history request. init sets it to BatVol for equipment type 6
     * and to GasConcn for any other type.
     */
    private String msgType = "BatVol";

    /**
     * Turns an x-axis position into a label by indexing sjDatas with the truncated value and
     * keeping the text after the first space. For example, if sjDatas[2] is "d 08:30", an x of 2.0
     * or 2.7 gives "08:30".
     */
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public TimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            // Any failure gives an empty label instead of an exception: a null sjDatas, a negative
            // index, or an entry without a space (split yields one element, so [1] throws).
            try {
                if (sjDatas.length < 1) {
                    return "";
                }
                int temp = (int) value;
                if (temp < sjDatas.length) {
                    return sjDatas[temp].split(" ")[1];
                }
                return "";
            } catch (Exception ex) {
                return "";
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Message 1 is sent on both success and failure, so the loading overlays are always hidden
        // here.
        if (msg.what == 1) {
            // On a failed request channelHistory still holds the last successful result for the
            // current month, if any, and that result is drawn again.
            if (channelHistory != null && channelHistory.getTimeAxis() != null) {
                // Set before drawing because the axis formatters read sjDatas while the charts
                // render.
                sjDatas = channelHistory.getTimeAxis();
                updateSbxlqx1(channelHistory.getTimeAxis(), channelHistory.getyAxis());
            }
            _Binding.rlLoading.setVisibility(View.GONE);
            _Binding.llLoading1.setVisibility(View.GONE);
            _Binding.llLoading2.setVisibility(View.GONE);
        }
    }

    /**
     * The last reply that carried data. A reply without data leaves it unchanged, and itemAction
     * resets it to null when the month changes.
     */
    public ChannelHistoryFA.Bean channelHistory = null;

    // region 获取数据
    private void getDatas(boolean loading) {
        // Passing false refreshes without the overlays; handlerMessage hides them either way.
        if (loading) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
        }
        EasyHttp.post(this).api(new ChannelHistoryFA().setMac(mac).setYearMonth(dateTime).setMsgType(msgType))
                .request(new HttpCallback<HttpData<ChannelHistoryFA.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChannelHistoryFA.Bean> data) {
                        try {
                            // A reply without data keeps the previous value instead of nulling it.
                            if (data != null && data.getData() != null) {
                                channelHistory = data.getData();
                            }
                        } catch (Exception ex) {
                        }
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        handler.sendEmptyMessage(1);
                    }
                });
    }
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);
        handler = new HandlerUtil.HandlerMessage(this);
        // Both extras feed the request and the title, so they are read before init runs.
        mac = getIntent().getStringExtra("mac");
        equipmentType = getIntent().getIntExtra("equipmentType", 0);
        init();
    }

    private void init() {
        _Binding.scroll.smoothScrollTo(0, 0);
        // The month shown defaults to Tooles.getmonth(), and the same string is sent as the
        // request's year-month.
        dateTime = Tooles.getmonth();
        _Binding.tvDate.setText(dateTime);
        // Only the first chart card (inCat1) is used on this screen; the other sections stay
        // hidden.
        _Binding.rlLine.setVisibility(View.GONE);
        _Binding.rlChart2.setVisibility(View.GONE);
        _Binding.rlChart3.setVisibility(View.GONE);
        _Binding.rlChart4.setVisibility(View.GONE);
        // 标题
        L.i("equipmentType：" + equipmentType);
        if (equipmentType == 6) {
            title = getString(R.string.s_dl1);
            msgType = "BatVol";
        } else {
            title = getString(R.string.s_nd);
            msgType = "GasConcn";
        }
        _Binding.inCat1.tvType.setText(title);
        // The request is issued before the charts are configured. Drawing only happens later, when
        // message 1 reaches handlerMessage.
        getDatas(true);
        viewSbxlqx1();
    }


    /**
     * 初始化历史曲线图表
     */
    private void viewSbxlqx1() {
        // The line view is shown first. The listener below switches between line, bar and table.
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);
        _Binding.inCat1.rg.setOnCheckedChangeListener(lddlChangeListener);
        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);
        _Binding.inCat1.lineChart.setTouchEnabled(true);
        _Binding.inCat1.lineChart.setDrawGridBackground(false);
        _Binding.inCat1.lineChart.setDragEnabled(true);
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        _Binding.inCat1.lineChart.setPinchZoom(true);
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat1.lineChart.setNoDataText("");
        _Binding.inCat1.lineChart.setExtraOffsets(5, 0, 5, 6);
        // 图例
        Legend lgd = _Binding.inCat1.lineChart.getLegend();
        lgd.setForm(Legend.LegendForm.LINE);
        lgd.setFormSize(10f);
        lgd.setFormToTextSpace(4f);
        lgd.setTextSize(8f);
        lgd.setXEntrySpace(22f);
        lgd.setTextColor(Color.BLACK);
        lgd.setStackSpace(5f);
        lgd.setWordWrapEnabled(true);
        lgd.setYOffset(5);
        lgd.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lgd.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lgd.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lgd.setDrawInside(false);
        XAxis xAxis = _Binding.inCat1.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineWidth(2);
        // A granularity of 1 keeps labels on whole indices, which is what TimeName expects, since
        // x values are positions in sjDatas.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(0xffbfbfbf);
        xAxis.setDrawGridLines(false);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        xAxis.setValueFormatter(new TimeName());
        // The label count is forced to 4, so some labels may fall between indices; TimeName
        // truncates them to the index below.
        xAxis.setLabelCount(4, true);
        YAxis yAxis = _Binding.inCat1.lineChart.getAxisLeft();
        yAxis.setTextSize(10f);
        yAxis.setTextColor(Color.BLACK);
        // The y axis starts at 0 because missing values are dropped rather than drawn as -1.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisLineWidth(0f);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setLabelCount(6, true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawLimitLinesBehindData(true);
        _Binding.inCat1.barChart.getLegend().setEnabled(true);
        _Binding.inCat1.barChart.getDescription().setEnabled(false);
        _Binding.inCat1.barChart.getAxisRight().setEnabled(false);
        _Binding.inCat1.barChart.setDrawGridBackground(false);
        _Binding.inCat1.barChart.setTouchEnabled(true);
        _Binding.inCat1.barChart.setDragEnabled(true);
        _Binding.inCat1.barChart.setScaleEnabled(true);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setPinchZoom(true);
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat1.barChart.setNoDataText("");
        _Binding.inCat1.barChart.setExtraOffsets(5, 0, 5, 6);
        // 图例
        Legend lgd1 = _Binding.inCat1.barChart.getLegend();
        lgd1.setForm(Legend.LegendForm.SQUARE);
        lgd1.setFormSize(10f);
        lgd1.setFormToTextSpace(4f);
        lgd1.setTextSize(8f);
        lgd1.setTextColor(Color.BLACK);
        lgd1.setStackSpace(5f);
        lgd1.setXEntrySpace(15f);
        lgd1.setWordWrapEnabled(true);
        lgd1.setYOffset(5);
        lgd1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lgd1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lgd1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lgd1.setDrawInside(false);
        XAxis xAxis1 = _Binding.inCat1.barChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        xAxis1.setAxisLineWidth(2);
        xAxis1.setGranularity(1f);
        xAxis1.setTextSize(8f);
        xAxis1.setAxisLineColor(0xffbfbfbf);
        xAxis1.setLabelCount(4, true);
        xAxis1.setValueFormatter(new TimeName());
        xAxis.setGranularity(1f);
        _Binding.inCat1.barChart.setExtraBottomOffset(16);
        YAxis yAxis1 = _Binding.inCat1.barChart.getAxisLeft();
        yAxis1.enableGridDashedLine(5, 5, 0);
        yAxis1.setTextSize(10f);
        yAxis1.setTextColor(Color.BLACK);
        yAxis1.setAxisLineColor(Color.WHITE);
        yAxis1.setAxisLineWidth(0f);
        yAxis1.setAxisMinimum(0f);
        yAxis1.setLabelCount(6, true);
        yAxis1.resetAxisMaximum();
        yAxis1.setDrawZeroLine(false);
        yAxis1.setDrawLimitLinesBehindData(true);
        yAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        // Each chart gets its own marker instance bound to that chart.
        TJMarkerView markerView = new TJMarkerView(this);
        markerView.setChartView(_Binding.inCat1.lineChart);
        _Binding.inCat1.lineChart.setMarker(markerView);
        TJMarkerView markerView1 = new TJMarkerView(this);
        markerView1.setChartView(_Binding.inCat1.barChart);
        _Binding.inCat1.barChart.setMarker(markerView1);
    }

    /**
     * Rebuilds both charts and the table from parallel arrays: x holds "date time" strings and y
     * holds numeric strings at the same indices. A null or empty x leaves the charts untouched and
     * hides the table. itemAction relies on this by calling it with nulls to clear the table.
     */
    private void updateSbxlqx1(String[] x, String[] y) {
        lddlBarDS.clear();
        lddlLineDS.clear();
        lddlLists.clear();
        if (x != null && x.length > 0) {
            List<Entry> values = new ArrayList<>();
            List<BarEntry> values1 = new ArrayList<>();
            // These two CurveData rows feed both list adapters below, so lddlLists.size() > 1
            // exactly when x was non-empty.
            lddlLists.add(new CurveData("时间", x));
            lddlLists.add(new CurveData(title, y));
            for (int i = 0, l = x.length; i < l; i++) {
                // 默认数据-1--暂无数据
                float val = -1;
                String time = "";
                try {
                    // The time shown in the entry label is the part after the first space; without
                    // a space it stays empty.
                    String[] times = x[i].split(" ");
                    time = times[1];
                } catch (Exception ex) {
                }
                try {
                    val = Float.parseFloat(y[i]);
                } catch (Exception ex) {
                }
                // Only values above -1 become points, but each point keeps its index i as x. A gap
                // in the data leaves a gap in the chart instead of shifting later points left. For
                // example, y = {"5", "x", "7"} gives points at x = 0 and x = 2.
                if (val > -1) {
                    // The data object is the text "time, newline, title：value%". Line and bar
                    // entries carry the same text.
                    Entry pointF = new Entry(i, val, time + "\n" + title + "：" + val + "%");
                    BarEntry it1 = new BarEntry(i, val, time + "\n" + title + "：" + val + "%");
                    values.add(pointF);
                    values1.add(it1);
                }
            }
            // The line and bar sets are built from the same points and share the first palette
            // color.
            LineDataSet set1 = new LineDataSet(values, title);
            set1.setLineWidth(2.0f);
            set1.setCircleRadius(3.0f);
            set1.setCircleColor(colors[0]);
            set1.setColor(colors[0]);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lddlLineDS.add(set1);
            // bar
            BarDataSet set2 = new BarDataSet(values1, title);
            set2.setColor(colors[0]);
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            lddlBarDS.add(set2);
            LineData data1 = new LineData(lddlLineDS);
            _Binding.inCat1.lineChart.setData(data1);
            _Binding.inCat1.lineChart.invalidate();
            // The line chart animates along x and the bar chart along y, each over 1000 ms.
            _Binding.inCat1.lineChart.animateX(1000);
            BarData data = new BarData(lddlBarDS);
            data.setValueTextSize(10f);
            // A bar width of 0.5 on index spacing 1 leaves equal gaps between bars; setFitBars
            // keeps the first and last bars fully visible.
            data.setBarWidth(0.5f);
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            data.setValueTextColor(Color.WHITE);
            _Binding.inCat1.barChart.setData(data);
            _Binding.inCat1.barChart.setFitBars(true);
            _Binding.inCat1.barChart.invalidate();
            _Binding.inCat1.barChart.animateY(1000);
        }
        // 列表数据
        if (lddlLists != null && lddlLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            // Two adapters read the same rows: lvHlist gets MacHistoryAdapter with a "%" unit, and
            // lvSlist gets the row names through BaseListAdapter.
            MacHistoryAdapter adapter = new MacHistoryAdapter(this, lddlLists, "%");
            _Binding.inCat1.lvHlist.setAdapter(adapter);
            BaseListAdapter adapter1 = new BaseListAdapter<CurveData>(this, lddlLists, R.layout.item_history_name, 1);
            _Binding.inCat1.lvSlist.setAdapter(adapter1);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * Each button shows one of lineChart, barChart or llLists and hides the other two. It also
     * recolors the button texts so the selected one is white and the rest black.
     */
    RadioGroup.OnCheckedChangeListener lddlChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.rbBar) {
                _Binding.inCat1.rbBar.setChecked(true);
                _Binding.inCat1.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.GONE);
                _Binding.inCat1.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat1.llLists.setVisibility(View.GONE);
            } else if (i == R.id.rbLine) {
                _Binding.inCat1.rbLine.setChecked(true);
                _Binding.inCat1.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat1.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat1.barChart.setVisibility(View.GONE);
                _Binding.inCat1.llLists.setVisibility(View.GONE);
            } else if (i == R.id.rbLv) {
                _Binding.inCat1.rbLv.setChecked(true);
                _Binding.inCat1.rbLv.setTextColor(Color.WHITE);
                _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat1.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.GONE);
                _Binding.inCat1.barChart.setVisibility(View.GONE);
                _Binding.inCat1.llLists.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages queued before this point so a pending message 1 is not handled after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens a month picker starting at the current dateTime. On confirm it resets the screen and
     * requests the chosen month.
     */
    public void itemAction(View view) {
        SmallDialog dialog = new SmallDialog();
        dialog.setActivityTimeChoose(MacHistoryFAActivity.this, dateTime, 2);
        dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String date) {
                // Both chart cards are cleared, including the hidden inCat2, so no old-month data
                // stays visible while the new request runs.
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.barChart.invalidate();
                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.barChart.invalidate();
                // Reset first so that, if the new request fails, handlerMessage has nothing to
                // draw instead of redrawing the previous month.
                channelHistory = null;
                // A null x skips the chart rebuild and only empties lddlLists, which hides the
                // table.
                updateSbxlqx1(null, null);
                // dateTime must be updated before getDatas, because the request reads it as the
                // year-month.
                dateTime = date;
                _Binding.tvDate.setText(dateTime);
                getDatas(true);
            }
        });
    }
}
