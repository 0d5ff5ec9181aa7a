/*
 * Shows one project's alarm records in a pull-to-refresh list that pages in 20 rows at a time. The
 * list header holds two tabbed line charts, one for current and one for load, plotted per hour or
 * per day of a month. updateData, the refresh gesture, the status filter and scrolling to the end
 * all send requests through IntefaceManager with the shared handler. Replies come back in
 * handlerMessage, keyed by msg.what: 1 for current, 3 for load, 2 for an alarm page, and 222 or
 * 333 for the result of handling an alarm. currentPage, isMore and responseCount carry the paging
 * and loading state between requests and replies, and both charts share the activities label list
 * for their x-axes.
 */
package com.manage.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.PSecurityDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.Security6HeaderBinding;
import com.manage.adapter.SecurityAlarmAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.AlarmsToProject;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Also acts as the handler's receiver, so every network reply requested below arrives in
 * handlerMessage on this object.
 */
public class Security6View extends SecurityView implements HandlerUtil.OnReceiveMessage {

    private PSecurityDetailsActivity activity;
    private HandlerUtil.HandlerMessage handler;
    private SwipeRefreshLayout refreshLayout;
    private AutoListView alvList;
    private LinearLayout loadingbg;
    /**
     * Set only by OnTabChangedListener, and used there to pick which chart to redraw.
     */
    private int tabIndex = 1;//1.电流  2.负载
    private SecurityAlarmAdapter adapter;
    private Security6HeaderBinding _Binding;
    /**
     * X-axis label strings read by every MyCustomXAxisValueFormatter. updateChartData clears and
     * rebuilds this list on each chart reply of either type, so both charts end up labelled by the
     * most recent reply.
     */
    private List<String> activities = new ArrayList<>();
    private LineChart chartView1;
    /**
     * Points for the current chart. Rebuilt by updateChartData(1, …) and handed to the dataset in
     * setChartData1.
     */
    private List<Entry> entries1 = new ArrayList<>();
    private LineChart chartView2;
    /**
     * Points for the load chart. Rebuilt by updateChartData(2, …) and handed to the dataset in
     * setChartData2.
     */
    private List<Entry> entries2 = new ArrayList<>();
    /**
     * Reused buffer for getLocationOnScreen; index 1 receives the header row's on-screen y.
     */
    private int[] location = new int[2];
    /**
     * One-based page number sent as "page". It is reset to 1 by refresh, filter change and
     * updateData, and incremented by both load-more paths.
     */
    private int currentPage = 1;
    /**
     * Counts chart replies (cases 1 and 3) since the last reset in onRefresh or updateData.
     */
    private int responseCount = 0;
    /**
     * Loading dialog shown while an alarm-handling request is pending; cases 222 and 333 dismiss
     * it.
     */
    private Dialog dialog = null;
    /**
     * True only when the last alarm page came back full (more than 19 rows), which lets the scroll
     * listener request the next page.
     */
    private boolean isMore = false;
    /**
     * Suppresses posting true to "isHeader" on the first scroll callback, which arrives before the
     * user has actually scrolled.
     */
    private boolean isFirst = true;
    /**
     * Index of the alarm row last tapped; case 222 marks that row as processed.
     */
    private int position = 0;

