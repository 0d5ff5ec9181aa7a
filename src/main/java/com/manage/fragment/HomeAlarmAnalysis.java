/*
 * Shows four ring charts and two percentage labels built from one alarm-analysis object kept in
 * datas. Data arrives in two ways. An "AlarmSpread" bus event stores its bean's analysis and posts
 * message 1. A "ProjectAlarm" event, or a non-empty project code at startup, calls
 * IntefaceManager.sendAlarmOfAnalysis with the handler, and message 2 is expected to carry an
 * analysis object in msg.obj. Both messages run updateChartData, which parses four counts into
 * code1 to code4 and then redraws labels, center texts and slices from those shared fields, so
 * parsing must happen before any of them is read.
 */
package com.manage.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.manage.activity.R;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmClassified;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;

import java.util.ArrayList;

/**
 * Implements OnReceiveMessage so that messages posted to the HandlerMessage built in init come
 * back to handlerMessage; updateChartData is called only from there.
 */
public class HomeAlarmAnalysis extends BaseFragment implements HandlerUtil.OnReceiveMessage {
    private HandlerUtil.HandlerMessage handler;
    /** Bound to the activity and removed when the view is destroyed. */
    private Observer<AlarmClassified.Bean> spreadObserver;
    /**
     * Removed in onDestroyView together with spreadObserver; its string payload is never read,
     * only the arrival of the event matters.
     */
    private Observer<String> projectAlarmObserver;
    /**
     * Latest analysis. When it is null, or its alarm or warn array is missing, every chart and
     * label is drawn from zero counts.
     */
    private AlarmClassified.Bean.AlarmAnalysis datas = null;
    private TextView tvAlarmFrom, tvPrealarmFrom;
    private ImageView fromtop, frombottom;
    /**
     * Overlay shown only by getDatas(true) and hidden after each handled message, whether or not
     * it was shown.
     */
    private LinearLayout loadingbg;

    public static HomeAlarmAnalysis newInstance() {
        return new HomeAlarmAnalysis();
    }

