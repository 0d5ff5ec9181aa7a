/*
 * Shows one day of history for the mac passed in the intent as four chart sections, each fed by
 * the type string of a reply: 电压 goes to inCat3, 电流 to inCat4, 温度 to inCat2 and 漏电 to inCat1. init
 * configures a line chart and a bar chart for all four sections, then getDatas sends the first
 * request. handlerMessage draws a reply into its section and sends the request for the next
 * loopType, until four types have been asked for. Each section keeps a CurveData list whose first
 * row holds the time strings and whose later rows hold one series each; that list feeds both the
 * x-axis formatter and the table adapters. A radio group per section switches between line chart,
 * bar chart and table, and choosing a new date clears all charts and restarts the request chain.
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
import com.manage.activity.databinding.ActHistorycurveBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.adapter.MacHistoryAdapter;
import com.manage.common.IntefaceManager;
import com.manage.model.CurveData;
import com.manage.model.CurveDqhzData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.manage.view.TJMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Implements HandlerUtil.OnReceiveMessage so the handler created in onCreate can hand request
 * results back to handlerMessage on this activity.
 */
public class MacHistoryDQHZActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Data-binding root for act_historycurve. It is set first in onCreate and all other methods
     * reach views through it, so none of them may run before setContentView.
     */
    private ActHistorycurveBinding _Binding;
    /**
     * Passed to IntefaceManager with every request. onDestroy drops the messages still queued on
     * it at teardown.
     */
    private HandlerUtil.HandlerMessage handler;

    /**
     * Series colors for the 温度, 电流 and 电压 charts, picked by series position k; with twelve
     * entries, a reply is expected to carry at most twelve series.
     */
    private final int[] colors = new int[]{
            -39065, -4807970, -10833425, -18048, -2590080, -7497549, -1716467, -13757218,
            -1374440, -8323328, -65281, -8355776};

    private CurveDqhzData curveData = null;

    // 当前漏电曲线数据列表  折线数据  柱状数据
    private List<CurveData> ldLists = new ArrayList<>();
    /**
     * Line and bar data sets for the 漏电 section, one of each per series. updateSbxlldqx clears and
     * rebuilds them on every call, and ldLists above holds the matching table rows.
     */
    private ArrayList<ILineDataSet> ldLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> ldBarDS = new ArrayList<>();

    // 当前电流曲线数据列表  折线数据  柱状数据
    private List<CurveData> dlLists = new ArrayList<>();
    /**
     * Same role for the 电流 section, rebuilt by updateSbxldlqx; dlLists is also read by dlTimeName
     * whenever axis labels are drawn.
     */
    private ArrayList<ILineDataSet> dlLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> dlBarDS = new ArrayList<>();


    // 当前温度曲线数据列表  折线数据  柱状数据
    private List<CurveData> wdLists = new ArrayList<>();
    /**
     * Same role for the 温度 section, rebuilt by updateSbxlwdqx; wdLists also feeds wdTimeName.
     */
    private ArrayList<ILineDataSet> wdLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> wdBarDS = new ArrayList<>();

    // 当前电压曲线数据列表  折线数据  柱状数据
    private List<CurveData> dyLists = new ArrayList<>();
    /**
     * Same role for the 电压 section, rebuilt by updateSbxldyqx; dyLists also feeds dyTimeName.
     */
    private ArrayList<ILineDataSet> dyLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> dyBarDS = new ArrayList<>();

    // 参数
    private String dateTime = "";
    /**
     * Filled from the mac extra in onCreate and sent unchanged in every request.
     */
    private String mac = "";
    /**
     * Overwritten in onCreate by the dataCategory extra, which falls back to 104 when the intent
     * lacks it.
     */
    private int dataCategory = 112;
    /**
     * Type of the request now pending. getDatas sends it, handlerMessage moves it along after each
     * reply, and itemAction resets it to 2 to start a new chain.
     */
    private int loopType = 2; // active loopType

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init, since every setup method reaches its views through
        // _Binding.
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);
        // Created before init because init ends with getDatas, which hands this handler to the
        // request.
        handler = new HandlerUtil.HandlerMessage(this);
        // Both extras are read before init so the very first request already carries them.
        mac = getIntent().getStringExtra("mac");
        dataCategory = getIntent().getIntExtra("dataCategory", 104);

        init();
    }

    /**
     * Prepares the screen and starts loading: sets the date and section titles, configures all
     * four chart sections, then sends the first request with the loading overlays shown.
     */
    private void init() {
        // Scrolls the outer container back to its top before content is filled in.
        _Binding.scroll.smoothScrollTo(0, 0);

        // Tooles.getday supplies the starting date; getDatas later sends it as both startTime and
        // endTime, so one day is fetched.
        dateTime = Tooles.getday();
        _Binding.tvDate.setText(dateTime);
        // rlLine is hidden here and no code in this class shows it again.
        _Binding.rlLine.setVisibility(View.GONE);

        _Binding.inCat1.tvType.setText(getString(R.string.s_ld));
        _Binding.inCat2.tvType.setText(getString(R.string.s_wd));
        _Binding.inCat3.tvType.setText(getString(R.string.s_dy));
        _Binding.inCat4.tvType.setText(getString(R.string.s_dl));

        // All four setups finish before getDatas, so no reply can arrive at a chart that still
        // lacks its axes, legend or formatter.
        viewSbxlqx1();
        viewSbxlqx2();
        viewSbxlqx3();
        viewSbxlqx4();

        // true shows rlLoading and the four per-section overlays; handlerMessage hides them one by
        // one as replies arrive.
        getDatas(true);
    }

    // 漏电区间
    private void viewSbxlqx1() {
        // Configures the 漏电 section, inCat1. The line chart starts visible while the bar chart and
        // the table container are hidden, matching the rbLine branch of ldChangeListener.
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);
        // The listener only swaps visibility, so data given to all three views by updateSbxlldqx
        // stays in place when the user switches.
        _Binding.inCat1.rg.setOnCheckedChangeListener(ldChangeListener);

        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);

        // Only the left axis carries values; the right axis is turned off on both charts of the
        // section.
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);

        // enable touch gestures
        _Binding.inCat1.lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        _Binding.inCat1.lineChart.setDrawGridBackground(false);
        _Binding.inCat1.lineChart.setDragEnabled(true);
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        //no Y scale
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        // force pinch zoom along both axis
        _Binding.inCat1.lineChart.setPinchZoom(true);
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat1.lineChart.setNoDataText("");

        // Extra padding in dp, in left, top, right, bottom order: 5 on each side and 6 at the
        // bottom, leaving room for the legend drawn below the plot.
        _Binding.inCat1.lineChart.setExtraOffsets(5f, 0, 5f, 6f);
        // Legend sits under the plot, centered and word-wrapped, with a line-shaped swatch for
        // each series.
        Legend ll = _Binding.inCat1.lineChart.getLegend();
        ll.setForm(Legend.LegendForm.LINE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setXEntrySpace(22f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        XAxis x = _Binding.inCat1.lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.BLACK);
        x.setAxisLineWidth(2);
        // Granularity 1 keeps labels on whole x values, which are the slot indices the entries
        // use.
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        x.setDrawGridLines(false);
        x.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        // ldTimeName turns an x index back into the time text stored in ldLists row 0, so labels
        // exist only after an update has filled that row.
        x.setValueFormatter(new ldTimeName());
        // Forces exactly four evenly spaced labels, the first and last at the axis ends, whatever
        // the number of slots.
        x.setLabelCount(4, true);

        // left Y
        YAxis leftAxis = _Binding.inCat1.lineChart.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.BLACK);
        // The y axis starts at 0, and its maximum is left for the chart to derive from the data.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(0f);
        leftAxis.setAxisLineColor(0xFFFFFFFF);
        // Six forced labels split the y range into five equal steps.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        // The bar chart gets the same interaction as the line chart: drag and pinch zoom, with y
        // scaling off so zoom acts along x only.
        _Binding.inCat1.barChart.getLegend().setEnabled(true);
        _Binding.inCat1.barChart.getDescription().setEnabled(false);
        _Binding.inCat1.barChart.getAxisRight().setEnabled(false);

        _Binding.inCat1.barChart.setDrawGridBackground(false);
        _Binding.inCat1.barChart.setTouchEnabled(true);
        _Binding.inCat1.barChart.setDragEnabled(true);
        _Binding.inCat1.barChart.setScaleEnabled(true);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setPinchZoom(true);
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat1.barChart.setNoDataText("");

        _Binding.inCat1.barChart.setExtraOffsets(5f, 0, 5f, 6f);
        ll = _Binding.inCat1.barChart.getLegend();
        // Square swatches here, since the series are drawn as bars.
        ll.setForm(Legend.LegendForm.SQUARE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setXEntrySpace(15f);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        x = _Binding.inCat1.barChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        x.setLabelCount(4, true);
        x.setValueFormatter(new ldTimeName());

        x.setGranularity(1f);
        // Extra bottom room on top of setExtraOffsets, set for this section's bar chart and for
        // the 温度 one.
        _Binding.inCat1.barChart.setExtraBottomOffset(16f);


        leftAxis = _Binding.inCat1.barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisLineWidth(0);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(6, true);
        // Clears any fixed maximum so the top of the y axis follows the data.
        leftAxis.resetAxisMaximum();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Each chart gets its own TJMarkerView bound to that chart; one marker is not shared by
        // both.
        TJMarkerView mv = new TJMarkerView(this);
        mv.setChartView(_Binding.inCat1.lineChart);
        _Binding.inCat1.lineChart.setMarker(mv);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat1.barChart);
        _Binding.inCat1.barChart.setMarker(mv2);
    }

    // 展示漏电曲线数据
    private void updateSbxlldqx(String[] times, List<CurveData> lists) {
        // Draws a 漏电 reply on both charts and fills the table. The three lists are cleared before
        // the guard below, so a reply with no times or no series still empties the table rows.
        ldBarDS.clear();
        ldLineDS.clear();
        ldLists.clear();
        // Charts receive new data only when both times and at least one series exist; otherwise
        // they keep what they last showed until itemAction clears them.
        if (times != null && times.length > 0 && lists != null && lists.size() > 0) {
            // Row 0 of ldLists is the time column; ldTimeName and both adapters depend on it being
            // at that position.
            ldLists.add(new CurveData("时间", times));
            // Series j becomes table row j + 1, plus one line set and one bar set built from the
            // same values.
            for (int j = 0; j < lists.size(); j++) {
                ldLists.add(new CurveData(lists.get(j).getTitle(), lists.get(j).getLsts()));
                List<Entry> values = new ArrayList<>();
                List<BarEntry> values2 = new ArrayList<>();
                for (int i = 0; i < times.length; i++) {
                    // Keeps the text after the first space, the time of day; a time string with no
                    // space leaves hms empty and the catch swallows the index error.
                    String hms = "";
                    try {
                        hms = times[i].split(" ")[1];
                    } catch (Exception e) {
                    }

                    // A missing or unparsable value stays 0 and is still plotted, so gaps show up
                    // as zero readings.
                    float vals = 0f;
                    // Only series 0 to 3 are parsed; a later series keeps 0 in every slot.
                    switch (j) {
                        case 0:
                            try {
                                vals = Float.parseFloat(lists.get(j).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 1:
                            try {
                                vals = Float.parseFloat(lists.get(j).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 2:
                            try {
                                vals = Float.parseFloat(lists.get(j).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 3:
                            try {
                                vals = Float.parseFloat(lists.get(j).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                    }

                    // x is the slot index i, so slots line up across series. The data object holds
                    // time, series title and value in mA: for hms 10:00, title T and value 1.5 it
                    // reads 10:00, a line break, then T：1.5mA.
                    Entry entry = new Entry(i, vals, hms + "\n" + lists.get(j).getTitle() + "：" + vals + "mA");
                    BarEntry entrys = new BarEntry(i, vals, hms + "\n" + lists.get(j).getTitle() + "：" + vals + "mA");
                    values.add(entry);
                    values2.add(entrys);
                }
                // Every 漏电 series uses the same fixed color, rather than colors[j] as the other
                // sections do.
                LineDataSet d = new LineDataSet(values, lists.get(j).getTitle());
                d.setLineWidth(2f);
                d.setCircleRadius(3f);
                d.setCircleColor(0xFFFF6767);

                d.setColor(0xFFFF6767);
                // Cubic bezier mode smooths the line between the plotted points.
                d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                ldLineDS.add(d);

                // Bar values are not drawn, and the bars are not grouped, so several series stack
                // their bars on the same x positions.
                BarDataSet d2 = new BarDataSet(values2, lists.get(j).getTitle());
                d2.setDrawIcons(false);
                d2.setDrawValues(false);
                d2.setColor(0xFFFF6767);
                ldBarDS.add(d2);
            }
            LineData data = new LineData(ldLineDS);
            // setData replaces any earlier data; invalidate plus animateX redraws the line,
            // revealed left to right over 1000 ms.
            _Binding.inCat1.lineChart.setData(data);
            _Binding.inCat1.lineChart.invalidate();
            _Binding.inCat1.lineChart.animateX(1000);

            BarData bd = new BarData(ldBarDS);
            // Value labels, where drawn, use one decimal, no suffix and white text.
            bd.setValueFormatter(new StackedValueFormatter(false, "", 1));
            bd.setValueTextColor(Color.WHITE);
            _Binding.inCat1.barChart.setData(bd);
            // setFitBars pads the x range by half a bar so the outermost bars are not cut off.
            _Binding.inCat1.barChart.setFitBars(true);
            _Binding.inCat1.barChart.invalidate();
            // Bars grow upward over 1000 ms.
            _Binding.inCat1.barChart.animateY(1000);
        }

        // More than one row means the time row plus at least one series; with fewer the table area
        // is hidden.
        if (ldLists != null && ldLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            // MacHistoryAdapter gets the rows and the mA unit; both adapters are rebuilt from the
            // same ldLists on every update, so they never show stale rows.
            MacHistoryAdapter adapter1 = new MacHistoryAdapter(this, ldLists, "mA");
            _Binding.inCat1.lvHlist.setAdapter(adapter1);
            BaseListAdapter adapter = new BaseListAdapter(this, ldLists, R.layout.item_history_name, 1);
            _Binding.inCat1.lvSlist.setAdapter(adapter);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }

    // 温度区间
    private void viewSbxlqx2() {
        // Configures the 温度 section, inCat2, with the same layout as the 漏电 section; the listener
        // and the axis formatter are what differ.
        _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat2.llLists.setVisibility(View.GONE);
        _Binding.inCat2.barChart.setVisibility(View.GONE);
        _Binding.inCat2.rg.setOnCheckedChangeListener(wdChangeListener);

        _Binding.inCat2.lineChart.getLegend().setEnabled(true);
        _Binding.inCat2.lineChart.getDescription().setEnabled(false);

        _Binding.inCat2.lineChart.getAxisRight().setEnabled(false);

        // enable touch gestures
        _Binding.inCat2.lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        _Binding.inCat2.lineChart.setDrawGridBackground(false);
        _Binding.inCat2.lineChart.setDragEnabled(true);
        _Binding.inCat2.lineChart.setScaleEnabled(true);
        //no Y scale
        _Binding.inCat2.lineChart.setScaleYEnabled(false);
        // force pinch zoom along both axis
        _Binding.inCat2.lineChart.setPinchZoom(true);
        _Binding.inCat2.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat2.lineChart.setNoDataText("");

        _Binding.inCat2.lineChart.setExtraOffsets(5f, 0, 5f, 6f);
        // Same legend placement as the 漏电 line chart.
        Legend ll = _Binding.inCat2.lineChart.getLegend();
        ll.setForm(Legend.LegendForm.LINE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setXEntrySpace(22f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        XAxis x = _Binding.inCat2.lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.BLACK);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        x.setDrawGridLines(false);
        x.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        // wdTimeName reads wdLists row 0, so labels appear only after updateSbxlwdqx has filled
        // it.
        x.setValueFormatter(new wdTimeName());
        x.setLabelCount(4, true);

        // left Y
        YAxis leftAxis = _Binding.inCat2.lineChart.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.BLACK);
        // Starts at 0 here; updateSbxlwdqx lowers it when readings fall below zero.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(0f);
        leftAxis.setAxisLineColor(0xFFFFFFFF);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        //柱状图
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

        _Binding.inCat2.barChart.setExtraOffsets(5f, 0, 5f, 6f);
        // Bar legend with square swatches, as in the 漏电 section.
        ll = _Binding.inCat2.barChart.getLegend();
        ll.setForm(Legend.LegendForm.SQUARE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setXEntrySpace(15f);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        x = _Binding.inCat2.barChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        x.setLabelCount(4, true);
        x.setValueFormatter(new wdTimeName());

        x.setGranularity(1f);
        // Same extra bottom room as the 漏电 bar chart.
        _Binding.inCat2.barChart.setExtraBottomOffset(16f);


        leftAxis = _Binding.inCat2.barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisLineWidth(0);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(6, true);
        // Maximum follows the data; the minimum is set per reply by updateSbxlwdqx.
        leftAxis.resetAxisMaximum();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // One marker per chart, as in the other sections.
        TJMarkerView mv = new TJMarkerView(this);
        mv.setChartView(_Binding.inCat2.lineChart);
        _Binding.inCat2.lineChart.setMarker(mv);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat2.barChart);
        _Binding.inCat2.barChart.setMarker(mv2);
    }

    // 展示当前温度曲线数据
    private void updateSbxlwdqx(String[] times, List<CurveData> lists) {
        // Draws a 温度 reply. The guard checks only times, so lists must be non-null whenever times
        // are present; readings below zero also move the y-axis minimum of both charts.
        wdLineDS.clear();
        wdBarDS.clear();
        wdLists.clear();
        if (times != null && times.length > 0) {
            // Row 0 again holds the time strings for wdTimeName and the adapters.
            wdLists.add(new CurveData("时间", times));
            // Running minimum across all series; starting at 0 means the axis never starts above
            // zero.
            float min = 0f;
            for (int k = 0; k < lists.size(); k++) {
                List<Entry> values = new ArrayList<>();
                List<BarEntry> values2 = new ArrayList<>();
                wdLists.add(new CurveData(lists.get(k).getTitle(), lists.get(k).getLsts()));
                for (int i = 0; i < times.length; i++) {
                    String hms = "";
                    try {
                        hms = times[i].split(" ")[1];
                    } catch (Exception e) {
                    }

                    // NaN marks a slot with no usable value. Such slots get no entry, so the line
                    // joins the nearest valid points. Only series 0 to 3 are parsed; later series
                    // get no entries at all.
                    float vals = Float.NaN;
                    switch (k) {
                        case 0:
                            try {
                                // A series array shorter than times throws on the index. The catch
                                // keeps NaN, so the missing tail is left out.
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 1:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 2:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 3:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                    }
                    // Only parsed values reach the chart and the running minimum.
                    if (!Float.isNaN(vals)) {
                        // Positive readings leave min at 0; a reading of -3.4 drops it to -3.4.
                        min = Math.min(min, vals);
                        // Same entry text as the 漏电 section, with ℃ as the unit.
                        Entry entry = new Entry(i, vals, hms + "\n" + lists.get(k).getTitle() + "：" + vals + "℃");
                        BarEntry entrys = new BarEntry(i, vals, hms + "\n" + lists.get(k).getTitle() + "：" + vals + "℃");
                        values.add(entry);
                        values2.add(entrys);
                    }
                }

                LineDataSet d = new LineDataSet(values, lists.get(k).getTitle());
                d.setLineWidth(2f);
                d.setCircleRadius(3f);
                // Color picked by series position, so series k has one color across line, bar and
                // legend.
                d.setCircleColor(colors[k]);
                d.setColor(colors[k]);
                d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                wdLineDS.add(d);

                BarDataSet d2 = new BarDataSet(values2, lists.get(k).getTitle());
                d2.setColor(colors[k]);
                d2.setDrawIcons(false);
                d2.setDrawValues(false);
                wdBarDS.add(d2);
            }
            // floor rounds the minimum down to a whole degree: -3.4 gives an axis start of -4, and
            // with no negative readings the start stays 0. Both charts get the same value.
            _Binding.inCat2.lineChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));
            _Binding.inCat2.barChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));
            LineData data = new LineData(wdLineDS);
            _Binding.inCat2.lineChart.setData(data);
            _Binding.inCat2.lineChart.invalidate();
            _Binding.inCat2.lineChart.animateX(1000);

            BarData bd = new BarData(wdBarDS);
            // A single series gets bar width 0.5 and larger value text; with two or more the width
            // comes from the grouping below.
            if (lists != null && lists.size() < 2) {
                bd.setValueTextSize(10f);
                bd.setBarWidth(0.5f);
            }
            bd.setValueFormatter(new StackedValueFormatter(false, "", 1));
            bd.setValueTextColor(Color.WHITE);
            // Bar data is set before grouping, since the grouping calls read it back through
            // getBarData.
            _Binding.inCat2.barChart.setData(bd);

            // Two or more series are placed side by side with groupBars. Each group spans
            // groupSpace + n × (barWidth + barSpace), and the bar width makes that exactly 1.0.
            if (lists != null && lists.size() > 1) {
                // With n = 2: (1 − 0.16) / 2 − 0.06 = 0.36, and 0.16 + 2 × (0.36 + 0.06) = 1.0.
                _Binding.inCat2.barChart.getBarData().setBarWidth((1f - 0.16f) / lists.size() - 0.06f);
                _Binding.inCat2.barChart.getBarData().getGroupWidth(0.16f, 0.06f);
                // x starts at 0 so group 0 begins at the left edge of the chart.
                _Binding.inCat2.barChart.getXAxis().setAxisMinimum(0);
                // groupBars starting at 0 places the bars of slot i side by side inside [i, i +
                // 1), leaving 0.16 as the gap.
                _Binding.inCat2.barChart.groupBars(0, 0.16f, 0.06f);
                // One unit per time slot: 12 slots give an axis end of 12.
                _Binding.inCat2.barChart.getXAxis().setAxisMaximum(_Binding.inCat2.barChart.getBarData().getGroupWidth(0.16f, 0.06f) * times.length);
                // Clears any highlight left over from the previous data.
                _Binding.inCat2.barChart.highlightValues(null);
            }
            _Binding.inCat2.barChart.setFitBars(true);
            // Redraw, then bars grow upward over 1000 ms.
            _Binding.inCat2.barChart.invalidate();
            _Binding.inCat2.barChart.animateY(1000);
        }

        // Table shown when at least one series row follows the time row.
        if (wdLists != null && wdLists.size() > 1) {
            _Binding.inCat2.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter adapter1 = new MacHistoryAdapter(this, wdLists, "℃");
            _Binding.inCat2.lvHlist.setAdapter(adapter1);
            BaseListAdapter adapter = new BaseListAdapter(this, wdLists, R.layout.item_history_name, 1);
            _Binding.inCat2.lvSlist.setAdapter(adapter);
        } else {
            _Binding.inCat2.llListData.setVisibility(View.GONE);
        }
    }

    // 电流区间
    private void viewSbxlqx4() {
        // Configures the 电流 section, inCat4. Compared with the 漏电 section, the y axes use size 11
        // text and five forced labels, and the bar chart gets no extra bottom offset.
        _Binding.inCat4.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat4.llLists.setVisibility(View.GONE);
        _Binding.inCat4.barChart.setVisibility(View.GONE);
        _Binding.inCat4.rg.setOnCheckedChangeListener(dlChangeListener);

        _Binding.inCat4.lineChart.getLegend().setEnabled(true);
        _Binding.inCat4.lineChart.getDescription().setEnabled(false);
        _Binding.inCat4.lineChart.getAxisRight().setEnabled(false);
        _Binding.inCat4.lineChart.setDrawGridBackground(false);
        _Binding.inCat4.lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        _Binding.inCat4.lineChart.setDragEnabled(true);
        _Binding.inCat4.lineChart.setScaleEnabled(true);
        //no Y scale
        _Binding.inCat4.lineChart.setScaleYEnabled(false);
        // force pinch zoom along both axis
        _Binding.inCat4.lineChart.setPinchZoom(true);
        _Binding.inCat4.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat4.lineChart.setNoDataText("");

        _Binding.inCat4.lineChart.setExtraOffsets(5f, 0, 5f, 6f);
        // Same legend placement as the other line charts.
        Legend ll = _Binding.inCat4.lineChart.getLegend();
        ll.setForm(Legend.LegendForm.LINE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setXEntrySpace(22f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        XAxis x = _Binding.inCat4.lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.BLACK);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        x.setDrawGridLines(false);
        // dlTimeName reads dlLists row 0.
        x.setValueFormatter(new dlTimeName());
        x.setLabelCount(4, true);

        // left Y
        YAxis leftAxis = _Binding.inCat4.lineChart.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(0xFFFFFFFF);
        // Five forced labels give four equal y steps.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        //柱状图
        _Binding.inCat4.barChart.getLegend().setEnabled(true);
        _Binding.inCat4.barChart.getDescription().setEnabled(false);
        _Binding.inCat4.barChart.getAxisRight().setEnabled(false);

        _Binding.inCat4.barChart.setDrawGridBackground(false);
        _Binding.inCat4.barChart.setDragEnabled(true);
        _Binding.inCat4.barChart.setScaleEnabled(true);
        _Binding.inCat4.barChart.setScaleYEnabled(false);
        _Binding.inCat4.barChart.setPinchZoom(true);
        _Binding.inCat4.barChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat4.barChart.setNoDataText("");

        _Binding.inCat4.barChart.setExtraOffsets(5f, 0, 5f, 6f);
        // Bar legend with square swatches.
        ll = _Binding.inCat4.barChart.getLegend();
        ll.setForm(Legend.LegendForm.SQUARE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setXEntrySpace(15f);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        x = _Binding.inCat4.barChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        // Bar x labels use the same dlTimeName lookup as the line chart, so both charts show the
        // same times.
        x.setValueFormatter(new dlTimeName());
        x.setLabelCount(4, true);

        leftAxis = _Binding.inCat4.barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(5, true);
        // Maximum follows the data; the minimum stays at 0 for this section.
        leftAxis.resetAxisMaximum();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // One marker per chart.
        TJMarkerView mv = new TJMarkerView(this);
        mv.setChartView(_Binding.inCat4.lineChart);
        _Binding.inCat4.lineChart.setMarker(mv);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat4.barChart);
        _Binding.inCat4.barChart.setMarker(mv2);
    }

    // 展示当前电流曲线数据
    private void updateSbxldlqx(String[] times, List<CurveData> lists) {
        // Draws a 电流 reply. Only values above -1 become entries, so slots that fail to parse or
        // lie past the end of a series are left out and the line joins the points around them.
        dlLineDS.clear();
        dlBarDS.clear();
        dlLists.clear();
        // Only times is checked; lists must be non-null here.
        if (times != null && times.length > 0) {
            dlLists.add(new CurveData("时间", times));
            for (int k = 0; k < lists.size(); k++) {
                List<Entry> values = new ArrayList<>();
                List<BarEntry> values1 = new ArrayList<>();
                // Table row k + 1 holds the raw strings for series k, including slots the charts
                // leave out.
                dlLists.add(new CurveData(lists.get(k).getTitle(), lists.get(k).getLsts()));
                for (int i = 0; i < times.length; i++) {
                    String hms = "";
                    try {
                        hms = times[i].split(" ")[1];
                    } catch (Exception e) {
                    }

                    // -1 doubles as the no-value mark: a failed parse, a missing index or a series
                    // beyond index 3 keeps it.
                    float vals = -1f;
                    switch (k) {
                        case 0:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 1:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 2:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 3:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                    }
                    // -1 itself and anything below it is dropped; -0.5 or 0 is kept.
                    if (vals > -1) {
                        // Entry text with A as the unit.
                        Entry entry = new Entry(i, vals, hms + "\n" + lists.get(k).getTitle() + "：" + vals + "A");
                        BarEntry bars = new BarEntry(i, vals, hms + "\n" + lists.get(k).getTitle() + "：" + vals + "A");
                        values.add(entry);
                        values1.add(bars);
                    }
                }

                LineDataSet d = new LineDataSet(values, lists.get(k).getTitle());
                d.setLineWidth(2f);
                d.setCircleRadius(3f);
                // Color by series position, as in the 温度 section.
                d.setCircleColor(colors[k]);
                d.setColor(colors[k]);
                d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dlLineDS.add(d);

                BarDataSet bd = new BarDataSet(values1, lists.get(k).getTitle());
                bd.setColor(colors[k]);
                bd.setDrawIcons(false);
                bd.setDrawValues(false);
                dlBarDS.add(bd);
            }
            LineData data = new LineData(dlLineDS);
            _Binding.inCat4.lineChart.setData(data);
            _Binding.inCat4.lineChart.invalidate();
            _Binding.inCat4.lineChart.animateX(1000);

            BarData bd = new BarData(dlBarDS);
            // Single-series bars are 0.5 wide; with more series the grouping below sets the width.
            if (lists != null && lists.size() < 2) {
                bd.setValueTextSize(10f);
                bd.setBarWidth(0.5f);
            }
            bd.setValueFormatter(new StackedValueFormatter(false, "", 1));
            bd.setValueTextColor(Color.WHITE);
            // Bar data goes in before the grouping calls, which read it back.
            _Binding.inCat4.barChart.setData(bd);

            // The bar width is chosen so that 0.16 + n × (barWidth + 0.05) is exactly 1.0, so
            // group i covers [i, i + 1).
            if (lists != null && lists.size() > 1) {
                // n = 3 gives 0.84 / 3 − 0.05 = 0.23, and 0.16 + 3 × (0.23 + 0.05) = 1.0.
                _Binding.inCat4.barChart.getBarData().setBarWidth((1f - 0.16f) / lists.size() - 0.05f);
                _Binding.inCat4.barChart.getBarData().getGroupWidth(0.16f, 0.05f);
                _Binding.inCat4.barChart.getXAxis().setAxisMinimum(0);
                // The axis end is the group width times the slot count. Over 24 slots that gives
                // 1.0 × 24 = 24.
                _Binding.inCat4.barChart.getXAxis().setAxisMaximum(_Binding.inCat4.barChart.getBarData().getGroupWidth(0.16f, 0.05f) * times.length);
                // Places the bars of slot i side by side inside [i, i + 1), with 0.16 left as the
                // gap.
                _Binding.inCat4.barChart.groupBars(0, 0.16f, 0.05f);
                _Binding.inCat4.barChart.highlightValues(null);
            }
            _Binding.inCat4.barChart.setFitBars(true);
            _Binding.inCat4.barChart.invalidate();
            _Binding.inCat4.barChart.animateY(1000);
        }

        // Unit A is passed to the table adapter.
        if (dlLists != null && dlLists.size() > 1) {
            _Binding.inCat4.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter adapter1 = new MacHistoryAdapter(this, dlLists, "A");
            _Binding.inCat4.lvHlist.setAdapter(adapter1);
            BaseListAdapter adapter = new BaseListAdapter(this, dlLists, R.layout.item_history_name, 1);
            _Binding.inCat4.lvSlist.setAdapter(adapter);
        } else {
            _Binding.inCat4.llListData.setVisibility(View.GONE);
        }
    }

    // 电压区间
    private void viewSbxlqx3() {
        // Configures the 电压 section, inCat3; its settings match the 电流 section apart from the
        // listener and dyTimeName.
        _Binding.inCat3.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat3.llLists.setVisibility(View.GONE);
        _Binding.inCat3.barChart.setVisibility(View.GONE);
        _Binding.inCat3.rg.setOnCheckedChangeListener(dyChangeListener);

        _Binding.inCat3.lineChart.getLegend().setEnabled(true);
        _Binding.inCat3.lineChart.getDescription().setEnabled(false);
        _Binding.inCat3.lineChart.getAxisRight().setEnabled(false);
        _Binding.inCat3.lineChart.setDrawGridBackground(false);
        _Binding.inCat3.lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        _Binding.inCat3.lineChart.setDragEnabled(true);
        _Binding.inCat3.lineChart.setScaleEnabled(true);
        //no Y scale
        _Binding.inCat3.lineChart.setScaleYEnabled(false);
        // force pinch zoom along both axis
        _Binding.inCat3.lineChart.setPinchZoom(true);
        _Binding.inCat3.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat3.lineChart.setNoDataText("");

        _Binding.inCat3.lineChart.setExtraOffsets(5f, 0, 5f, 6f);
        // Same legend placement as the other line charts.
        Legend ll = _Binding.inCat3.lineChart.getLegend();
        ll.setForm(Legend.LegendForm.LINE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setXEntrySpace(22f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        XAxis x = _Binding.inCat3.lineChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.BLACK);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        x.setDrawGridLines(false);
        // dyTimeName reads dyLists row 0.
        x.setValueFormatter(new dyTimeName());
        x.setLabelCount(4, true);

        // left Y
        YAxis leftAxis = _Binding.inCat3.lineChart.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(0xFFFFFFFF);
        // Five forced labels give four equal y steps, as in the 电流 section.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        //柱状图
        _Binding.inCat3.barChart.getLegend().setEnabled(true);
        _Binding.inCat3.barChart.getDescription().setEnabled(false);
        _Binding.inCat3.barChart.getAxisRight().setEnabled(false);

        _Binding.inCat3.barChart.setDrawGridBackground(false);
        _Binding.inCat3.barChart.setDragEnabled(true);
        _Binding.inCat3.barChart.setScaleEnabled(true);
        _Binding.inCat3.barChart.setScaleYEnabled(false);
        _Binding.inCat3.barChart.setPinchZoom(true);
        _Binding.inCat3.barChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat3.barChart.setNoDataText("");

        _Binding.inCat3.barChart.setExtraOffsets(5f, 0, 5f, 6f);
        ll = _Binding.inCat3.barChart.getLegend();
        ll.setForm(Legend.LegendForm.SQUARE);
        ll.setFormSize(10f);
        ll.setFormToTextSpace(4f);
        ll.setTextSize(8f);
        ll.setTextColor(Color.BLACK);
        ll.setStackSpace(5);
        ll.setXEntrySpace(15f);
        ll.setWordWrapEnabled(true);
        ll.setYOffset(5f);
        ll.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        ll.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        ll.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        ll.setDrawInside(false);

        x = _Binding.inCat3.barChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setAxisLineWidth(2);
        x.setGranularity(1f);
        x.setTextSize(8f);
        x.setAxisLineColor(0xFFBFBFBF);
        // Bar x labels use the same dyTimeName lookup as the line chart.
        x.setValueFormatter(new dyTimeName());
        x.setLabelCount(4, true);

        leftAxis = _Binding.inCat3.barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(5, true);
        // Maximum follows the data; the minimum stays at 0.
        leftAxis.resetAxisMaximum();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        TJMarkerView mv = new TJMarkerView(this);
        mv.setChartView(_Binding.inCat3.lineChart);
        _Binding.inCat3.lineChart.setMarker(mv);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat3.barChart);
        _Binding.inCat3.barChart.setMarker(mv2);
    }

    // 展示当前电压曲线数据
    private void updateSbxldyqx(String[] times, List<CurveData> lists) {
        // Draws a 电压 reply. Every slot becomes an entry, so a missing value is plotted at 0 rather
        // than skipped.
        dyLineDS.clear();
        dyBarDS.clear();
        dyLists.clear();
        // Only times is checked; lists must be non-null when times are present.
        if (times != null && times.length > 0) {
            // Row 0 holds the time strings for dyTimeName and the adapters.
            dyLists.add(new CurveData("时间", times));
            for (int k = 0; k < lists.size(); k++) {
                List<Entry> values = new ArrayList<>();
                List<BarEntry> values1 = new ArrayList<>();
                dyLists.add(new CurveData(lists.get(k).getTitle(), lists.get(k).getLsts()));
                for (int i = 0; i < times.length; i++) {
                    String hms = "";
                    try {
                        hms = times[i].split(" ")[1];
                    } catch (Exception e) {
                    }

                    // 0 stays for slots that fail to parse, slots past the end of the series
                    // array, and every slot of a series beyond index 3.
                    float vals = 0;
                    switch (k) {
                        case 0:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 1:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 2:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                        case 3:
                            try {
                                vals = Float.parseFloat(lists.get(k).getLsts()[i]);
                            } catch (Exception e1) {
                            }
                            break;
                    }
                    // Entry text with V as the unit.
                    Entry entry = new Entry(i, vals, hms + "\n" + lists.get(k).getTitle() + "：" + vals + "V");
                    BarEntry bars = new BarEntry(i, vals, hms + "\n" + lists.get(k).getTitle() + "：" + vals + "V");
                    values.add(entry);
                    values1.add(bars);
                }

                LineDataSet d = new LineDataSet(values, lists.get(k).getTitle());
                d.setLineWidth(2f);
                d.setCircleRadius(3f);
                // Color by series position, shared by line, bar and legend.
                d.setCircleColor(colors[k]);
                d.setColor(colors[k]);
                d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dyLineDS.add(d);

                BarDataSet bd = new BarDataSet(values1, lists.get(k).getTitle());
                bd.setColor(colors[k]);
                bd.setDrawIcons(false);
                bd.setDrawValues(false);
                dyBarDS.add(bd);
            }

            LineData data = new LineData(dyLineDS);
            _Binding.inCat3.lineChart.setData(data);
            _Binding.inCat3.lineChart.invalidate();
            _Binding.inCat3.lineChart.animateX(1000);

            BarData bd = new BarData(dyBarDS);
            // A single series gets bars 0.5 wide and larger value text.
            if (lists != null && lists.size() < 2) {
                bd.setValueTextSize(10f);
                bd.setBarWidth(0.5f);
            }
            bd.setValueFormatter(new StackedValueFormatter(false, "", 1));
            bd.setValueTextColor(Color.WHITE);
            _Binding.inCat3.barChart.setData(bd);

            // Same grouping as the current section: each group is exactly 1.0 wide, one slot per
            // time.
            if (lists != null && lists.size() > 1) {
                // n = 4 gives 0.84 / 4 − 0.05 = 0.16, and 0.16 + 4 × (0.16 + 0.05) = 1.0.
                _Binding.inCat3.barChart.getBarData().setBarWidth((1f - 0.16f) / lists.size() - 0.05f);
                _Binding.inCat3.barChart.getBarData().getGroupWidth(0.16f, 0.05f);
                _Binding.inCat3.barChart.getXAxis().setAxisMinimum(0);
                // One unit per slot, so the x range is [0, times.length].
                _Binding.inCat3.barChart.getXAxis().setAxisMaximum(_Binding.inCat3.barChart.getBarData().getGroupWidth(0.16f, 0.05f) * times.length);
                _Binding.inCat3.barChart.groupBars(0, 0.16f, 0.05f);
                _Binding.inCat3.barChart.highlightValues(null);
            }
            _Binding.inCat3.barChart.setFitBars(true);
            _Binding.inCat3.barChart.invalidate();
            _Binding.inCat3.barChart.animateY(1000);
        }

        // Table rows come from dyLists with V as the unit.
        if (dyLists != null && dyLists.size() > 1) {
            _Binding.inCat3.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter adapter1 = new MacHistoryAdapter(this, dyLists, "V");
            _Binding.inCat3.lvHlist.setAdapter(adapter1);
            BaseListAdapter adapter = new BaseListAdapter(this, dyLists, R.layout.item_history_name, 1);
            _Binding.inCat3.lvSlist.setAdapter(adapter);
        } else {
            _Binding.inCat3.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one of three 漏电 views: the line chart, the bar chart or the table container llLists.
     * Only visibility and button text change; chart data stays as it was.
     */
    RadioGroup.OnCheckedChangeListener ldChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The button ids are the same in all four included layouts; the group this listener is
            // attached to decides which section it acts on.
            switch (checkedId) {
                case R.id.rbLine:
                    // Checks the chosen button, then sets its text white and the other two black.
                    _Binding.inCat1.rbLine.setChecked(true);
                    _Binding.inCat1.rbLine.setTextColor(0xFFFFFFFF);
                    _Binding.inCat1.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat1.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
                    _Binding.inCat1.barChart.setVisibility(View.GONE);
                    _Binding.inCat1.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbBar:
                    _Binding.inCat1.rbBar.setChecked(true);
                    _Binding.inCat1.rbBar.setTextColor(0xFFFFFFFF);
                    _Binding.inCat1.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat1.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat1.lineChart.setVisibility(View.GONE);
                    _Binding.inCat1.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat1.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbLv:
                    _Binding.inCat1.rbLv.setChecked(true);
                    _Binding.inCat1.rbLv.setTextColor(0xFFFFFFFF);
                    _Binding.inCat1.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat1.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat1.lineChart.setVisibility(View.GONE);
                    _Binding.inCat1.barChart.setVisibility(View.GONE);
                    // llLists is toggled here; llListData is a separate view that the update
                    // method shows or hides depending on whether rows exist.
                    _Binding.inCat1.llLists.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Same switching for the 温度 section, inCat2.
     */
    RadioGroup.OnCheckedChangeListener wdChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbLine:
                    _Binding.inCat2.rbLine.setChecked(true);
                    _Binding.inCat2.rbLine.setTextColor(0xFFFFFFFF);
                    _Binding.inCat2.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat2.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
                    _Binding.inCat2.barChart.setVisibility(View.GONE);
                    _Binding.inCat2.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbBar:
                    _Binding.inCat2.rbBar.setChecked(true);
                    _Binding.inCat2.rbBar.setTextColor(0xFFFFFFFF);
                    _Binding.inCat2.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat2.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat2.lineChart.setVisibility(View.GONE);
                    _Binding.inCat2.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat2.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbLv:
                    _Binding.inCat2.rbLv.setChecked(true);
                    _Binding.inCat2.rbLv.setTextColor(0xFFFFFFFF);
                    _Binding.inCat2.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat2.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat2.lineChart.setVisibility(View.GONE);
                    _Binding.inCat2.barChart.setVisibility(View.GONE);
                    _Binding.inCat2.llLists.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Same switching for the 电压 section, inCat3.
     */
    RadioGroup.OnCheckedChangeListener dyChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbLine:
                    _Binding.inCat3.rbLine.setChecked(true);
                    _Binding.inCat3.rbLine.setTextColor(0xFFFFFFFF);
                    _Binding.inCat3.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat3.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat3.lineChart.setVisibility(View.VISIBLE);
                    _Binding.inCat3.barChart.setVisibility(View.GONE);
                    _Binding.inCat3.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbBar:
                    _Binding.inCat3.rbBar.setChecked(true);
                    _Binding.inCat3.rbBar.setTextColor(0xFFFFFFFF);
                    _Binding.inCat3.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat3.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat3.lineChart.setVisibility(View.GONE);
                    _Binding.inCat3.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat3.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbLv:
                    _Binding.inCat3.rbLv.setChecked(true);
                    _Binding.inCat3.rbLv.setTextColor(0xFFFFFFFF);
                    _Binding.inCat3.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat3.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat3.lineChart.setVisibility(View.GONE);
                    _Binding.inCat3.barChart.setVisibility(View.GONE);
                    _Binding.inCat3.llLists.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Same switching for the 电流 section, inCat4.
     */
    RadioGroup.OnCheckedChangeListener dlChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbLine:
                    _Binding.inCat4.rbLine.setChecked(true);
                    _Binding.inCat4.rbLine.setTextColor(0xFFFFFFFF);
                    _Binding.inCat4.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat4.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat4.lineChart.setVisibility(View.VISIBLE);
                    _Binding.inCat4.barChart.setVisibility(View.GONE);
                    _Binding.inCat4.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbBar:
                    _Binding.inCat4.rbBar.setChecked(true);
                    _Binding.inCat4.rbBar.setTextColor(0xFFFFFFFF);
                    _Binding.inCat4.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat4.rbLv.setTextColor(0xFF000000);
                    _Binding.inCat4.lineChart.setVisibility(View.GONE);
                    _Binding.inCat4.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat4.llLists.setVisibility(View.GONE);
                    break;
                case R.id.rbLv:
                    _Binding.inCat4.rbLv.setChecked(true);
                    _Binding.inCat4.rbLv.setTextColor(0xFFFFFFFF);
                    _Binding.inCat4.rbLine.setTextColor(0xFF000000);
                    _Binding.inCat4.rbBar.setTextColor(0xFF000000);
                    _Binding.inCat4.lineChart.setVisibility(View.GONE);
                    _Binding.inCat4.barChart.setVisibility(View.GONE);
                    _Binding.inCat4.llLists.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Receives request results. A message with what 1 carrying a CurveDqhzData is routed by its
     * type string to one section's update, then the next request in the chain is sent.
     */
    @Override
    public void handlerMessage(Message msg) {
        // Any other what value changes nothing: no overlay is hidden and no further request goes
        // out.
        if (msg.what == 1) {
            if (msg.obj != null) {
                // msg.obj is expected to be a CurveDqhzData whenever what is 1.
                CurveDqhzData curve = (CurveDqhzData) msg.obj;
                if (curve != null) {
                    String lx = curve.getType();
                    // The type string, not loopType, picks the section; an unmatched type draws
                    // nothing but the chain still moves on.
                    switch (lx) {
                        case "电压":
                            updateSbxldyqx(curve.getTimes(), curve.getCurves());
                            break;
                        case "电流":
                            updateSbxldlqx(curve.getTimes(), curve.getCurves());
                            break;
                        case "温度":
                            updateSbxlwdqx(curve.getTimes(), curve.getCurves());
                            break;
                        case "漏电":
                            updateSbxlldqx(curve.getTimes(), curve.getCurves());
                            break;
                    }
                }
            }

            // 依次请求下一种回路类型的数据: 2 -> 4 -> 1 -> 8
            switch (loopType) {
                // After the type 1 reply, llLoading4 goes away and type 8 is requested.
                case 1:
                    _Binding.llLoading4.setVisibility(View.GONE);
                    loopType = 8;
                    getDatas(false);
                    break;
                // First reply of a chain: hides llLoading1 and asks for type 4.
                case 2:
                    _Binding.llLoading1.setVisibility(View.GONE);
                    loopType = 4;
                    getDatas(false);
                    break;
                // Hides llLoading3 and asks for type 1.
                case 4:
                    _Binding.llLoading3.setVisibility(View.GONE);
                    loopType = 1;
                    getDatas(false);
                    break;
                // Last step: hides llLoading2 and sets loopType back to 2 without sending, leaving
                // it ready for the next chain.
                case 8:
                    _Binding.llLoading2.setVisibility(View.GONE);
                    loopType = 2;
                    break;

                // A loopType other than 1, 2, 4 or 8 ends the chain here.
                default:
                    break;
            }
            // The full-screen overlay goes after the first reply, while each per-section overlay
            // stays until its own step.
            _Binding.rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and sends one history request for the current loopType. true starts a chain and shows
     * every overlay; false, used from handlerMessage, leaves overlays as they are.
     */
    private void getDatas(boolean isCancel) {
        if (isCancel) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
            _Binding.llLoading3.setVisibility(View.VISIBLE);
            _Binding.llLoading4.setVisibility(View.VISIBLE);
        }

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("mac", mac);
        // startTime and endTime are both dateTime, so the request covers the one chosen date.
        formBody.add("startTime", dateTime);
        formBody.add("endTime", dateTime);
        // Numbers go in as decimal text: loopType 4 is sent as 4.
        formBody.add("loopType", "" + loopType);
        formBody.add("dataCategory", "" + dataCategory);
        formBody.add("Content-Type", "application/json");

        // loopType is also passed on its own, and handler is how the result reaches
        // handlerMessage.
        IntefaceManager.sendNorChannelHistory(formBody, loopType, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every queued callback and message on this handler, so replies
        // queued before teardown are not delivered to destroyed views.
        handler.removeCallbacksAndMessages(null);
    }

    // 选择日期后重新加载数据
    public void itemAction(final View view) {
        // Opens a date picker seeded with the current dateTime; on confirm, all eight charts are
        // cleared and the request chain restarts for the new date.
        SmallDialog smallDialog = new SmallDialog();
        smallDialog.setActivityTimeChoose(this, dateTime, 1);
        smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {

            @Override
            public void confirm(String time) {
                // The update methods leave a chart untouched when a reply has no times, so without
                // this clear the previous date's curves could stay on screen.
                _Binding.inCat3.lineChart.clear();
                _Binding.inCat3.barChart.clear();
                _Binding.inCat3.lineChart.invalidate();
                _Binding.inCat3.barChart.invalidate();


                _Binding.inCat4.lineChart.clear();
                _Binding.inCat4.barChart.clear();
                _Binding.inCat4.lineChart.invalidate();
                _Binding.inCat4.barChart.invalidate();


                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.barChart.invalidate();


                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.barChart.invalidate();

                // dateTime changes before getDatas, which reads it for both start and end time.
                dateTime = time;
                _Binding.tvDate.setText(dateTime);
                // Restarts the chain at its first type whatever step it had reached.
                loopType = 2;
                // true shows all overlays again for the new chain.
                getDatas(true);
            }
        });
    }

    /**
     * Axis label formatter for the 电流 charts: maps an x value to the time of day of that slot,
     * read from dlLists row 0 at draw time, so labels follow the latest reply.
     */
    private class dlTimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public dlTimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            // An empty label is the fallback for every case that yields no time.
            String vals = "";
            try {
                // At least one series row besides the time row must exist before any label is
                // produced.
                if (dlLists != null && dlLists.size() > 1) {
                    String[] sTimes = dlLists.get(0).getLsts();
                    if (sTimes == null || sTimes.length < 1) {
                        return "";
                    }
                    // x is truncated to a slot index: 5.7 reads slot 5, and a time text such as
                    // DAY 14:00 gives the label 14:00. An index at or past the end gives an empty
                    // label.
                    if ((int) value < sTimes.length) {
                        // A time without a space, or a negative index, throws; the catch leaves
                        // the label empty.
                        vals = sTimes[(int) value].split(" ")[1];
                    }
                }
            } catch (Exception e) {
            }
            return vals;
        }
    }

    /**
     * Same mapping for the 电压 charts, read from dyLists.
     */
    private class dyTimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public dyTimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String vals = "";
            try {
                if (dyLists != null && dyLists.size() > 1) {
                    String[] sTimes = dyLists.get(0).getLsts();
                    if (sTimes == null || sTimes.length < 1) {
                        return "";
                    }
                    if ((int) value < sTimes.length) {
                        vals = sTimes[(int) value].split(" ")[1];
                    }
                }
            } catch (Exception e) {
            }
            return vals;
        }
    }

    /**
     * Same mapping for the 温度 charts, read from wdLists.
     */
    private class wdTimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public wdTimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String vals = "";
            try {
                if (wdLists != null && wdLists.size() > 1) {
                    String[] sTimes = wdLists.get(0).getLsts();
                    if (sTimes == null || sTimes.length < 1) {
                        return "";
                    }
                    if ((int) value < sTimes.length) {
                        vals = sTimes[(int) value].split(" ")[1];
                    }
                }
            } catch (Exception e) {
            }
            return vals;
        }
    }

    /**
     * Same mapping for the 漏电 charts, read from ldLists.
     */
    private class ldTimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public ldTimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String vals = "";
            try {
                if (ldLists != null && ldLists.size() > 1) {
                    String[] sTimes = ldLists.get(0).getLsts();
                    if (sTimes == null || sTimes.length < 1) {
                        return "";
                    }
                    if ((int) value < sTimes.length) {
                        vals = sTimes[(int) value].split(" ")[1];
                    }
                }
            } catch (Exception e) {
            }
            return vals;
        }
    }
}
