/*
 * Shows a project's security alarms as one scrolling list whose header holds two tabbed charts of
 * alarm counts per type (bar and pie) plus status and alarm-kind filter buttons. Requests go out
 * through IntefaceManager with this view's handler, and the replies come back to handlerMessage by
 * message code. Those replies either fill the paged list adapter or rebuild the chart entries,
 * which are then drawn on whichever tab is selected. Paging state, the tapped row and the filter
 * strings kept on the activity are shared by the listeners, the requests and the reply handling.
 * Tapping a row opens a dialog to handle the alarm or open the device editor.
 */
package com.manage.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.PSecurityDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.Security1HeaderBinding;
import com.manage.adapter.SecurityAlarmAdapter;
import com.manage.adapter.SecurityChartAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.AlarmTypeData;
import com.manage.model.AlarmsToProject;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

/**
 * Network replies reach handlerMessage through the HandlerUtil.HandlerMessage built in the
 * constructor, so every request below passes that handler.
 */
public class Security1View extends SecurityView implements HandlerUtil.OnReceiveMessage {

    /**
     * Selected chart tab: 1 for the bar tab and 2 for the pie tab. The tab listener sets it, and
     * updateChartData reads it to choose which chart to redraw.
     */
    private int tabIndex = 1;
    /**
     * Only the size of this label array is used here: it sets the bar chart width, the x label
     * count, the grid row count and the modulus in the x-axis formatter.
     */
    private List<String> activities = new ArrayList<>();
    private List<String> activitie1s = new ArrayList<>();
    private Security1HeaderBinding _Binding;
    private SecurityAlarmAdapter adapter;
    private BarChart chartView1;
    private List<BarEntry> entries1 = new ArrayList<>();
    private PieChart chartView2;
    private List<PieEntry> entries2 = new ArrayList<>();
    private List<AlarmTypeData> alarmTypeData = new ArrayList<>();
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the on-screen Y of the view being
     * measured.
     */
    private int[] location = new int[2];
    private LinearLayout loadingbg;
    /**
     * One-based page of the alarm list. Filters, refreshes and updateData reset it to 1, and
     * message 2 replaces the list instead of appending to it only when it is 1.
     */
    private int currentPage = 1;
    private Dialog dialog = null;
    /**
     * Index of the row last tapped. Message 222 uses it to mark that row as processed after a
     * successful handling request.
     */
    private int position = 0;
    private SecurityChartAdapter chartAdapter;
    /**
     * isMore is true only after a full page arrives, and it gates both scroll paging and the
     * list's load footer. isFirst makes the first header-position check post false.
     */
    private boolean isMore = false, isFirst = true;
    private PSecurityDetailsActivity activity;
    private HandlerUtil.HandlerMessage handler;
    private SwipeRefreshLayout refreshLayout;
    private AutoListView alvList;