    @Override
    public void handlerMessage(Message msg) {
        // Message 1 follows an AlarmSpread event that already stored datas, so it only redraws.
        // Message 2 replaces datas from msg.obj, and a null obj clears it so the charts fall back
        // to zeros. Any other what value is ignored.
        switch (msg.what) {
            case 1:
                // Redraw first, then hide the overlay.
                updateChartData();
                loadingbg.setVisibility(View.GONE);
                break;
            case 2:
                if (msg.obj!=null){
                    // The cast throws ClassCastException if obj is any other type.
                    datas = (AlarmClassified.Bean.AlarmAnalysis) msg.obj;
                }else {
                    datas =null;
                }
                updateChartData();
                loadingbg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Passing false would refresh without the overlay; both callers here pass true.
     * StaticDatas.ProjectCode is read at call time, so each caller checks that it is non-empty
     * first.
     */
    private void getDatas(boolean isJIa) {
        if (isJIa) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        IntefaceManager.sendAlarmOfAnalysis(StaticDatas.ProjectCode, handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_alarm_analysis;
    }

    @Override
    protected void init() {
        // Created before the observers and getDatas, because all of them post to it.
        handler = new HandlerUtil.HandlerMessage(this);
        tvAlarmFrom = findViewById(R.id.tvAlarmFrom);
        tvPrealarmFrom = findViewById(R.id.tvPrealarmFrom);
        fromtop = findViewById(R.id.ivFromtop);
        frombottom = findViewById(R.id.ivFrombottom);
        loadingbg = findViewById(R.id.loadingbg);
        // The pieChat setup below needs these charts found first. At that point code1 to code4 are
        // still 0, so the center texts it sets show 0.
        piechart1 = findViewById(R.id.piechart1);
        piechart2 = findViewById(R.id.piechart2);
        piechart3 = findViewById(R.id.piechart3);
        piechart4 = findViewById(R.id.piechart4);
        pieChat1();
        pieChat2();
        pieChat3();
        pieChat4();
        // A null bean keeps the earlier datas yet still posts message 1, so the charts are redrawn
        // from whatever was stored. The redraw is posted through the handler rather than run here.
        LiveDataBus.get().with("AlarmSpread", AlarmClassified.Bean.class).observe(getActivity(), spreadObserver = new Observer<AlarmClassified.Bean>() {
            @Override
            public void onChanged(@Nullable AlarmClassified.Bean bean) {
                if (bean != null) {
                    datas = bean.getL2dCompare();
                }
                handler.sendEmptyMessage(1);
            }
        });

        LiveDataBus.get().with("ProjectAlarm", String.class).observe(getActivity(), projectAlarmObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String o) {
                // The project code comes from StaticDatas, not from the event string; an empty or
                // null code skips the request.
                if (StaticDatas.ProjectCode != null && StaticDatas.ProjectCode.length() > 0) {
                    getDatas(true);
                }
            }
        });
        // Initial load for a project that is already chosen. Otherwise the charts keep no data and
        // show the s_no_data text until a ProjectAlarm event arrives.
        if (StaticDatas.ProjectCode != null && StaticDatas.ProjectCode.length() > 0) {
            getDatas(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Removal uses the same keys and types as the observe calls in init, so that the same bus
        // channels are looked up.
        LiveDataBus.get().with("AlarmSpread", AlarmClassified.Bean.class).removeObserver(spreadObserver);
        LiveDataBus.get().with("ProjectAlarm", String.class).removeObserver(projectAlarmObserver);
        super.onDestroyView();
    }

    /**
     * Each list holds exactly two entries after an update. updateChartData clears them first;
     * without that, every update would append two more slices.
     */
    private ArrayList<PieEntry> entrie1 = new ArrayList<>();
    private ArrayList<PieEntry> entrie2 = new ArrayList<>();
    private ArrayList<PieEntry> entrie3 = new ArrayList<>();
    private ArrayList<PieEntry> entrie4 = new ArrayList<>();
    private PieChart piechart1, piechart2, piechart3, piechart4;
    /**
     * Shared between updateChartData, which sets them, and initfrom, the setPieData methods and
     * the spannableText methods, which read them.
     */
    private int code1 = 0;
    private int code2 = 0;
    private int code3 = 0;
    private int code4 = 0;

    /**
     * Fixed look for chart 1: values as percentages, a white hole covering 75 percent of the
     * radius, no slice labels, no legend and no tap highlighting. It runs once from init; the data
     * and center text are replaced on every updateChartData.
     */
    public void pieChat1() {
        piechart1.setUsePercentValues(true);//显示成百分比
        piechart1.getDescription().setEnabled(false);
        piechart1.setExtraOffsets(0, 0, 0, 0);
        piechart1.setDragDecelerationFrictionCoef(0.8f);//设置excel圆盘滑动摩擦力
        piechart1.setCenterText(spannableText1());
        piechart1.setDrawHoleEnabled(true);//设置饼状图是否是空心
        piechart1.setHoleColor(Color.WHITE);//设置空心半径背景颜色
        piechart1.setTransparentCircleColor(Color.WHITE);
        piechart1.setTransparentCircleAlpha(100);
        piechart1.setTransparentCircleRadius(10f);
        piechart1.setDrawSliceText(false);//是否显示扇区文字
        // MPAndroidChart reads this radius as a percent of the chart radius.
        piechart1.setHoleRadius(75);//半径，
        piechart1.setTransparentCircleRadius(0);
        piechart1.setDrawCenterText(true);
        piechart1.setRotationEnabled(true);//饼状图是否可以旋转
        piechart1.setHighlightPerTapEnabled(false);//是否可以点击高亮，
        piechart1.setNoDataText(getString(R.string.s_no_data));
        Legend l = piechart1.getLegend();//图例设置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Same settings as pieChat1, applied to chart 2.
     */
    public void pieChat2() {
        piechart2.setUsePercentValues(true);//显示成百分比
        piechart2.getDescription().setEnabled(false);
        piechart2.setExtraOffsets(0, 0, 0, 0);
        piechart2.setDragDecelerationFrictionCoef(0.8f);//设置excel圆盘滑动摩擦力
        piechart2.setCenterText(spannableText2());
        piechart2.setDrawHoleEnabled(true);//设置饼状图是否是空心
        piechart2.setHoleColor(Color.WHITE);//设置空心半径背景颜色
        piechart2.setTransparentCircleColor(Color.WHITE);
        piechart2.setTransparentCircleAlpha(100);
        piechart2.setTransparentCircleRadius(10f);
        piechart2.setDrawSliceText(false);//是否显示扇区文字
        piechart2.setHoleRadius(75);//半径，
        piechart2.setTransparentCircleRadius(0);
        piechart2.setDrawCenterText(true);
        piechart2.setRotationEnabled(true);//饼状图是否可以旋转
        piechart2.setHighlightPerTapEnabled(false);//是否可以点击高亮，
        piechart2.setNoDataText(getString(R.string.s_no_data));
        Legend l = piechart2.getLegend();//图例设置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Same settings as pieChat1, applied to chart 3.
     */
    public void pieChat3() {
        piechart3.setUsePercentValues(true);//显示成百分比
        piechart3.getDescription().setEnabled(false);
        piechart3.setExtraOffsets(0, 0, 0, 0);
        piechart3.setDragDecelerationFrictionCoef(0.8f);//设置excel圆盘滑动摩擦力
        piechart3.setCenterText(spannableText3());
        piechart3.setDrawHoleEnabled(true);//设置饼状图是否是空心
        piechart3.setHoleColor(Color.WHITE);//设置空心半径背景颜色
        piechart3.setTransparentCircleColor(Color.WHITE);
        piechart3.setTransparentCircleAlpha(100);
        piechart3.setTransparentCircleRadius(10f);
        piechart3.setDrawSliceText(false);//是否显示扇区文字
        piechart3.setHoleRadius(75);//半径，
        piechart3.setTransparentCircleRadius(0);
        piechart3.setNoDataText(getString(R.string.s_no_data));
        piechart3.setDrawCenterText(true);
        piechart3.setRotationEnabled(true);//饼状图是否可以旋转
        piechart3.setHighlightPerTapEnabled(false);//是否可以点击高亮，
        Legend l = piechart3.getLegend();//图例设置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Same settings as pieChat1 for chart 4, except that no center text is set here; it first gets
     * one in updateChartData.
     */
    public void pieChat4() {
        piechart4.setUsePercentValues(true);//显示成百分比
        piechart4.getDescription().setEnabled(false);
        piechart4.setExtraOffsets(0, 0, 0, 0);
        piechart4.setDragDecelerationFrictionCoef(0.8f);//设置excel圆盘滑动摩擦力
        piechart4.setDrawHoleEnabled(true);//设置饼状图是否是空心
        piechart4.setHoleColor(Color.WHITE);//设置空心半径背景颜色
        piechart4.setNoDataText(getString(R.string.s_no_data));
        piechart4.setTransparentCircleColor(Color.WHITE);
        piechart4.setTransparentCircleAlpha(100);
        piechart4.setTransparentCircleRadius(10f);
        piechart4.setDrawSliceText(false);//是否显示扇区文字
        piechart4.setHoleRadius(75);//半径，
        piechart4.setTransparentCircleRadius(0);
        piechart4.setDrawCenterText(true);
        piechart4.setRotationEnabled(true);//饼状图是否可以旋转
        piechart4.setHighlightPerTapEnabled(false);//是否可以点击高亮，
        Legend l = piechart4.getLegend();//图例设置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Resets the four counts, parses them again, then rebuilds everything in a fixed order:
     * percentage labels, center texts, slices, animation. Every one of those steps reads code1 to
     * code4, so the parsing has to come first.
     */
    private void updateChartData() {
        entrie1.clear();
        entrie2.clear();
        entrie3.clear();
        entrie4.clear();
        code1 = 0;
        code2 = 0;
        code3 = 0;
        code4 = 0;
        if (datas == null || datas.getAlarm() == null || datas.getWarn() == null){
            code1 = 0;
            code2 = 0;
            code3 = 0;
            code4 = 0;
        }else {
            String[] alarmList = datas.getAlarm();
            String[] warmList = datas.getWarn();
            // Index 0 and index 1 of each array are parsed as integer strings: alarm gives code1
            // and code2, warn gives code3 and code4. An empty array leaves all four codes at 0,
            // and a missing index 1 leaves that code at 0.
            if (alarmList.length > 0 && warmList.length > 0) {
                // A string that is not an integer throws NumberFormatException, and nothing on
                // this path catches it.
                code1 = Integer.parseInt(alarmList[0]);
                code2 = alarmList.length > 1 ? Integer.parseInt(alarmList[1]) : 0;
                code3 = Integer.parseInt(warmList[0]);
                code4 = warmList.length > 1 ? Integer.parseInt(warmList[1]) : 0;
            }
        }
        initfrom();
        piechart1.setCenterText(spannableText1());
        piechart2.setCenterText(spannableText2());
        piechart3.setCenterText(spannableText3());
        piechart4.setCenterText(spannableText4());
        setPieData1();
        setPieData2();
        setPieData3();
        setPieData4();
        // Each chart replays a one-second vertical grow animation on every update.
        piechart1.animateY(1000, Easing.EaseInOutQuad);
        piechart2.animateY(1000, Easing.EaseInOutQuad);
        piechart3.animateY(1000, Easing.EaseInOutQuad);
        piechart4.animateY(1000, Easing.EaseInOutQuad);
    }

    /**
     * Draws code1 as a share of a rounded ceiling. Below 100 the ring totals 100, from 100 to 999
     * it totals 1000, and above 999 Tooles.earlyMaximum picks the total from the leading digit and
     * digit count. For example, code1 = 37 gives slices 37 and 63, so 37 percent of the ring.
     * code1 = 250 gives 250 and 750, a quarter of the ring.
     */
    private void setPieData1() {
        int numberInt = 0;
        if (code1 < 100) {
            numberInt = 100;
        } else if (code1 >= 100 && code1 < 1000) {
            numberInt = 1000;
        } else if (code1 > 999) {
            // Leading digit and length of the decimal text; for example, 4523 gives 4 and 4.
            int codeHead = Integer.parseInt(("" + code1).substring(0, 1));
            int codeintlength = ("" + code1).length();
            numberInt = Tooles.earlyMaximum(codeHead, codeintlength);
        }
        // The count is added first, so it takes the first color below and the remainder takes the
        // second.
        entrie1.add(new PieEntry(code1));
        entrie1.add(new PieEntry(numberInt - code1));
        PieDataSet dataSet = new PieDataSet(entrie1, "");//第一个参数是数值，第二个是标签
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xff808080);
        colors.add(0xffd8342b);
        dataSet.setColors(colors);//设置颜色
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        piechart1.setData(data);
        // Clears any highlight left from earlier data; invalidate then redraws the chart.
        piechart1.highlightValues(null);
        piechart1.invalidate();
    }

    /**
     * Same ceiling rules as setPieData1, applied to code2 on chart 2, with a different color for
     * the remainder.
     */
    private void setPieData2() {
        int numberInt = 0;
        if (code2 < 100) {
            numberInt = 100;
        } else if (code2 >= 100 && code2 < 1000) {
            numberInt = 1000;
        } else if (code2 > 999) {
            int codeHead = Integer.parseInt(("" + code2).substring(0, 1));
            int codeintlength = ("" + code2).length();
            numberInt = Tooles.earlyMaximum(codeHead, codeintlength);
        }
        entrie2.add(new PieEntry(code2));
        entrie2.add(new PieEntry(numberInt - code2));
        PieDataSet dataSet = new PieDataSet(entrie2, "");//第一个参数是数值，第二个是标签
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xff808080);
        colors.add(0xff01f5fb);
        dataSet.setColors(colors);//设置颜色
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        piechart2.setData(data);
        piechart2.highlightValues(null);
        piechart2.invalidate();
    }


    /**
     * Same ceiling rules as setPieData1, applied to code3 on chart 3, with the same colors as
     * chart 1.
     */
    private void setPieData3() {
        int numberInt = 0;
        if (code3 < 100) {
            numberInt = 100;
        } else if (code3 >= 100 && code3 < 1000) {
            numberInt = 1000;
        } else if (code3 > 999) {
            int codeHead = Integer.parseInt(("" + code3).substring(0, 1));
            int codeintlength = ("" + code3).length();
            numberInt = Tooles.earlyMaximum(codeHead, codeintlength);
        }
        entrie3.add(new PieEntry(code3));
        entrie3.add(new PieEntry(numberInt - code3));
        PieDataSet dataSet = new PieDataSet(entrie3, "");//第一个参数是数值，第二个是标签
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xff808080);
        colors.add(0xffd8342b);
        dataSet.setColors(colors);//设置颜色
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        piechart3.setData(data);
        piechart3.highlightValues(null);
        piechart3.invalidate();
    }

    /**
     * Same ceiling rules as setPieData1, applied to code4 on chart 4, with the same colors as
     * chart 2.
     */
    private void setPieData4() {
        int numberInt = 0;
        if (code4 < 100) {
            numberInt = 100;
        } else if (code4 >= 100 && code4 < 1000) {
            numberInt = 1000;
        } else if (code4 > 999) {
            int codeHead = Integer.parseInt(("" + code4).substring(0, 1));
            int codeintlength = ("" + code4).length();
            numberInt = Tooles.earlyMaximum(codeHead, codeintlength);
        }
        entrie4.add(new PieEntry(code4));
        entrie4.add(new PieEntry(numberInt - code4));
        PieDataSet dataSet = new PieDataSet(entrie4, "");//第一个参数是数值，第二个是标签
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xff808080);
        colors.add(0xff01f5fb);
        dataSet.setColors(colors);//设置颜色
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        piechart4.setData(data);
        piechart4.highlightValues(null);
        piechart4.invalidate();
    }

    private void initfrom() {
        // Doubles keep the division fractional; Math.floor then drops the fraction, so 33.3
        // becomes 33.
        double code1D = Double.valueOf(code1);
        double code2D = Double.valueOf(code2);
        double code3D = Double.valueOf(code3);
        double code4D = Double.valueOf(code4);
        // First pair: the gap between code1 and code2 as a percent of code2. For example, code1 =
        // 150 and code2 = 100 gives (150 - 100) / 100 * 100 = 50, shown as 50% with the
        // ic_from_top image. code1 = 5 with code2 = 0 shows 100%, and both at 0 shows 0%.
        if (code1D >= code2D) {//告警
            if (code2D > 0) {
                tvAlarmFrom.setText((int) Math.floor(((code1D - code2D) / code2D * 100)) + "%");
            } else {
                if (code1D == code2D) {
                    tvAlarmFrom.setText("0%");
                } else {
                    tvAlarmFrom.setText("100%");
                }
            }
            fromtop.setImageResource(R.mipmap.ic_from_top);
        } else {
            // When code1 is below code2 the gap is still divided by code2. For example, code1 = 30
            // and code2 = 120 gives 90 / 120 * 100 = 75, shown as 75% with ic_from_bottom. code1 =
            // 0 shows 100% directly.
            if (code1D > 0) {
                tvAlarmFrom.setText((int) Math.floor(((code2D - code1D) / code2D * 100)) + "%");
            } else {
                tvAlarmFrom.setText("100%");
            }
            fromtop.setImageResource(R.mipmap.ic_from_bottom);
        }
        // Same rules for code3 against code4, written to tvPrealarmFrom with the frombottom image.
        if (code3D >= code4D) {//预警
            if (code4D > 0) {
                tvPrealarmFrom.setText((int) Math.floor(((code3D - code4D) / code4D * 100)) + "%");
            } else {
                if (code3D == code4D) {
                    tvPrealarmFrom.setText("0%");
                } else {
                    tvPrealarmFrom.setText("100%");
                }
            }
            frombottom.setImageResource(R.mipmap.ic_from_top);
        } else {
            if (code3D > 0) {
                tvPrealarmFrom.setText((int) Math.floor(((code4D - code3D) / code4D * 100)) + "%");
            } else {
                tvPrealarmFrom.setText("100%");
            }
            frombottom.setImageResource(R.mipmap.ic_from_bottom);
        }
    }

    /**
     * Center text for chart 1: the decimal text of code1, with size, normal-style and red-color
     * spans over the whole string. Both size spans cover it, so their scales multiply to about
     * 0.96 of normal size.
     */
    private SpannableString spannableText1() {
        String XH = code1 + "";
        SpannableString numberSP = new SpannableString(XH);
        //放大字号
        numberSP.setSpan(new RelativeSizeSpan(1.2f), 0, numberSP.length(), 0);
        //常规字体
        numberSP.setSpan(new StyleSpan(Typeface.NORMAL), 0, numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(Color.RED), 0, numberSP.length(), 0);
        //缩小字号
        numberSP.setSpan(new RelativeSizeSpan(0.8f), 0, numberSP.length(), 0);
        //斜体
        numberSP.setSpan(new StyleSpan(Typeface.ITALIC), numberSP.length(), numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), numberSP.length(), numberSP.length(), 0);
        return numberSP;
    }

    /**
     * Same spans as spannableText1, built from code2.
     */
    private SpannableString spannableText2() {
        String XH = code2 + "";
        SpannableString numberSP = new SpannableString(XH);
        //放大字号
        numberSP.setSpan(new RelativeSizeSpan(1.2f), 0, numberSP.length(), 0);
        //常规字体
        numberSP.setSpan(new StyleSpan(Typeface.NORMAL), 0, numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(Color.RED), 0, numberSP.length(), 0);
        //缩小字号
        numberSP.setSpan(new RelativeSizeSpan(0.8f), 0, numberSP.length(), 0);
        //斜体
        numberSP.setSpan(new StyleSpan(Typeface.ITALIC), numberSP.length(), numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), numberSP.length(), numberSP.length(), 0);
        return numberSP;
    }

    /**
     * Same spans as spannableText1, built from code3.
     */
    private SpannableString spannableText3() {
        String XH = code3 + "";
        SpannableString numberSP = new SpannableString(XH);
        //放大字号
        numberSP.setSpan(new RelativeSizeSpan(1.2f), 0, numberSP.length(), 0);
        //常规字体
        numberSP.setSpan(new StyleSpan(Typeface.NORMAL), 0, numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(Color.RED), 0, numberSP.length(), 0);
        //缩小字号
        numberSP.setSpan(new RelativeSizeSpan(0.8f), 0, numberSP.length(), 0);
        //斜体
        numberSP.setSpan(new StyleSpan(Typeface.ITALIC), numberSP.length(), numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), numberSP.length(), numberSP.length(), 0);
        return numberSP;
    }

    /**
     * Same spans as spannableText1, built from code4.
     */
    private SpannableString spannableText4() {
        String XH = code4 + "";
        SpannableString numberSP = new SpannableString(XH);
        //放大字号
        numberSP.setSpan(new RelativeSizeSpan(1.2f), 0, numberSP.length(), 0);
        //常规字体
        numberSP.setSpan(new StyleSpan(Typeface.NORMAL), 0, numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(Color.RED), 0, numberSP.length(), 0);
        //缩小字号
        numberSP.setSpan(new RelativeSizeSpan(0.8f), 0, numberSP.length(), 0);
        //斜体
        numberSP.setSpan(new StyleSpan(Typeface.ITALIC), numberSP.length(), numberSP.length(), 0);
        //设置颜色
        numberSP.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), numberSP.length(), numberSP.length(), 0);
        return numberSP;
    }
}
