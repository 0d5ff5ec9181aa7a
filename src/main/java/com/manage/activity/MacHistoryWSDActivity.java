/*
 * Shows a device's sensor history for one chosen node and one day as two chart panels, each
 * switchable between a line chart, a bar chart and a value list. The first panel shows temperature
 * or illuminance, depending on equipmentType, and the second shows humidity. The node list arrives
 * through handler message 4, which picks the first node and calls getDatas; the date dialog and
 * node popup also lead to getDatas. Each fetch ends in message 1, which redraws both panels from
 * channelHistory. State is shared through fields: sjDatas holds the time strings that every
 * TimeName X-axis formatter reads, so it must be set before the charts redraw.
 */
package com.manage.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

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
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActHistorycurveBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.adapter.MacHistoryAdapter;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.ListPopupListener;
import com.manage.model.ChannelHistoryWSD;
import com.manage.model.CurveData;
import com.manage.model.EffectAddr;
import com.manage.model.HttpData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.ListPopupWindow;
import com.manage.view.SmallDialog;
import com.manage.view.TJMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 曲线图
 *
 */
public class MacHistoryWSDActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * Created in onCreate before init, because init and all later methods reach every view through
     * this binding.
     */
    private ActHistorycurveBinding _Binding;
    /**
     * Set in onCreate before init runs, because getAddr passes it on and both HTTP callbacks post
     * message 1 through it.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Only index 0 is read, so both panels draw in the same colour.
     */
    private final int[] colors = new int[]{
            0xFFFF6767,
            0xFFB6A2DE,
            0xFF5AB1EF,
            0xFFFFB980,
            0xFFD87A80,
            0xFF8D98B3,
            0xFFE5CF0D,
            0xFF2E14DE,
            0xFFEB0718,
            0xFF80FF00,
            0xFFFF00FF,
            0xFF808040
    };

    /**
     * Rows for the first panel's list view: a time row and a value row, rebuilt on each update.
     */
    private List<CurveData> wdLists = new ArrayList<>();
    /**
     * Line data sets for the first panel, cleared and refilled on each update so that at most one
     * series is drawn.
     */
    private ArrayList<ILineDataSet> wdLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> wdBarDS = new ArrayList<>();

    /**
     * Rows for the humidity panel's list view, built like wdLists.
     */
    private List<CurveData> sdLists = new ArrayList<>();
    private ArrayList<ILineDataSet> sdLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> sdBarDS = new ArrayList<>();

    private String dateTime = "";
    private String mac = "";
    private String addr = "";
    private String unit = "";
    /**
     * Set in init from equipmentType; it is the legend label and the name written into each
     * point's label.
     */
    private String textName = "";//这个曲线统计的类型
    /**
     * 11 selects temperature; any other value selects illuminance and hides rlChart2, and 14 also
     * skips the humidity update in message 1.
     */
    private int equipmentType = 11;

    /**
     * Node names in the same order as addrsDatas, so a popup index maps to a node id; stays null
     * until message 4 finds nodes.
     */
    private String[] popupDatas = null;
    private List<EffectAddr> addrsDatas = new ArrayList<>();

    /**
     * Last fetched result, or null after a date or node change; message 1 only redraws when it
     * holds a time list.
     */
    public ChannelHistoryWSD.Bean channelHistory = null;
    /**
     * Time strings for the current result, indexed by X value in TimeName.
     */
    private String[] sjDatas = null;
    /**
     * Scratch array that receives rlLine's screen position before the popup height is computed.
     */
    private int[] location = new int[2];

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // This case runs after both a successful and a failed request. On failure
                // channelHistory still holds the last result, which a date or node change clears
                // first. The loading overlays are hidden in every case.
                if (channelHistory != null && channelHistory.getTimeList() != null) {
                    // Set before the charts get their data so the X-axis formatters already map
                    // indices to this result's times when the charts redraw.
                    sjDatas = channelHistory.getTimeList();
                    updateSbxlwdqx(channelHistory.getTimeList(), channelHistory.getTemList());
                    // Type 14 leaves the humidity panel untouched, so it keeps whatever it showed
                    // before.
                    if (equipmentType != 14)
                        updateSbxlsdqx(channelHistory.getTimeList(), channelHistory.getHumList());
                }
                _Binding.rlLoading.setVisibility(View.GONE);
                _Binding.llLoading1.setVisibility(View.GONE);
                _Binding.llLoading2.setVisibility(View.GONE);
                break;
            case 3:
                // Refetches the current node and date with the loading overlays shown.
                getDatas(true);
                break;
            case 4:
                // Builds the popup labels in the same order as addrsDatas, then selects the first
                // node and fetches its history. With no nodes the label is cleared, addr keeps its
                // value and nothing is requested.
                if (addrsDatas != null && addrsDatas.size() > 0) {
                    popupDatas = new String[addrsDatas.size()];
                    for (int i = 0; i < addrsDatas.size(); i++) {
                        popupDatas[i] = addrsDatas.get(i).getNodeName();
                    }
                    _Binding.tvLine.setText(addrsDatas.get(0).getNodeName());
                    addr = addrsDatas.get(0).getNodeId();
                    getDatas(true);
                } else {
                    _Binding.tvLine.setText("");
                }
                break;
        }
    }

    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView topName, int code) {
            // The popup has already written the pick into tvLine, so the node id decides.
            // code is the index of the picked label in popupDatas. It matches addrsDatas only
            // while both arrays are built together in case 4.
            String picked = addrsDatas.get(code).getNodeId();
            // A null id or the node already shown does nothing, so re-picking the current node
            // does not refetch.
            if (picked != null && !picked.equals(addr)) {
                // As on a date change, the old node's curves and result go before the fetch.
                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat1.llListData.setVisibility(View.GONE);
                _Binding.inCat2.llListData.setVisibility(View.GONE);
                channelHistory = null;
                addr = picked;
                getDatas(true);
            }
        }
    };

    /**
     * truth only controls the loading overlays. Without a node id no request is sent, and the
     * overlays are not shown.
     */
    private void getDatas(boolean truth) {
        // Covers the time before message 4 has chosen a node, and a device without nodes.
        if (addr == null || addr.length() < 1)
            return;
        if (truth) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
        }
        // The request carries the device mac, the node id and the chosen day. Both callbacks only
        // post message 1, so every view change happens in handlerMessage.
        EasyHttp.post(this).api(new ChannelHistoryWSD().setMac(mac).setNodeId(addr).setTime(dateTime))
                .request(new HttpCallback<HttpData<ChannelHistoryWSD.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChannelHistoryWSD.Bean> data) {
                        try {
                            // A response without data leaves channelHistory as it was; after a
                            // date or node change it stays null, so message 1 only hides the
                            // overlays.
                            if (data != null && data.getData() != null)
                                channelHistory = data.getData();
                        } catch (Exception e) {

                        }
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Failure also posts message 1 so the loading overlays are hidden.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Passes the shared addrsDatas list and the handler to sendEffectAddr; message 4 reads that
     * list afterwards.
     */
    private void getAddr() {
        IntefaceManager.sendEffectAddr(mac, addrsDatas, handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);
        handler = new HandlerUtil.HandlerMessage(this);
        // The device id sent with every history request.
        mac = getIntent().getStringExtra("mac");
        // Without the extra the screen behaves as type 11, the temperature and humidity device.
        equipmentType = getIntent().getIntExtra("equipmentType", 11);
        init();
    }

    private void init() {
        // Scrolls back to the top on entry.
        _Binding.scroll.smoothScrollTo(0, 0);
        // The selected day starts as Tooles.getday's value and is sent as the request's time until
        // the date dialog changes it.
        dateTime = Tooles.getday();
        _Binding.tvDate.setText(dateTime);
        // This screen uses only the first two chart areas.
        _Binding.rlChart3.setVisibility(View.GONE);
        _Binding.rlChart4.setVisibility(View.GONE);
        if (equipmentType == 11) {//温湿度设备
            _Binding.inCat1.tvType.setText(getString(R.string.s_wd));
            unit = "℃";
            textName = getString(R.string.s_wd);
        } else {
            _Binding.inCat1.tvType.setText(getString(R.string.s_gzd));
            unit = "Lux";
            textName = getString(R.string.s_gzd);
            _Binding.rlChart2.setVisibility(View.GONE);
        }
        _Binding.inCat2.tvType.setText(getString(R.string.s_sd));
        // Starts the node lookup; the first history fetch follows only from message 4 once a node
        // is known.
        getAddr();
        viewSbxlqx1();
        viewSbxlqx2();
    }

    /**
     * 含系统曲温度
     * 温度
     */
    private void viewSbxlqx1() {
        // The line chart is the initial view, matching the rbLine branch of wdChangeListener.
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);
        _Binding.inCat1.rg.setOnCheckedChangeListener(wdChangeListener);
        Legend legendWd = _Binding.inCat1.lineChart.getLegend();
        legendWd.setEnabled(true);
        Description description = _Binding.inCat1.lineChart.getDescription();
        description.setEnabled(false);//不显示描述
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false); //右侧Y轴不显示

        _Binding.inCat1.lineChart.setTouchEnabled(true);//触摸
        _Binding.inCat1.lineChart.setDrawGridBackground(false);//网格的背景
        // 在触摸时启用或禁用拖动。
        _Binding.inCat1.lineChart.setDragEnabled(true);
        //图表中是否可以完成缩放
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        //启用或禁用在y轴上缩放
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        _Binding.inCat1.lineChart.setPinchZoom(true);
        //如果为true，则在图表上双击将放大绘图。
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);

        //图表中没有数据
        _Binding.inCat1.lineChart.setNoDataText("");

        //附加偏移量
        _Binding.inCat1.lineChart.setExtraOffsets(5f, 0, 5f, 6f);

        // Same legend object as legendWd; styles the line chart legend.
        Legend leWd = _Binding.inCat1.lineChart.getLegend();
        leWd.setForm(Legend.LegendForm.LINE);//形状
        leWd.setFormSize(10f); // set the size of the legend forms/shapes
        leWd.setFormToTextSpace(4f); // set the space between the legend
        leWd.setTextSize(8f);//标签文字
        leWd.setXEntrySpace(22f);//设置图例条目之间的水平空间
        leWd.setTextColor(Color.BLACK);
        leWd.setStackSpace(5f);
        leWd.setWordWrapEnabled(true);
        leWd.setYOffset(5f);
        //对齐方式
        leWd.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        leWd.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //排列方式
        leWd.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        leWd.setDrawInside(false);

        //设置X轴
        XAxis xAxis = _Binding.inCat1.lineChart.getXAxis();
        // 设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineWidth(2f);//该轴线的宽度
        // A granularity of 1 keeps X labels on whole indices, which TimeName maps to entries of
        // sjDatas.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);//坐标字
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setDrawGridLines(false);//是否在后面画出网格
        //虚线效果（线段长度，间隔长度）
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        // Turns an X index into the time text after the first space of sjDatas at that index.
        xAxis.setValueFormatter(new TimeName());
        // Forces exactly four evenly spaced labels; with points 0 to 9 they sit at 0, 3, 6 and 9,
        // and TimeName truncates any fractional position.
        xAxis.setLabelCount(4, true);

        //设置Y轴
        YAxis axisLeftWd = _Binding.inCat1.lineChart.getAxisLeft();
        axisLeftWd.setTextSize(10f);//坐标字
        axisLeftWd.setTextColor(Color.BLACK);
        //设置Y轴最小值
        axisLeftWd.setAxisMinimum(0f);
        axisLeftWd.setAxisLineWidth(0f);//轴线宽度
        axisLeftWd.setAxisLineColor(0xFFFFFFFF);//轴线颜色
        axisLeftWd.setLabelCount(6, true);//y轴标记
        axisLeftWd.setDrawGridLines(true);//是否从Y轴往右绘制线条（类似象限里的Y轴）
        axisLeftWd.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));//虚线效果（线段长度，间隔长度）
        axisLeftWd.setDrawZeroLine(false);//不绘制0坐标轴
        //所有限制线都将绘制在背后（默认是绘制在数据之前）
        axisLeftWd.setDrawLimitLinesBehindData(true);

        //设置柱状图
        //图例
        final Legend legend1 = _Binding.inCat1.barChart.getLegend();
        // Bar chart setup for the first panel, mostly matching the line chart above.
        legend1.setEnabled(true);
        // 设置描述文本
        Description description1 = _Binding.inCat1.barChart.getDescription();
        description1.setEnabled(false);//不显示描述
        final YAxis rightAxis = _Binding.inCat1.barChart.getAxisRight();
        rightAxis.setEnabled(false);
        //不绘制网格背景
        _Binding.inCat1.barChart.setDrawGridBackground(false);

        // 触摸
        _Binding.inCat1.barChart.setTouchEnabled(true);
        // 拖动
        _Binding.inCat1.barChart.setDragEnabled(true);
        // 缩放
        _Binding.inCat1.barChart.setScaleEnabled(true);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setPinchZoom(true);
        //如果为true，则在图表上双击将放大绘图。
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);
        //图表中没有数据
        _Binding.inCat1.barChart.setNoDataText("");
        _Binding.inCat1.barChart.setExtraOffsets(5f, 0f, 5f, 6f);//附加偏移量
        //获取图例并进行修改
        Legend leSd = _Binding.inCat1.barChart.getLegend();
        leSd.setForm(Legend.LegendForm.SQUARE);//形状
        leSd.setFormSize(10f); // set the size of the legend forms/shapes
        leSd.setFormToTextSpace(4f); // set the space between the legend
        leSd.setTextSize(8f);//标签文字
        leSd.setTextColor(Color.BLACK);
        leSd.setStackSpace(5f);
        leSd.setWordWrapEnabled(true);
        leSd.setXEntrySpace(15f);//设置图例条目之间的水平空间
        leSd.setYOffset(5f);
        //对齐方式
        leSd.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        leSd.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //排列方式
        leSd.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        leSd.setDrawInside(false);

        // X轴
        XAxis xAxis1 = _Binding.inCat1.barChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);//背景是否显示线条
        xAxis1.setAxisLineWidth(2f);//该轴线的宽度
        xAxis1.setGranularity(1f);
        xAxis1.setTextSize(8f);//坐标字
        xAxis1.setAxisLineColor(0xFFBFBFBF);
        xAxis1.setLabelCount(4, true);
        // The bar chart uses its own TimeName, which reads the same sjDatas array.
        xAxis1.setValueFormatter(new TimeName());
        // 设置x轴的刻度间隔
        xAxis.setGranularity(1f);
        // Extra room below the bar chart for the X labels.
        _Binding.inCat1.barChart.setExtraBottomOffset(16);
        // y轴
        YAxis axisLeftSd = _Binding.inCat1.barChart.getAxisLeft();
        //虚线
        axisLeftSd.enableGridDashedLine(5f, 5f, 0);
        axisLeftSd.setTextSize(10f);//坐标字
        axisLeftSd.setTextColor(Color.BLACK);
        //轴线颜色
        axisLeftSd.setAxisLineColor(0XFFFFFFFF);
        //轴线宽度
        axisLeftSd.setAxisLineWidth(0f);
        axisLeftSd.setAxisMinimum(0f);
        axisLeftSd.setLabelCount(6, true); //y轴标记
        //重置y轴最大值
        axisLeftSd.resetAxisMaximum();
        axisLeftSd.setDrawZeroLine(false);
        //所有限制线都将绘制在背后（默认是绘制在数据之前）
        axisLeftSd.setDrawLimitLinesBehindData(true);
        //虚线效果（线段长度，间隔长度）
        axisLeftSd.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Each chart gets its own marker view bound to that chart.
        TJMarkerView mvWd = new TJMarkerView(this);
        mvWd.setChartView(_Binding.inCat1.lineChart);
        _Binding.inCat1.lineChart.setMarker(mvWd);

        TJMarkerView mvSd = new TJMarkerView(this);
        mvSd.setChartView(_Binding.inCat1.barChart);
        _Binding.inCat1.barChart.setMarker(mvSd);
    }

    /**
     * Rebuilds the first panel from parallel arrays of time strings and values; timeDatas[i]
     * labels datas[i]. With no values the charts are left as they were and the list area is
     * hidden.
     */
    private void updateSbxlwdqx(String[] timeDatas, String[] datas) {
        // Clearing first keeps one series and one pair of list rows per update, not one more per
        // fetch.
        wdBarDS.clear();
        wdLineDS.clear();
        wdLists.clear();
        List<Entry> yVals = new ArrayList<>();
        List<BarEntry> yBarVals = new ArrayList<>();
        if (datas != null && datas.length > 0) {
            wdLists.add(new CurveData("时间", timeDatas));
            wdLists.add(new CurveData(textName, datas));
            // Starting at 0 means the axis floor never rises above 0: values 2.5 and -3.2 give min
            // -3.2 and an axis minimum of -4, while all-positive data keeps 0.
            float min = 0f;
            for (int i = 0; i < datas.length; i++) {
                float val = Float.NaN;
                try {
                    val = Float.parseFloat(datas[i]);
                } catch (Exception e) {
                }
                String tim = "";
                try {
                    // Takes the part after the first space; a time string without a space, or a
                    // missing entry when timeDatas is shorter, throws, is caught, and leaves the
                    // label empty.
                    tim = timeDatas[i].split(" ")[1];
                } catch (Exception e) {
                }
                // Only parsed values become points; a failed parse leaves val NaN, so that sample
                // is dropped. The X value stays the original index i, so later points still line
                // up with their time labels and gaps stay visible.
                if (!Float.isNaN(val)) {
                    min = Math.min(min, val);
                    // Each point carries a label of time, series name, value and unit as its data
                    // object, e.g. "10:30", a newline, then name, "：", 21.5 and ℃.
                    Entry entry = new Entry((float) i, val, tim + "\n" + textName + "：" + val + unit);
                    BarEntry barEntry = new BarEntry((float) i, val, tim + "\n" + textName + "：" + val + unit);
                    yVals.add(entry);
                    yBarVals.add(barEntry);
                }
            }
            // Applied to both charts so the line and bar views share the same lower bound.
            _Binding.inCat1.lineChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));
            _Binding.inCat1.barChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));

            //一个LineDataSet就是一条线
            LineDataSet wdSet = new LineDataSet(yVals, textName);
            wdSet.setLineWidth((float) 2);
            wdSet.setCircleRadius((float) 3);//圈
            wdSet.setColor(colors[0]);//颜色
            wdSet.setCircleColor(colors[0]);
            wdSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            wdLineDS.add(wdSet);
            // A new LineData over the refilled list replaces the chart's previous data.
            final LineData lineData = new LineData(wdLineDS);
            _Binding.inCat1.lineChart.setData(lineData);
            _Binding.inCat1.lineChart.invalidate();
            _Binding.inCat1.lineChart.animateX(1000);//动画

            BarDataSet barDataSet = new BarDataSet(yBarVals, textName);
            barDataSet.setDrawIcons(false);
            barDataSet.setDrawValues(false);
            barDataSet.setColor(colors[0]);
            wdBarDS.add(barDataSet);
            final BarData barData = new BarData(wdBarDS);
            // Values are not drawn on the bars, since setDrawValues is false on the set.
            barData.setValueFormatter(new StackedValueFormatter(false, "", 1));
            barData.setValueTextColor(Color.WHITE);
            _Binding.inCat1.barChart.setData(barData);
            // Fits the X range to the bars so the first and last bars are not cut in half.
            _Binding.inCat1.barChart.setFitBars(true);
            _Binding.inCat1.barChart.invalidate();
            _Binding.inCat1.barChart.animateY(1000);
        }

        // Two rows exist only when datas was non-empty, so the list area shows only then.
        if (wdLists != null && wdLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            // The header adapter gets the panel's unit; the side list shows the row names from
            // item_history_name.
            MacHistoryAdapter hadpter = new MacHistoryAdapter(this, wdLists, unit);
            _Binding.inCat1.lvHlist.setAdapter(hadpter);
            BaseListAdapter<CurveData> listAdapter = new BaseListAdapter<>(this, wdLists, R.layout.item_history_name, 1);
            _Binding.inCat1.lvSlist.setAdapter(listAdapter);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps exactly one of line chart, bar chart and list visible in the first panel; the chosen
     * button's text turns white and the others black. Ids not listed change nothing.
     */
    RadioGroup.OnCheckedChangeListener wdChangeListener = (radioGroup, i) -> {
        switch (i) {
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
    };


    /**
     * 含系统曲湿度
     */
    private void viewSbxlqx2() {
        _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat2.llLists.setVisibility(View.GONE);
        _Binding.inCat2.barChart.setVisibility(View.GONE);
        // The humidity panel has its own listener, so its view choice is independent of the first
        // panel.
        _Binding.inCat2.rg.setOnCheckedChangeListener(sdChangeListener);

        //图例
        final Legend legend = _Binding.inCat2.lineChart.getLegend();
        legend.setEnabled(true);
        // 设置描述文本
        Description description = _Binding.inCat2.lineChart.getDescription();
        description.setEnabled(false);//不显示描述
        final YAxis rightAxis = _Binding.inCat2.lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        _Binding.inCat2.lineChart.setTouchEnabled(true);//触摸
        _Binding.inCat2.lineChart.setDrawGridBackground(false);//网格的背景

        // 在触摸时启用或禁用拖动。
        _Binding.inCat2.lineChart.setDragEnabled(true);
        //图表中是否可以完成缩放
        _Binding.inCat2.lineChart.setScaleEnabled(true);
        //启用或禁用在y轴上缩放
        _Binding.inCat2.lineChart.setScaleYEnabled(false);
        _Binding.inCat2.lineChart.setPinchZoom(true);
        //如果为true，则在图表上双击将放大绘图。
        _Binding.inCat2.lineChart.setDoubleTapToZoomEnabled(true);

        //图表中没有数据
        _Binding.inCat2.lineChart.setNoDataText("");

        //附加偏移量
        _Binding.inCat2.lineChart.setExtraOffsets(5f, 0, 5f, 6f);

        // Same object as legend above; styles the humidity line chart legend.
        Legend le1 = _Binding.inCat2.lineChart.getLegend();
        le1.setForm(Legend.LegendForm.LINE);//形状
        le1.setFormSize(10f); // set the size of the legend forms/shapes
        le1.setFormToTextSpace(4f); // set the space between the legend
        le1.setTextSize(8f);//标签文字
        le1.setTextColor(Color.BLACK);
        le1.setStackSpace(5f);
        le1.setXEntrySpace(22f);//设置图例条目之间的水平空间
        le1.setWordWrapEnabled(true);
        le1.setYOffset(5f);
        //对齐方式
        le1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        le1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //排列方式
        le1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        le1.setDrawInside(false);

        //设置X轴
        XAxis xAxis = _Binding.inCat2.lineChart.getXAxis();
        // 设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineWidth(2f);//该轴线的宽度
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);//坐标字
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setDrawGridLines(false);//是否在后面画出网格
        //虚线效果（线段长度，间隔长度）
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0));
        xAxis.setValueFormatter(new TimeName());
        xAxis.setLabelCount(4, true);

        //设置Y轴
        YAxis axisLeftSd = _Binding.inCat2.lineChart.getAxisLeft();
        axisLeftSd.setTextSize(10f);//坐标字
        axisLeftSd.setTextColor(Color.BLACK);
        //设置Y轴最小值
        axisLeftSd.setAxisMinimum(0f);
        axisLeftSd.setAxisLineWidth(0f);//轴线宽度
        axisLeftSd.setAxisLineColor(0xFFFFFFFF);//轴线颜色
        axisLeftSd.setLabelCount(6, true); //y轴标记
        axisLeftSd.setDrawGridLines(true);//是否从Y轴往右绘制线条（类似象限里的Y轴）

        axisLeftSd.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));//虚线效果（线段长度，间隔长度）
        axisLeftSd.setDrawZeroLine(false);//不绘制0坐标轴
        //所有限制线都将绘制在背后（默认是绘制在数据之前）
        axisLeftSd.setDrawLimitLinesBehindData(true);

        //设置柱状图
        //图例
        final Legend legend1 = _Binding.inCat2.barChart.getLegend();
        legend1.setEnabled(true);
        // 设置描述文本
        Description description1 = _Binding.inCat2.barChart.getDescription();
        description1.setEnabled(false);//不显示描述
        final YAxis rightAxis1 = _Binding.inCat2.barChart.getAxisRight();
        rightAxis1.setEnabled(false);
        //不绘制网格背景
        _Binding.inCat2.barChart.setDrawGridBackground(false);

        // 触摸
        _Binding.inCat2.barChart.setTouchEnabled(true);

        // 拖动
        _Binding.inCat2.barChart.setDragEnabled(true);
        // 缩放
        _Binding.inCat2.barChart.setScaleEnabled(true);
        _Binding.inCat2.barChart.setScaleYEnabled(false);
        _Binding.inCat2.barChart.setPinchZoom(true);
        //如果为true，则在图表上双击将放大绘图。
        _Binding.inCat2.barChart.setDoubleTapToZoomEnabled(true);
        //图表中没有数据
        _Binding.inCat2.barChart.setNoDataText("");

        //附加偏移量
        _Binding.inCat2.barChart.setExtraOffsets(5f, 0f, 5f, 6f);
        //获取图例并进行修改
        Legend le = _Binding.inCat2.barChart.getLegend();
        le.setForm(Legend.LegendForm.SQUARE);//形状
        le.setFormSize(10f); // set the size of the legend forms/shapes
        le.setFormToTextSpace(4f); // set the space between the legend
        le.setTextSize(8f);//标签文字
        le.setTextColor(Color.BLACK);
        le.setStackSpace(5f);
        le.setXEntrySpace(15f);//设置图例条目之间的水平空间
        le.setWordWrapEnabled(true);
        le.setYOffset(5f);
        //对齐方式
        le.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        le.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //排列方式
        le.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        le.setDrawInside(false);

        // X轴
        XAxis xAxis2 = _Binding.inCat2.barChart.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);//背景是否显示线条
        xAxis2.setAxisLineWidth(2f);//该轴线的宽度
        xAxis2.setGranularity(1f);
        xAxis2.setTextSize(8f);//坐标字
        xAxis2.setAxisLineColor(0xFFBFBFBF);
        xAxis2.setLabelCount(4, true);
        // Reads the same sjDatas array as every other X axis.
        xAxis2.setValueFormatter(new TimeName());
        // 设置x轴的刻度间隔
        xAxis.setGranularity(1f);
        _Binding.inCat2.barChart.setExtraBottomOffset(16);
        // y轴
        YAxis axisLeft = _Binding.inCat2.barChart.getAxisLeft();
        //虚线
        axisLeft.enableGridDashedLine(5f, 5f, 0);
        axisLeft.setTextSize(10f);//坐标字
        axisLeft.setTextColor(Color.BLACK);
        //轴线颜色
        axisLeft.setAxisLineColor(0XFFFFFFFF);
        //轴线宽度
        axisLeft.setAxisLineWidth(0f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setLabelCount(6, true); //y轴标记
        //重置y轴最大值
        axisLeft.resetAxisMaximum();
        axisLeft.setDrawZeroLine(false);
        //所有限制线都将绘制在背后（默认是绘制在数据之前）
        axisLeft.setDrawLimitLinesBehindData(true);
        //虚线效果（线段长度，间隔长度）
        axisLeft.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Markers for the humidity line and bar charts.
        TJMarkerView mvWd = new TJMarkerView(this);
        mvWd.setChartView(_Binding.inCat2.lineChart);
        _Binding.inCat2.lineChart.setMarker(mvWd);

        TJMarkerView mvSd = new TJMarkerView(this);
        mvSd.setChartView(_Binding.inCat2.barChart);
        _Binding.inCat2.barChart.setMarker(mvSd);
    }

    /**
     * Rebuilds the humidity panel, walking timeDatas and taking datas[i] for each time. A missing
     * or unparsable value leaves -1 and is skipped, keeping index i as X like the first panel.
     */
    private void updateSbxlsdqx(String[] timeDatas, String[] datas) {
        sdLineDS.clear();
        sdBarDS.clear();
        this.sdLists.clear();
        // Both rows are added before the null check, so sdLists always holds two entries here and
        // the list area below is shown on every call.
        this.sdLists.add(new CurveData("时间", timeDatas));
        this.sdLists.add(new CurveData(getString(R.string.s_sd), datas));
        if (timeDatas != null && timeDatas.length > 0) {
            List<Entry> sdVals = new ArrayList<>();
            List<BarEntry> sdBarVals = new ArrayList<>();
            for (int i = 0; i < timeDatas.length; i++) {
                String tim = "";
                try {
                    tim = timeDatas[i].split(" ")[1];
                } catch (Exception e) {

                }
                // -1 marks a missing value; only values above -1 become points.
                float val = -1;
                try {
                    val = Float.parseFloat(datas[i]);
                } catch (Exception e) {
                }
                // A sample at or below -1 is dropped, so gaps keep their X positions.
                if (val > -1) {
                    // Labels use the fixed %RH unit, not the unit field.
                    Entry entry = new Entry(i, val, tim + "\n" + getString(R.string.s_sd) + "：" + val + "%RH");
                    BarEntry barEntry = new BarEntry((float) i, val, tim + "\n" + getString(R.string.s_sd) + "：" + val + "%RH");
                    sdVals.add(entry);
                    sdBarVals.add(barEntry);
                }
            }
            //一个LineDataSet就是一条线
            LineDataSet lineDataSet = new LineDataSet(sdVals, getString(R.string.s_sd));
            lineDataSet.setLineWidth((float) 2);
            lineDataSet.setCircleRadius((float) 3);//圈
            lineDataSet.setCircleColor(colors[0]);//圈
            lineDataSet.setColor(colors[0]);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            sdLineDS.add(lineDataSet);

            BarDataSet barDataSet = new BarDataSet(sdBarVals, getString(R.string.s_sd));
            barDataSet.setColor(colors[0]);
            barDataSet.setDrawIcons(false);
            barDataSet.setDrawValues(false);
            sdBarDS.add(barDataSet);

            LineData sdData = new LineData(sdLineDS);
            _Binding.inCat2.lineChart.setData(sdData);
            _Binding.inCat2.lineChart.invalidate();
            _Binding.inCat2.lineChart.animateX(1000);//动画

            BarData barData = new BarData(sdBarDS);
            barData.setValueTextSize(10f);
            // Bars take half of each one-unit X step.
            barData.setBarWidth(0.5f);
            barData.setValueFormatter(new StackedValueFormatter(false, "", 1));
            barData.setValueTextColor(Color.WHITE);
            _Binding.inCat2.barChart.setData(barData);
            _Binding.inCat2.barChart.setFitBars(true);
            _Binding.inCat2.barChart.invalidate();
            _Binding.inCat2.barChart.animateY(1000);
        }
        // sdLists always has two rows at this point, so the else branch is not reached from
        // updateSbxlsdqx.
        if (sdLists != null && sdLists.size() > 1) {
            _Binding.inCat2.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter hadpter = new MacHistoryAdapter(this, sdLists, "%RH");
            _Binding.inCat2.lvHlist.setAdapter(hadpter);

            BaseListAdapter<CurveData> listAdapter = new BaseListAdapter<>(this, sdLists, R.layout.item_history_name, 1);
            _Binding.inCat2.lvSlist.setAdapter(listAdapter);
        } else {
            _Binding.inCat2.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * Same view switching as wdChangeListener, for the humidity panel's own buttons.
     */
    RadioGroup.OnCheckedChangeListener sdChangeListener = (radioGroup, i) -> {
        switch (i) {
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
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued for this screen so they are not handled after it is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each view wired here must carry a numeric string tag: "2" opens the date picker and any
     * other number opens the node popup. A missing or non-numeric tag makes parseInt throw.
     */
    public void itemAction(View v) {
        switch (Integer.parseInt((String) v.getTag())) {
            case 2:
                SmallDialog small = new SmallDialog();
                // The dialog opens on the current day.
                small.setActivityTimeChoose(MacHistoryWSDActivity.this, dateTime, 1);
                small.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                    @Override
                    public void confirm(String time) {
                        // Both panels are emptied first so the old day's curves are not shown
                        // while the new day loads.
                        _Binding.inCat2.lineChart.clear();
                        _Binding.inCat2.barChart.clear();
                        _Binding.inCat2.lineChart.invalidate();
                        _Binding.inCat2.barChart.invalidate();

                        _Binding.inCat1.lineChart.clear();
                        _Binding.inCat1.barChart.clear();
                        _Binding.inCat1.lineChart.invalidate();
                        _Binding.inCat1.barChart.invalidate();

                        _Binding.inCat1.llListData.setVisibility(View.GONE);
                        _Binding.inCat2.llListData.setVisibility(View.GONE);
                        // Cleared so that if the new fetch fails, message 1 does not redraw the
                        // previous day.
                        channelHistory = null;

                        // Stored before getDatas, which sends dateTime as the request time.
                        dateTime = time;
                        _Binding.tvDate.setText(dateTime);
                        getDatas(true);
                    }

                });
                break;
            default:

                // popupDatas is set only when message 4 found at least one node.
                if (popupDatas != null && popupDatas.length > 0) {
                    // Fills location with rlLine's screen coordinates; location[1] is its top.
                    _Binding.rlLine.getLocationOnScreen(location);
                    // Height passed to the popup: e.g. llAllView height 1800, rlLine top 300,
                    // status bar 60 and rlLine bottom 240 give 1800 - 300 + 60 - 240 = 1320.
                    int height = _Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(MacHistoryWSDActivity.this) - _Binding.rlLine.getBottom();
                    // The popup gets tvLine and popupDatas; popupListener then receives the picked
                    // index.
                    ListPopupWindow listPopupWindow = new ListPopupWindow(MacHistoryWSDActivity.this, v, height, _Binding.tvLine, _Binding.ivLine, popupDatas);
                    listPopupWindow.setListPopupListener(popupListener);
                    listPopupWindow.show();
                } else {
                    // Shown when the device has no nodes to choose from.
                    ToastUtils.showTextToast(MacHistoryWSDActivity.this, "该设备无线路!");
                }
                break;
        }
    }

    /**
     * X轴标签：取对应时间串中空格后的时间部分
     */
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        TimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String time = "";
            try {
                if (sjDatas.length < 1)
                    return time;
                // Truncates toward zero: 2.7 maps to index 2, and -0.5 maps to 0.
                int num = (int) value;
                // Positions past the last time give an empty label; a negative index like -1
                // throws and the catch returns empty as well.
                if (num < sjDatas.length) {
                    // Uses the text after the first space, the same split the points' labels use.
                    time = sjDatas[num].split(" ")[1];
                }
            } catch (Exception e) {
                return time;
            }
            return time;
        }
    }

}
