/*
 * Shows one device's readings for one day and one line as four panels: leakage, temperature,
 * voltage and current. Each panel switches between a line chart, a bar chart and a table. onCreate
 * reads the device key, and init sets the date, requests the line list and styles all eight
 * charts; history is first fetched only after handlerMessage case 4 sets addr. getDatas posts a
 * ChannelHistory request and always answers with message 1, which keeps time points with valid
 * leakage, stores their labels in sjDatas for TimeName and passes aligned arrays to the four
 * update methods. A new date or line clears all charts and channelHistory before refetching.
 */
package com.manage.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.manage.common.IntefaceManager;
import com.manage.interfaces.ListPopupListener;
import com.manage.model.ChannelHistory;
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
 * @用途：设备历史数据曲线界面
 **/
public class MacHistoryActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Set by setContentView in onCreate before anything else runs, and every other method reaches
     * the views through it. inCat1 is the leakage panel, inCat2 temperature, inCat3 voltage and
     * inCat4 current.
     */
    private ActHistorycurveBinding _Binding;
    /**
     * Built in onCreate with this activity as its HandlerUtil.OnReceiveMessage. The message codes
     * it carries are the cases handled in handlerMessage: 1 redraw, 3 refetch, 4 line list ready.
     * onDestroy drops whatever is still queued on it.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Series i of a panel uses colors[i] for its line, circles and bars. Series counts never
     * exceed four and leakage uses index 0, so only the first four entries are read by this class.
     */
    private final int[] colors = {
            0xFFFF6767, 0xFFB6A2DE, 0xFF5AB1EF, 0xFFFFB980, 0xFFD87A80,
            0xFF8D98B3, 0xFFE5CF0D, 0xFF2E14DE, 0xFFEB0718, 0xFF80FF00,
            0xFFFF00FF, 0xFF808040
    };
    //漏电
    private List<CurveData> ldLists = new ArrayList<>();
    /**
     * The line and bar sets drawn in the leakage panel. Both lists, and ldLists above them, are
     * cleared at the start of every leakage redraw, so a redraw never stacks a new set on top of
     * the previous one.
     */
    private ArrayList<ILineDataSet> ldLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> ldBarDS = new ArrayList<>();
    //电流
    private List<CurveData> dlLists = new ArrayList<>();
    /**
     * Current panel data: table rows in dlLists and the chart sets in these two lists, all
     * refilled by updateSbxldlqx on each message 1.
     */
    private ArrayList<ILineDataSet> dlLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> dlBarDS = new ArrayList<>();
    //温度
    private List<CurveData> wdLists = new ArrayList<>();
    /**
     * Temperature panel data, refilled by updateSbxlwdqx. Unlike the other panels, its series may
     * hold negative values, which also move the y-axis minimum.
     */
    private ArrayList<ILineDataSet> wdLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> wdBarDS = new ArrayList<>();
    //电压
    private List<CurveData> dyLists = new ArrayList<>();
    /**
     * Voltage panel data, refilled by updateSbxldyqx. It follows the same layout and series order
     * as the current panel.
     */
    private ArrayList<ILineDataSet> dyLineDS = new ArrayList<>();
    private ArrayList<IBarDataSet> dyBarDS = new ArrayList<>();
    /**
     * The single day shown. It is sent as both start and end time of the request, so every fetch
     * covers exactly that one day. It is set from Tooles.getday() in init and replaced by the date
     * picker.
     */
    private String dateTime = "";
    /**
     * Taken from the launching intent's "mac" extra in onCreate. It is passed unchanged to the
     * line-list call and every history request; a missing extra leaves it null.
     */
    private String mac = "";
    /**
     * The line the charts belong to. It stays empty until case 4 picks the first line or the popup
     * picks another. getDatas does nothing while it is empty, so no history request can go out
     * before a line is known.
     */
    private String addr = "";
    /**
     * Titles for the line popup, in the same order as addrsDatas, so a popup position indexes both
     * arrays. It stays null until case 4 sees a non-empty list, and while it is null itemAction
     * shows a toast instead of the popup.
     */
    private String[] popupDatas = null;
    /**
     * Handed by reference to IntefaceManager.sendEffectAddr together with the handler. Case 4 of
     * handlerMessage reads it afterwards, and the popup listener indexes it by position.
     */
    private List<EffectAddr> addrsDatas = new ArrayList<>();
    /**
     * The last non-null history result. Message 1 redraws from it, so it is nulled before each
     * date or line change; otherwise a failed fetch would redraw the previous line or day.
     */
    public ChannelHistory.Bean channelHistory = null;
    /**
     * Time labels of the kept points, indexed by chart x. TimeName reads it each time an axis
     * label is drawn. It is null when no point had valid leakage, and the formatter then returns
     * "" through its catch.
     */
    private String[] sjDatas = null;
    /**
     * Reused output buffer for getLocationOnScreen; index 1 is the on-screen y of rlLine.
     */
    private int[] location = new int[2];

    @Override
    public void handlerMessage(Message msg) {
        // All message handling runs here on the handler's thread. Cases that are not 1, 3 or 4 are
        // ignored.
        switch (msg.what) {
            // Rebuilds all four panels from channelHistory. It runs after every fetch, successful
            // or not, so that the loading views are always hidden at the end.
            case 1:
                // With no result or no time axis, the panels keep what they show and only the
                // loading views are hidden below.
                if (channelHistory != null && channelHistory.getxAxis() != null) {
                    List<String> tName = new ArrayList<>();
                    List<String> LE = new ArrayList<>();
                    List<String> LA = new ArrayList<>(), LAa = new ArrayList<>(), LAb = new ArrayList<>(), LAc = new ArrayList<>();
                    List<String> LT = new ArrayList<>(), LTa = new ArrayList<>(), LTb = new ArrayList<>(), LTc = new ArrayList<>();
                    List<String> LV = new ArrayList<>(), LVa = new ArrayList<>(), LVb = new ArrayList<>(), LVc = new ArrayList<>();
                    // times drives the loop. Leakage decides which time points survive; all other
                    // series are only sampled at the surviving indexes.
                    String[] times = channelHistory.getxAxis(), leakage = channelHistory.getLstGLd();
                    // Each surviving index appends exactly one entry to tName, LE, LA, LT and LV,
                    // so these five lists always have equal length.
                    for (int i = 0; i < times.length; i++) {
                        //---漏电有效的时间点才取其余数据
                        if (leakage != null && i < leakage.length) {
                            // Starts at -1 so an unparseable value fails the test below. For
                            // example, "12.5" gives 12.5 and is kept, while "", "abc" or null
                            // throw, leave -1 and drop the whole time point; "-1" or lower is
                            // dropped too.
                            float e = -1;
                            try {
                                e = Float.parseFloat(leakage[i]);
                            } catch (Exception ignore) {
                            }
                            if (e > -1) {
                                tName.add(times[i]);
                                LE.add(leakage[i]);
                                //电流
                                if (channelHistory.getLstGA() != null && i < channelHistory.getLstGA().length) {
                                    // The totals get "0" when their array is missing or too short,
                                    // which keeps LA, LT and LV as long as tName. The update
                                    // methods therefore always see a total series whenever any
                                    // point survived.
                                    LA.add(channelHistory.getLstGA()[i]);
                                } else {
                                    LA.add("0");
                                }
                                // Phase values are added only while i is inside the phase array.
                                // Since kept indexes only grow, a short phase array loses only its
                                // tail, and entry k of a phase list still lines up with tName
                                // entry k.
                                if (channelHistory.getLstAA() != null && i < channelHistory.getLstAA().length) {
                                    LAa.add(channelHistory.getLstAA()[i]);
                                }
                                if (channelHistory.getLstBA() != null && i < channelHistory.getLstBA().length) {
                                    LAb.add(channelHistory.getLstBA()[i]);
                                }
                                if (channelHistory.getLstCA() != null && i < channelHistory.getLstCA().length) {
                                    LAc.add(channelHistory.getLstCA()[i]);
                                }
                                //温度
                                if (channelHistory.getLstGT() != null && i < channelHistory.getLstGT().length) {
                                    LT.add(channelHistory.getLstGT()[i]);
                                } else {
                                    LT.add("0");
                                }
                                if (channelHistory.getLstAT() != null && i < channelHistory.getLstAT().length) {
                                    LTa.add(channelHistory.getLstAT()[i]);
                                }
                                if (channelHistory.getLstBT() != null && i < channelHistory.getLstBT().length) {
                                    LTb.add(channelHistory.getLstBT()[i]);
                                }
                                if (channelHistory.getLstCT() != null && i < channelHistory.getLstCT().length) {
                                    LTc.add(channelHistory.getLstCT()[i]);
                                }
                                //电压
                                if (channelHistory.getLstGV() != null && i < channelHistory.getLstGV().length) {
                                    LV.add(channelHistory.getLstGV()[i]);
                                } else {
                                    LV.add("0");
                                }
                                if (channelHistory.getLstAV() != null && i < channelHistory.getLstAV().length) {
                                    LVa.add(channelHistory.getLstAV()[i]);
                                }
                                if (channelHistory.getLstBV() != null && i < channelHistory.getLstBV().length) {
                                    LVb.add(channelHistory.getLstBV()[i]);
                                }
                                if (channelHistory.getLstCV() != null && i < channelHistory.getLstCV().length) {
                                    LVc.add(channelHistory.getLstCV()[i]);
                                }
                            }
                        }
                    }
                    // These stay null when no point survived. The update methods then skip
                    // drawing, and only the leakage method still leaves its chart as it was.
                    String[] names = null, les = null, das = null, aDas = null, bDas = null, cDas = null, wds = null, aWds = null, bWds = null, cWds = null, dys = null, aDys = null, bDys = null, cDys = null;
                    // Each list is copied into an exactly sized array. The phase arrays may be
                    // shorter than names, as described above.
                    if (tName.size() > 0) {
                        names = new String[tName.size()];
                        tName.toArray(names);
                        les = new String[LE.size()];
                        LE.toArray(les);
                        das = new String[LA.size()];
                        LA.toArray(das);
                        aDas = new String[LAa.size()];
                        LAa.toArray(aDas);
                        bDas = new String[LAb.size()];
                        LAb.toArray(bDas);
                        cDas = new String[LAc.size()];
                        LAc.toArray(cDas);
                        wds = new String[LT.size()];
                        LT.toArray(wds);
                        aWds = new String[LTa.size()];
                        LTa.toArray(aWds);
                        bWds = new String[LTb.size()];
                        LTb.toArray(bWds);
                        cWds = new String[LTc.size()];
                        LTc.toArray(cWds);
                        dys = new String[LV.size()];
                        LV.toArray(dys);
                        aDys = new String[LVa.size()];
                        LVa.toArray(aDys);
                        bDys = new String[LVb.size()];
                        LVb.toArray(bDys);
                        cDys = new String[LVc.size()];
                        LVc.toArray(cDys);
                    }
                    // Stored before the four updates so that the TimeName formatters, which read
                    // this field when the charts draw, label the new points rather than the old
                    // ones.
                    sjDatas = names;
                    // Panels are filled in order: leakage into inCat1, temperature into inCat2,
                    // voltage into inCat3 and current into inCat4. The order of arguments differs
                    // between voltage and current calls only in which arrays are passed.
                    updateSbxlldqx(names, les);
                    updateSbxlwdqx(names, wds, aWds, bWds, cWds);
                    updateSbxldyqx(names, dys, aDys, bDys, cDys);
                    updateSbxldlqx(names, das, aDas, bDas, cDas);
                }
                // Hidden on every message 1, including after a failed request, so the overlay
                // shown by getDatas(true) never stays up.
                _Binding.rlLoading.setVisibility(View.GONE);
                _Binding.llLoading1.setVisibility(View.GONE);
                _Binding.llLoading2.setVisibility(View.GONE);
                _Binding.llLoading3.setVisibility(View.GONE);
                _Binding.llLoading4.setVisibility(View.GONE);
                break;
            // A refetch for the current line and date with the loading views shown. It does
            // nothing while addr is empty.
            case 3:
                getDatas(true);
                break;
            case 4:
                // The line list has arrived in addrsDatas. Titles go to popupDatas in list order,
                // and the first line is selected and fetched at once.
                if (addrsDatas != null && addrsDatas.size() > 0) {
                    popupDatas = new String[addrsDatas.size()];
                    for (int i = 0; i < addrsDatas.size(); i++) {
                        popupDatas[i] = addrsDatas.get(i).getTitle();
                    }
                    // The label and addr both take entry 0, so the label always names the line
                    // whose history is requested.
                    _Binding.tvLine.setText(addrsDatas.get(0).getTitle());
                    addr = addrsDatas.get(0).getAddr();
                    getDatas(true);
                } else {
                    // With no lines, addr keeps its value and no fetch starts; a later tap on the
                    // line selector then shows the "no line" toast because popupDatas is still
                    // null or empty.
                    _Binding.tvLine.setText("");
                }
                break;
        }
    }

    /**
     * While addr is empty, no request is sent and the loading views are not shown.
     */
    private void getDatas(boolean show) {
        if (addr == null || addr.length() < 1) return;
        // Only the overlay is toggled here. Hiding is left to message 1, which every outcome of
        // the request sends.
        if (show) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
            _Binding.llLoading1.setVisibility(View.VISIBLE);
            _Binding.llLoading2.setVisibility(View.VISIBLE);
            _Binding.llLoading3.setVisibility(View.VISIBLE);
            _Binding.llLoading4.setVisibility(View.VISIBLE);
        }

        // Builds the request from the current mac, addr and dateTime at call time. A pick made
        // while a request is in flight starts a second request, and whichever answers last decides
        // channelHistory.
        EasyHttp.post(this).api(new ChannelHistory().setMac(mac).setAddr(addr).setStartTime(dateTime).setEndTime(dateTime)).request(new HttpCallback<HttpData<ChannelHistory.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ChannelHistory.Bean> data) {
                // channelHistory is only replaced by a non-null result. After an empty response or
                // a failure, message 1 redraws the previous result, which a date or line change
                // clears first.
                try {
                    if (data != null && data.getData() != null) {
                        channelHistory = data.getData();
                    }
                } catch (Exception ignore) {
                }
                // Sent even when the result is empty, so the loading views hide and message 1
                // redraws from whatever channelHistory then holds.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The failure path also posts message 1. After a date or line change
                // channelHistory is null, so nothing is redrawn and only the loading views are
                // hidden.
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void getAddr() {
        // Passes the shared addrsDatas list and the handler. handlerMessage case 4 is where this
        // list is read and where the first line is chosen and fetched.
        IntefaceManager.sendEffectAddr(mac, addrsDatas, handler);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init and the chart setups reach every view
        // through it.
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_historycurve);
        // Created before init so the handler exists when getAddr hands it to IntefaceManager.
        handler = new HandlerUtil.HandlerMessage(this);
        // Read before init because getAddr and every later request use it.
        mac = getIntent().getStringExtra("mac");
        init();
    }

    private void init() {
        // Starts the screen at the top of the scroll view.
        _Binding.scroll.smoothScrollTo(0, 0);
        //---时间
        dateTime = Tooles.getday();
        _Binding.tvDate.setText(dateTime);

        // Panel titles, matching the binding's panel order: inCat1 leakage, inCat2 temperature,
        // inCat3 voltage, inCat4 current.
        _Binding.inCat1.tvType.setText(getString(R.string.s_ld));
        _Binding.inCat2.tvType.setText(getString(R.string.s_wd));
        _Binding.inCat3.tvType.setText(getString(R.string.s_dy));
        _Binding.inCat4.tvType.setText(getString(R.string.s_dl));

        //--- 线路
        getAddr();

        // Chart styling is independent of data and runs once; each update method later only
        // replaces data, label counts, bar widths and, for temperature, the y minimum.
        viewSbxlqx1();
        viewSbxlqx2();
        viewSbxlqx3();
        viewSbxlqx4();
    }

    //剩余电流曲线
    private void viewSbxlqx1() {
        // Each panel opens in line view. The radio listener set below swaps which of the line
        // chart, bar chart and list container is visible.
        _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat1.llLists.setVisibility(View.GONE);
        _Binding.inCat1.barChart.setVisibility(View.GONE);

        //漏电
        _Binding.inCat1.rg.setOnCheckedChangeListener(ldChangeListener);
        //---折线---
        _Binding.inCat1.lineChart.getLegend().setEnabled(true);
        _Binding.inCat1.lineChart.getDescription().setEnabled(false);
        _Binding.inCat1.lineChart.getAxisRight().setEnabled(false);
        //触摸控制
        _Binding.inCat1.lineChart.setTouchEnabled(true);
        _Binding.inCat1.lineChart.setDrawGridBackground(false);
        //拖拽控制
        _Binding.inCat1.lineChart.setDragEnabled(true);
        //缩放控制
        _Binding.inCat1.lineChart.setScaleEnabled(true);
        //设置捏合缩放
        _Binding.inCat1.lineChart.setPinchZoom(true);
        //双击放大
        _Binding.inCat1.lineChart.setDoubleTapToZoomEnabled(true);
        // setScaleEnabled sets both axes, so turning Y off after it leaves horizontal zoom only;
        // reversing these two calls would enable Y zoom again.
        _Binding.inCat1.lineChart.setScaleYEnabled(false);
        // An empty no-data text keeps the chart blank, instead of showing a message, before the
        // first result and after a clear.
        _Binding.inCat1.lineChart.setNoDataText("");
        _Binding.inCat1.lineChart.setExtraOffsets(5, 0, 5, 6);
        Legend l = _Binding.inCat1.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);//图例的形状:正方形.线.圆圈
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setXEntrySpace(22f);//标签间的X轴的间距
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        XAxis xAxis = _Binding.inCat1.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);//字体颜色
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setDrawGridLines(false);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0f));
        // Maps each x value to the time label of that point in sjDatas; see TimeName.
        xAxis.setValueFormatter(new TimeName());
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);

        YAxis leftAxis = _Binding.inCat1.lineChart.getAxisLeft();
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.BLACK);
        // Leakage values drawn here are all above -1 and mostly positive, so the axis starts at
        // zero; the temperature panel is the only one whose minimum is changed at draw time.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(0);
        leftAxis.setAxisLineColor(0xffffffff);
        // Six labels are forced, so the axis range is split into five equal steps between its
        // minimum and maximum.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);//不显示0线
        leftAxis.setDrawLimitLinesBehindData(true);

        //---柱状---
        _Binding.inCat1.barChart.getLegend().setEnabled(true);
        _Binding.inCat1.barChart.getDescription().setEnabled(false);
        //柱形图右侧Y轴不显示数值
        _Binding.inCat1.barChart.getAxisRight().setEnabled(false);
        //柱形图网格
        _Binding.inCat1.barChart.setDrawGridBackground(false);
        //柱形图触摸控制
        _Binding.inCat1.barChart.setTouchEnabled(true);
        //柱形图拖拽控制
        _Binding.inCat1.barChart.setDragEnabled(true);
        //柱形图缩放控制
        _Binding.inCat1.barChart.setScaleEnabled(true);
        //设置捏合缩放
        _Binding.inCat1.barChart.setPinchZoom(true);
        _Binding.inCat1.barChart.setScaleYEnabled(false);
        _Binding.inCat1.barChart.setDoubleTapToZoomEnabled(true);
        //设置无数据时的文字
        _Binding.inCat1.barChart.setNoDataText("");
        //设置偏移量
        _Binding.inCat1.barChart.setExtraOffsets(5, 0, 5, 6);
        //柱图例样式
        l = _Binding.inCat1.barChart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);// 正方形图例样式
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setXEntrySpace(15f);//标签间的X轴的间距
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        //柱形图X轴
        //X轴上的标签显示在哪一侧
        xAxis = _Binding.inCat1.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Centres labels between the x positions, which suits grouped bars whose group starts at
        // an integer position and spans the gap to the next one.
        xAxis.setCenterAxisLabels(true);
        //网格线是否显示
        xAxis.setDrawGridLines(false);
        //设置轴线的显示样式
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);
        xAxis.setValueFormatter(new TimeName());
        xAxis.setGranularity(1);
        //下方变延长16个像素
        _Binding.inCat1.barChart.setExtraBottomOffset(16);

        //左侧Y轴
        YAxis leftAxis1 = _Binding.inCat1.barChart.getAxisLeft();
        leftAxis1.enableGridDashedLine(5, 5, 0);
        leftAxis1.setTextSize(10);
        leftAxis1.setTextColor(Color.BLACK);
        leftAxis1.setAxisLineColor(0xffffffff);
        leftAxis1.setAxisLineWidth(0);
        leftAxis1.setAxisMinimum(0);
        //让Y轴上6个刻度显示下标
        leftAxis1.setLabelCount(6, true);
        // Lets the maximum follow the data on every redraw while the minimum stays pinned at zero.
        leftAxis1.resetAxisMaximum();//恢复默认最大值
        //不显示0线
        leftAxis1.setDrawZeroLine(false);
        leftAxis1.setDrawLimitLinesBehindData(true);
        leftAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Each chart gets its own marker view bound to it. Every entry built in the update methods
        // carries a text as its data object, and what the marker shows is up to TJMarkerView.
        TJMarkerView MyMarkerView = new TJMarkerView(this);
        MyMarkerView.setChartView(_Binding.inCat1.lineChart); // For bounds control
        _Binding.inCat1.lineChart.setMarker(MyMarkerView); // Set the marker to the chart

        TJMarkerView zhuMarkerView = new TJMarkerView(this);
        zhuMarkerView.setChartView(_Binding.inCat1.barChart); // For bounds control
        _Binding.inCat1.barChart.setMarker(zhuMarkerView); // Set the marker to the chart
    }

    //剩余电流绘图
    private void updateSbxlldqx(String[] names, String[] les) {
        // Both set lists and the table rows are cleared first. They are refilled only when leakage
        // data exists, otherwise the table is hidden below.
        ldBarDS.clear();
        ldLineDS.clear();

        ldLists.clear();
        List<Entry> lYaxis = new ArrayList<>();
        List<BarEntry> zYaxis = new ArrayList<>();

        // With no leakage, the charts keep their current data. After a date or line change they
        // were already cleared, so they stay blank.
        if (les != null && les.length > 0) {
            // The table gets two rows: the time labels and the leakage strings, so ldLists.size()
            // becomes 2 and the table is shown below.
            ldLists.add(new CurveData("时间", names));
            ldLists.add(new CurveData("漏电", les));
            // Entry x is the index into names, so x matches the index TimeName uses for the label.
            for (int i = 0; i < les.length; i++) {
                String name = "";
                float l = -1;
                try {
                    l = Float.parseFloat(les[i]);
                } catch (Exception ignore) {
                }
                try {
                    // The label is the second space-separated part of the time string, for example
                    // "a b" gives "b". A string without a space throws, is caught, and leaves the
                    // label empty.
                    String[] mm = names[i].split(" ");
                    name = mm[1];
                } catch (Exception ignore) {
                }
                // Message 1 already dropped leakage at or below -1, so every point passed here is
                // drawn, and line and bar get identical entries.
                if (l > -1) {
                    // For a value of 12.5 and the label "b", the entry text is "b", a line break,
                    // then "漏电：12.5mA".
                    Entry lxy = new Entry(i, l, name + "\n漏电：" + l + "mA");
                    BarEntry zxy = new BarEntry(i, l, name + "\n漏电：" + l + "mA");
                    lYaxis.add(lxy);
                    zYaxis.add(zxy);
                }
            }
            LineDataSet set = new LineDataSet(lYaxis, "漏电");
            set.setLineWidth(2);//折线宽度
            set.setCircleRadius(3);//连接点圆的半径
            set.setCircleColor(colors[0]);//连接点颜色
            set.setColor(colors[0]);//线颜色
            // Cubic Bezier smooths the line between points; the circles still sit on the real
            // values.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ldLineDS.add(set);
            LineData data = new LineData(ldLineDS);
            _Binding.inCat1.lineChart.setData(data);
            // More than four points gets four unforced labels; four or fewer passes 0 and leaves
            // the final count to the chart library.
            if (names != null && names.length > 4) {
                _Binding.inCat1.lineChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat1.lineChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat1.lineChart.invalidate();
            // The line chart animates along x for 1000 ms, while the bar chart below animates
            // along y.
            _Binding.inCat1.lineChart.animateX(1000);

            BarDataSet barSet = new BarDataSet(zYaxis, "漏电");
            barSet.setDrawIcons(false);
            barSet.setDrawValues(false);
            barSet.setColor(colors[0]);
            ldBarDS.add(barSet);
            BarData ldata_Bar = new BarData(ldBarDS);
            ldata_Bar.setValueFormatter(new StackedValueFormatter(false, "", 1));
            ldata_Bar.setValueTextColor(Color.WHITE);

            _Binding.inCat1.barChart.setData(ldata_Bar);
            // Fits the x range so that the outer bars are drawn whole at both ends.
            _Binding.inCat1.barChart.setFitBars(true);
            if (names != null && names.length > 4) {
                _Binding.inCat1.barChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat1.barChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat1.barChart.invalidate();
            _Binding.inCat1.barChart.animateY(1000);
        }
        // More than one row means both the time row and a data row exist. Both lists are then
        // rebuilt from the same ldLists: lvHlist with the unit "mA" and lvSlist with the row-name
        // layout.
        if (ldLists != null && ldLists.size() > 1) {
            _Binding.inCat1.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter cLvAdapter = new MacHistoryAdapter(this, ldLists, "mA");
            _Binding.inCat1.lvHlist.setAdapter(cLvAdapter);
            BaseListAdapter cSvAdapter = new BaseListAdapter<>(this, ldLists, R.layout.item_history_name, 1);
            _Binding.inCat1.lvSlist.setAdapter(cSvAdapter);
        } else {
            _Binding.inCat1.llListData.setVisibility(View.GONE);
        }
    }

    //温度曲线
    private void viewSbxlqx2() {
        // Same styling as the leakage panel. Only updateSbxlwdqx differs in behaviour, because it
        // can lower the y minimum below zero.
        _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat2.llLists.setVisibility(View.GONE);
        _Binding.inCat2.barChart.setVisibility(View.GONE);

        //温度
        _Binding.inCat2.rg.setOnCheckedChangeListener(wdChangeListener);
        //---折线---
        _Binding.inCat2.lineChart.getLegend().setEnabled(true);
        _Binding.inCat2.lineChart.getDescription().setEnabled(false);
        _Binding.inCat2.lineChart.getAxisRight().setEnabled(false);
        //触摸控制
        _Binding.inCat2.lineChart.setTouchEnabled(true);
        _Binding.inCat2.lineChart.setDrawGridBackground(false);
        //拖拽控制
        _Binding.inCat2.lineChart.setDragEnabled(true);
        //缩放控制
        _Binding.inCat2.lineChart.setScaleYEnabled(false);
        _Binding.inCat2.lineChart.setScaleEnabled(true);
        //设置捏合缩放
        _Binding.inCat2.lineChart.setPinchZoom(true);
        //双击放大
        _Binding.inCat2.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat2.lineChart.setNoDataText("");
        _Binding.inCat2.lineChart.setExtraOffsets(5, 0, 5, 6);
        Legend l = _Binding.inCat2.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);//图例的形状:正方形.线.圆圈
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setXEntrySpace(22f);//标签间的X轴的间距
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        // The x axis uses the same TimeName mapping, so labels follow sjDatas on every redraw.
        XAxis xAxis = _Binding.inCat2.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);//字体颜色
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setDrawGridLines(false);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0f));
        xAxis.setValueFormatter(new TimeName());
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);

        // The minimum of zero set here is replaced on each draw by the floor of the lowest
        // reading, or zero if nothing was negative.
        YAxis leftAxis = _Binding.inCat2.lineChart.getAxisLeft();
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(0);
        leftAxis.setAxisLineColor(0xffffffff);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);//不显示0线
        leftAxis.setDrawLimitLinesBehindData(true);

        //---柱状---
        _Binding.inCat2.barChart.getLegend().setEnabled(true);
        _Binding.inCat2.barChart.getDescription().setEnabled(false);
        //柱形图右侧Y轴不显示数值
        _Binding.inCat2.barChart.getAxisRight().setEnabled(false);
        //柱形图网格
        _Binding.inCat2.barChart.setDrawGridBackground(false);
        //柱形图触摸控制
        _Binding.inCat2.barChart.setTouchEnabled(true);
        //柱形图拖拽控制
        _Binding.inCat2.barChart.setDragEnabled(true);
        //柱形图缩放控制
        _Binding.inCat2.barChart.setScaleEnabled(true);
        _Binding.inCat2.barChart.setScaleYEnabled(false);
        //设置捏合缩放
        _Binding.inCat2.barChart.setPinchZoom(true);
        _Binding.inCat2.barChart.setDoubleTapToZoomEnabled(true);
        //设置无数据时的文字
        _Binding.inCat2.barChart.setNoDataText("");
        //设置偏移量
        _Binding.inCat2.barChart.setExtraOffsets(5, 0, 5, 6);
        //柱图例样式
        l = _Binding.inCat2.barChart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);// 正方形图例样式
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setXEntrySpace(15f);//标签间的X轴的间距
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        //柱形图X轴
        //X轴上的标签显示在哪一侧
        xAxis = _Binding.inCat2.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        //网格线是否显示
        xAxis.setDrawGridLines(false);
        //设置轴线的显示样式
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);
        xAxis.setValueFormatter(new TimeName());
        xAxis.setGranularity(1);
        //下方变延长16个像素
        _Binding.inCat2.barChart.setExtraBottomOffset(16);

        //左侧Y轴
        YAxis leftAxis1 = _Binding.inCat2.barChart.getAxisLeft();
        leftAxis1.enableGridDashedLine(5, 5, 0);
        leftAxis1.setTextSize(10);
        leftAxis1.setTextColor(Color.BLACK);
        leftAxis1.setAxisLineColor(0xffffffff);
        leftAxis1.setAxisLineWidth(0);
        leftAxis1.setAxisMinimum(0);
        //让Y轴上6个刻度显示下标
        leftAxis1.setLabelCount(6, true);
        leftAxis1.resetAxisMaximum();//恢复默认最大值
        //不显示0线
        leftAxis1.setDrawZeroLine(false);
        leftAxis1.setDrawLimitLinesBehindData(true);
        leftAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // Markers are bound one per chart, as in the leakage panel.
        TJMarkerView MyMarkerView = new TJMarkerView(this);
        MyMarkerView.setChartView(_Binding.inCat2.lineChart); // For bounds control
        _Binding.inCat2.lineChart.setMarker(MyMarkerView); // Set the marker to the chart

        TJMarkerView zhuMarkerView = new TJMarkerView(this);
        zhuMarkerView.setChartView(_Binding.inCat2.barChart); // For bounds control
        _Binding.inCat2.barChart.setMarker(zhuMarkerView); // Set the marker to the chart
    }

    //温度绘图
    private void updateSbxlwdqx(String[] names, String[] wds, String[] aWds, String[] bWds, String[] cWds) {
        // All three lists are cleared before they are refilled, so old series never remain next to
        // new ones.
        wdBarDS.clear();
        wdLineDS.clear();

        wdLists.clear();

        // Series names come from the curveWd array and are indexed by series number: 0 total, 1 A,
        // 2 B and 3 C.
        String[] wdMc = getResources().getStringArray(R.array.curveWd);
        // The time row is added only when there are points. Without it, the rows below would still
        // be counted but the table check at the end needs more than one row.
        if (names != null && names.length > 0) {
            wdLists.add(new CurveData("时间", names));
        }
        //曲线条数：有总温度时为4，否则为3，每缺一相减1
        int zNum;
        // From message 1, wds always has one entry per name, because a missing total becomes "0".
        // zNum is therefore 4 minus the number of missing phases. For example, with total and
        // phase A present, zNum is 2 and only series 0 and 1 are drawn.
        if (wds != null && wds.length >= 1) {
            wdLists.add(new CurveData("温度", wds));
            zNum = 4;
        } else {
            zNum = 3;
        }
        if (aWds != null && aWds.length >= 1) {
            wdLists.add(new CurveData("A相温度", aWds));
        } else {
            zNum--;
        }
        if (bWds != null && bWds.length >= 1) {
            wdLists.add(new CurveData("B相温度", bWds));
        } else {
            zNum--;
        }
        if (cWds != null && cWds.length >= 1) {
            wdLists.add(new CurveData("C相温度", cWds));
        } else {
            zNum--;
        }
        if (names != null && names.length > 0) {
            // Starting at 0 means the axis never starts above zero; only a negative reading lowers
            // it. For readings of -3.4 and 25, min ends at -3.4 and the axis starts at -4.
            float min = 0f;
            for (int i = 0; i < zNum; i++) {
                List<Entry> lYaxis = new ArrayList<>();
                List<BarEntry> zYaxis = new ArrayList<>();
                // A phase array shorter than names throws on the index, the exception is caught,
                // and w stays NaN, so that point is left out of that series only.
                for (int j = 0; j < names.length; j++) {
                    String name = "";
                    try {
                        String[] mm = names[j].split(" ");
                        name = mm[1];
                    } catch (Exception ignore) {
                    }
                    // NaN, not -1, marks a missing value here, so negative temperatures are kept.
                    // Anything that parses, including negatives, is drawn; a null array, a short
                    // array or bad text leaves NaN and skips the point.
                    float w = Float.NaN;
                    switch (i) {
                        case 0:
                            try {
                                w = Float.parseFloat(wds[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 1:
                            try {
                                w = Float.parseFloat(aWds[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 2:
                            try {
                                w = Float.parseFloat(bWds[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 3:
                            try {
                                w = Float.parseFloat(cWds[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        default:
                            break;
                    }
                    if (!Float.isNaN(w)) {
                        min = Math.min(min, w);
                        // The entry text joins the label, the series name from curveWd and the
                        // value with ℃, for example "b", a line break, then the series name,
                        // "：25.0℃".
                        Entry lxy = new Entry(j, w, name + "\n" + wdMc[i] + "：" + w + "℃");
                        BarEntry zxy = new BarEntry(j, w, name + "\n" + wdMc[i] + "：" + w + "℃");
                        lYaxis.add(lxy);
                        zYaxis.add(zxy);
                    }
                }
                // A set is added for each series even if it ended up empty, so the legend always
                // lists zNum entries.
                LineDataSet set = new LineDataSet(lYaxis, wdMc[i]);
                set.setLineWidth(2);//折线宽度
                set.setCircleRadius(3);//连接点圆的半径
                set.setCircleColor(colors[i]);
                set.setColor(colors[i]);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                wdLineDS.add(set);

                BarDataSet barSet = new BarDataSet(zYaxis, wdMc[i]);
                barSet.setColor(colors[i]);
                barSet.setDrawIcons(false);
                barSet.setDrawValues(false);
                wdBarDS.add(barSet);
            }
            // Both charts of the panel get the same floor, so switching between line and bar views
            // keeps the y scale.
            _Binding.inCat2.lineChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));
            _Binding.inCat2.barChart.getAxisLeft().setAxisMinimum((float) Math.floor(min));
            LineData data = new LineData(wdLineDS);
            _Binding.inCat2.lineChart.setData(data);
            if (names != null && names.length > 4) {
                _Binding.inCat2.lineChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat2.lineChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat2.lineChart.invalidate();
            _Binding.inCat2.lineChart.animateX(1000);

            BarData wdata_Bar = new BarData(wdBarDS);
            // A single series gets wider bars and a larger value text. Grouping below is only used
            // with two or more series.
            if (zNum < 2) {//单条
                wdata_Bar.setValueTextSize(10);
                wdata_Bar.setBarWidth(0.5f);
            }
            wdata_Bar.setValueFormatter(new StackedValueFormatter(false, "", 1));
            wdata_Bar.setValueTextColor(Color.WHITE);

            _Binding.inCat2.barChart.setData(wdata_Bar);
            if (zNum > 1) {
                // The bar width is set before grouping, because groupBars spaces the bars using
                // the width stored in the bar data.
                _Binding.inCat2.barChart.getBarData().setBarWidth(0.3f);  //单个宽度
                _Binding.inCat2.barChart.getBarData().getGroupWidth(0.16f, 0.05f);//计算分组宽度
                // Grouping starts at x = 0, and the axis is pinned to the same start so the first
                // group is not cut off.
                _Binding.inCat2.barChart.getXAxis().setAxisMinimum(0);
                // groupBars rewrites each bar's x so that group j starts at j times the group
                // width. With 4 sets, bar width 0.3 and bar space 0.05, a group is 0.16 + 4 × (0.3
                // + 0.05) = 1.56 wide.
                _Binding.inCat2.barChart.groupBars(0, 0.16f, 0.05f);
                // Set after grouping here. With three sets, a group is 0.16 + 3 × (0.3 + 0.05) =
                // 1.21 wide, so 20 names give a maximum of 24.2.
                _Binding.inCat2.barChart.getXAxis().setAxisMaximum(_Binding.inCat2.barChart.getBarData().getGroupWidth(0.16f, 0.05f) * names.length);
                // Passing null clears any highlight left from the previous data.
                _Binding.inCat2.barChart.highlightValues(null);
            }
            _Binding.inCat2.barChart.setFitBars(true);
            if (names != null && names.length > 4) {
                _Binding.inCat2.barChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat2.barChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat2.barChart.invalidate();
            _Binding.inCat2.barChart.animateY(1000);
        }
        // Same table rule as leakage: with at least the time row and one value row, both lists are
        // rebuilt with the unit "℃".
        if (wdLists != null && wdLists.size() > 1) {
            _Binding.inCat2.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter wvAdapter = new MacHistoryAdapter(this, wdLists, "℃");
            _Binding.inCat2.lvHlist.setAdapter(wvAdapter);
            BaseListAdapter wsAdapter = new BaseListAdapter<>(this, wdLists, R.layout.item_history_name, 1);
            _Binding.inCat2.lvSlist.setAdapter(wsAdapter);
        } else {
            _Binding.inCat2.llListData.setVisibility(View.GONE);
        }
    }

    //电流曲线
    private void viewSbxlqx4() {
        // Current panel styling matches the others except for a y axis with five labels and
        // size-11 text, and no extra bottom offset on its bar chart.
        _Binding.inCat4.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat4.llLists.setVisibility(View.GONE);
        _Binding.inCat4.barChart.setVisibility(View.GONE);

        //电流
        _Binding.inCat4.rg.setOnCheckedChangeListener(dlChangeListener);
        //---折线---
        _Binding.inCat4.lineChart.getLegend().setEnabled(true);
        _Binding.inCat4.lineChart.getDescription().setEnabled(false);
        _Binding.inCat4.lineChart.getAxisRight().setEnabled(false);
        //触摸控制
        _Binding.inCat4.lineChart.setTouchEnabled(true);
        _Binding.inCat4.lineChart.setDrawGridBackground(false);
        //拖拽控制
        _Binding.inCat4.lineChart.setDragEnabled(true);
        //缩放控制
        _Binding.inCat4.lineChart.setScaleEnabled(true);
        //设置捏合缩放
        _Binding.inCat4.lineChart.setPinchZoom(true);
        //双击放大
        _Binding.inCat4.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat4.lineChart.setScaleYEnabled(false);
        _Binding.inCat4.lineChart.setNoDataText("");
        _Binding.inCat4.lineChart.setExtraOffsets(5, 0, 5, 6);
        Legend l = _Binding.inCat4.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);//图例的形状:正方形.线.圆圈
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setXEntrySpace(22f);//标签间的X轴的间距
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        XAxis xAxis = _Binding.inCat4.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);//字体颜色
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new TimeName());
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);

        YAxis leftAxis = _Binding.inCat4.lineChart.getAxisLeft();
        leftAxis.setTextSize(11);
        leftAxis.setTextColor(Color.BLACK);
        // The current axis stays at zero on every redraw. Negative values never reach the chart,
        // because the update method drops anything at or below -1.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(1);
        leftAxis.setAxisLineColor(0xffffffff);
        // Five forced labels divide the y range into four equal steps.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);//不显示0线
        leftAxis.setDrawLimitLinesBehindData(true);

        //---柱状---
        _Binding.inCat4.barChart.getLegend().setEnabled(true);
        _Binding.inCat4.barChart.getDescription().setEnabled(false);
        //柱形图右侧Y轴不显示数值
        _Binding.inCat4.barChart.getAxisRight().setEnabled(false);
        //柱形图网格
        _Binding.inCat4.barChart.setDrawGridBackground(false);
        //柱形图拖拽控制
        _Binding.inCat4.barChart.setDragEnabled(true);
        //柱形图缩放控制
        _Binding.inCat4.barChart.setScaleEnabled(true);
        _Binding.inCat4.barChart.setScaleYEnabled(false);
        //设置捏合缩放
        _Binding.inCat4.barChart.setPinchZoom(true);
        _Binding.inCat4.barChart.setDoubleTapToZoomEnabled(true);
        //设置无数据时的文字
        _Binding.inCat4.barChart.setNoDataText("");
        //设置偏移量
        _Binding.inCat4.barChart.setExtraOffsets(5, 0, 5, 6);
        //柱图例样式
        l = _Binding.inCat4.barChart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);// 正方形图例样式
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setXEntrySpace(15f);//标签间的X轴的间距
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        //柱形图X轴
        //X轴上的标签显示在哪一侧
        xAxis = _Binding.inCat4.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Centred labels match the grouped bars built by updateSbxldlqx.
        xAxis.setCenterAxisLabels(true);
        //网格线是否显示
        xAxis.setDrawGridLines(false);
        //设置轴线的显示样式
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setValueFormatter(new TimeName());
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);

        //左侧Y轴
        YAxis leftAxis1 = _Binding.inCat4.barChart.getAxisLeft();
        leftAxis1.enableGridDashedLine(5, 5, 0);
        leftAxis1.setTextSize(11);
        leftAxis1.setTextColor(Color.BLACK);
        leftAxis1.setAxisLineColor(0xffffffff);
        // Unlike the temperature axis, this minimum is not changed later.
        leftAxis1.setAxisMinimum(0);
        //让Y轴上5个刻度显示下标
        leftAxis1.setLabelCount(5, true);
        leftAxis1.resetAxisMaximum();//恢复默认最大值
        //不显示0线
        leftAxis1.setDrawZeroLine(false);
        leftAxis1.setDrawLimitLinesBehindData(true);
        leftAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));


        // One marker per chart, as in the other panels.
        TJMarkerView MyMarkerView = new TJMarkerView(this);
        MyMarkerView.setChartView(_Binding.inCat4.lineChart); // For bounds control
        _Binding.inCat4.lineChart.setMarker(MyMarkerView); // Set the marker to the chart

        TJMarkerView zhuMarkerView = new TJMarkerView(this);
        zhuMarkerView.setChartView(_Binding.inCat4.barChart); // For bounds control
        _Binding.inCat4.barChart.setMarker(zhuMarkerView); // Set the marker to the chart
    }

    //电流绘图
    private void updateSbxldlqx(String[] names, String[] ds, String[] aDs, String[] bDs, String[] cDs) {
        // Line sets, bar sets and table rows are all reset before the rebuild.
        dlLineDS.clear();
        dlBarDS.clear();

        dlLists.clear();

        // Series names come from curveDl, indexed 0 total, 1 A, 2 B and 3 C, and series i reads
        // the array chosen by the switch below.
        String[] dlMc = getResources().getStringArray(R.array.curveDl);
        if (names != null && names.length > 0) {
            dlLists.add(new CurveData("时间", names));
        }
        //曲线条数：有总电流时为4，否则为3，每缺一相减1
        int zNum;
        // As with temperature, message 1 always passes a full total array when there are names, so
        // zNum equals 4 minus the missing phases.
        if (ds != null && ds.length >= 1) {
            dlLists.add(new CurveData("电流", ds));
            zNum = 4;
        } else {
            zNum = 3;
        }
        if (aDs != null && aDs.length >= 1) {
            dlLists.add(new CurveData("A相电流", aDs));
        } else {
            zNum--;
        }
        if (bDs != null && bDs.length >= 1) {
            dlLists.add(new CurveData("B相电流", bDs));
        } else {
            zNum--;
        }
        if (cDs != null && cDs.length >= 1) {
            dlLists.add(new CurveData("C相电流", cDs));
        } else {
            zNum--;
        }
        if (names != null && names.length > 0) {
            for (int i = 0; i < zNum; i++) {
                List<Entry> lYaxis = new ArrayList<>();
                List<BarEntry> zYaxis = new ArrayList<>();
                // Entry x is the name index, matching TimeName and the x positions before
                // groupBars moves the bars.
                for (int j = 0; j < names.length; j++) {
                    String name = "";
                    try {
                        String[] mm = names[j].split(" ");
                        name = mm[1];
                    } catch (Exception ignore) {
                    }
                    // -1 marks a missing value: a null or short array or bad text keeps -1 and
                    // drops the point. A "0" placeholder from message 1 passes and is drawn as
                    // zero.
                    float d = -1;
                    switch (i) {
                        case 0:
                            try {
                                d = Float.parseFloat(ds[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 1:
                            try {
                                d = Float.parseFloat(aDs[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 2:
                            try {
                                d = Float.parseFloat(bDs[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 3:
                            try {
                                d = Float.parseFloat(cDs[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        default:
                            break;
                    }
                    // For d = 3.2 and the label "b", the text is "b", a line break, the series
                    // name, then "：3.2A".
                    if (d > -1) {
                        Entry lxy = new Entry(j, d, name + "\n" + dlMc[i] + "：" + d + "A");
                        BarEntry zxy = new BarEntry(j, d, name + "\n" + dlMc[i] + "：" + d + "A");
                        lYaxis.add(lxy);
                        zYaxis.add(zxy);
                    }
                }
                // One line and one bar set per series, even if empty, so colors[i] and dlMc[i]
                // stay paired with series i.
                LineDataSet set = new LineDataSet(lYaxis, dlMc[i]);
                set.setLineWidth(2);//折线宽度
                set.setCircleRadius(3);//连接点圆的半径
                set.setCircleColor(colors[i]);
                set.setColor(colors[i]);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dlLineDS.add(set);

                BarDataSet barSet = new BarDataSet(zYaxis, dlMc[i]);
                barSet.setColor(colors[i]);
                barSet.setDrawIcons(false);
                barSet.setDrawValues(false);
                dlBarDS.add(barSet);
            }

            LineData data = new LineData(dlLineDS);
            _Binding.inCat4.lineChart.setData(data);
            // Same label rule as the other panels: four unforced labels above four points,
            // otherwise 0.
            if (names != null && names.length > 4) {
                _Binding.inCat4.lineChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat4.lineChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat4.lineChart.invalidate();
            _Binding.inCat4.lineChart.animateX(1000);

            BarData wdData_Bar = new BarData(dlBarDS);
            // A single series draws plain bars 0.5 wide with size-10 value text.
            if (zNum < 2) {//单条
                wdData_Bar.setValueTextSize(10);
                wdData_Bar.setBarWidth(0.5f);
            }
            wdData_Bar.setValueFormatter(new StackedValueFormatter(false, "", 1));
            wdData_Bar.setValueTextColor(Color.WHITE);

            _Binding.inCat4.barChart.setData(wdData_Bar);
            if (zNum > 1) {
                // Narrower bars than the temperature panel. With four sets, a group is 0.16 + 4 ×
                // (0.23 + 0.05) = 1.28 wide, so 24 names give an axis maximum of 30.72.
                _Binding.inCat4.barChart.getBarData().setBarWidth(0.23f);  //单个宽度
                _Binding.inCat4.barChart.getBarData().getGroupWidth(0.16f, 0.05f);//计算分组宽度
                _Binding.inCat4.barChart.getXAxis().setAxisMinimum(0);
                // The maximum is computed from the bar data's current set count and bar width,
                // which were fixed just above.
                _Binding.inCat4.barChart.getXAxis().setAxisMaximum(_Binding.inCat4.barChart.getBarData().getGroupWidth(0.16f, 0.05f) * names.length);
                // Moves each bar so that group j starts at j times the group width from x = 0,
                // leaving a 0.05 gap between bars and a 0.16 gap between groups.
                _Binding.inCat4.barChart.groupBars(0, 0.16f, 0.05f);
                _Binding.inCat4.barChart.highlightValues(null);
            }
            _Binding.inCat4.barChart.setFitBars(true);
            if (names != null && names.length > 4) {
                _Binding.inCat4.barChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat4.barChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat4.barChart.invalidate();
            _Binding.inCat4.barChart.animateY(1000);
        }
        // The table rows share the order of dlLists: time, total, then each phase that was
        // present, with the unit "A".
        if (dlLists != null && dlLists.size() > 1) {
            _Binding.inCat4.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter vfAdapter = new MacHistoryAdapter(this, dlLists, "A");
            _Binding.inCat4.lvHlist.setAdapter(vfAdapter);
            BaseListAdapter vfsAdapter = new BaseListAdapter<>(this, dlLists, R.layout.item_history_name, 1);
            _Binding.inCat4.lvSlist.setAdapter(vfsAdapter);
        } else {
            _Binding.inCat4.llListData.setVisibility(View.GONE);
        }
    }

    //电压曲线
    private void viewSbxlqx3() {
        // Voltage panel styling matches the current panel, with five y labels at size 11.
        _Binding.inCat3.lineChart.setVisibility(View.VISIBLE);
        _Binding.inCat3.llLists.setVisibility(View.GONE);
        _Binding.inCat3.barChart.setVisibility(View.GONE);

        //电压
        _Binding.inCat3.rg.setOnCheckedChangeListener(dyChangeListener);
        //---折线---
        _Binding.inCat3.lineChart.getLegend().setEnabled(true);
        _Binding.inCat3.lineChart.getDescription().setEnabled(false);
        _Binding.inCat3.lineChart.getAxisRight().setEnabled(false);
        //线图网格
        _Binding.inCat3.lineChart.setDrawGridBackground(false);
        //触摸控制
        _Binding.inCat3.lineChart.setTouchEnabled(true);
        //拖拽控制
        _Binding.inCat3.lineChart.setDragEnabled(true);
        //缩放控制
        _Binding.inCat3.lineChart.setScaleEnabled(true);
        _Binding.inCat3.lineChart.setScaleYEnabled(false);
        //设置捏合缩放
        _Binding.inCat3.lineChart.setPinchZoom(true);
        //双击放大
        _Binding.inCat3.lineChart.setDoubleTapToZoomEnabled(true);
        _Binding.inCat3.lineChart.setNoDataText("");
        _Binding.inCat3.lineChart.setExtraOffsets(5, 0, 5, 6);
        Legend l = _Binding.inCat3.lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);//图例的形状:正方形.线.圆圈
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setXEntrySpace(22f);//标签间的X轴的间距
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        XAxis xAxis = _Binding.inCat3.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);//字体颜色
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new TimeName());
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);

        // The axis starts at zero and stays there; voltage points at or below -1 are dropped
        // before drawing.
        YAxis leftAxis = _Binding.inCat3.lineChart.getAxisLeft();
        leftAxis.setTextSize(11);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(1);
        leftAxis.setAxisLineColor(0xffffffff);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        leftAxis.setDrawZeroLine(false);//不显示0线
        leftAxis.setDrawLimitLinesBehindData(true);

        //---柱状---
        _Binding.inCat3.barChart.getLegend().setEnabled(true);
        _Binding.inCat3.barChart.getDescription().setEnabled(false);
        //柱形图右侧Y轴不显示数值
        _Binding.inCat3.barChart.getAxisRight().setEnabled(false);
        //柱形图网格
        _Binding.inCat3.barChart.setDrawGridBackground(false);
        //柱形图拖拽控制
        _Binding.inCat3.barChart.setDragEnabled(true);
        //柱形图缩放控制
        _Binding.inCat3.barChart.setScaleEnabled(true);
        _Binding.inCat3.barChart.setScaleYEnabled(false);
        //设置捏合缩放
        _Binding.inCat3.barChart.setPinchZoom(true);
        _Binding.inCat3.barChart.setDoubleTapToZoomEnabled(true);
        //设置无数据时的文字
        _Binding.inCat3.barChart.setNoDataText("");
        //设置偏移量
        _Binding.inCat3.barChart.setExtraOffsets(5, 0, 5, 6);
        //柱图例样式
        l = _Binding.inCat3.barChart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);// 正方形图例样式
        l.setFormSize(10f);//图例转化形状的尺寸
        l.setFormToTextSpace(4f);//文字与图例间的间距
        l.setTextSize(8f);//标签文字大小
        l.setTextColor(Color.BLACK);//标签颜色
        l.setStackSpace(5f);//每列之间留出的间隔(单位: dp)
        l.setXEntrySpace(15f);//标签间的X轴的间距
        l.setWordWrapEnabled(true);//开启文字自动换行的模式。注意:当chart为水平放置的，并放置在图表的顶部或者底部，此功能只会产生效果
        l.setYOffset(5f);//图例的位置偏移量(以dp作为测量单位)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//标签的垂直对齐方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//标签的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        l.setDrawInside(false);//图例不绘制在图表内部

        //柱形图X轴
        //X轴上的标签显示在哪一侧
        xAxis = _Binding.inCat3.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Centred labels match the grouped bars created in updateSbxldyqx.
        xAxis.setCenterAxisLabels(true);
        //网格线是否显示
        xAxis.setDrawGridLines(false);
        //设置轴线的显示样式
        xAxis.setAxisLineWidth(2);
        xAxis.setGranularity(1);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(0xFFBFBFBF);
        xAxis.setValueFormatter(new TimeName());
        //让X轴上4个刻度显示下标
        xAxis.setLabelCount(4, true);

        //左侧Y轴
        YAxis leftAxis1 = _Binding.inCat3.barChart.getAxisLeft();
        leftAxis1.enableGridDashedLine(5, 5, 0);
        leftAxis1.setTextSize(11);
        leftAxis1.setTextColor(Color.BLACK);
        leftAxis1.setAxisLineColor(0xffffffff);
        leftAxis1.setAxisMinimum(0);
        //让Y轴上5个刻度显示下标
        leftAxis1.setLabelCount(5, true);
        leftAxis1.resetAxisMaximum();//恢复默认最大值
        //不显示0线
        leftAxis1.setDrawZeroLine(false);
        leftAxis1.setDrawLimitLinesBehindData(true);
        leftAxis1.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));

        // One marker per chart, bound for bounds control as in the other panels.
        TJMarkerView MyMarkerView = new TJMarkerView(this);
        MyMarkerView.setChartView(_Binding.inCat3.lineChart); // For bounds control
        _Binding.inCat3.lineChart.setMarker(MyMarkerView); // Set the marker to the chart

        TJMarkerView zhuMarkerView = new TJMarkerView(this);
        zhuMarkerView.setChartView(_Binding.inCat3.barChart); // For bounds control
        _Binding.inCat3.barChart.setMarker(zhuMarkerView); // Set the marker to the chart
    }

    //电压绘图
    private void updateSbxldyqx(String[] names, String[] ds, String[] aDs, String[] bDs, String[] cDs) {
        // Sets and rows are reset, and the charts themselves are replaced only if names has
        // points.
        dyLineDS.clear();
        dyBarDS.clear();

        dyLists.clear();

        // Series names come from curveDy, indexed 0 total, 1 A, 2 B and 3 C.
        String[] dyMc = getResources().getStringArray(R.array.curveDy);
        if (names != null && names.length > 0) {
            dyLists.add(new CurveData("时间", names));
        }
        //曲线条数：有总电压时为4，否则为3，每缺一相减1
        int zNum;
        // The total array always has one entry per name when it comes from message 1, so zNum is 4
        // minus missing phases; for example, with no phase data zNum is 1.
        if (ds != null && ds.length >= 1) {
            dyLists.add(new CurveData("电压", ds));
            zNum = 4;
        } else {
            zNum = 3;
        }
        if (aDs != null && aDs.length >= 1) {
            dyLists.add(new CurveData("A相电压", aDs));
        } else {
            zNum--;
        }
        if (bDs != null && bDs.length >= 1) {
            dyLists.add(new CurveData("B相电压", bDs));
        } else {
            zNum--;
        }
        if (cDs != null && cDs.length >= 1) {
            dyLists.add(new CurveData("C相电压", cDs));
        } else {
            zNum--;
        }
        if (names != null && names.length > 0) {
            for (int i = 0; i < zNum; i++) {
                List<Entry> lYaxis = new ArrayList<>();
                List<BarEntry> zYaxis = new ArrayList<>();
                for (int j = 0; j < names.length; j++) {
                    String name = "";
                    try {
                        String[] mm = names[j].split(" ");
                        name = mm[1];
                    } catch (Exception ignore) {
                    }
                    // -1 marks a missing value: unparseable text or an index past a short phase
                    // array keeps -1 and the point is skipped for that series only.
                    float d = -1;
                    switch (i) {
                        case 0:
                            try {
                                d = Float.parseFloat(ds[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 1:
                            try {
                                d = Float.parseFloat(aDs[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 2:
                            try {
                                d = Float.parseFloat(bDs[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        case 3:
                            try {
                                d = Float.parseFloat(cDs[j]);
                            } catch (Exception ignore) {
                            }
                            break;
                        default:
                            break;
                    }
                    // For d = 220.5 and the label "b", the text is "b", a line break, the series
                    // name, then "：220.5V".
                    if (d > -1) {
                        Entry lxy = new Entry(j, d, name + "\n" + dyMc[i] + "：" + d + "V");
                        BarEntry zxy = new BarEntry(j, d, name + "\n" + dyMc[i] + "：" + d + "V");
                        lYaxis.add(lxy);
                        zYaxis.add(zxy);
                    }
                }
                LineDataSet set = new LineDataSet(lYaxis, dyMc[i]);
                set.setLineWidth(2);//折线宽度
                set.setCircleRadius(3);//连接点圆的半径
                set.setCircleColor(colors[i]);
                set.setColor(colors[i]);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dyLineDS.add(set);

                BarDataSet barSet = new BarDataSet(zYaxis, dyMc[i]);
                barSet.setColor(colors[i]);
                barSet.setDrawIcons(false);
                barSet.setDrawValues(false);
                dyBarDS.add(barSet);
            }

            LineData data = new LineData(dyLineDS);
            _Binding.inCat3.lineChart.setData(data);
            if (names != null && names.length > 4) {
                _Binding.inCat3.lineChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat3.lineChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat3.lineChart.invalidate();
            _Binding.inCat3.lineChart.animateX(1000);

            BarData wdData_Bar = new BarData(dyBarDS);
            // One series gives 0.5-wide bars; the grouping branch below is skipped.
            if (zNum < 2) {//单条
                wdData_Bar.setValueTextSize(10);
                wdData_Bar.setBarWidth(0.5f);
            }
            wdData_Bar.setValueFormatter(new StackedValueFormatter(false, "", 1));
            wdData_Bar.setValueTextColor(Color.WHITE);

            _Binding.inCat3.barChart.setData(wdData_Bar);
            if (zNum > 1) {
                // With three sets, a group is 0.16 + 3 × (0.23 + 0.05) = 1.0 wide, so the axis
                // maximum equals the number of names.
                _Binding.inCat3.barChart.getBarData().setBarWidth(0.23f);  //单个宽度
                _Binding.inCat3.barChart.getBarData().getGroupWidth(0.16f, 0.05f);//计算分组宽度
                _Binding.inCat3.barChart.getXAxis().setAxisMinimum(0);
                _Binding.inCat3.barChart.getXAxis().setAxisMaximum(_Binding.inCat3.barChart.getBarData().getGroupWidth(0.16f, 0.05f) * names.length);
                _Binding.inCat3.barChart.groupBars(0, 0.16f, 0.05f);
                _Binding.inCat3.barChart.highlightValues(null);
            }
            // Fitting runs after grouping, so it sees the final bar positions.
            _Binding.inCat3.barChart.setFitBars(true);
            if (names != null && names.length > 4) {
                _Binding.inCat3.barChart.getXAxis().setLabelCount(4);
            } else {
                _Binding.inCat3.barChart.getXAxis().setLabelCount(0);
            }
            _Binding.inCat3.barChart.invalidate();
            _Binding.inCat3.barChart.animateY(1000);
        }
        // The table is shown with the unit "V" whenever the time row and at least one value row
        // exist.
        if (dyLists != null && dyLists.size() > 1) {
            _Binding.inCat3.llListData.setVisibility(View.VISIBLE);
            MacHistoryAdapter vfAdapter = new MacHistoryAdapter(this, dyLists, "V");
            _Binding.inCat3.lvHlist.setAdapter(vfAdapter);
            BaseListAdapter vfsAdapter = new BaseListAdapter<>(this, dyLists, R.layout.item_history_name, 1);
            _Binding.inCat3.lvSlist.setAdapter(vfsAdapter);
        } else {
            _Binding.inCat3.llListData.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it reads the activity's current sjDatas each time a label is drawn. The
     * formatter attached once during setup therefore follows every redraw without being replaced.
     */
    private class TimeName extends ValueFormatter {
        private DecimalFormat mFormat;

        public TimeName() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            String name = "";
            try {
                // A null sjDatas throws here and is caught, giving "" for every label until a
                // result with valid points arrives.
                if (sjDatas.length < 1) return "";
                // The cast truncates toward zero, so 3.7 gives index 3 and -0.5 gives index 0;
                // -1.5 gives -1, which throws on access and is caught.
                int sub = (int) value;
                if (sub < sjDatas.length) {
                    // The label is the second space-separated part of the time string; a string
                    // without a space throws and the label stays "".
                    name = sjDatas[sub].split(" ")[1];
                }
            } catch (Exception ignore) {
            }
            return name;
        }
    }

    /**
     * Leakage panel view switch. rbLine, rbBar and rbLv are the same ids in all four included
     * layouts, so each listener changes only its own panel through its own binding. The checked
     * button's text turns white and the other two turn black.
     */
    RadioGroup.OnCheckedChangeListener ldChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbLine) {
                _Binding.inCat1.rbLine.setChecked(true);
                _Binding.inCat1.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat1.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat1.barChart.setVisibility(View.GONE);
                _Binding.inCat1.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbBar) {
                _Binding.inCat1.rbBar.setChecked(true);
                _Binding.inCat1.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat1.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat1.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat1.lineChart.setVisibility(View.GONE);
                _Binding.inCat1.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat1.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbLv) {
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
     * Temperature panel switch. It shows exactly one of the line chart, bar chart or list
     * container for the checked id.
     */
    RadioGroup.OnCheckedChangeListener wdChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbLine) {
                _Binding.inCat2.rbLine.setChecked(true);
                _Binding.inCat2.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat2.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat2.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat2.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat2.barChart.setVisibility(View.GONE);
                _Binding.inCat2.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbBar) {
                _Binding.inCat2.rbBar.setChecked(true);
                _Binding.inCat2.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat2.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat2.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat2.lineChart.setVisibility(View.GONE);
                _Binding.inCat2.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat2.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbLv) {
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
     * Current panel switch; inCat4 is the current panel.
     */
    RadioGroup.OnCheckedChangeListener dlChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbLine) {
                _Binding.inCat4.rbLine.setChecked(true);
                _Binding.inCat4.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat4.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat4.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat4.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat4.barChart.setVisibility(View.GONE);
                _Binding.inCat4.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbBar) {
                _Binding.inCat4.rbBar.setChecked(true);
                _Binding.inCat4.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat4.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat4.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat4.lineChart.setVisibility(View.GONE);
                _Binding.inCat4.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat4.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbLv) {
                _Binding.inCat4.rbLv.setChecked(true);
                _Binding.inCat4.rbLv.setTextColor(Color.WHITE);
                _Binding.inCat4.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat4.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat4.lineChart.setVisibility(View.GONE);
                _Binding.inCat4.barChart.setVisibility(View.GONE);
                _Binding.inCat4.llLists.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Voltage panel switch; inCat3 is the voltage panel.
     */
    RadioGroup.OnCheckedChangeListener dyChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbLine) {
                _Binding.inCat3.rbLine.setChecked(true);
                _Binding.inCat3.rbLine.setTextColor(Color.WHITE);
                _Binding.inCat3.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat3.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat3.lineChart.setVisibility(View.VISIBLE);
                _Binding.inCat3.barChart.setVisibility(View.GONE);
                _Binding.inCat3.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbBar) {
                _Binding.inCat3.rbBar.setChecked(true);
                _Binding.inCat3.rbBar.setTextColor(Color.WHITE);
                _Binding.inCat3.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat3.rbLv.setTextColor(Color.BLACK);
                _Binding.inCat3.lineChart.setVisibility(View.GONE);
                _Binding.inCat3.barChart.setVisibility(View.VISIBLE);
                _Binding.inCat3.llLists.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbLv) {
                _Binding.inCat3.rbLv.setChecked(true);
                _Binding.inCat3.rbLv.setTextColor(Color.WHITE);
                _Binding.inCat3.rbLine.setTextColor(Color.BLACK);
                _Binding.inCat3.rbBar.setTextColor(Color.BLACK);
                _Binding.inCat3.lineChart.setVisibility(View.GONE);
                _Binding.inCat3.barChart.setVisibility(View.GONE);
                _Binding.inCat3.llLists.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes messages still queued, so a redraw already posted by a finished request does not
        // touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 日期选择(tag为2)或线路选择
     */
    public void itemAction(View view) {
        // The view's tag must be a numeric string; a missing or non-numeric tag throws here. Tag 2
        // opens the date picker and any other number opens the line popup.
        int tag = Integer.parseInt((String) view.getTag());
        if (tag == 2) {
            SmallDialog smallDialog = new SmallDialog();
            // The picker starts from the current dateTime; the chosen string comes back through
            // confirm.
            smallDialog.setActivityTimeChoose(this, dateTime, 1);
            smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                @Override
                public void confirm(String s) {
                    // Every chart and table is emptied before the refetch, so a failed or empty
                    // answer leaves blank panels instead of the previous day.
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
                    _Binding.inCat1.llListData.setVisibility(View.GONE);
                    _Binding.inCat2.llListData.setVisibility(View.GONE);
                    _Binding.inCat3.llListData.setVisibility(View.GONE);
                    _Binding.inCat4.llListData.setVisibility(View.GONE);
                    // Nulled so that message 1, which redraws from this field, cannot redraw the
                    // old day if the new request fails.
                    channelHistory = null;
                    dateTime = s;
                    _Binding.tvDate.setText(dateTime);
                    // The new date is always shown, but a fetch happens only if a line is already
                    // set, since getDatas returns at once while addr is empty.
                    getDatas(true);
                }
            });
        } else if (popupDatas != null && popupDatas.length > 0) {
            // The popup position is derived from rlLine's place on screen. For llAllView height
            // 1800, y 300, status bar 60 and bottom 120, the value is 1800 − 300 + 60 − 120 =
            // 1440, passed on to ListPopupWindow.
            _Binding.rlLine.getLocationOnScreen(location);
            int sStatusBar = _Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(this) - _Binding.rlLine.getBottom();
            ListPopupWindow popupWindow = new ListPopupWindow(this, view, sStatusBar, _Binding.tvLine, _Binding.ivLine, popupDatas);
            popupWindow.setListPopupListener(popupListener);
            popupWindow.show();
        } else {
            // Shown when case 4 has not yet produced any line titles, or the device has none.
            ToastUtils.showTextToast(this, "该设备无线路!");
        }
    }

    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView textView, int position) {
            // The popup has already written the pick into tvLine, so the address decides.
            // position comes from the popup built from popupDatas, which has the same order as
            // addrsDatas.
            String picked = addrsDatas.get(position).getAddr();
            // Picking the line already shown, or an entry with a null address, changes nothing and
            // sends no request.
            if (picked != null && !picked.equals(addr)) {
                // As on a date change, the old line's curves and result go before the fetch.
                _Binding.inCat1.lineChart.clear();
                _Binding.inCat1.barChart.clear();
                _Binding.inCat2.lineChart.clear();
                _Binding.inCat2.barChart.clear();
                _Binding.inCat3.lineChart.clear();
                _Binding.inCat3.barChart.clear();
                _Binding.inCat4.lineChart.clear();
                _Binding.inCat4.barChart.clear();
                _Binding.inCat1.llListData.setVisibility(View.GONE);
                _Binding.inCat2.llListData.setVisibility(View.GONE);
                _Binding.inCat3.llListData.setVisibility(View.GONE);
                _Binding.inCat4.llListData.setVisibility(View.GONE);
                // Nulled for the same reason as on a date change: a failed fetch for the new line
                // must not redraw the old line's data.
                channelHistory = null;
                // addr has to be updated before getDatas, because the request is built from it at
                // call time.
                addr = picked;
                getDatas(true);
            }
        }
    };
}
