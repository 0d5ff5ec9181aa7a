/*
 * Shows leakage-current readings as a bar chart of per-hour or per-day values above a paged list
 * of live records, both loaded through IntefaceManager calls that reply to the shared handler.
 * handlerMessage takes what 1 as the chart reply, a map passed to updateChartData, and what 2 as
 * the list reply, after which it only refreshes the adapter and the load-more state over datas,
 * the list handed to the request. The constructor loads only the first list page, and the chart is
 * fetched when updateData runs. Swipe refresh resets currentPage to 1 and refetches both, while
 * load-more raises currentPage and fetches the next page.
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
import com.manage.adapter.LeakAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmOfTime;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.Tooles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 漏电流
 */
public class Security3View extends SecurityView implements HandlerUtil.OnReceiveMessage {
    private PSecurityDetailsActivity activity;
    private HandlerUtil.HandlerMessage handler;
    private Security3HeaderBinding _Binding;
    private BarChart chartView;
    /**
     * X-axis labels, one per hour or day slot; position i here is the label for bar x value i.
     */
    private List<String> activities = new ArrayList<String>();
    /**
     * Bar colours, kept in the same order as entries so each bar gets its matching colour.
     */
    private List<Integer> colors = new ArrayList<>();
    /**
     * Bars for slots that have a value; slots without one are left out, and an empty chart gets
     * one placeholder with y -1.
     */
    private List<BarEntry> entries = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout loadingbg;
    private AutoListView alvList;
    private LeakAdapter adapter;
    private List<AlarmOfTime> datas = new ArrayList<>();
    /**
     * One-based page number sent with each list request; handlerMessage also reads it to decide
     * whether more pages may exist.
     */
    private int currentPage = 1;

