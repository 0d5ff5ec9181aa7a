/*
 * Shows one device's voltage and current history for one day as a line chart, a bar chart and a
 * table. onCreate reads the device key from the intent, and init starts the first request for
 * today and configures the two chart blocks: inCat1 holds voltage readings in V and inCat2 holds
 * current readings in A. The request callback stores the response in channelHistory and posts
 * message 1. handlerMessage then copies the time list into sjDatas, which every x-axis formatter
 * reads, rebuilds both blocks through updateSbxlqx1 and updateSbxlqx2, and hides the loading
 * views. Picking another day in the dialog empties the charts, drops the stored result and repeats
 * the request, and one radio group per block switches between the three views.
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
import com.manage.model.ChannelHistoryDB;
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
 * Implements HandlerUtil.OnReceiveMessage so the handler built in onCreate can pass messages to
 * handlerMessage. The HTTP callbacks only store the result and post message 1, and all chart and
 * view updates happen in handlerMessage.
 */
public class MacHistoryDBActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * Data-binding root of act_historycurve. inCat1 and inCat2 expose the same fields (lineChart,
     * barChart, rg, the radio buttons and the list views), one set for the voltage block and one
     * for the current block.
     */
    private ActHistorycurveBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Series colors by phase index. Only indices 0 to 2 are read, so phases A, B and C always get
     * the first, second and third color in both blocks, even when an earlier phase is missing.
     */
    private final int[] colors = new int[]{0xFFFF6767, 0xFFB6A2DE, 0xFF5AB1EF, 0xFFFFB980, 0xFFD87A80, 0xFF8D98B3,
            0xFFE5CF0D, 0xFF2E14DE, 0xFFEB0718, 0xFF80FF00, 0xFFFF00FF, 0xFF808040};

    /**
     * Table columns for the voltage block: the time column first when times exist, then one column
     * per non-empty phase array. It is rebuilt on every update and given to both list adapters.
     */
    private List<CurveData> dyLists = new ArrayList<>();
    /**
     * These two lists are passed by reference into LineData and BarData. They are cleared at the
     * start of each update so that sets from a previous day do not pile up.
     */
    private ArrayList<ILineDataSet> dyLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> dyBarDS = new ArrayList<>();

    /**
     * Same roles as the three voltage fields above, for the current block.
     */
    private List<CurveData> dlLists = new ArrayList<>();
    private ArrayList<ILineDataSet> dlLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> dlBarDS = new ArrayList<>();

    /**
     * Day sent with each request. init sets it from Tooles.getday(), itemAction replaces it with
     * the dialog choice, and it is also the value the dialog opens with.
     */
    private String dateTime = "";
    /**
     * Device key read from the launching intent's "mac" extra. getStringExtra gives null when the
     * extra is absent, and the value is sent unchanged.
     */
    private String mac = "";
    /**
     * Time labels shared by all four TimeName formatters. It stays null until the first response
     * that has a time list, and until then the formatters return empty labels.
     */
    private String[] sjDatas = null;
    /**
     * Latest parsed response. A failed response or one with no data leaves it unchanged; only
     * itemAction sets it back to null.
     */
    public ChannelHistoryDB.Bean channelHistory = null;
    private int[] location = new int[2];
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 1) {
            if (channelHistory != null) {
                if (channelHistory.getTimeList() != null) {
                    // Set before the rebuilds so the x-axis formatters, which read this field
                    // while the charts redraw, label against the same times the entries were built
                    // from.
                    sjDatas = channelHistory.getTimeList();
                    updateSbxlqx1(channelHistory.getTimeList(), channelHistory.getVolA(), channelHistory.getVolB(),
                            channelHistory.getVolC());
                    updateSbxlqx2(channelHistory.getTimeList(), channelHistory.getCurA(), channelHistory.getCurB(),
                            channelHistory.getCurC());
                }
            }
            _Binding.rlLoading.setVisibility(View.GONE);
            _Binding.llLoading1.setVisibility(View.GONE);
            _Binding.llLoading2.setVisibility(View.GONE);
        }
    }

    /**
     * isClear only decides whether the loading overlays are shown. The request is always sent,
     * with the current mac and dateTime.
     */
    private void getDatas(boolean isClear) {
        if (isClear) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
        }
        // mac and dateTime are read when the request is built, so a caller that changes the day
        // must assign dateTime before calling this.
        EasyHttp.post(this).api(new ChannelHistoryDB().setMac(mac).setTime(dateTime))
                .request(new HttpCallback<HttpData<ChannelHistoryDB.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChannelHistoryDB.Bean> data) {
                        // Only a non-null payload replaces channelHistory. A null envelope or null
                        // data keeps the previous value, which handlerMessage will draw again.
                        try {
                            if (data != null) {
                                if (data.getData() != null) {
                                    channelHistory = data.getData();
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Sent after the try block, so the loading views are hidden even if
                        // reading the response throws.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base callback's failure handling runs first. The message still
                        // follows so the loading views do not stay on screen.
                        super.onFail(e);
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which writes to its views at once.
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);
        // Created before init because the request started there reports back through this handler.
        handler = new HandlerUtil.HandlerMessage(this);
        this.mac = getIntent().getStringExtra("mac");
        init();
    }

    /**
     * Sets the day to today, labels the two blocks, starts the first load with overlays, then
     * configures both chart blocks. Chart data is only set from handlerMessage after a response
     * arrives, so the configuration is in place before anything is drawn.
     */
    private void init() {
        _Binding.scroll.smoothScrollTo(0, 0);
        dateTime = Tooles.getday();
        _Binding.tvDate.setText(dateTime);
        // The time-line row and the third and fourth chart blocks of the layout are hidden on this
        // screen.
        _Binding.rlLine.setVisibility(View.GONE);
        _Binding.rlChart3.setVisibility(View.GONE);
        _Binding.rlChart4.setVisibility(View.GONE);
        _Binding.inCat1.tvType.setText(getString(R.string.s_dy));
        _Binding.inCat2.tvType.setText(getString(R.string.s_dl));
        getDatas(true);
        viewSbxlqx1();
        viewSbxlqx2();
    }

    /**
     * Configures the voltage block's line and bar charts once; updateSbxlqx1 later only swaps
     * their data. The line chart is the first view shown, and the radio listener switches views
     * after that.
     */
    private void viewSbxlqx1() {
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);
        _Binding.inCat1.rg.setOnCheckedChangeListener(dyChangeListener);
        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);
        _Binding.inCat1.lineChart.setTouchEnabled(true);
        _Binding.inCat1.lineChart.setDrawGridBackground(false);
        _Binding.inCat1.lineChart.setDragEnabled(true);
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        // Scaling works on X only, so pinch and double-tap zoom stretch the time axis while the
        // value scale stays fixed.
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        _Binding.inCat1.lineChart.setPinchZoom(true);
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);
        // An empty no-data text keeps the chart blank, instead of showing the library's default
        // message, before data is set or after clear().
        _Binding.inCat1.lineChart.setNoDataText("");
        _Binding.inCat1.lineChart.setExtraOffsets(2.5f * 2f, 0, 2.5f * 2f, 6);

        Legend dylegend = _Binding.inCat1.lineChart.getLegend();
        dylegend.setForm(Legend.LegendForm.LINE);
        dylegend.setFormSize(5 * 2f);
        dylegend.setFormToTextSpace(2 * 2f);
        dylegend.setTextSize(2.0f * 4);
        dylegend.setXEntrySpace(11f * 2f);
        dylegend.setTextColor(0xFF000000);
        dylegend.setStackSpace(2.5f * 2f);
        dylegend.setWordWrapEnabled(true);
        dylegend.setYOffset(2.5f * 2f);
        dylegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        dylegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        dylegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        dylegend.setDrawInside(false);
        XAxis dyxAxis = _Binding.inCat1.lineChart.getXAxis();
        dyxAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        dyxAxis.setTextColor(0xFF000000);
        dyxAxis.setAxisLineWidth(1f * 2f);
        // Granularity 1 keeps labels on whole indices when zoomed in, since each index is one time
        // slot.
        dyxAxis.setGranularity(1f);
        dyxAxis.setTextSize(2.0f * 4);
        dyxAxis.setAxisLineColor(0xFFBFBFBF);
        dyxAxis.setDrawGridLines(false);
        dyxAxis.setGridDashedLine(new DashPathEffect(new float[]{5f * 2f, 5 * 2f}, 0f));
        // Labels come from sjDatas by index through TimeName, so the x value of every line entry
        // must equal its position in the time list.
        dyxAxis.setValueFormatter(new TimeName());
        // Forcing exactly four evenly spaced labels can put them at fractional x values. With 24
        // slots the range 0 to 23 gives labels at 0, 7.67, 15.33 and 23, which TimeName shows as
        // the times of slots 0, 7, 15 and 23.
        dyxAxis.setLabelCount(4, true);

        YAxis dyleftAxis = _Binding.inCat1.lineChart.getAxisLeft();
        dyleftAxis.setTextSize(2.5f * 4);
        dyleftAxis.setTextColor(0xFF000000);
        // The bottom is fixed at 0, so only non-negative values fall inside the plotted range. The
        // top is left for the library to work out from the data.
        dyleftAxis.setAxisMinimum(0f);
        dyleftAxis.setAxisLineWidth(0f * 2f);
        dyleftAxis.setAxisLineColor(Color.WHITE);
        // Six forced labels split the range from 0 to the top into five equal steps.
        dyleftAxis.setLabelCount(6, true);
        dyleftAxis.setDrawGridLines(true);
        dyleftAxis.setGridDashedLine(new DashPathEffect(new float[]{2.5f * 2f, 2.5f * 2f}, 0f));
        dyleftAxis.setDrawZeroLine(false);
        dyleftAxis.setDrawLimitLinesBehindData(true);

        // The bar chart gets the same interaction settings as the line chart. Whether it is
        // visible is decided by the radio listener.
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
        _Binding.inCat1.barChart.setExtraOffsets(2.5f * 2f, 0, 2.5f * 2f, 6);

        Legend dylegend2 = _Binding.inCat1.barChart.getLegend();
        // Square legend forms suit filled bars, while the line chart uses line forms.
        dylegend2.setForm(Legend.LegendForm.SQUARE);
        dylegend2.setFormSize(5 * 2f);
        dylegend2.setFormToTextSpace(2 * 2f);
        dylegend2.setTextSize(2.0f * 4);
        dylegend2.setTextColor(0xFF000000);
        dylegend2.setStackSpace(2.5f * 2f);
        dylegend2.setXEntrySpace(7.5f * 2f);
        dylegend2.setWordWrapEnabled(true);
        dylegend2.setYOffset(2.5f * 2f);
        dylegend2.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        dylegend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        dylegend2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        dylegend2.setDrawInside(false);
        XAxis dyxAxis2 = _Binding.inCat1.barChart.getXAxis();
        dyxAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        dyxAxis2.setDrawGridLines(false);
        dyxAxis2.setAxisLineWidth(1f * 2f);
        dyxAxis2.setGranularity(1f);
        dyxAxis2.setTextSize(2.0f * 4);
        dyxAxis2.setAxisLineColor(0xFFBFBFBF);
        dyxAxis2.setLabelCount(4, true);
        // When bars are grouped, the group for slot i spans x from i to i+1 (group width 1.00), so
        // truncating a label position still lands on the right slot.
        dyxAxis2.setValueFormatter(new TimeName());

        dyxAxis.setGranularity(1f);
        _Binding.inCat1.barChart.setExtraBottomOffset(16f);
        YAxis dyleftAxis2 = _Binding.inCat1.barChart.getAxisLeft();
        dyleftAxis2.enableGridDashedLine(2.5f * 2f, 2.5f * 2f, 0);
        dyleftAxis2.setTextSize(2.5f * 4);
        dyleftAxis2.setTextColor(0xFF000000);
        dyleftAxis2.setAxisLineColor(Color.WHITE);
        dyleftAxis2.setAxisLineWidth(0f * 2f);
        dyleftAxis2.setAxisMinimum(0f);
        dyleftAxis2.setLabelCount(6, true);
        // With no fixed maximum, the library works out the top from the data each time setData is
        // called.
        dyleftAxis2.resetAxisMaximum();
        dyleftAxis2.setDrawZeroLine(false);
        dyleftAxis2.setDrawLimitLinesBehindData(true);

        dyleftAxis2.setGridDashedLine(new DashPathEffect(new float[]{2.5f * 2f, 2.5f * 2f}, 0f));