    public Security6View(PSecurityDetailsActivity context, FragmentManager fm) {
        super(context);
        activity = context;
        handler = new HandlerUtil.HandlerMessage(this);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The root layout is inflated without a parent and then added as this view's only child,
        // giving access to the refresh layout, list and loading background.
        View _mView = layoutInflater.inflate(R.layout.security_view, null);
        addView(_mView);
        refreshLayout = _mView.findViewById(R.id.refreshLayout);
        alvList = _mView.findViewById(R.id.alvList);
        loadingbg = _mView.findViewById(R.id.loadingbg);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(onRefresh);
        adapter = new SecurityAlarmAdapter(activity);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(onLoad);

        // The chart header is inflated through data binding and added as a non-selectable list
        // header, so it scrolls together with the alarm rows.
        _Binding = DataBindingUtil.inflate(layoutInflater, R.layout.security6_header, null, false);
        alvList.addHeaderView(_Binding.getRoot(), null, false);

        // setup() must run before addTab on a TabHost that is not hosted by a TabActivity; tab ids
        // "1" and "2" are the strings the tab listener compares against.
        _Binding.tabhost.setup();
        _Binding.tabhost.addTab(_Binding.tabhost
                .newTabSpec("1")
                .setIndicator(getMenuItem(activity.getString(R.string.s_state_dlqk)))
                .setContent(R.id.tab1));
        _Binding.tabhost.addTab(_Binding.tabhost
                .newTabSpec("2")
                .setIndicator(getMenuItem(activity.getString(R.string.s_state_fzqk)))
                .setContent(R.id.tab2));
        _Binding.tabhost.setOnTabChangedListener(new OnTabChangedListener());

        chartView1 = _Binding.getRoot().findViewById(R.id.chart1);
        chartView1.getLegend().setEnabled(false);// 去掉图例
        chartView1.getDescription().setEnabled(false);// Hide the description
        chartView1.getAxisRight().setEnabled(false);//隐藏右边坐标
        chartView1.setDrawGridBackground(false);//设置是否显示表格颜色，此处灰色区域
        chartView1.setDragEnabled(false);// 是否可以拖动
        chartView1.setPinchZoom(false);//设置x轴和y轴能否同时缩放
        chartView1.setDoubleTapToZoomEnabled(false);
        chartView1.setNoDataText(activity.getString(R.string.s_no_data));
        // Width is the screen width minus twice the sum of the two margin dimensions. For example,
        // on a 1080 px screen with margins of 45 px and 30 px, the width is 1080 - 150 = 930 px.
        // updateChartData later overrides this width.
        int chartWidth = StaticDatas.widthPixels - ((int) getResources().getDimension(R.dimen.dp_15) + (int) getResources().getDimension(R.dimen.dp_10)) * 2;
        chartView1.getLayoutParams().width = chartWidth;

        XAxis xAxis = chartView1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        // activities is still empty at this point, so only the else branch runs here.
        // updateChartData repeats the same calculation once labels exist.
        if (activities.size() > 1) {
            float xA_max = 0.17f;
            if (activities.size() < 9) {
                // The extra room past the last label grows with the label count. For example, with
                // 5 labels the padding is 0.17*4/8 = 0.085 and the axis maximum is 4.085; with 9
                // or more labels it stays at 0.17.
                xA_max = (float) (0.17 * (activities.size() - 1) / 8);
            }
            xAxis.setAxisMaximum(activities.size() - 1 + xA_max);
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }
        YAxis leftAxis = chartView1.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0f);
        // The fixed 0–6 range only applies until updateChartData receives real points and resets
        // the maximum to auto-scale.
        leftAxis.setAxisMaximum(6f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));
        // Marker shown when a point is tapped; highlights are cleared on every redraw.
        MyMarkerView mv = new MyMarkerView(activity, R.layout.chart_marker, false);
        mv.setChartView(chartView1);
        chartView1.setMarker(mv);

        chartView2 = _Binding.getRoot().findViewById(R.id.chart2);
        chartView2.getLegend().setEnabled(false);// 去掉图例
        chartView2.getDescription().setEnabled(false);// Hide the description
        chartView2.getAxisRight().setEnabled(false);//隐藏右边坐标
        chartView2.setDrawGridBackground(false);//设置是否显示表格颜色，此处灰色区域
        chartView2.setDragEnabled(false);// 是否可以拖动
        chartView2.setPinchZoom(false);//设置x轴和y轴能否同时缩放
        chartView2.setDoubleTapToZoomEnabled(false);
        chartView2.setNoDataText(activity.getString(R.string.s_no_data));
        int chartWidth2 = StaticDatas.widthPixels - ((int) getResources().getDimension(R.dimen.dp_15) + (int) getResources().getDimension(R.dimen.dp_10)) * 2;
        chartView2.getLayoutParams().width = chartWidth2;

        XAxis xAxis2 = chartView2.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setTextSize(10f);
        xAxis2.setTextColor(Color.BLACK);
        xAxis2.setDrawGridLines(false);
        xAxis2.setDrawAxisLine(true);
        xAxis2.setValueFormatter(new MyCustomXAxisValueFormatter());
        if (activities.size() > 1) {
            float xA_max = 0.17f;
            if (activities.size() < 9) {
                xA_max = (float) (0.17 * (activities.size() - 1) / 8);
            }
            xAxis2.setAxisMaximum(activities.size() - 1 + xA_max);
            xAxis2.setLabelCount(activities.size() - 1);
        } else {
            xAxis2.setLabelCount(0);
        }
        YAxis leftAxis2 = chartView2.getAxisLeft();
        leftAxis2.setTextSize(11f);
        leftAxis2.setTextColor(Color.BLACK);
        leftAxis2.setAxisMinimum(0f);
        leftAxis2.setAxisMaximum(6f);
        leftAxis2.setDrawZeroLine(false);
        leftAxis2.setDrawLimitLinesBehindData(true);
        leftAxis2.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));
        MyMarkerView mv2 = new MyMarkerView(activity, R.layout.chart_marker, false);
        mv2.setChartView(chartView2);
        chartView2.setMarker(mv2);

        alvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requests the next page once the last row is visible and the previous page was
                // full. Clearing isMore immediately keeps repeated scroll callbacks from
                // requesting the same page again before case 2 sets the flag.
                if (isMore && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    currentPage++;
                    Security6View.this.getAlarmDatas(false);
                    isMore = false;
                }
                // Compares the header row's screen y with the activity's headerY to tell whether
                // the row has scrolled past that line, and posts the result on the "isHeader"
                // LiveDataBus channel only when it differs from activity.isHeader.
                _Binding.llState.getLocationOnScreen(location);
                int _temps = 0;
                if (location.length > 1) {
                    _temps = location[1];
                }
                if (activity.headerY < _temps) {
                    if (activity.isHeader) {
                        LiveDataBus.get().with("isHeader").postValue(false);
                    }
                } else {
                    if (isFirst)//第一次不获取屏幕点击事件,只有滚动屏幕才会获取屏幕点击事件
                        LiveDataBus.get().with("isHeader").postValue(false);
                    else if (!activity.isHeader)
                        LiveDataBus.get().with("isHeader").postValue(true);
                    isFirst = false;
                }
            }
        });

        adapter.setItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                // Guards against a tap index past the loaded rows, for example after the list was
                // cleared by updateData.
                if (adapter.datas != null && adapter.datas.size() > position) {
                    AlarmsToProject d = adapter.datas.get(position);
                    // Stored so that case 222 can update this row once handling succeeds.
                    Security6View.this.position = position;
                    Bundle params = new Bundle();
                    // The dialog receives tag 1 and the alarm row itself, passed as a
                    // Serializable.
                    params.putInt("tag", 1);
                    params.putSerializable("alarms", d);
                    final AlarmProjectDialog alarmDialog = AlarmProjectDialog.newInstance(params);
                    alarmDialog.show(fm, "dialog");
                    alarmDialog.setBtn1Click(new AlarmProjectDialog.BtnHandlerListener() {
                        public void onClick() {
                            // Sends the handling request for the alarm id, then an extra device
                            // request for equipment types 2, 6 and 7: type 2 gets the channel
                            // control call, while 6 and 7 get the command call that carries the
                            // type.
                            if (d != null) {
                                dialog = Tooles.createLoadingDialog(activity, Security6View.this.getResources().getString(R.string.s_processing));
                                dialog.show();
                                IntefaceManager.sendAlarmHandling(d.getId() + "", handler);
                                if (d.getEquipmentType() == 2 || d.getEquipmentType() == 6 || d.getEquipmentType() == 7) {
                                    if (d.getEquipmentType() == 2) {
                                        IntefaceManager.sendBoxsAlarmChnlControl(d.getMac(), handler);
                                    } else {
                                        IntefaceManager.sendForsafeCommand(d.getMac(), d.getEquipmentType() + "", handler);
                                    }
                                }
                            } else {
                                ToastUtils.showCenterViewToast(activity, Security6View.this.getResources().getString(R.string.s_deal_fail), 1);
                            }
                            alarmDialog.dismiss();
                        }
                    });
                    alarmDialog.setBtn2Click(new AlarmProjectDialog.BtnHandlerListener() {
                        public void onClick() {
                            // Opens the device edit screen with label 4, the alarm's mac and the
                            // alarm id. It only checks that the list is non-empty, not the tapped
                            // index.
                            if (adapter.datas != null && adapter.datas.size() > 0) {
                                Intent intent = new Intent(activity, MacMainEditActivity.class);
                                intent.putExtra("label", 4);
                                intent.putExtra("mac", d.getMac());
                                intent.putExtra("alarmId", d.getId() + "");
                                activity.startActivity(intent);
                            }
                            alarmDialog.dismiss();
                        }
                    });
                }
            }
        });

        _Binding.llState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a popup of the alarmStatus strings anchored to the header's status
                    // row; the chosen item goes to stateListener. Any exception while building the
                    // popup is swallowed.
                    _Binding.llState.getLocationOnScreen(location);
                    if (location.length > 1) {
                        int _y = location[1];
                        int _w = (int) getResources().getDimension(R.dimen.dp_150);
                        ListPopupWindow warningPopWin = new ListPopupWindow(context,
                                _Binding.llState, _w, _Binding.tvState, _Binding.ivState,
                                getResources().getStringArray(R.array.alarmStatus), 1);
                        warningPopWin.setListPopupListener(stateListener);
                        warningPopWin.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {
        // Cases 1 and 3 plot chart data, case 2 merges an alarm page, and cases 222 and 333 report
        // the result of handling an alarm.
        switch (msg.what) {
            case 1://电流数据
                if (msg.obj != null) {
                    Map<Object, Object> _dataMap = (Map<Object, Object>) msg.obj;
                    updateChartData(1, _dataMap);
                }
                // Unlike case 3, this case hides the chart loading overlay whatever the count is.
                responseCount++;
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            case 2://告警列表数据
                // isMore stays false unless the page turns out full, so an empty or null reply
                // ends paging.
                isMore = false;
                // Page 1 replaces the list: the view scrolls to the top and the old rows are
                // dropped before the new ones are appended.
                if (currentPage == 1) {
                    alvList.smoothScrollToPosition(0);
                    if (adapter.datas != null)
                        adapter.datas.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                if (msg.obj != null) {
                    List<AlarmsToProject> _datas = (List<AlarmsToProject>) msg.obj;
                    if (_datas != null && _datas.size() > 0) {
                        isMore = false;
                        // A page is requested with rows=20, so more than 19 rows means the page
                        // was full and another may exist. For example, 20 rows sets isMore to
                        // true, while 12 rows leaves it false.
                        if (_datas.size() > 19)
                            isMore = true;
                        adapter.datas.addAll(_datas);
                    }
                }

                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // Stops both the pull-to-refresh spinner and the list's footer loading state, then
                // turns footer loading on or off according to isMore.
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
                alvList.onLoadComplete();
                alvList.setLoadEnable(isMore, true);
                break;
            case 3://负载数据
                if (msg.obj != null) {
                    Map<Object, Object> _dataMap = (Map<Object, Object>) msg.obj;
                    updateChartData(2, _dataMap);
                }
                responseCount++;
                // With both counters reset to 0 before a reload, the overlay hides here once the
                // second chart reply has arrived, counting case 1 as well.
                if (responseCount == 2) {
                    _Binding.rlLoading.setVisibility(View.GONE);
                }
                break;
            case 222://告警处理返回
                if (dialog != null)
                    dialog.dismiss();
                // Marks only the remembered row, and only if it still exists. Status 2 is the same
                // value the filter uses for handled alarms.
                if (adapter.datas != null && adapter.datas.size() > 0 && adapter.datas.size() > position) {
                    AlarmsToProject alarmsToProject = adapter.datas.get(position);
                    alarmsToProject.setProcessStatus(2);
                    adapter.datas.set(position, alarmsToProject);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_succes), 0);
                break;
            case 333://告警处理异常
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_fail), 1);
                break;
        }
    }

    /**
     * Maps the popup position to activity.status: 0 becomes "" (all), 1 becomes "0" (unhandled)
     * and 2 becomes "2" (handled); any other position leaves the status unchanged. It then reloads
     * from page 1 with the loading background shown.
     */
    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView v, int position) {
            // When the first tag is picked, the header label falls back to the generic status
            // text; otherwise the popup itself has already set the label text.
            if (v.getText().equals(activity.getString(R.string.s_state_tag1))) {//状态
                _Binding.tvState.setText(activity.getString(R.string.s_state));
            }
            switch (position) {
                case 0://全部
                    activity.status = "";
                    break;
                case 1://未处理
                    activity.status = "0";
                    break;
                case 2://已处理
                    activity.status = "2";
                    break;
            }
            currentPage = 1;
            getAlarmDatas(true);
        }
    };

    /**
     * Reloads both charts and page 1 of the alarms without overlays. Only the alarm reply (case 2)
     * stops the refresh spinner.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            responseCount = 0;
            Security6View.this.getCurrentStats(false);
            Security6View.this.getLoadStats(false);
            Security6View.this.getAlarmDatas(false);
        }
    };

    /**
     * Footer-triggered load-more; it shares currentPage with the scroll listener's load-more path.
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View view) {
            currentPage++;
            Security6View.this.getAlarmDatas(false);
        }
    };

    /**
     * 今日告警、未处理、已处理 报警信息
     */
    private void getAlarmDatas(boolean _loadDatas) {
        // The loading background appears only for a first-page load that asks for it; later pages
        // rely on the list footer.
        if (currentPage == 1 && _loadDatas)//如果是第一页，显示加载圈
            loadingbg.setVisibility(View.VISIBLE);
        // A null project code is sent as "", and a null dateTime is replaced by "" on the
        // inherited field itself, so later requests see "" as well.
        String _projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        if (dateTime == null)
            dateTime = "";
        FormBody.Builder parmsBuilder = new FormBody.Builder();
        parmsBuilder.add("projectCode", _projectCode);
        parmsBuilder.add("dateType", dateType + "");
        parmsBuilder.add("date", dateTime);
        parmsBuilder.add("processStatus", activity.status);
        // The type list is fixed to "3,4", and rows must stay at 20 to match the "more than 19"
        // full-page test in case 2.
        parmsBuilder.add("typeNumbers", "3,4");
        parmsBuilder.add("page", currentPage + "");
        parmsBuilder.add("rows", "20");
        parmsBuilder.add("Content-Type", "application/json");
        L.i("dateType：" + dateType + "\n dateType：" + dateType + "\n dateTime：" + dateTime + "\n processStatus：" + activity.status);
        IntefaceManager.sendAlarmProject(parmsBuilder, handler);
    }

    /**
     * 获取电流数据
     *
     * @param _loadDatas 是否显示加载圈
     */
    private void getCurrentStats(boolean _loadDatas) {
        // Requests current statistics for the same project, date type and date; according to the
        // case labels, the reply is handled as case 1.
        if (_loadDatas)
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        String _projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        if (dateTime == null)
            dateTime = "";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", _projectCode);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        IntefaceManager.sendCurrentStats(builder, handler);
    }

    /**
     * 获取负载数据
     *
     * @param _loadDatas 是否显示加载圈
     */
    private void getLoadStats(boolean _loadDatas) {
        // Requests load statistics for the same project, date type and date; according to the case
        // labels, the reply is handled as case 3.
        if (_loadDatas)
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        String _projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";
        if (dateTime == null)
            dateTime = "";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", _projectCode);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        IntefaceManager.sendLoadStats(builder, handler);
    }

    /**
     * Moves the underline to the selected tab and replays the entry animation on that tab's chart
     * with the points it already holds; no new data is requested.
     */
    private class OnTabChangedListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            if (tabId.equals("2")) {
                tabIndex = 2;
                _Binding.vLine1.setVisibility(View.INVISIBLE);
                _Binding.vLine2.setVisibility(View.VISIBLE);
            } else {
                tabIndex = 1;
                _Binding.vLine1.setVisibility(View.VISIBLE);
                _Binding.vLine2.setVisibility(View.INVISIBLE);
            }
            if (tabIndex == 1)
                setChartData1();
            else
                setChartData2();
        }
    }

    /**
     * Builds a tab indicator from the text_tab_item layout with the given title.
     */
    private View getMenuItem(String title) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.text_tab_item, null);
        TextView tv = linearLayout.findViewById(R.id.name);
        tv.setText(title);
        return linearLayout;
    }

    @Override
    public void updateData(int _dateType, String _dateTime, boolean reloadData) {
        super.updateData(_dateType, _dateTime, reloadData);
        String _data = activity.getString(R.string.s_24s);
        if (_dateType == 2 && _dateTime.length() > 0) {
            _data = getTime(_dateTime);
        }
        String _st1 = _data + activity.getString(R.string.s_state_dlqk);
        String _st2 = _data + activity.getString(R.string.s_state_fzqk);
        _Binding.tigView1.setText(_st1);
        _Binding.tigView2.setText(_st2);
        if (adapter.datas != null)
            adapter.datas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        currentPage = 1;
        responseCount = 0;
        switch (activity.status) {
            case "0":
                _Binding.tvState.setText(activity.getString(R.string.s_state_tag2));
                break;
            case "2":
                _Binding.tvState.setText(activity.getString(R.string.s_state_tag3));
                break;
            default:
                _Binding.tvState.setText(activity.getString(R.string.s_state));
                break;
        }
        if (reloadData) {
            getCurrentStats(true);
            getLoadStats(true);
        }
        getAlarmDatas(true);
    }

    /**
     * 将日期字符串按 yyyy-MM 解析并重新格式化，解析失败时原样返回
     *
     * @param dateTime 日期字符串
     * @return yyyy-MM 格式的日期
     */
    private String getTime(String dateTime) {
        // An empty or null input yields "". Parsing reads only the leading year-month, so trailing
        // text such as a day is dropped and a one-digit month comes back zero-padded. Input that
        // fails to parse is returned unchanged.
        if (dateTime == null || dateTime.length() == 0)
            return "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = sdf1.parse(dateTime);
            sdf1 = new SimpleDateFormat("yyyy-MM");
            dateTime = sdf1.format(date);
        } catch (Exception ignored) {

        }
        return dateTime;
    }

    /**
     * Turns an x value into a label by position in activities. Negative values give "", and the
     * modulo wraps anything past the last label. For example, with 24 labels, x = 25 shows the
     * label at index 1.
     */
    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        public String getFormattedValue(float value) {
            if (value < 0)
                return "";
            if (activities.size() > 0) {
                int pos = (int) value % activities.size();
                return activities.get(pos);
            }
            return "";
        }
    }

    /**
     * When the chart already has a dataset, the new points are swapped into it and the chart is
     * notified. Otherwise a styled dataset is built once and reused afterwards. Both paths clear
     * any highlight and replay a 1.5 s x animation.
     */
    private void setChartData1() {
        if (chartView1.getData() != null && chartView1.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chartView1.getData().getDataSetByIndex(0);
            set1.setValues(entries1);
            chartView1.getData().notifyDataChanged();
            chartView1.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(entries1, "电流");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setLineWidth(2f);//折线的粗细
            set1.setCircleRadius(3f);//折点实心圆的半径
            set1.setDrawCircleHole(false);//是否绘制圆点中间的空心点
            set1.setDrawFilled(true);//填充
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //create a drawable and set as fill drawable

            int _Color = Color.rgb(34, 190, 192);
            set1.setColor(_Color);//折线颜色
            set1.setCircleColor(_Color);
            // From API 18 on, the area under the line uses a drawable fill; older versions fall
            // back to a flat fill of the line colour at alpha 70.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color2_shape);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillAlpha(70);
                set1.setFillColor(_Color);
            }
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            chartView1.setData(data);
        }
        chartView1.highlightValues(null);
        chartView1.animateX(1500);
    }

    /**
     * Same reuse-or-build flow as setChartData1, applied to the load chart with entries2 and its
     * own colour and fill drawable.
     */
    private void setChartData2() {
        if (chartView2.getData() != null && chartView2.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chartView2.getData().getDataSetByIndex(0);
            set1.setValues(entries2);
            chartView2.getData().notifyDataChanged();
            chartView2.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(entries2, "负载");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setLineWidth(2f);//折线的粗细
            set1.setCircleRadius(3f);//折点实心圆的半径
            set1.setDrawCircleHole(false);//是否绘制圆点中间的空心点
            set1.setDrawFilled(true);//填充
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //create a drawable and set as fill drawable

            int _Color = Color.rgb(184, 166, 219);
            set1.setColor(_Color);//折线颜色
            set1.setCircleColor(_Color);
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color7_shape);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillAlpha(70);
                set1.setFillColor(_Color);
            }
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            chartView2.setData(data);
        }
        chartView2.highlightValues(null);
        chartView2.animateX(1500);
    }

    /**
     * Rebuilds the shared labels and the points for one chart from a map of slot number to value.
     * The slot count is 24 unless dateType is 2, in which case it is the number of days in the
     * month parsed from dateTime, falling back to 31.
     */
    private void updateChartData(int type, Map<Object, Object> dataMap) {
        activities.clear();
        if (type == 1)
            entries1.clear();
        else
            entries2.clear();
        int num = 24;
        if (dateType == 2) {
            num = 31;
            if (dateTime != null && dateTime.length() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    Date date = sdf.parse(dateTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    num = Tooles.getMaxDayByYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                } catch (Exception ex) {

                }
            }
        }
        double value = -1;
        for (int i = 0; i < num; i++) {
            int _i = 0;
            // dateType 1 reads keys 0..num-1, while any other type reads keys 1..num, and the
            // labels follow the same numbering. containsKey is called with a boxed int, so keys
            // stored as another type, such as Long or String, never match.
            if (dateType != 1)
                _i = i + 1;
            else
                _i = i;
            value = -1;
            if (dataMap != null && dataMap.containsKey(_i)) {
                Double _t = (Double) dataMap.get(_i);
                value = _t;
            }
            activities.add((dateType != 1 ? (i + 1) : i) + "");
            // Missing or negative values get a label but no point, leaving a gap. The point keeps
            // x = i, so the remaining points stay aligned with their labels.
            if (value < 0)
                continue;
            if (type == 1) {
                Entry entry = new Entry(i, (float) value);
                entries1.add(entry);
            } else {
                Entry entry = new Entry(i, (float) value);
                entries2.add(entry);
            }
        }

        if (type == 1) {
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            // Sizes each label slot at about one eighth of the screen width, so roughly eight
            // slots fit on screen and longer series widen the chart inside its scroll container.
            // For example, on a 1080 px screen, (1060 - 0.17)/8 ≈ 132.5 px per slot, so 24 slots
            // give a width of about 3179 px.
            int _w = metric.widthPixels - 20;//真实宽比值减去间距
            double _avgX = (_w - 0.17) / 8;
            ViewGroup.LayoutParams params = chartView1.getLayoutParams();
            params.width = (int) (_avgX * activities.size());
            chartView1.setLayoutParams(params);
            if (activities.size() > 1) {
                float xA_max = 0.17f;
                if (activities.size() < 9) {
                    xA_max = (float) (0.17 * (activities.size() - 1) / 8);
                }
                chartView1.getXAxis().setAxisMaximum(activities.size() - 1 + xA_max);
                chartView1.getXAxis().setLabelCount(activities.size() - 1);
            } else {
                chartView1.getXAxis().setLabelCount(0);
            }
            // With no points, a single placeholder at y = -1 is added below the axis minimum of 0
            // and the range is pinned to 0–6. Otherwise the maximum is reset so the library scales
            // to the data.
            if (entries1.size() == 0) {
                chartView1.getAxisLeft().setAxisMaximum(6);
                Entry entry = new Entry(0, -1);
                entries1.add(entry);
            } else {
                chartView1.getAxisLeft().resetAxisMaximum();
            }
            // The chart's scroll container returns to its start so the new series is shown from
            // the first slot.
            _Binding.scroll1.scrollTo(0, 0);
            setChartData1();
        } else {
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            int _w = metric.widthPixels - 20;//真实宽比值减去间距
            double _avgX = (_w - 0.17) / 8;
            // Same width calculation as for the current chart, so both charts give the same space
            // to each slot.
            ViewGroup.LayoutParams params = chartView2.getLayoutParams();
            params.width = (int) (_avgX * activities.size());
            chartView2.setLayoutParams(params);
            if (activities.size() > 1) {
                float xA_max = 0.17f;
                if (activities.size() < 9) {
                    xA_max = (float) (0.17 * (activities.size() - 1) / 8);
                }
                chartView2.getXAxis().setAxisMaximum(activities.size() - 1 + xA_max);
                chartView2.getXAxis().setLabelCount(activities.size() - 1);
            } else {
                chartView2.getXAxis().setLabelCount(0);
            }
            // Same empty-data handling as the current chart: a hidden placeholder at y = -1 and a
            // fixed 0–6 range, or auto-scaling when points exist.
            if (entries2.size() == 0) {
                chartView2.getAxisLeft().setAxisMaximum(6);
                Entry entry = new Entry(0, -1);
                entries2.add(entry);
            } else {
                chartView2.getAxisLeft().resetAxisMaximum();
            }
            _Binding.scroll2.scrollTo(0, 0);
            setChartData2();
        }
    }
}
