/*
 * Shows temperature monitoring for the current project: a bar chart of temperature statistics sits
 * in the list header, and a paged list of realtime readings sits below it. Requests go out through
 * IntefaceManager with this view's handler, and replies come back to handlerMessage. Message 1
 * carries the chart map, and message 2 signals that the shared datas list has a new page. The
 * constructor fetches only the first list page; the chart is fetched when updateData is called or
 * on pull-to-refresh. The dateType and dateTime values used here come from the superclass.
 */
package com.manage.view;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.manage.activity.PSecurityDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.Security3HeaderBinding;
import com.manage.adapter.TemperatureAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmOfTime;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Acts as the handler's receiver, so network replies are handled in handlerMessage.
 */
public class Security4View extends SecurityView implements HandlerUtil.OnReceiveMessage {

    private PSecurityDetailsActivity activity;
    private HandlerUtil.HandlerMessage handler;

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout loadingbg;

    private Security3HeaderBinding _Binding;
    private BarChart chartView;
    /**
     * Holds one x-axis label per chart slot. The x formatter reads it, so it must be refilled
     * before the chart is redrawn.
     */
    private List<String> activities = new ArrayList<>();
    /**
     * Holds the bar colours in the same order as entries1, one per real bar.
     */
    private List<Integer> colors1 = new ArrayList<>();
    private List<BarEntry> entries1 = new ArrayList<>();

    private AutoListView alvList;
    private TemperatureAdapter adapter;
    /**
     * The adapter and the realtime request share this list, and pages are appended to it.
     */
    private List<AlarmOfTime> datas = new ArrayList<>();
    /**
     * One-based page index with 20 rows per page. It is reset to 1 on refresh and incremented by
     * load-more.
     */
    private int currentPage = 1;

    public Security4View(PSecurityDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        handler = new HandlerUtil.HandlerMessage(this);

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View v = inflater.inflate(R.layout.security_view, null);
        this.addView(v);

        refreshLayout = v.findViewById(R.id.refreshLayout);
        alvList = v.findViewById(R.id.alvList);
        loadingbg = v.findViewById(R.id.loadingbg);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(onRefresh);

        adapter = new TemperatureAdapter(this.activity, datas);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(onLoad);

        _Binding = DataBindingUtil.inflate(inflater, R.layout.security3_header, null, false);
        // Adding the header as not selectable means list positions are offset by one, which the
        // adapter does not need to know about.
        alvList.addHeaderView(_Binding.getRoot(), null, false);

        chartView = _Binding.getRoot().findViewById(R.id.chart);
        chartView.getLegend().setEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.getAxisRight().setEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDragEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setNoDataText(this.activity.getString(R.string.s_no_data));
        // Chart width is the screen width minus two 15dp and two 10dp margins. updateChartData
        // later overrides it with a width sized to the slot count.
        int width = StaticDatas.widthPixels - ((int) getResources().getDimension(R.dimen.dp_15)
                + (int) getResources().getDimension(R.dimen.dp_10)) * 2;
        chartView.getLayoutParams().width = width;
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        // activities is still empty at this point, so the else branch runs; the same logic is
        // repeated in updateChartData once labels exist.
        if (activities.size() > 1) {
            xAxis.setAxisMaximum(activities.size() - 0.5f);
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0));
        // The marker pops up over a tapped bar; highlighting is disabled later when only the
        // placeholder bar is shown.
        MyMarkerView mv = new MyMarkerView(this.activity, R.layout.chart_marker, false);
        mv.setChartView(chartView);
        chartView.setMarker(mv);