    public Security3View(PSecurityDetailsActivity activity) {
        super(activity);
        this.activity = activity;
        this.activity = activity;
        // Replies from IntefaceManager reach handlerMessage on this view through this handler.
        handler = new HandlerUtil.HandlerMessage(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        View view = layoutInflater.inflate(R.layout.security_view, null);
        addView(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        alvList = view.findViewById(R.id.alvList);
        loadingbg = view.findViewById(R.id.loadingbg);
        // 设置刷新动画颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 设置刷新监听
        refreshLayout.setOnRefreshListener(onRefresh);
        // 设置列表
        adapter = new LeakAdapter(this.activity, datas);
        // The adapter is built on datas, so clearing or filling that list followed by
        // notifyDataSetChanged is what changes the rows.
        alvList.setAdapter(adapter);
        // 加载
        alvList.setOnLoadListener(onLoad);
        // 顶部图表
        _Binding = DataBindingUtil.inflate(layoutInflater, R.layout.security3_header, null, false);
        // 设置图表
        alvList.addHeaderView(_Binding.getRoot(), null, false);
        // 获取图表
        chartView = _Binding.getRoot().findViewById(R.id.chart);
        // 设置图表属性
        chartView.getLegend().setEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.getAxisRight().setEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDragEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setNoDataText(activity.getString(R.string.s_no_data));
        // 图表宽度
        int width = StaticDatas.widthPixels - 2 * ((int) getResources().getDimension(R.dimen.dp_15) + (int) getResources().getDimension(R.dimen.dp_10));
        chartView.getLayoutParams().width = width;
        // x轴
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        // activities is still empty here, so only the else branch runs; the real axis range is set
        // again in updateChartData.
        if (activities.size() > 1) {
            // Setting the maximum to size minus 0.5 leaves half a bar of room after the last bar
            // at x = size - 1.
            xAxis.setAxisMaximum(activities.size() - 0.5f);
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }
        // y轴
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0));
        // 设置marker
        MyMarkerView markerView = new MyMarkerView(this.activity, R.layout.chart_marker, false);
        markerView.setChartView(chartView);
        chartView.setMarker(markerView);
        // 获取数据
        currentPage = 1;
        // Only the list is requested here; the chart waits for updateData.
        getLeakageCurrentDatas(true);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1://图表
                if (msg.obj != null) {
                    // The map's keys are slot numbers and its values doubles, as updateChartData
                    // reads them; the chart spinner is hidden even when no map came back.
                    updateChartData((Map) msg.obj);
                }
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            case 2://list
                L.i("=========2=======");
                // Only a first page scrolls back to the top, so load-more keeps the current
                // position.
                if (currentPage == 1) alvList.smoothScrollToPosition(0);
                // More pages are assumed while datas holds at least currentPage * 20 rows, e.g.
                // page 2 with 40 rows gives 40 > 39 and stays enabled, while 35 rows disables
                // load-more.
                boolean isLoad = datas != null && datas.size() > 0 && datas.size() > currentPage * 20 - 1;
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
                if (adapter != null) adapter.notifyDataSetChanged();
                alvList.onLoadComplete();
                alvList.setLoadEnable(isLoad, true);
                break;
        }
    }

    /**
     * 获取漏电现状，图表
     */
    private void getLeakageCurrentStats(boolean isShow) {
        if (isShow) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        // A missing project code is sent as an empty string, not left out.
        String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        // dateType and dateTime are inherited fields; an empty date is sent when none is set.
        if (dateTime == null) dateTime = "";
        FormBody.Builder body = new FormBody.Builder();
        body.add("projectCode", projectCode);
        body.add("dateType", "" + dateType);
        body.add("date", dateTime);
        body.add("Content-Type", "application/json");
        IntefaceManager.sendLeakageCurrentStats(body, handler);
    }

    /**
     * 获取漏电预览
     */
    private void getLeakageCurrentDatas(boolean isShow) {
        // The full-screen loading layer shows only for a first-page request that asks for it;
        // refresh and load-more have their own indicators.
        if (currentPage == 1 && isShow) loadingbg.setVisibility(View.VISIBLE);
        String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        FormBody.Builder body = new FormBody.Builder();
        body.add("projectCode", projectCode);
        // Page size 20 must match the 20 used by the load-more check in handlerMessage.
        body.add("rows", "20");
        body.add("page", "" + currentPage);
        body.add("Content-Type", "application/json");
        IntefaceManager.sendLeakageCurrentRealtime(body, datas, handler);
    }

    /**
     * 刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            // Old rows are cleared and the adapter told before the requests, so they vanish at
            // once instead of staying until the reply.
            if (datas != null) datas.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            // Both requests pass false because the swipe spinner already shows progress.
            getLeakageCurrentStats(false);
            getLeakageCurrentDatas(false);
        }
    };

    /**
     * 加载
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View header) {
            // The page number goes up before the request so the request asks for the next page.
            currentPage++;
            getLeakageCurrentDatas(false);
        }
    };

    /* update ---------------------------------------------------------------*/

    /**
     * 更新
     */
    @Override
    public void updateData(int dateType, String dataTime, boolean isShow) {
        super.updateData(dateType, dataTime, isShow);
        String state;
        // The title starts with the 24-hour label unless a month view with a date is chosen.
        state = activity.getString(R.string.s_24s);
        if (dateType == 2 && dataTime.length() > 0) {
            state = getTime(dataTime);
        }
        state += activity.getString(R.string.s_state_ldlqk);
        _Binding.tigView.setText(state);
        // Only the chart is refetched on a date change; the list does not depend on date.
        getLeakageCurrentStats(true);
    }

    /**
     * Parses and re-formats a year-month string so it is written in the yyyy-MM form; on a parse
     * failure the input is returned unchanged, and null or empty gives "".
     */
    private String getTime(String time) {
        if (time == null || time.length() == 0) return "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            Date data = format.parse(time);
            time = new SimpleDateFormat("yyyy-MM").format(data);
        } catch (Exception ex) {
        }
        return time;
    }


    /* 显示图表 ---------------------------------------------------------*/

    private void setChartData() {
        // When the chart already has a data set, its values and colours are swapped in place;
        // otherwise a new data set is built.
        if (chartView.getData() != null && chartView.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chartView.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            // colors is empty only when every slot lacked a value, so the lone placeholder bar
            // gets the default green.
            if (colors.size() > 0) {
                set1.setColors(colors);
            } else {
                ArrayList<Integer> c = new ArrayList<Integer>();
                c.add(Color.rgb(89, 193, 65));
                set1.setColors(c);
            }
            chartView.getData().notifyDataChanged();
            chartView.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(entries, "漏电流");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            if (colors.size() > 0) {
                set1.setColors(colors);
            } else {
                ArrayList<Integer> c = new ArrayList<Integer>();
                c.add(Color.rgb(89, 193, 65));
                set1.setColors(c);
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.rgb(50, 50, 50));
            chartView.setData(data);
        }
        chartView.highlightValues(null);
        // A single entry with y -1 is the empty-chart placeholder, so highlighting is turned off
        // and no animation plays.
        if (entries.size() == 1 && entries.get(0).getY() == -1) {
            chartView.getData().setHighlightEnabled(false);
        } else {
            chartView.getData().setHighlightEnabled(true);
            chartView.animateXY(3000, 3000);
        }
        chartView.invalidate();
    }

    /**
     * Rebuilds labels, bars and colours from the reply map, then sizes the chart to the slot count
     * and draws it.
     */
    private void updateChartData(Map<Object, Object> result) {
        activities.clear();
        colors.clear();
        entries.clear();
        int dateType = this.dateType;
        // Defaults to 24 slots; month view (dateType 2) uses 31, or the real day count of the
        // month when dateTime parses.
        int count = 24;
        int y = -1;
        if (dateType == 2) {
            Date date;
            count = 31;
            if (dateTime != null && dateTime.length() > 0) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    date = format.parse(dateTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    count = Tooles.getMaxDayByYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                } catch (Exception ex) {
                }
            }
        }
        for (int i = 0; i < count; i++) {
            // Reply keys are zero-based hours 0..23 when dateType is 1 and one-based (1..count)
            // otherwise; labels use the same numbers.
            int j = dateType != 1 ? (i + 1) : i;
            // -1 marks a missing slot: its label is still added, but it gets no bar and no colour.
            double value = -1f;
            if (result != null && result.containsKey(j)) {
                value = (double) result.get(j);
            }
            activities.add(dateType != 1 ? (i + 1) + "" : i + "");
            if (!(value < 0)) {
                float val = (float) value;
                BarEntry entry = new BarEntry(i, val);
                entries.add(entry);
                // Colour bands: below 300 green, below 1500 yellow, else red; e.g. 820 gives
                // yellow.
                if (value < 300) {
                    int color = Color.rgb(89, 193, 65);
                    colors.add(color);
                } else if (value < 1500) {
                    int color = Color.rgb(254, 206, 78);
                    colors.add(color);
                } else {
                    int color = Color.rgb(244, 57, 81);
                    colors.add(color);
                }
            }
        }
        double fg = (double) (StaticDatas.widthPixels - 20);
        int cell = 8;
        double w = fg - 0.17;
        double count2 = activities.size();
        // Width is (screen width - 20 - 0.17) / 8 per label, so about eight slots fit on screen,
        // e.g. 1080 px and 31 days gives 132.48 * 31 = 4106 px, scrolled sideways inside the
        // header.
        double fgNew = (w / (double) cell) * count2;
        int width2 = (int) fgNew;
        ViewGroup.LayoutParams layoutParams1 = chartView.getLayoutParams();
        layoutParams1.width = width2;
        chartView.setLayoutParams(layoutParams1);
        if (activities.size() > 1) {
            chartView.getXAxis().setAxisMaximum(activities.size() - 0.5f);
            chartView.getXAxis().setLabelCount(activities.size() - 1);
        } else {
            chartView.getXAxis().setLabelCount(0);
        }
        if (entries.size() == 0) {
            // With no bars the axis gets a fixed top of 6 and a placeholder at x 0 with y -1,
            // which setChartData checks for.
            chartView.getAxisLeft().setAxisMaximum(6);
            BarEntry entry = new BarEntry(0f, y);
            entries.add(entry);
        } else {
            chartView.getAxisLeft().resetAxisMaximum();
        }
        // A new chart always starts scrolled back to its first slot.
        _Binding.scroll.scrollTo(0, 0);
        setChartData();
    }

    /**
     * Turns an x-axis value into its label from activities; negative values give "", and the
     * modulo wraps any index past the last label.
     */
    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0) return "";
            if (activities.size() > 0) {
                int index = (int) value % activities.size();
                return activities.get(index);
            }
            return "";
        }
    }

}