    public Security1View(PSecurityDetailsActivity context, FragmentManager fm) {
        super(context);
        this.activity = context;
        handler = new HandlerUtil.HandlerMessage(this);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.security_view, null);
        addView(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        alvList = view.findViewById(R.id.alvList);
        loadingbg = view.findViewById(R.id.loadingbg);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(onRefresh);
        activities = Arrays.asList(activity.getResources().getStringArray(R.array.allSecurityAlarm));
        adapter = new SecurityAlarmAdapter(activity);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(onLoad);

        _Binding = DataBindingUtil.inflate(layoutInflater, R.layout.security1_header, null, false);
        alvList.addHeaderView(_Binding.getRoot(), null, false);
        _Binding.tabhost.setup();
        TabHost.TabSpec spec = _Binding.tabhost.newTabSpec("1")
                .setIndicator(getMenuItem(R.drawable.chart_icon_but1))
                .setContent(R.id.tab1);
        _Binding.tabhost.addTab(spec);
        spec = _Binding.tabhost.newTabSpec("2")
                .setIndicator(getMenuItem(R.drawable.chart_icon_but2))
                .setContent(R.id.tab2);
        _Binding.tabhost.addTab(spec);
        _Binding.tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("2")) {
                    tabIndex = 2;
                } else {
                    tabIndex = 1;
                }
                if (tabIndex == 1) {
                    setBarChartData();
                } else {
                    setPieChartData();
                }
            }
        });

        chartView1 = _Binding.getRoot().findViewById(R.id.chart1);
        chartView1.getLegend().setEnabled(false);
        chartView1.getDescription().setEnabled(false);
        chartView1.getAxisRight().setEnabled(false);
        chartView1.setDrawGridBackground(false);
        chartView1.setDragEnabled(false);
        chartView1.setPinchZoom(false);
        chartView1.setDoubleTapToZoomEnabled(false);
        chartView1.setNoDataText(activity.getString(R.string.s_no_data));
        chartView1.setExtraOffsets(0, 0, 0, 8);
        // Gives each entry an eighth of the screen width, e.g. 1080 px and 10 labels give 135 × 10
        // = 1350 px, so the chart outgrows the screen once there are more than eight labels.
        double dp = StaticDatas.widthPixels / 8d * (double) activities.size();
        chartView1.getLayoutParams().width = (int) dp;

        XAxis xAxis = chartView1.getXAxis();
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        // For a non-empty language other than "zh", labels are forced one per bar and drawn by
        // CustomXAxisRenderer, with 21 extra bottom offset to leave room for them.
        if (StaticDatas.language.length() > 0 && !StaticDatas.language.equals("zh")) {
            xAxis.setGranularity(1);
            chartView1.setExtraBottomOffset(21);
            chartView1.setXAxisRenderer(new CustomXAxisRenderer(chartView1.getViewPortHandler(),
                    chartView1.getXAxis(), chartView1.getTransformer(YAxis.AxisDependency.LEFT)));
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7);
        xAxis.setYOffset(8);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Requests one label fewer than there are entries, e.g. 10 labels give a count of 9; with
        // zero or one label the count is 0.
        if (activities.size() > 1) {
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }

        YAxis leftAxis = chartView1.getAxisLeft();
        leftAxis.setTextSize(11);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMinimum(0);
        // Starts the y range at 0..6 so small counts don't fill the chart; updateChartData keeps
        // or releases this cap after each reply.
        leftAxis.setAxisMaximum(6);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));

        HeaderGridView gridView = _Binding.getRoot().findViewById(R.id.tab2);
        View headerView = layoutInflater.inflate(R.layout.grid_header, null, true);
        gridView.addHeaderView(headerView);
        chartView2 = headerView.findViewById(R.id.chartview);
        chartView2.getLegend().setEnabled(false);
        chartView2.getDescription().setEnabled(false);
        chartView2.setUsePercentValues(true);
        chartView2.setDrawSlicesUnderHole(true);
        chartView2.setDrawCenterText(true);
        chartView2.setDrawHoleEnabled(true);
        chartView2.setRotationEnabled(true);
        chartView2.setHighlightPerTapEnabled(true);
        chartView2.setDrawEntryLabels(false);
        chartView2.setEntryLabelColor(Color.WHITE);
        chartView2.setEntryLabelTextSize(12f);
        chartView2.setExtraOffsets(0, 5f, 0, 5);
        chartView2.setDragDecelerationFrictionCoef(0.95f);
        chartView2.setNoDataText(activity.getString(R.string.s_no_data));

        chartAdapter = new SecurityChartAdapter(activity, 2);
        gridView.setAdapter(chartAdapter);
        int adapterHeight = (int) getResources().getDimension(R.dimen.dp_60);
        int divHeight = (int) getResources().getDimension(R.dimen.dp_1);
        // Rounds the grid row count up for two columns, e.g. 9 labels give 4 + 1 = 5 rows.
        int number = activities.size() % 2 == 0 ? activities.size() / 2 : activities.size() / 2 + 1;
        // Measuring with unspecified specs yields the height of the pie header alone. The grid is
        // then given a fixed height of that plus one cell and divider per row, e.g. 5 rows add 5 ×
        // (dp_60 + dp_1), so every cell shows inside the list header.
        gridView.measure(0, 0);
        int headerViewHeight = gridView.getMeasuredHeight();
        gridView.getLayoutParams().height = headerViewHeight + number * (adapterHeight + divHeight);

        adapter.setItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int p) {
                // The click index is checked against the current data because the list can be
                // replaced between a tap and its handling.
                if (adapter.datas != null && adapter.datas.size() > p) {
                    AlarmsToProject d = adapter.datas.get(p);
                    // The tapped index is kept so message 222 can update this same row when the
                    // handling request succeeds.
                    position = p;

                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    bundle.putSerializable("alarms", d);
                    AlarmProjectDialog alarmDialog = AlarmProjectDialog.newInstance(bundle);
                    alarmDialog.show(fm, "dialog");
                    alarmDialog.setBtn1Click(new AlarmProjectDialog.BtnHandlerListener() {
                        @Override
                        public void onClick() {
                            // A null row shows the failure toast and sends nothing. Otherwise a
                            // processing dialog stays up until message 222 or 333 dismisses it.
                            if (d != null) {
                                dialog = Tooles.createLoadingDialog(activity, getResources()
                                        .getString(R.string.s_processing));
                                dialog.show();
                                IntefaceManager.sendAlarmHandling(d.getId() + "", handler);
                                // Equipment types 2, 6 and 7 also get a device command after the
                                // handling request. Type 2 uses sendBoxsAlarmChnlControl, while 6
                                // and 7 pass their type as a string to sendForsafeCommand.
                                if (d.getEquipmentType() == 2 || d.getEquipmentType() == 6 ||
                                        d.getEquipmentType() == 7) {
                                    if (d.getEquipmentType() == 2) {
                                        IntefaceManager.sendBoxsAlarmChnlControl(d.getMac(), handler);
                                    } else {
                                        IntefaceManager.sendForsafeCommand(d.getMac(), d
                                                .getEquipmentType() + "", handler);
                                    }
                                }
                            } else {
                                ToastUtils.showCenterViewToast(activity, getResources()
                                        .getString(R.string.s_deal_fail), 1);
                            }
                            alarmDialog.dismiss();
                        }
                    });
                    alarmDialog.setBtn2Click(new AlarmProjectDialog.BtnHandlerListener() {
                        @Override
                        public void onClick() {
                            // Opens MacMainEditActivity with label 4 and the tapped alarm's mac
                            // and id. The list is only checked for being non-empty, not for the
                            // tapped index.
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
        alvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int
                    visibleChildCount, int totalItemCount) {
                // Loads the next page when the last item is visible, the list is non-empty and the
                // previous page was full. isMore is cleared at once so repeated scroll callbacks
                // send one request until message 2 decides again.
                if (isMore && firstVisibleItem + visibleChildCount == totalItemCount &&
                        totalItemCount != 0) {
                    currentPage++;
                    getAlarmDatas(false);
                    isMore = false;
                }

                // Tracks where the filter row sits on screen to tell the activity, through the
                // "isHeader" LiveDataBus channel, whether that row has scrolled up to the
                // activity's headerY.
                _Binding.llState.getLocationOnScreen(location);
                int headerY = 0;
                if (location.length > 1) {
                    headerY = location[1];
                }
                // Below headerY, false is posted only if the activity currently shows its header.
                // At or above headerY, true is posted when the header is hidden, except on the
                // first such check, which posts false.
                if (activity.headerY < headerY) {
                    if (activity.isHeader) {
                        LiveDataBus.get().with("isHeader").postValue(false);
                    }
                } else {
                    if (isFirst) {
                        LiveDataBus.get().with("isHeader").postValue(false);
                    } else {
                        if (!activity.isHeader) {
                            LiveDataBus.get().with("isHeader").postValue(true);
                        }
                    }
                    isFirst = false;
                }
            }
        });

        _Binding.llState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The status popup anchors to the filter row and shows the alarmStatus array.
                    // The chosen index goes to stateListener.
                    _Binding.llState.getLocationOnScreen(location);
                    if (location.length > 1) {
                        int lyTop = location[1];
                        int width = (int) getResources().getDimension(R.dimen.dp_150);
                        ListPopupWindow popupWindow = new ListPopupWindow(context, _Binding
                                .llState, width, _Binding.tvState, _Binding.ivState, getResources()
                                .getStringArray(R.array.alarmStatus), 1);
                        popupWindow.setListPopupListener(stateListener);
                        popupWindow.show();
                    }
                } catch (Exception ex) {
                }
            }
        });
        _Binding.llAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The alarm-kind popup anchors to the tapped view and shows the alarmType
                    // array. The chosen index goes to alarmListener.
                    _Binding.llAlarm.getLocationOnScreen(location);
                    if (location.length > 1) {
                        int width = (int) getResources().getDimension(R.dimen.dp_100);
                        ListPopupWindow popupWindow = new ListPopupWindow(context, view, width,
                                _Binding.tvAlarm, _Binding.ivAlarm, getResources()
                                .getStringArray(R.array.alarmType), 1);
                        popupWindow.setListPopupListener(alarmListener);
                        popupWindow.show();
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {
        // Message 1 follows the type-stats request, 2 carries an alarm page, and 222 and 333
        // report success or failure of alarm handling.
        switch (msg.what) {
            case 1:
                // The charts are rebuilt only when alarmTypeData, the list handed to
                // sendAlarmOfType, has items. With no items, the previous entries stay on screen.
                if (alarmTypeData != null && alarmTypeData.size() > 0) {
                    updateChartData();
                }
                _Binding.rlLoading.setVisibility(GONE);
                break;
            case 2:
                isMore = false;
                // A first-page reply scrolls to the top and empties the list before adding rows,
                // so refreshes and filter changes replace the data rather than append to it.
                if (currentPage == 1) {
                    alvList.smoothScrollToPosition(0);
                    if (adapter.datas != null) {
                        adapter.datas.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (msg.obj != null) {
                    List<AlarmsToProject> alarms = (List<AlarmsToProject>) msg.obj;
                    if (alarms != null && alarms.size() > 0) {
                        isMore = false;
                        // The page size requested is 20, so more than 19 rows means a full page
                        // and another page may exist. A shorter or empty page leaves isMore false.
                        if (alarms.size() > 19) {
                            isMore = true;
                        }
                        adapter.datas.addAll(alarms);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Every page reply ends both the swipe spinner and the first-page overlay and
                // re-arms the load footer according to isMore.
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(GONE);
                alvList.onLoadComplete();
                alvList.setLoadEnable(isMore, true);
                break;
            case 222:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Marks the remembered row with process status 2 in place, without reloading the
                // list.
                if (adapter.datas != null && adapter.datas.size() > 0 && adapter.datas.size() >
                        position) {
                    AlarmsToProject sd = adapter.datas.get(position);
                    sd.setProcessStatus(2);
                    adapter.datas.set(position, sd);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string
                        .s_deal_succes), 0);
                break;
            case 333:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string
                        .s_deal_fail), 1);
                break;
        }
    }

    /**
     * 获取各报警类型的统计数据
     */
    private void getAlarmOfTypeStats(boolean loading) {
        if (loading) {
            _Binding.rlLoading.setVisibility(VISIBLE);
        }
        // A null project code is sent as an empty string instead of failing.
        String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";

        // The same alarmTypeData instance is passed to the request, so it is emptied and the grid
        // is notified before the new reply arrives.
        if (alarmTypeData != null) {
            alarmTypeData.clear();
        }
        if (chartAdapter != null) {
            chartAdapter.notifyDataSetChanged();
        }

        // dateTime and dateType are inherited fields; a null date is sent as an empty string.
        if (dateTime == null) {
            dateTime = "";
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", projectCode);
        builder.add("typeNumbers", "1,2,3,4,5,6,7,8,11,17");
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        builder.add("Content-Type", "application/json");
        IntefaceManager.sendAlarmOfType(builder, alarmTypeData, handler);
    }

    /**
     * 获取报警列表数据
     */
    private void getAlarmDatas(boolean loading) {
        // The full overlay appears only for a first-page load that asks for it. Swipe refresh and
        // paging show their own indicators.
        if (currentPage == 1 && loading) {
            loadingbg.setVisibility(VISIBLE);
        }
        String projectCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";

        if (dateTime == null) {
            dateTime = "";
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", projectCode);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        // The status and alarm-kind filters are read from the activity, so the popups and
        // updateData change the query by writing those fields.
        builder.add("processStatus", activity.status);
        builder.add("typeNumbers", activity.alarms);
        builder.add("page", currentPage + "");
        // Requests 20 rows per page, which message 2 compares against to decide whether more pages
        // exist.
        builder.add("rows", "20");
        builder.add("Content-Type", "application/json");
        L.i("dateType：" + dateType + "\n dateType：" + dateType + "\n dateTime：" +
                dateTime + "\n processStatus：" + activity.status + "\n typeNumbers：" + activity
                .alarms);
        IntefaceManager.sendAlarmProject(builder, handler);
    }

    /**
     * Builds a tab indicator from chart_tab_item with the given drawable set on its icon view.
     */
    private View getMenuItem(int resId) {
        LinearLayout lay = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout
                .chart_tab_item, null);
        ImageView icon = lay.findViewById(com.vivo.push.R.id.icon);
        icon.setImageResource(resId);
        return lay;
    }

    @Override
    public void updateData(int dateTimeY, String dateTime1, boolean isRefresh) {
        super.updateData(dateTimeY, dateTime1, isRefresh);
        L.i("-----updateData---------");
        // A date change always restarts paging at page 1.
        currentPage = 1;

        // Sets the status button text from the activity filter: "" shows s_state, "0" shows
        // s_state_tag2, "2" shows s_state_tag3, and any other value shows s_state.
        switch (activity.status) {
            case "":
                _Binding.tvState.setText(activity.getString(R.string.s_state));
                break;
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
        // Only "-200" (s_pre_alarm) and "-100" (s_alarm) change the alarm button text; other
        // values leave it as it was.
        switch (activity.alarms) {
            case "-200":
                _Binding.tvAlarm.setText(activity.getString(R.string.s_pre_alarm));
                break;
            case "-100":
                _Binding.tvAlarm.setText(activity.getString(R.string.s_alarm));
                break;
        }
        getAlarmDatas(true);
        // The list is always reloaded, but the per-type statistics and charts are refetched only
        // when isRefresh is true.
        if (isRefresh) {
            getAlarmOfTypeStats(true);
        }
    }

    /**
     * 设置报警数量的柱状图
     */
    private void setBarChartData() {
        // When a dataset already exists, its values are swapped for entries1 and the chart is
        // notified. Otherwise the bar data, colors and integer formatter are built once.
        if (chartView1.getData() != null &&
                ((BarData) chartView1.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) chartView1.getData()).getDataSetByIndex(0);
            set1.setValues(entries1);
            ((BarData) chartView1.getData()).notifyDataChanged();
            chartView1.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(entries1, "报警数量");
            set1.setDrawIcons(false);
            set1.setDrawValues(true);

            // The chart cycles through these nine colors by bar index; the pie uses the same list
            // so both charts color a type alike.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(0xffbb2d35);
            colors.add(0xffea5257);
            colors.add(0xffea9396);
            colors.add(0xff8528a0);
            colors.add(0xffb161c0);
            colors.add(0xffc48bcf);
            colors.add(0xffdc8b2f);
            colors.add(0xffe9bc45);
            colors.add(0xfffbe396);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(11f);
            data.setValueTextColor(0xff323232);
            data.setValueFormatter(new S1ValueFormatter());
            chartView1.setData(data);
        }

        // Turns off highlighting and clears any current highlight, then replays a 3-second XY
        // animation on each redraw.
        BarData barData = (BarData) chartView1.getData();
        barData.setHighlightEnabled(false);
        chartView1.highlightValues(null);
        chartView1.animateXY(3000, 3000);
    }

    /**
     * 设置报警数量占比的饼图
     */
    private void setPieChartData() {
        // Unlike the bar chart, the pie dataset is rebuilt from entries2 on every call.
        PieDataSet dataSet = new PieDataSet(entries2, "报警数量");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(10f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xffbb2d35);
        colors.add(0xffea5257);
        colors.add(0xffea9396);
        colors.add(0xff8528a0);
        colors.add(0xffb161c0);
        colors.add(0xffc48bcf);
        colors.add(0xffdc8b2f);
        colors.add(0xffe9bc45);
        colors.add(0xfffbe396);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        chartView2.setData(data);
        chartView2.highlightValues(null);
        chartView2.invalidate();
        chartView2.animateY(1500, Easing.EaseInOutQuad);
        // Sums the slice values for the center text and the grid, e.g. counts 3, 5 and 0 give 8.
        valueSum = 0;
        for (PieEntry entry : dataSet.getValues()) {
            float value = entry.getValue();
            valueSum += value;
        }
        chartView2.setCenterText(spannableText());
        // Hands the total and the dataset to chartAdapter, whose grid cells sit below the pie, and
        // then refreshes the grid.
        if (chartAdapter != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            chartAdapter.valueSum = valueSum;
            chartAdapter.dataSet = dataSet;
            chartAdapter.notifyDataSetChanged();
        }
    }

    private float valueSum;

    /**
     * Builds the pie center text: the count followed by s_strip, or the s_0strip text when the
     * total is 0, then a line break and s_number_alarm.
     */
    private SpannableString spannableText() {
        String text = activity.getString(R.string.s_0strip) + "\n" + activity.getString(R
                .string.s_number_alarm);
        if (valueSum > 0) {
            text = (int) valueSum + activity.getString(R.string.s_strip) + "\n" + activity
                    .getString(R.string.s_number_alarm);
        }
        SpannableString s = new SpannableString(text);
        // The last 14 characters, or the last 4 for a text of 14 or fewer, form the grey caption
        // shrunk to 0.7× or 0.8×, and the rest is enlarged 1.1×. For example, a 20-character text
        // enlarges characters 0–5 and greys characters 6–19.
        if (s.length() > 14) {
            s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length() - 14, 0);
            s.setSpan(new StyleSpan(Typeface.NORMAL), s.length() - 14, s.length(), 0);
            //设置文字颜色
            s.setSpan(new ForegroundColorSpan(Color.GRAY), s.length() - 14, s.length(), 0);
            s.setSpan(new RelativeSizeSpan(.7f), s.length() - 14, s.length(), 0);
        } else {
            s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length() - 4, 0);
            s.setSpan(new StyleSpan(Typeface.NORMAL), s.length() - 4, s.length(), 0);
            //设置文字颜色
            s.setSpan(new ForegroundColorSpan(Color.GRAY), s.length() - 4, s.length(), 0);
            s.setSpan(new RelativeSizeSpan(.8f), s.length() - 4, s.length(), 0);
        }
        return s;
    }

    /**
     * 对图表数据进行初始化
     */
    private void updateChartData() {
        // Both entry lists are rebuilt from alarmTypeData in one pass, so bar index i and pie
        // slice i always describe the same type.
        entries1.clear();
        entries2.clear();

        int max = 0;
        for (int i = 0; i < alarmTypeData.size(); i++) {
            final AlarmTypeData data = alarmTypeData.get(i);
            String info = alarmTypeData.get(i).getInfo();
            final int number = data.getNumber();
            if (max < number) {
                max = number;
            }

            // The bar x value is the item's index, which the x-axis formatter maps back to a
            // label.
            BarEntry entry = new BarEntry(i, (float) number);
            entries1.add(entry);

            PieEntry pieEntry = new PieEntry((float) number, info);
            entries2.add(pieEntry);
        }
        // Keeps the 0..6 cap while every count is below 6, e.g. a maximum of 3 still shows up to
        // 6. A maximum of 6 or more lets the chart scale to the data.
        if (max < 6) {
            chartView1.getAxisLeft().setAxisMaximum(6);
        } else {
            chartView1.getAxisLeft().resetAxisMaximum();
        }
        // Scrolls the wide bar chart's container back to its start so a new dataset begins at the
        // first bar.
        _Binding.tab1.scrollTo(0, 0);
        if (tabIndex == 1) {
            setBarChartData();
        } else {
            setPieChartData();
        }
    }

    /**
     * Swipe refresh restarts paging and refetches both the statistics and the list without the
     * loading overlays, because the spinner is already shown.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            getAlarmOfTypeStats(false);
            getAlarmDatas(false);
        }
    };
    /**
     * Footer loading advances the page and appends through message 2, since currentPage is no
     * longer 1.
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View view) {
            currentPage++;
            getAlarmDatas(false);
        }
    };

    /**
     * The "#" pattern prints bar values with no decimals, e.g. 3.0 becomes "3", so counts show as
     * whole numbers.
     */
    private class S1ValueFormatter extends ValueFormatter {
        private DecimalFormat mFormat;

        public S1ValueFormatter() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    }

    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // Negative positions get no label. Other positions wrap by the label count, e.g. 11
            // with 10 labels uses index 1, so allSecurityAlarm1 must have at least as many items
            // as allSecurityAlarm.
            if (value < 0) {
                return "";
            }
            String[] activities1 = activity.getResources().getStringArray(R.array
                    .allSecurityAlarm1);
            if (activities.size() > 0) {
                return activities1[((int) value) % activities.size()];
            }
            return "";
        }
    }

    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView info, int position) {
            // When the chosen text is s_state_tag1, the button shows the generic s_state label.
            // Position 0 clears the status filter, and positions 1 and 2 select "0" and "2".
            if (info.getText().equals(activity.getString(R.string.s_state_tag1))) {
                _Binding.tvState.setText(activity.getString(R.string.s_state));
            }
            switch (position) {
                case 0:
                    activity.status = "";
                    break;
                case 1:
                    activity.status = "0";
                    break;
                case 2:
                    activity.status = "2";
                    break;
            }
            // Any filter choice reloads the list from page 1 with the overlay; the charts are not
            // refetched.
            currentPage = 1;
            getAlarmDatas(true);
        }
    };
    ListPopupListener alarmListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView info, int position) {
            // Position 0 selects "-100" and position 1 selects "-200", matching the texts
            // updateData shows; any other position keeps the current filter but still reloads from
            // page 1.
            switch (position) {
                case 0:
                    activity.alarms = "-100";
                    break;
                case 1:
                    activity.alarms = "-200";
                    break;
            }
            currentPage = 1;
            getAlarmDatas(true);
        }
    };
}