        currentPage = 1;
        getTemperatureDatas(true);
    }

    @Override
    public void handlerMessage(Message msg) {
        // What 1 is the range-temperature chart reply, and what 2 is the realtime list reply.
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    updateChartData((Map<Object, Object>) msg.obj);
                }
                // The chart loading overlay is hidden even when obj is null, so a failed reply
                // does not leave the spinner showing.
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            case 2:
                if (currentPage == 1) {
                    alvList.smoothScrollToPosition(0);
                }
                boolean ishas = false;
                // More pages are assumed while the list holds at least currentPage*20 rows. For
                // example, on page 2, 40 rows gives 40 > 39, so load-more stays on, while 35 rows
                // turns it off.
                if (datas != null && datas.size() > 0 && datas.size() > (currentPage * 20) - 1) {
                    ishas = true;
                }
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                alvList.onLoadComplete();
                alvList.setLoadEnable(ishas, true);
                break;
        }
    }

    //获取温度统计图数据
    private void getTemperatureStats(boolean isShow) {
        if (isShow) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        //项目编码
        String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        if (dateTime == null) {
            dateTime = "";
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("projectCode", projectCode);
        formBuilder.add("dateType", dateType + "");
        formBuilder.add("date", dateTime);
        // Content-Type is sent as an ordinary form field, not as an HTTP header.
        formBuilder.add("Content-Type", "application/json");
        IntefaceManager.sendRangeTemperature(formBuilder, handler);
    }

    //获取实时温度列表
    private void getTemperatureDatas(boolean isLoading) {
        if (currentPage == 1 && isLoading) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        //项目编码
        String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("projectCode", projectCode);
        formBuilder.add("page", currentPage + "");
        formBuilder.add("rows", "20");
        formBuilder.add("Content-Type", "application/json");
        // datas is handed to the request so that results can be added to it; the adapter is only
        // notified when message 2 arrives.
        IntefaceManager.sendTemperatureRealtime(formBuilder, datas, handler);
    }

    //刷新操作
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The list is cleared and the adapter notified before reloading, so stale rows vanish
            // at once. Both loads pass false because the swipe spinner already shows progress.
            currentPage = 1;
            if (datas != null) {
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            getTemperatureStats(false);
            getTemperatureDatas(false);
        }
    };

    //加载更多
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View view) {
            // The page is advanced before the request, so handlerMessage judges whether more rows
            // exist against the new page number.
            currentPage++;
            getTemperatureDatas(false);
        }
    };

    @Override
    public void updateData(int dateType, String dateTime, boolean isReloadH) {
        super.updateData(dateType, dateTime, isReloadH);
        String title = activity.getString(R.string.s_24s);
        // For month view the title starts with the normalized month text; otherwise it uses the
        // 24-hour string resource.
        if (dateType == 2 && dateTime.length() > 0) {
            title = getTime(dateTime);
        }
        title += activity.getString(R.string.s_state_wdqk);
        _Binding.tigView.setText(title);
        getTemperatureStats(true);
    }

    //获取时间
    private String getTime(String dtime) {
        // Null or empty input returns an empty string, so the title then starts with the suffix
        // alone.
        if (dtime == null || dtime.length() == 0) {
            return "";
        }
        String result = dtime;
        // Parsing and reformatting with the same pattern normalizes the text. DateFormat.parse
        // reads only a leading match, so any trailing day part is dropped, and on a parse failure
        // the input is returned unchanged.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            Date formatDate = format.parse(result);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
            result = f.format(formatDate);
        } catch (Exception e) {
            result = dtime;
        }
        return result;
    }

    private void updateChartData(Map<Object, Object> dict) {
        activities.clear();
        colors1.clear();
        entries1.clear();
        // The default of 24 slots covers hours. Month view (dateType 2) uses 31, or the real day
        // count of the parsed month, so a leap-year February gives 29.
        int itemCount = 24;
        if (dateType == 2) {
            itemCount = 31;
            if (dateTime != null && dateTime.length() > 0) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    Date formatDate = format.parse(dateTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(formatDate);
                    itemCount = Tooles.getMaxDayByYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                } catch (Exception e) {

                }
            }
        }
        for (int i = 0; i < itemCount; i++) {
            // Map keys are hour 0..23 when dateType is 1 and day 1..N otherwise. containsKey is
            // called with a boxed Integer, so the map keys must be Integer.
            int index = dateType == 1 ? i : (i + 1);
            float value = -1;
            if (dict != null && dict.containsKey(index)) {
                double[] temps = (double[]) dict.get(index);
                if (temps.length > 0) {
                    value = (float) temps[0];
                }
            }
            // A label is added for every slot, even one without data, so the x index i always
            // matches its label.
            activities.add((dateType == 1 ? (i) : (i + 1)) + "");
            // A missing key, an empty array or a negative first value leaves the slot with no bar.
            if (value < 0) {
                continue;
            }
            BarEntry entry = new BarEntry(i, value);
            entry.setData(activity.getString(R.string.s_wd));
            entries1.add(entry);
            // The bar colour comes from the value: below 50 is green, 50 up to 70 is yellow, and
            // 70 or above is red.
            if (value < 50) {
                int color = Color.rgb(89, 193, 65);
                colors1.add(color);
            } else if (value < 70) {
                int color = Color.rgb(254, 206, 78);
                colors1.add(color);
            } else {
                int color = Color.rgb(244, 57, 81);
                colors1.add(color);
            }
        }

        double freeChartWidth = StaticDatas.widthPixels - 20;
        double lineMaxCount = (double) activities.size();
        ViewGroup.LayoutParams paramsChart = chartView.getLayoutParams();
        // About eight slots fit in one screen width. For example, with widthPixels 1080 and 24
        // slots, (1060-0.17)/8 is about 132.5, giving roughly 3179 px, which the header scroll
        // view pans across.
        paramsChart.width = (int) (((freeChartWidth - 0.17) / 8) * (lineMaxCount));
        chartView.setLayoutParams(paramsChart);

        if (activities.size() > 1) {
            chartView.getXAxis().setAxisMaximum(activities.size() - 0.5f);
            chartView.getXAxis().setLabelCount(activities.size() - 1);
        } else {
            chartView.getXAxis().setLabelCount(0);
        }
        //该数值用来确定是否显示提示框
        if (entries1.size() == 0) {
            chartView.getAxisLeft().setAxisMaximum(6);
            BarEntry entry = new BarEntry(0, -1);
            entries1.add(entry);
        } else {
            chartView.getAxisLeft().resetAxisMaximum();
        }

        // Scrolling back to the start keeps the first slots in view after the width changes.
        _Binding.scroll.scrollTo(0, 0);
        setChartData();
    }

    /*绘制柱状统计图*/
    private void setChartData() {
        // An existing dataset is refilled in place, which keeps its settings. The first call
        // creates the dataset and turns off value labels and icons.
        if (chartView.getData() != null &&
                ((chartView.getData()).getDataSetCount() > 0)) {
            BarDataSet set1 = (BarDataSet) (chartView.getData()).getDataSetByIndex(0);
            set1.setValues(entries1);
            if (colors1.size() > 0) {
                set1.setColors(colors1);
            } else {
                // colors1 is empty only when the placeholder bar is shown, and a single green
                // colour is supplied then.
                List<Integer> colors = new ArrayList<>();
                int color = Color.rgb(89, 193, 65);
                colors.add(color);
                set1.setColors(colors);
            }
            (chartView.getData()).notifyDataChanged();
            chartView.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(entries1, activity.getString(R.string.s_wd));
            set1.setDrawIcons(false);
            set1.setDrawValues(false); //不显示柱状图数值
            if (colors1.size() > 0) {
                set1.setColors(colors1);
            } else {
                List<Integer> colors = new ArrayList<>();
                int color = Color.rgb(89, 193, 65);
                colors.add(color);
                set1.setColors(colors);
            }
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(11f);
            data.setValueTextColor(-13487566);
            chartView.setData(data);
            chartView.setFitBars(true);
        }

        // Clearing highlights removes any marker left from the previous data.
        chartView.highlightValues(null);
        //该数值用来确定是否显示提示框
        if (entries1.size() == 1 && entries1.get(0).getY() == -1) {
            (chartView.getData()).setHighlightEnabled(false);
        } else {
            (chartView.getData()).setHighlightEnabled(true);
            // Animation runs only when real bars exist.
            chartView.animateXY(3000, 3000);
        }
        chartView.invalidate();
    }


    /**
     * Maps an x position to its label in activities. Negative positions give an empty string, and
     * the modulo wraps any index past the end back into range.
     */
    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // "value" represents the position of the label on the axis (x or y)
            if (value < 0) {
                return "";
            }
            if (activities.size() > 0) {
                return activities.get((int) value % activities.size());
            }
            return "";
        }
    }

}
