/*
 * Shows one day of a device's history as two chart cards. inCat1 plots the temperature series.
 * inCat2 plots a second series whose label and unit depend on the equipmentType extra. onCreate
 * reads the mac and equipmentType extras, and init sets the date and titles, starts getDatas and
 * configures both cards through viewSbxlqx1 and viewSbxlqx2. The HTTP callback stores the payload
 * in channelHistory and posts message 1; handlerMessage then copies the time axis into sjDatas,
 * which the TimeName formatter reads, and rebuilds each card through updateSbxlqx1 and
 * updateSbxlqx2. Each card's radio group switches between line chart, bar chart and table, and
 * itemAction picks a new day, wipes both cards and fetches again.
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
import com.manage.model.ChannelHistorySWYL;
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
 * Receives handler messages through handlerMessage; onCreate creates the handler field with this
 * activity as the receiver.
 */
public class MacHistorySWSYActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private ActHistorycurveBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Series colours; every dataset built in this class uses colors[0].
     */
    private final int colors[] = new int[]{Color.rgb(255, 103, 103), Color.rgb(182, 162, 222),
            Color.rgb(90, 177, 239),
            Color.rgb(255, 185, 128), Color.rgb(216, 122, 128),
            Color.rgb(141, 152, 179), Color.rgb(229, 207, 13),
            Color.rgb(46, 20, 222), Color.rgb(235, 7, 24),
            Color.rgb(128, 255, 0), Color.rgb(255, 0, 255), Color.rgb(128, 128, 64)};
    /**
     * Table rows, line datasets and bar datasets that updateSbxlqx2 renders into inCat2; each
     * update clears and refills all three.
     */
    private List<CurveData> ywylLists = new ArrayList<>();
    private ArrayList<ILineDataSet> ywylLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> ywylBarDS = new ArrayList<>();

    /**
     * The same three collections for the temperature card inCat1, filled by updateSbxlqx1.
     */
    private List<CurveData> wdLists = new ArrayList<>();
    private ArrayList<ILineDataSet> wdLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> wdBarDS = new ArrayList<>();

    /**
     * Day sent with the request and shown in tvDate; init fills it from Tooles.getday and
     * itemAction replaces it.
     */
    private String dateTime = "";
    private String mac = "";
    /**
     * Defaults to 10 here and in onCreate; in init only the value 4 takes the s_yl1 branch, and
     * every other value takes the s_yl2 branch.
     */
    private int equipmentType = 10;
    /**
     * Time axis of the last drawn result. TimeName looks up x value i here, so it must stay
     * aligned with the entries' x values. It stays null until a result with a time axis arrives.
     */
    private String[] sjDatas = null;

    /**
     * Label and unit of the inCat2 series, set in init: type 4 gives s_yl1 with unit M, any other
     * type gives s_yl2 with MPa.
     */
    private String title2 = "";
    private String unit = "m";

    /**
     * Last payload received; it survives failed or empty responses and is cleared only by a date
     * change.
     */
    public ChannelHistorySWYL.Bean channelHistory = null;

    private int[] location = new int[2];

    /**
     * Attached to inCat1's radio group in viewSbxlqx1. The checked button turns white and the
     * other two black, and exactly one of line chart, bar chart and table list stays visible.
     */
    RadioGroup.OnCheckedChangeListener ywylChangeListener = new RadioGroup.OnCheckedChangeListener() {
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
     * The same three-way switching for inCat2, attached in viewSbxlqx2.
     */
    RadioGroup.OnCheckedChangeListener wdChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbLv:
                    _Binding.inCat2.rbLv.setChecked(true);
                    _Binding.inCat2.rbLv.setTextColor(Color.WHITE);
                    _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat2.rbBar.setTextColor(Color.BLACK);

                    _Binding.inCat2.lineChart.setVisibility(View.GONE);
                    _Binding.inCat2.barChart.setVisibility(View.GONE);
                    _Binding.inCat2.llLists.setVisibility(View.VISIBLE);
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
                case R.id.rbBar:
                    _Binding.inCat2.rbBar.setChecked(true);
                    _Binding.inCat2.rbBar.setTextColor(Color.WHITE);
                    _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                    _Binding.inCat2.rbLv.setTextColor(Color.BLACK);

                    _Binding.inCat2.lineChart.setVisibility(View.GONE);
                    _Binding.inCat2.barChart.setVisibility(View.VISIBLE);
                    _Binding.inCat2.llLists.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void handlerMessage(Message msg) {
        // What 1 is sent after both success and failure, so the loading overlays are always hidden
        // here. On failure the previous channelHistory, if any, is drawn again; a date change
        // clears it first.
        if (msg.what == 1) {
            if (channelHistory != null) {
                if (channelHistory.getTimeAxis() != null) {
                    // sjDatas must be set before the charts are rebuilt, since TimeName formats
                    // their x labels from it.
                    sjDatas = channelHistory.getTimeAxis();
                    // inCat1 takes the TyAxis values and inCat2 the FyAxis values, both indexed
                    // like the time axis; a null time axis leaves both cards as they were.
                    updateSbxlqx1(channelHistory.getTimeAxis(),channelHistory.getTyAxis());
                    updateSbxlqx2(channelHistory.getTimeAxis(),channelHistory.getFyAxis());
                }
            }
            _Binding.rlLoading.setVisibility(View.GONE);
            _Binding.llLoading1.setVisibility(View.GONE);
            _Binding.llLoading2.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a request built from the mac and dateTime fields, so both must be set before calling.
     * With first true the page and card loading overlays are shown, and handlerMessage hides them
     * when message 1 arrives.
     */
    private void getDatas(boolean first) {
        if (first) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
        }

        // The request model carries mac and the day, and the response body is typed as HttpData
        // wrapping ChannelHistorySWYL.Bean.
        EasyHttp.post(this)
                .api(new ChannelHistorySWYL().setMac(mac).setTime(dateTime))
                .request(new HttpCallback<HttpData<ChannelHistorySWYL.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChannelHistorySWYL.Bean> data) {
                        try {
                            // A null response or null payload leaves channelHistory unchanged, so
                            // handlerMessage redraws the previous result, or nothing after a date
                            // change.
                            if (data != null) {
                                if (data.getData() != null) {
                                    channelHistory = data.getData();
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Posted after the try block even if it threw, so a success never leaves
                        // the overlays up.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Failures also post 1 so loading ends; channelHistory keeps whatever it
                        // held.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);
        // The handler must exist before init runs, because getDatas' callbacks post to it.
        handler = new HandlerUtil.HandlerMessage(this);

        // The extras are read before init, which uses equipmentType to pick title2 and unit. A
        // missing type falls back to 10, which gives MPa.
        mac = getIntent().getStringExtra("mac");
        equipmentType = getIntent().getIntExtra("equipmentType", 10);
        init();
    }

    private void init() {
        // Opens the page scrolled to the top.
        _Binding.scroll.smoothScrollTo(0, 0);
        dateTime = Tooles.getday();
        _Binding.tvDate.setText(dateTime);

        // Only the two chart cards are used, so these other sections of the layout are hidden.
        _Binding.rlLine.setVisibility(View.GONE);
        _Binding.rlChart3.setVisibility(View.GONE);
        _Binding.rlChart4.setVisibility(View.GONE);

        if (equipmentType == 4) {
            title2 = getString(R.string.s_yl1);
            unit = "M";
        } else {
            title2 = getString(R.string.s_yl2);
            unit = "MPa";
        }

        _Binding.inCat1.tvType.setText(getString(R.string.s_wd));
        _Binding.inCat2.tvType.setText(title2);

        // Loading overlays go up with this first request; the chart setup below follows right
        // after the request is started.
        getDatas(true);

        // viewSbxlqx1 sets up the temperature card inCat1 and viewSbxlqx2 the inCat2 card, before
        // any data is attached to them.
        viewSbxlqx1();//温度
        viewSbxlqx2();
    }

    /**
     * Configures inCat1 once: the line chart is shown first, the radio group is wired to
     * ywylChangeListener, and legend, axes and markers are set for both its line and bar chart.
     * updateSbxlqx1 attaches the data later and lowers both left-axis minimums.
     */
    private void viewSbxlqx1() {
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);
        _Binding.inCat1.rg.setOnCheckedChangeListener(ywylChangeListener);

        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);
        //禁用右轴
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);

        _Binding.inCat1.lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        _Binding.inCat1.lineChart.setDrawGridBackground(false);
        _Binding.inCat1.lineChart.setDragEnabled(true);
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        // Drag and zoom act along x only; the y range stays fitted to the data.
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        _Binding.inCat1.lineChart.setPinchZoom(true);
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);

        _Binding.inCat1.lineChart.setNoDataText(""); // 没有数据时显示的文字

        _Binding.inCat1.lineChart.setExtraOffsets(5f, 0f, 5f, 6f);

        Legend l = _Binding.inCat1.lineChart.getLegend();
        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(10f);
        l.setFormToTextSpace(4f);
        l.setTextSize(8f);
        l.setXEntrySpace(22f);//设置间隔
        l.setTextColor(Color.BLACK);
        l.setStackSpace(5f);//设置堆叠空间
        l.setWordWrapEnabled(true);//设置是否自动换行
        l.setYOffset(5f);// 设置偏移位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //x轴
        XAxis xAxis = _Binding.inCat1.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineWidth(2f);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(0xffbfbfbf);
        //设置自定义虚线
        xAxis.setDrawGridLines(false);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        xAxis.setValueFormatter(new TimeName());
        // Forces exactly 4 evenly spaced labels, so label positions are fractional and TimeName
        // truncates them. For 96 points (x 0 to 95) labels fall at 0, 31.67, 63.33 and 95, showing
        // the times at indices 0, 31, 63 and 95.
        xAxis.setLabelCount(4, true);

        //设置Y轴
        YAxis yAxis = _Binding.inCat1.lineChart.getAxisLeft();
        yAxis.setTextSize(10f);
        yAxis.setTextColor(Color.BLACK);
        // The y axis starts at 0, or lower for readings below zero; the upper bound follows the data.
        yAxis.setAxisMinimum(0f);//设置y轴的最小值
        yAxis.setAxisLineWidth(0);
        yAxis.setAxisLineColor(Color.WHITE);
        // Six evenly spaced labels between the axis minimum and the maximum taken from the data.
        yAxis.setLabelCount(6, true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        yAxis.setDrawZeroLine(false);//隐藏0刻度线
        yAxis.setDrawLimitLinesBehindData(true);


        _Binding.inCat1.barChart.getLegend().setEnabled(true);
        _Binding.inCat1.barChart.getDescription().setEnabled(false);

        // 禁用右边的Y轴
        _Binding.inCat1.barChart.getAxisRight().setEnabled(false);

        _Binding.inCat1.barChart.setDrawGridBackground(false);
        /**设置是否可以触摸*/
        _Binding.inCat1.barChart.setTouchEnabled(true);
        // enable scaling and dragging
        /**是否可以拖拽*/
        _Binding.inCat1.barChart.setDragEnabled(true);
        /**是否可以缩放 x和y轴, 默认是true*/
        _Binding.inCat1.barChart.setScaleEnabled(true);
        /**是否可以缩放 仅y轴*/
        _Binding.inCat1.barChart.setScaleYEnabled(false);

        /**是否可以捏合缩放 默认为true*/
        _Binding.inCat1.barChart.setPinchZoom(true);
        /**设置双击缩放，默认为true*/
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);

        _Binding.inCat1.barChart.setNoDataText("");

        _Binding.inCat1.barChart.setExtraOffsets(5f, 0f, 5f, 6f);

        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        Legend l1 = _Binding.inCat1.barChart.getLegend();
        l1.setForm(Legend.LegendForm.SQUARE);
        l1.setFormSize(10f);
        l1.setFormToTextSpace(4f);
        l1.setTextSize(8f);
        l1.setTextColor(Color.BLACK);
        l1.setStackSpace(5f);//设置堆叠空间
        l1.setXEntrySpace(15f);//设置间隔
        l1.setWordWrapEnabled(true);//设置是否自动换行
        l1.setYOffset(5f);// 设置偏移位置
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l1.setDrawInside(false);

        //对x坐标轴的设置
        XAxis xAxis1 = _Binding.inCat1.barChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        xAxis1.setAxisLineWidth(2f);
        xAxis1.setGranularity(1f);
        xAxis1.setTextSize(8f); //设置字体
        xAxis1.setAxisLineColor(0xffbfbfbf);
        xAxis1.setLabelCount(4, true);
        xAxis1.setValueFormatter(new TimeName());
        xAxis.setGranularity(1f);
        _Binding.inCat1.barChart.setExtraBottomOffset(16f);


        //Y坐标轴的设置
        YAxis yAxis1 = _Binding.inCat1.barChart.getAxisLeft();
        //设置为虚线
        yAxis1.enableGridDashedLine(5f, 5f, 0f);
        yAxis1.setTextSize(10f);    //设置字体
        yAxis1.setTextColor(Color.BLACK);
        yAxis1.setAxisLineColor(Color.WHITE);
        yAxis1.setAxisLineWidth(0);
        yAxis1.setAxisMinimum(0f);
        yAxis1.setLabelCount(6, true);
        // The maximum comes from the data, while updateSbxlqx1 replaces the minimum of 0 set
        // above.
        yAxis1.resetAxisMaximum();
        yAxis1.setDrawZeroLine(false);//隐藏0刻度线
        yAxis1.setDrawLimitLinesBehindData(true);
        yAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Each chart gets its own marker, bound to it with setChartView.
        TJMarkerView mv1 = new TJMarkerView(this);
        mv1.setChartView(_Binding.inCat1.lineChart);
        _Binding.inCat1.lineChart.setMarker(mv1);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat1.barChart);
        _Binding.inCat1.barChart.setMarker(mv2);
    }

    /**
     * Rebuilds inCat2 from the time axis and the title2 series, plotting a value only when it
     * parses and is greater than -1. With titles null or empty no new chart data is set, but both
     * table adapters are still rebuilt over the cleared list, which leaves the table empty.
     */
    private void updateSbxlqx2(String[] titles,String[] datas) {
        ywylBarDS.clear();
        ywylLineDS.clear();
        ywylLists.clear();

        if (titles != null) {
            if (titles.length > 0) {
                // Two rows for the table adapters, time axis then values. datas is stored as
                // given, including entries the charts skip.
                ywylLists.add(new CurveData("时间", titles));
                ywylLists.add(new CurveData(title2, datas));

                List<Entry> values = new ArrayList<>();
                List<BarEntry> yVals1 = new ArrayList<>();
                for (int i = 0; i < titles.length; i++) {
                    String sTime = "";
                    try {
                        // Takes the token after the first space, so a title ending in " 08:30"
                        // gives "08:30". A title without a space throws, which is caught and
                        // leaves sTime empty.
                        sTime = titles[i].split(" ")[1];
                    } catch (Exception e) {}
                    // The default -1 fails the cut-off below, so a null datas array, a datas
                    // shorter than titles or an unparsable entry is never plotted.
                    float v = -1f;
                    try {
                        v = Float.parseFloat(datas[i]);
                    } catch (Exception e) {
                    }
                    // "0.35" plots 0.35, while "-1", "-3" and "abc" are dropped. The x value is i,
                    // the index into titles, so a skipped point leaves a gap and TimeName still
                    // maps x back to the right time.
                    if (v > -1f) {
                        // Each entry's data object holds its label text: the time, a newline,
                        // title2, "：", then the value and unit, such as 0.35MPa.
                        values.add(new Entry(i, v, sTime + "\n" + title2 + "：" + v + unit));
                        yVals1.add(new BarEntry(i, v, sTime + "\n" + title2 + "：" + v + unit));
                    }
                }

                //折线图
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, title2);
                // One smoothed series in colors[0]; ywylLineDS was cleared above, so it holds only
                // this set.
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setCircleColor(colors[0]);
                set1.setColor(colors[0]);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);   //是否是曲线
                ywylLineDS.add(set1);
                LineData lineData = new LineData(ywylLineDS);
                _Binding.inCat2.lineChart.setData(lineData);
                _Binding.inCat2.lineChart.invalidate();
                // Draws the line left to right over 1000 ms.
                _Binding.inCat2.lineChart.animateX(1000);

                //柱形图
                BarDataSet set2 = new BarDataSet(yVals1, title2);
                set2.setColor(colors[0]);
                set2.setDrawIcons(false);
                set2.setDrawValues(false); // 不显示柱形图具体的数值
                ywylBarDS.add(set2);
                BarData barData = new BarData(ywylBarDS);
                barData.setValueTextSize(10f);
                // Each bar takes half of its one-unit x step; setFitBars below pads the x range so
                // the first and last bars are not cut off.
                barData.setBarWidth(0.5f);// 设置柱状图的宽度
                barData.setValueFormatter(new StackedValueFormatter(false,"",1));//自定义显示柱形图每一柱的值
                barData.setValueTextColor(Color.WHITE);
                _Binding.inCat2.barChart.setData(barData);
                _Binding.inCat2.barChart.setFitBars(true);
                _Binding.inCat2.barChart.invalidate();
                // Bars grow upward over 1000 ms.
                _Binding.inCat2.barChart.animateY(1000);

            }
        }

        // Rebuilt on every call, empty or not, with unit passed to the value table.
        MacHistoryAdapter adapter = new MacHistoryAdapter(MacHistorySWSYActivity.this, ywylLists, unit);
        _Binding.inCat2.lvHlist.setAdapter(adapter);

        BaseListAdapter adapter_left = new BaseListAdapter<CurveData>(MacHistorySWSYActivity.this, ywylLists, R.layout.item_history_name, 1);
        _Binding.inCat2.lvSlist.setAdapter(adapter_left);
    }

    /**
     * Same setup as viewSbxlqx1 for inCat2, wired to wdChangeListener. Here the left-axis minimum
     * stays at 0 because updateSbxlqx2 never changes it.
     */
    private void viewSbxlqx2() {
        _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat2.llLists.setVisibility(View.GONE);
        _Binding.inCat2.barChart.setVisibility(View.GONE);
        _Binding.inCat2.rg.setOnCheckedChangeListener(wdChangeListener);

        _Binding.inCat2.lineChart.getLegend().setEnabled(true);
        _Binding.inCat2.lineChart.getDescription().setEnabled(false);
        //禁用右轴
        _Binding.inCat2.lineChart.getAxisRight().setEnabled(false);

        _Binding.inCat2.lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        _Binding.inCat2.lineChart.setDrawGridBackground(false);
        _Binding.inCat2.lineChart.setDragEnabled(true);
        _Binding.inCat2.lineChart.setScaleEnabled(true);
        _Binding.inCat2.lineChart.setScaleYEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        _Binding.inCat2.lineChart.setPinchZoom(true);
        _Binding.inCat2.lineChart.setDoubleTapToZoomEnabled(true);

        _Binding.inCat2.lineChart.setNoDataText(""); // 没有数据时显示的文字

        _Binding.inCat2.lineChart.setExtraOffsets(5f, 0f, 5f, 6f);

        Legend l = _Binding.inCat2.lineChart.getLegend();
        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(10f);
        l.setFormToTextSpace(4f);
        l.setTextSize(8f);
        l.setXEntrySpace(22f);//设置间隔
        l.setTextColor(Color.BLACK);
        l.setStackSpace(5f);//设置堆叠空间
        l.setWordWrapEnabled(true);//设置是否自动换行
        l.setYOffset(5f);// 设置偏移位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //x轴
        XAxis xAxis = _Binding.inCat2.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineWidth(2f);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(0xffbfbfbf);
        //设置自定义虚线
        xAxis.setDrawGridLines(false);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        xAxis.setValueFormatter(new TimeName());
        // As in inCat1, the 4 forced labels are resolved to times by TimeName.
        xAxis.setLabelCount(4, true);

        //设置Y轴
        YAxis yAxis = _Binding.inCat2.lineChart.getAxisLeft();
        yAxis.setTextSize(10f);
        yAxis.setTextColor(Color.BLACK);
        yAxis.setAxisMinimum(0f);//设置y轴的最小值
        yAxis.setAxisLineWidth(0);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setLabelCount(6, true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        yAxis.setDrawZeroLine(false);//隐藏0刻度线
        yAxis.setDrawLimitLinesBehindData(true);


        _Binding.inCat2.barChart.getLegend().setEnabled(true);
        _Binding.inCat2.barChart.getDescription().setEnabled(false);

        // 禁用右边的Y轴
        _Binding.inCat2.barChart.getAxisRight().setEnabled(false);

        _Binding.inCat2.barChart.setDrawGridBackground(false);
        /**设置是否可以触摸*/
        _Binding.inCat2.barChart.setTouchEnabled(true);
        // enable scaling and dragging
        /**是否可以拖拽*/
        _Binding.inCat2.barChart.setDragEnabled(true);
        /**是否可以缩放 x和y轴, 默认是true*/
        _Binding.inCat2.barChart.setScaleEnabled(true);
        /**是否可以缩放 仅y轴*/
        _Binding.inCat2.barChart.setScaleYEnabled(false);

        /**是否可以捏合缩放 默认为true*/
        _Binding.inCat2.barChart.setPinchZoom(true);
        /**设置双击缩放，默认为true*/
        _Binding.inCat2.barChart.setDoubleTapToZoomEnabled(true);

        _Binding.inCat2.barChart.setNoDataText("");

        _Binding.inCat2.barChart.setExtraOffsets(5f, 0f, 5f, 6f);

        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        Legend l1 = _Binding.inCat2.barChart.getLegend();
        l1.setForm(Legend.LegendForm.SQUARE);
        l1.setFormSize(10f);
        l1.setFormToTextSpace(4f);
        l1.setTextSize(8f);
        l1.setTextColor(Color.BLACK);
        l1.setStackSpace(5f);//设置堆叠空间
        l1.setXEntrySpace(15f);//设置间隔
        l1.setWordWrapEnabled(true);//设置是否自动换行
        l1.setYOffset(5f);// 设置偏移位置
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l1.setDrawInside(false);

        //对x坐标轴的设置
        XAxis xAxis1 = _Binding.inCat2.barChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        xAxis1.setAxisLineWidth(2f);
        xAxis1.setGranularity(1f);
        xAxis1.setTextSize(8f); //设置字体
        xAxis1.setAxisLineColor(0xffbfbfbf);
        xAxis1.setLabelCount(4, true);
        xAxis1.setValueFormatter(new TimeName());
        xAxis.setGranularity(1f);
        _Binding.inCat2.barChart.setExtraBottomOffset(16f);


        //Y坐标轴的设置
        YAxis yAxis1 = _Binding.inCat2.barChart.getAxisLeft();
        //设置为虚线
        yAxis1.enableGridDashedLine(5f, 5f, 0f);
        yAxis1.setTextSize(10f);    //设置字体
        yAxis1.setTextColor(Color.BLACK);
        yAxis1.setAxisLineColor(Color.WHITE);
        yAxis1.setAxisLineWidth(0);
        yAxis1.setAxisMinimum(0f);
        yAxis1.setLabelCount(6, true);
        yAxis1.resetAxisMaximum();
        yAxis1.setDrawZeroLine(false);//隐藏0刻度线
        yAxis1.setDrawLimitLinesBehindData(true);
        yAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        TJMarkerView mv1 = new TJMarkerView(this);
        mv1.setChartView(_Binding.inCat2.lineChart);
        _Binding.inCat2.lineChart.setMarker(mv1);

        TJMarkerView mv2 = new TJMarkerView(this);
        mv2.setChartView(_Binding.inCat2.barChart);
        _Binding.inCat2.barChart.setMarker(mv2);
    }

    /**
     * Rebuilds inCat1 from the time axis and the temperature values; same parsing as
     * updateSbxlqx2, with unit ℃, but only missing or unparsable values are skipped.
     */
    private void updateSbxlqx1(String[] titles, String[] datas) {
        // Clears all three collections before refilling, so repeated calls never stack datasets.
        wdLineDS.clear();
        wdBarDS.clear();
        wdLists.clear();

        if (titles != null) {
            if (titles.length > 0) {
                wdLists.add(new CurveData("时间", titles));
                wdLists.add(new CurveData(getString(R.string.s_wd), datas));

                List<Entry> values = new ArrayList<>();
                List<BarEntry> yVals1 = new ArrayList<>();
                // min starts at 0, so it can only move below zero. Values 3.2 and -2.5 give min
                // -2.5, which floors to an axis minimum of -3; all-positive data keeps the minimum
                // at 0.
                float min = 0f;
                for (int i = 0; i < titles.length; i++) {
                    String sTime = "";
                    try {
                        // Same time token as in updateSbxlqx2; a title without a space leaves an
                        // empty time.
                        sTime = titles[i].split(" ")[1];
                    } catch (Exception e) {}
                    float v = Float.NaN;
                    try {
                        v = Float.parseFloat(datas[i]);
                    } catch (Exception e) {
                    }
                    // Missing or unparsable values stay NaN and are not plotted.
                    if(!Float.isNaN(v)){
                        min = Math.min(min, v);
                        // x is the index i, as in updateSbxlqx2, so gaps from skipped values keep
                        // TimeName aligned.
                        values.add(new Entry(i, v, sTime + "\n" + getString(R.string.s_wd) + "：" + v + "℃"));
                        yVals1.add(new BarEntry(i, v, sTime + "\n" + getString(R.string.s_wd) + "：" + v + "℃"));
                    }
                }
                // Line and bar chart get the same floored lower bound.
                _Binding.inCat1.lineChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));
                _Binding.inCat1.barChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));

                //折线图
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, getString(R.string.s_wd));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setCircleColor(colors[0]);
                set1.setColor(colors[0]);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);   //是否是曲线
                wdLineDS.add(set1);
                LineData lineData = new LineData(wdLineDS);
                _Binding.inCat1.lineChart.setData(lineData);
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.lineChart.animateX(1000);

                //柱形图
                BarDataSet set2 = new BarDataSet(yVals1, getString(R.string.s_wd));
                set2.setColor(colors[0]);
                set2.setDrawIcons(false);
                set2.setDrawValues(false); // 不显示柱形图具体的数值
                wdBarDS.add(set2);
                BarData barData = new BarData(wdBarDS);
                barData.setValueTextSize(10f);
                barData.setBarWidth(0.5f);// 设置柱状图的宽度
                barData.setValueFormatter(new StackedValueFormatter(false,"",1));//自定义显示柱形图每一柱的值
                barData.setValueTextColor(Color.WHITE);
                _Binding.inCat1.barChart.setData(barData);
                _Binding.inCat1.barChart.setFitBars(true);
                _Binding.inCat1.barChart.invalidate();
                _Binding.inCat1.barChart.animateY(1000);

            }
        }
        // Two rows exist only after a non-empty time axis. After a reset with null the list is
        // empty, and the table section is hidden instead of being given new adapters.
        if (wdLists != null) {
            if (wdLists.size() > 1) {
                _Binding.inCat1.llListData.setVisibility(View.VISIBLE);

                // The table gets the temperature rows with unit ℃.
                MacHistoryAdapter adapter = new MacHistoryAdapter(MacHistorySWSYActivity.this, wdLists, "℃");
                _Binding.inCat1.lvHlist.setAdapter(adapter);

                BaseListAdapter adapter_left = new BaseListAdapter<CurveData>(MacHistorySWSYActivity.this, wdLists, R.layout.item_history_name, 1);
                _Binding.inCat1.lvSlist.setAdapter(adapter_left);
            } else {
                _Binding.inCat1.llListData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 1, so handlerMessage does not run against this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the date picker seeded with the current dateTime; on confirm both cards are wiped and
     * the chosen day is fetched.
     */
    public void itemAction(View view) {
        SmallDialog dialog = new SmallDialog();
        dialog.setActivityTimeChoose(this, dateTime, 1);
        dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String parameter) {
                // Removes the old day's data so nothing stale shows while the new request loads.
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat2.lineChart.invalidate();
                _Binding.inCat2.barChart.invalidate();

                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat1.lineChart.invalidate();
                _Binding.inCat1.barChart.invalidate();

                // dateTime must change before getDatas, which sends it with the request.
                dateTime = parameter;
                _Binding.tvDate.setText(dateTime);
                // With channelHistory null, a failed or empty response draws nothing instead of
                // the previous day.
                channelHistory = null;
                // Passing null empties the datasets and tables: inCat1 hides its table section and
                // inCat2 gets adapters over empty rows.
                updateSbxlqx1(null, null);
                updateSbxlqx2(null, null);
                getDatas(true);
            }
        });
    }

    /**
     * X-axis formatter shared by all four charts; it maps an x value to the time part of the
     * sjDatas entry at that index.
     */
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public TimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            // Stays empty when sjDatas is still null (the exception is caught), when it is empty
            // or shorter than the index, or when the entry has no space.
            String xvalues = "";
            try {
                if (sjDatas.length < 1) {
                    return xvalues;
                }
                // The cast truncates toward zero, so 31.67 becomes 31 and -1.5 becomes -1, whose
                // lookup throws and is caught.
                int idx = (int) value;
                if (idx < sjDatas.length) {
                    xvalues = sjDatas[idx].split(" ")[1];
                }
            } catch (Exception e) {
            }
            return xvalues;
        }
    }
}