//自定义的曲线点打印
        TJMarkerView mv = new TJMarkerView(this);
        // Each chart gets its own marker instance, bound to it with setChartView. The line and bar
        // charts never share one.
        mv.setChartView(_Binding.inCat1.lineChart);
        _Binding.inCat1.lineChart.setMarker(mv);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat1.barChart);
        _Binding.inCat1.barChart.setMarker(mv2);
    }

    /**
     * Rebuilds the voltage block from parallel string arrays: sjs holds one time per slot and the
     * three phase arrays hold readings at the same index. It fills the table columns, then, only
     * when there are times, builds one line set and one bar set per non-empty phase and lays out
     * the bars. Any of the arrays may be null or empty.
     */
    private void updateSbxlqx1(String[] sjs, String[] dyas, String[] dybs, String[] dycs) {
        dyBarDS.clear();
        dyLineDS.clear();
        dyLists.clear();
        // Series names come from curveDy1 by phase index 0 to 2, so that array needs at least
        // three entries.
        String[] dyName = getResources().getStringArray(R.array.curveDy1);
        if (sjs != null) {
            if (sjs.length > 0)
                dyLists.add(new CurveData("时间", sjs));
        }
        // Counts the phase arrays that are non-null and non-empty: it starts at 3 and loses one
        // per missing phase, giving 0 to 3. The bar layout below depends on it.
        int dylinenum = 3;
        if (dyas != null) {
            if (dyas.length >= 1)
                dyLists.add(new CurveData("A相电压", dyas));
            else dylinenum -= 1;
        } else dylinenum -= 1;
        if (dybs != null) {
            if (dybs.length >= 1)
                dyLists.add(new CurveData("B相电压", dybs));
            else dylinenum -= 1;
        } else dylinenum -= 1;
        if (dycs != null) {
            if (dycs.length >= 1)
                dyLists.add(new CurveData("C相电压", dycs));
            else dylinenum -= 1;
        } else dylinenum -= 1;
        if (sjs != null) {
            if (sjs.length > 0) {
                // Index 0, 1, 2 selects A, B, C. Null or empty arrays are skipped, so the loop
                // draws each non-empty one of A, B, C in that order.
                for (int dyjs = 0; dyjs < 3; dyjs++) {
                    String[] dyArr = dyjs == 0 ? dyas : (dyjs == 1 ? dybs : dycs);
                    if (dyArr == null || dyArr.length < 1) continue;
                    List<Entry> values1 = new ArrayList<>();
                    List<BarEntry> entries1 = new ArrayList<>();
                    for (int i = 0; i < sjs.length; i++) {
                        String sj = "";
                        try {
                            // Keeps the second space-separated token of the time entry, so "X
                            // 10:15" gives "10:15". An entry with no space, or a null entry,
                            // leaves sj empty.
                            sj = sjs[i].split(" ")[1];
                        } catch (Exception e) {
                        }
                        // -1 marks "no value". A null array, an index past the array's end, or a
                        // null or non-numeric entry all leave it at -1, and no value is plotted.
                        // Real readings of -1 or less are dropped too.
                        float dy = -1;
                        switch (dyjs) {
                            case 0:
                                try {
                                    dy = Float.parseFloat(dyas[i]);
                                } catch (Exception e) {
                                }
                                break;
                            case 1:
                                try {
                                    dy = Float.parseFloat(dybs[i]);
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                try {
                                    dy = Float.parseFloat(dycs[i]);
                                } catch (Exception e) {
                                }
                                break;
                        }
                        if (dy > -1) {
                            // The entry carries a data string with the time, the series name and
                            // the reading with a V unit, e.g. "10:15\n<name>：220.5V".
                            Entry lqxdata = new Entry(i, dy, sj + "\n" + dyName[dyjs] + "：" + dy + "V");
                            BarEntry barEntry = new BarEntry(i, dy, sj + "\n" + dyName[dyjs] + "：" + dy + "V");
                            // Line entries are added only for real readings, so the line joins the
                            // neighbouring readings across a missing slot instead of dropping to
                            // zero.
                            values1.add(lqxdata);
                            entries1.add(barEntry);
                        } else {
                            // Zero-height placeholder, so each bar set keeps one entry per time
                            // and groupBars places it under the right time.
                            entries1.add(new BarEntry(i, 0f, sj));
                        }
                    }
                    // A series whose values all failed to parse still gets a set with no plotted
                    // values, so it still appears in the legend.
                    LineDataSet set1 = new LineDataSet(values1, dyName[dyjs]);
                    set1.setLineWidth(1.0f * 2);
                    set1.setCircleRadius(1.5f * 2);
                    // The color is chosen by phase index, not by how many sets have been added, so
                    // a phase keeps its color when another is missing.
                    set1.setCircleColor(colors[dyjs]);
                    set1.setColor(colors[dyjs]);
                    // Cubic Bezier mode draws smooth curves between points, and the circles still
                    // mark the exact readings.
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    dyLineDS.add(set1);
                    BarDataSet bardataset = new BarDataSet(entries1, dyName[dyjs]);
                    bardataset.setColor(colors[dyjs]);
                    bardataset.setDrawIcons(false);
                    // Value labels are turned off per set, so the text size, color and formatter
                    // set on BarData below have no visible effect unless this is turned on.
                    bardataset.setDrawValues(false);
                    dyBarDS.add(bardataset);
                }
                // Built from the shared list. With every phase missing it is an empty LineData and
                // the chart draws nothing.
                LineData linedata = new LineData(dyLineDS);
                _Binding.inCat1.lineChart.setData(linedata);
                _Binding.inCat1.lineChart.invalidate();
                // Replays the line from left to right over 1000 ms each time data is set.
                _Binding.inCat1.lineChart.animateX(1000);

                BarData data = new BarData(dyBarDS);
                // With one phase or none, bars are not grouped: a single set sits at x = i with
                // width 0.5, leaving half a slot between bars.
                if (dylinenum < 2) {
                    data.setValueTextSize(5.0f * 2f);
                    data.setBarWidth(0.5f);
                }
                data.setValueFormatter(new StackedValueFormatter(false, "", 1));

                data.setValueTextColor(Color.WHITE);
                _Binding.inCat1.barChart.setData(data);
                // Two or three phases are grouped so their bars stand side by side in each time
                // slot instead of overlapping at x = i.
                if (dylinenum > 1) {
                    // Bar width fills what is left of each slot after the group space and the
                    // per-bar spaces: (1 - 0.16) / 3 - 0.05 = 0.23 for three phases and (1 - 0.16)
                    // / 2 - 0.05 = 0.37 for two.
                    _Binding.inCat1.barChart.getBarData().setBarWidth((1f - 0.16f) / dylinenum - 0.05f);
                    _Binding.inCat1.barChart.getBarData().getGroupWidth(0.16f, 0.05f);
                    // A minimum of 0 matches the groupBars start below, so the first group begins
                    // at the left edge.
                    _Binding.inCat1.barChart.getXAxis().setAxisMinimum(0);
                    // Group width is sets × (bar width + bar space) + group space. With three sets
                    // that is 3 × (0.23 + 0.05) + 0.16 = 1.00, so 24 times give an axis maximum of
                    // 24.0. With two sets the bar width is 0.37, so the group width is also 1.00.
                    _Binding.inCat1.barChart.getXAxis().setAxisMaximum(sjs.length * _Binding.inCat1.barChart.getBarData().getGroupWidth(0.16f, 0.05f));
                    // Regroups the sets in the order they were added, so within each slot the bars
                    // appear as A, B, C from left to right, with any missing phase left out.
                    _Binding.inCat1.barChart.groupBars(0, 0.16f, 0.05f);
                    // Clears any highlight left from the previous data, whose positions no longer
                    // match after regrouping.
                    _Binding.inCat1.barChart.highlightValues(null);
                }
                // Fit-bars pads the x range by half a bar width so the outer bars are not cut off.
                // When bars are grouped, the explicit axis minimum and maximum set above take
                // precedence.
                _Binding.inCat1.barChart.setFitBars(true);
                _Binding.inCat1.barChart.invalidate();
                _Binding.inCat1.barChart.animateY(1000);
            }
        }

        // The table is shown only when there is more than one column. If times exist but every
        // phase array is missing, only the time column is present and the table stays hidden.
        if (dyLists != null && dyLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            // Both adapters get the same column list. The unit string "V" is passed here, and "A"
            // in the current block.
            MacHistoryAdapter dyHlAdapter = new MacHistoryAdapter(this, dyLists, "V");
            _Binding.inCat1.lvHlist.setAdapter(dyHlAdapter);
            BaseListAdapter dySlAdapter = new BaseListAdapter(this, dyLists, R.layout.item_history_name, 1);
            _Binding.inCat1.lvSlist.setAdapter(dySlAdapter);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * Same configuration as viewSbxlqx1 for the current block inCat2. It attaches its own
     * listener, so the shared radio ids act on this block only.
     */
    private void viewSbxlqx2() {
        _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat2.llLists.setVisibility(View.GONE);
        _Binding.inCat2.barChart.setVisibility(View.GONE);
        _Binding.inCat2.rg.setOnCheckedChangeListener(dlChangeListener);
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
        _Binding.inCat2.lineChart.setNoDataText("");
        _Binding.inCat2.lineChart.setExtraOffsets(2.5f * 2f, 0, 2.5f * 2f, 6);

        Legend dllegend = _Binding.inCat2.lineChart.getLegend();
        dllegend.setForm(Legend.LegendForm.LINE);
        dllegend.setFormSize(5 * 2f);
        dllegend.setFormToTextSpace(2 * 2f);
        dllegend.setTextSize(2.0f * 4);
        dllegend.setXEntrySpace(11f * 2f);
        dllegend.setTextColor(0xFF000000);
        dllegend.setStackSpace(2.5f * 2f);
        dllegend.setWordWrapEnabled(true);
        dllegend.setYOffset(2.5f * 2f);
        dllegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        dllegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        dllegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        dllegend.setDrawInside(false);
        XAxis dlxAxis = _Binding.inCat2.lineChart.getXAxis();
        dlxAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        dlxAxis.setTextColor(0xFF000000);
        dlxAxis.setAxisLineWidth(1f * 2f);
        dlxAxis.setGranularity(1f);
        dlxAxis.setTextSize(2.0f * 4);
        dlxAxis.setAxisLineColor(0xFFBFBFBF);
        dlxAxis.setDrawGridLines(false);
        dlxAxis.setGridDashedLine(new DashPathEffect(new float[]{5f * 2f, 5 * 2f}, 0f));
        dlxAxis.setValueFormatter(new TimeName());
        dlxAxis.setLabelCount(4, true);

        YAxis dlleftAxis = _Binding.inCat2.lineChart.getAxisLeft();
        dlleftAxis.setTextSize(2.5f * 4);
        dlleftAxis.setTextColor(0xFF000000);
        dlleftAxis.setAxisMinimum(0f);
        dlleftAxis.setAxisLineWidth(0f * 2f);
        dlleftAxis.setAxisLineColor(Color.WHITE);
        dlleftAxis.setLabelCount(6, true);
        dlleftAxis.setDrawGridLines(true);
        dlleftAxis.setGridDashedLine(new DashPathEffect(new float[]{2.5f * 2f, 2.5f * 2f}, 0f));
        dlleftAxis.setDrawZeroLine(false);
        dlleftAxis.setDrawLimitLinesBehindData(true);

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
        _Binding.inCat2.barChart.setExtraOffsets(2.5f * 2f, 0, 2.5f * 2f, 6);

        Legend lllegend2 = _Binding.inCat2.barChart.getLegend();
        lllegend2.setForm(Legend.LegendForm.SQUARE);
        lllegend2.setFormSize(5 * 2f);
        lllegend2.setFormToTextSpace(2 * 2f);
        lllegend2.setTextSize(2.0f * 4);
        lllegend2.setTextColor(0xFF000000);
        lllegend2.setStackSpace(2.5f * 2f);
        lllegend2.setXEntrySpace(7.5f * 2f);
        lllegend2.setWordWrapEnabled(true);
        lllegend2.setYOffset(2.5f * 2f);
        lllegend2.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lllegend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lllegend2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lllegend2.setDrawInside(false);
        XAxis dlxAxis2 = _Binding.inCat2.barChart.getXAxis();
        dlxAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        dlxAxis2.setDrawGridLines(false);
        dlxAxis2.setAxisLineWidth(1f * 2f);
        dlxAxis2.setGranularity(1f);
        dlxAxis2.setTextSize(2.0f * 4);
        dlxAxis2.setAxisLineColor(0xFFBFBFBF);
        dlxAxis2.setLabelCount(4, true);
        dlxAxis2.setValueFormatter(new TimeName());

        dlxAxis.setGranularity(1f);
        _Binding.inCat2.barChart.setExtraBottomOffset(16f);
        YAxis dlleftAxis2 = _Binding.inCat2.barChart.getAxisLeft();
        dlleftAxis2.enableGridDashedLine(2.5f * 2f, 2.5f * 2f, 0);
        dlleftAxis2.setTextSize(2.5f * 4);
        dlleftAxis2.setTextColor(0xFF000000);
        dlleftAxis2.setAxisLineColor(Color.WHITE);
        dlleftAxis2.setAxisLineWidth(0f * 2f);
        dlleftAxis2.setAxisMinimum(0f);
        dlleftAxis2.setLabelCount(6, true);
        dlleftAxis2.resetAxisMaximum();
        dlleftAxis2.setDrawZeroLine(false);
        dlleftAxis2.setDrawLimitLinesBehindData(true);

        dlleftAxis2.setGridDashedLine(new DashPathEffect(new float[]{2.5f * 2f, 2.5f * 2f}, 0f));

//自定义的曲线点打印
        TJMarkerView mv = new TJMarkerView(this);
        mv.setChartView(_Binding.inCat2.lineChart);
        _Binding.inCat2.lineChart.setMarker(mv);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat2.barChart);
        _Binding.inCat2.barChart.setMarker(mv2);
    }

    /**
     * Works like updateSbxlqx1 for currents: the same index rules, placeholder bars and grouping,
     * with names from curveDl1 and an "A" unit in the entry text and the table.
     */
    private void updateSbxlqx2(String[] sjs, String[] dla, String[] dlb, String[] dlc) {
        dlLineDS.clear();
        dlBarDS.clear();
        dlLists.clear();
        // curveDl1 is indexed 0 to 2 by phase, so it needs at least three names.
        String[] dlName = getResources().getStringArray(R.array.curveDl1);
        if (sjs != null) {
            if (sjs.length > 0)
                dlLists.add(new CurveData("时间", sjs));
        }
        // Starts at 3 and loses one for each null or empty array. The loop below skips those
        // arrays.
        int linenum = 3;
        if (dla != null) {
            if (dla.length >= 1)
                dlLists.add(new CurveData("A相电流", dla));
            else linenum -= 1;
        } else linenum -= 1;
        if (dlb != null) {
            if (dlb.length >= 1)
                dlLists.add(new CurveData("B相电流", dlb));
            else linenum -= 1;
        } else linenum -= 1;
        if (dlc != null) {
            if (dlc.length >= 1)
                dlLists.add(new CurveData("C相电流", dlc));
            else linenum -= 1;
        } else linenum -= 1;
        if (sjs != null) {
            if (sjs.length > 0) {
                for (int dljs = 0; dljs < 3; dljs++) {
                    String[] dlArr = dljs == 0 ? dla : (dljs == 1 ? dlb : dlc);
                    if (dlArr == null || dlArr.length < 1) continue;
                    List<Entry> values1 = new ArrayList<>();
                    List<BarEntry> entries1 = new ArrayList<>();
                    for (int i = 0; i < sjs.length; i++) {
                        String sj = "";
                        try {
                            // Same second-token rule as the voltage block; a missing token leaves
                            // the label empty.
                            sj = sjs[i].split(" ")[1];
                        } catch (Exception e) {
                        }
                        // -1 means the entry was missing or unparsable, and no value is plotted.
                        // Its time slot is kept by using x = i.
                        float dl = -1;
                        switch (dljs) {
                            case 0:
                                try {
                                    dl = Float.parseFloat(dla[i]);
                                } catch (Exception e) {
                                }
                                break;
                            case 1:
                                try {
                                    dl = Float.parseFloat(dlb[i]);
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                try {
                                    dl = Float.parseFloat(dlc[i]);
                                } catch (Exception e) {
                                }
                                break;
                        }
                        // Readings of -1 or below take the placeholder branch as well, the same as
                        // missing or unparsable values.
                        if (dl > -1) {
                            Entry lqxdata = new Entry(i, dl, sj + "\n" + dlName[dljs] + "：" + dl + "A");
                            BarEntry barEntry = new BarEntry(i, dl, sj + "\n" + dlName[dljs] + "：" + dl + "A");
                            values1.add(lqxdata);
                            entries1.add(barEntry);
                        } else {
                            // Zero-height placeholder, so each bar set keeps one entry per time
                            // and groupBars places it under the right time.
                            entries1.add(new BarEntry(i, 0f, sj));
                        }
                    }
                    // create a dataset and give it a type
                    LineDataSet set1 = new LineDataSet(values1, dlName[dljs]);

                    set1.setLineWidth(1.0f * 2);
                    set1.setCircleRadius(1.5f * 2);
                    set1.setCircleColor(colors[dljs]);
                    set1.setColor(colors[dljs]);
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    dlLineDS.add(set1);

                    BarDataSet bardataset = new BarDataSet(entries1, dlName[dljs]);
                    bardataset.setColor(colors[dljs]);
                    bardataset.setDrawIcons(false);
                    bardataset.setDrawValues(false);
                    dlBarDS.add(bardataset);
                }

                LineData linedata = new LineData(dlLineDS);
                _Binding.inCat2.lineChart.setData(linedata);
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.lineChart.animateX(1000);

                BarData data = new BarData(dlBarDS);
                // linenum below 2 means one phase or none, so the bars stay ungrouped at width 0.5
                // on x = i.
                if (linenum < 2){
                    data.setValueTextSize(5.0f * 2f);
                    data.setBarWidth(0.5f);
                }
                data.setValueFormatter(new StackedValueFormatter(false, "", 1));

                data.setValueTextColor(Color.WHITE);
                _Binding.inCat2.barChart.setData(data);
                if (linenum > 1) {
                    // Same width rule as for voltage. For two phases each bar is 0.37 wide, giving
                    // 2 × (0.37 + 0.05) + 0.16 = 1.00 per slot.
                    _Binding.inCat2.barChart.getBarData().setBarWidth((1f - 0.16f) / linenum - 0.05f);
                    _Binding.inCat2.barChart.getBarData().getGroupWidth(0.16f, 0.05f);
                    _Binding.inCat2.barChart.getXAxis().setAxisMinimum(0);
                    // Axis maximum is the number of slots times the group width; 48 slots × 1.00
                    // gives 48.0, so the last group ends at the right edge.
                    _Binding.inCat2.barChart.getXAxis().setAxisMaximum(sjs.length * _Binding.inCat2.barChart.getBarData().getGroupWidth(0.16f, 0.05f));
                    _Binding.inCat2.barChart.groupBars(0, 0.16f, 0.05f);
                    _Binding.inCat2.barChart.highlightValues(null);
                }
                _Binding.inCat2.barChart.setFitBars(true);
                _Binding.inCat2.barChart.invalidate();
                _Binding.inCat2.barChart.animateY(1000);
            }
        }

        // Same rule as for voltage: the table appears only when there is more than one column.
        if (dlLists != null && dlLists.size() > 1) {
            _Binding.inCat2.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter dlHlAdapter = new MacHistoryAdapter(this, dlLists, "A");
            _Binding.inCat2.lvHlist.setAdapter(dlHlAdapter);
            BaseListAdapter dlSlAdapter = new BaseListAdapter(this, dlLists, R.layout.item_history_name, 1);
            _Binding.inCat2.lvSlist.setAdapter(dlSlAdapter);
        } else {
            _Binding.inCat2.llListData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the day picker set to dateTime. On confirm, both blocks are emptied before the new
     * request, so the old day is not shown while loading.
     */
    public void itemAction(View view) {
        SmallDialog smallDialog = new SmallDialog();
        smallDialog.setActivityTimeChoose(this, dateTime, 1);
        smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String time) {
                // clear() removes the data and invalidate() redraws the empty charts. With the
                // empty no-data text they stay blank.
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.barChart.invalidate();

                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.barChart.invalidate();
                // Assigned before getDatas because the request reads dateTime when it is built.
                dateTime = time;
                _Binding.tvDate.setText(dateTime);
                // Dropped so a failed or empty result does not redraw the previous day's data.
                channelHistory = null;
                // The tables are hidden here, and updateSbxlqx1 and updateSbxlqx2 show them again
                // only if the new data has more than one column.
                _Binding.inCat1.llListData.setVisibility(View.GONE);
                _Binding.inCat2.llListData.setVisibility(View.GONE);
                getDatas(true);
            }
        });
    }

    /**
     * Switches the voltage block between line chart, bar chart and list. Only the checked button
     * gets white text and the other two are set to black. Any other id changes nothing.
     */
    RadioGroup.OnCheckedChangeListener dyChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (id == R.id.rbLine) {
                _Binding.inCat1.rbLine.setChecked(true);
                _Binding.inCat1.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat1.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat1.barChart.setVisibility(View.GONE);
                _Binding.inCat1.llLists.setVisibility(View.GONE);
            } else if (id == R.id.rbBar) {
                _Binding.inCat1.rbBar.setChecked(true);
                _Binding.inCat1.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.GONE);
                _Binding.inCat1.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat1.llLists.setVisibility(View.GONE);
            } else if (id == R.id.rbLv) {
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

    /**
     * Same switch for the current block. Both blocks use the same radio ids, so which block
     * changes depends on the group this listener is attached to in viewSbxlqx2.
     */
    RadioGroup.OnCheckedChangeListener dlChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (id == R.id.rbLine) {
                _Binding.inCat2.rbLine.setChecked(true);
                _Binding.inCat2.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat2.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat2.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat2.barChart.setVisibility(View.GONE);
                _Binding.inCat2.llLists.setVisibility(View.GONE);
            } else if (id == R.id.rbBar) {
                _Binding.inCat2.rbBar.setChecked(true);
                _Binding.inCat2.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat2.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat2.lineChart.setVisibility(View.GONE);
                _Binding.inCat2.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat2.llLists.setVisibility(View.GONE);
            } else if (id == R.id.rbLv) {
                _Binding.inCat2.rbLv.setChecked(true);
                _Binding.inCat2.rbLv.setTextColor(Color.WHITE);
                _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat2.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat2.lineChart.setVisibility(View.GONE);
                _Binding.inCat2.barChart.setVisibility(View.GONE);
                _Binding.inCat2.llLists.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Turns an x value into the time part of sjDatas at the truncated index. Any failure (no times
     * yet, a negative or out-of-range index, an entry with no space) gives an empty label instead
     * of an exception.
     */
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public TimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String sj = "";
            try {
                // An empty list returns at once. A null sjDatas throws here and is caught, which
                // also gives an empty label.
                if (sjDatas.length < 1) return "";
                // The cast truncates toward zero, so 12.9 becomes slot 12.
                int ix = (int) value;
                if (ix < sjDatas.length) {
                    sj = sjDatas[ix].split(" ")[1];
                }
            } catch (Exception e) {

            }
            return sj;
        }
    }
}
