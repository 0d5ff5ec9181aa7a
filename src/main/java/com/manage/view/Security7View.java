/*
 * Shows leakage alarm statistics: a header with a two-line chart of alarm and warning counts over
 * time, and below it a paged, status-filterable list of alarms that can be handled from a dialog.
 * updateData and the refresh, load-more, scroll and filter listeners build form requests through
 * getAlarmOfTimeStats and getAlarmDatas. Replies come back through the shared handler to
 * handlerMessage, keyed by msg.what. The chart request is given chartDatas, and message 1 turns
 * its contents into labels and entries via updateLeakageChartData before setChartData draws them;
 * the list path appends pages to the adapter. currentPage, isMore and position are shared between
 * the listeners and handlerMessage, so paging and the processed-status update depend on them being
 * set before the matching reply arrives.
 */
package com.manage.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.PSecurityDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.Security2HeaderBinding;
import com.manage.adapter.SecurityAlarmAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.AlarmOfTime;
import com.manage.model.AlarmsToProject;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

/**
 * desc   : 漏电报警统计
 */
public class Security7View extends SecurityView implements HandlerUtil.OnReceiveMessage {

    /**
     * Host activity; its status, headerY and isHeader fields are read and written here as the
     * shared filter and pinned-header state.
     */
    private PSecurityDetailsActivity activity;
    /**
     * Target of every request sent from this view; handlerMessage dispatches its messages by what.
     */
    private HandlerUtil.HandlerMessage handler;

    private SwipeRefreshLayout refreshLayout;
    private AutoListView alvList;
    private LinearLayout loadingbg;

    private SecurityAlarmAdapter adapter;
    private Security2HeaderBinding activityMainBinding;

    /**
     * dataSet draws the alarm series from entries and dataSet1 the warning series from
     * entrie_warning; setChartData either creates them or refills them.
     */
    private LineDataSet dataSet, dataSet1;
    private LineChart chartView;
    private LineData data;

    /**
     * X-axis labels, one per chart bucket, rebuilt by updateLeakageChartData and indexed by
     * MyCustomXAxisValueFormatter.
     */
    private List<String> activities = new ArrayList<>();
    private List<Entry> entries = new ArrayList<>();
    private List<Entry> entrie_warning = new ArrayList<>();
    /**
     * Bucket statistics handed to the chart request and read once message 1 arrives.
     */
    private List<AlarmOfTime> chartDatas = new ArrayList<>();

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the on-screen Y of the status bar.
     */
    private int[] location = new int[2];
    /**
     * 1-based list page; reset to 1 by refresh, filter change and updateData, and incremented by
     * load-more and scroll-to-end.
     */
    private int currentPage = 1;
    /**
     * True only when the last page came back with more than 19 rows; gates any further page load.
     */
    private boolean isMore = false;
    /**
     * Makes the first header comparison post false instead of true.
     */
    private boolean isFirst = true;

    private Dialog dialog = null;
    /**
     * Index of the alarm whose dialog was last opened; message 222 marks that row as processed.
     */
    private int position = 0;

    /**
     * Inflates the list layout, adds the chart header as an unselectable list header, styles the
     * legend and chart, and wires the refresh, load, scroll, item-click and status-filter
     * listeners; the constructor itself sends no request.
     */
    public Security7View(final PSecurityDetailsActivity context, final FragmentManager fm) {
        super(context);

        this.activity = context;
        this.handler = new HandlerUtil.HandlerMessage(this);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.security_view, null);
        addView(view);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        alvList = view.findViewById(R.id.alvList);
        loadingbg = view.findViewById(R.id.loadingbg);

        //刷新
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh reloads both the chart statistics and the first page of alarms.
        refreshLayout.setOnRefreshListener(onRefresh);

        adapter = new SecurityAlarmAdapter(activity);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(onLoad);

        //设置view
        activityMainBinding = DataBindingUtil.inflate(inflater, R.layout.security2_header, null, false);
        alvList.addHeaderView(activityMainBinding.getRoot(), null, false);
        // Legend colours match the series colours in setChartData: red for the alarm line, teal
        // for the warning line.
        int color = Color.rgb(234, 82, 87);
        String width = activity.getString(R.string.s_unit_ldbk);
        activityMainBinding.legendLine.setBackgroundColor(color);
        activityMainBinding.legendIcon.setBackgroundColor(color);
        activityMainBinding.legendText.setText(width);

        color = Color.rgb(34, 190, 192);
        width = activity.getString(R.string.s_unit_ldyj);
        activityMainBinding.legendLine1.setBackgroundColor(color);
        activityMainBinding.legendIcon1.setBackgroundColor(color);
        activityMainBinding.legendText1.setText(width);

        //设置图表
        chartView = activityMainBinding.getRoot().findViewById(R.id.chart);
        chartView.getLegend().setEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.getAxisRight().setEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDragEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setNoDataText(activity.getString(R.string.s_no_data));

        // Initial chart width is the screen width minus twice the sum of the two margin
        // dimensions; updateLeakageChartData later replaces it with a width proportional to the
        // number of buckets.
        int width1 = StaticDatas.widthPixels - ((int) getResources().getDimension(R.dimen.dp_15)
                + (int) getResources().getDimension(R.dimen.dp_10)) * 2;
        chartView.getLayoutParams().width = width1;

        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        // activities is still empty here, so the else branch runs and the axis starts with no
        // labels; the same formula is reapplied once data arrives.
        if (activities.size() > 1) {
            float d = 0.17f;
            if (activities.size() < 9) {
                d = ((float) ((activities.size() - 1) * 0.17 / 8));
            }
            xAxis.setAxisMaximum(activities.size() - 1 + d);
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.BLACK);
        // Counts start at 0; the maximum is chosen per data load in updateLeakageChartData.
        leftAxis.setAxisMinimum(0f);
        leftAxis.resetAxisMaximum();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));

        MyMarkerView mv = new MyMarkerView(activity, R.layout.chart_marker);
        mv.setChartView(chartView);
        chartView.setMarker(mv);

        // Serves both as a load-more trigger and as the signal the activity uses to pin or unpin
        // its header.
        alvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isMore) {
                    // Last row reached; isMore is cleared right after requesting, so further
                    // scroll callbacks before the reply do not request the next page again.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        currentPage++;
                        getAlarmDatas(false);
                        isMore = false;
                    }
                }

                activityMainBinding.llState.getLocationOnScreen(location);   //获取在整个屏幕内的绝对坐标
                int headY = 0;
                if (location.length > 1) headY = location[1];
                // While the status bar is still below the activity's header line, hide the pinned
                // header if it is shown; otherwise show it, except on the first comparison, which
                // posts false.
                if (activity.headerY < headY) {
                    if (activity.isHeader)
                        LiveDataBus.get().with("isHeader").postValue(false);
                } else {
                    if (isFirst)
                        LiveDataBus.get().with("isHeader").postValue(false);
                    else {
                        if (!activity.isHeader)
                            LiveDataBus.get().with("isHeader").postValue(true);
                    }
                    isFirst = false;

                }
            }
        });

        //条目点击
        adapter.setItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View itemView, int position) {
                // Ignores a click whose position lies past the current data, for example after a
                // refresh cleared the list.
                if (adapter.datas != null && adapter.datas.size() > position) {
                    final AlarmsToProject alarm = adapter.datas.get(position);
                    // Remembered so the success message 222 can mark this row.
                    Security7View.this.position = position;

                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    bundle.putSerializable("alarms", alarm);
                    final AlarmProjectDialog alarmDialog = AlarmProjectDialog.newInstance(bundle);
                    alarmDialog.show(fm, "dialog");

                    alarmDialog.setBtn1Click(new AlarmProjectDialog.BtnHandlerListener() {
                        @Override
                        public void onClick() {
                            // Shows a blocking progress dialog and sends the handling request; for
                            // equipment types 2, 6 and 7 it also sends a device command, type 2
                            // via sendBoxsAlarmChnlControl and types 6 and 7 via
                            // sendForsafeCommand with the type as text.
                            if (alarm != null) {
                                dialog = Tooles.createLoadingDialog(activity,
                                        getResources().getString(R.string.s_processing));
                                dialog.show();
                                //操作处理
                                IntefaceManager.sendAlarmHandling(alarm.getId() + "", handler);
                                if (alarm.getEquipmentType() == 2 || alarm.getEquipmentType() == 6
                                        || alarm.getEquipmentType() == 7) {
                                    if (alarm.getEquipmentType() == 2)
                                        IntefaceManager.sendBoxsAlarmChnlControl(alarm.getMac(), handler);
                                    else
                                        IntefaceManager.sendForsafeCommand(alarm.getMac(), alarm.getEquipmentType() + "", handler);
                                }
                            } else {
                                ToastUtils.showCenterViewToast(activity, getResources().getString(R.string.s_deal_fail), 1);
                            }
                            alarmDialog.dismiss();
                        }
                    });

                    alarmDialog.setBtn2Click(new AlarmProjectDialog.BtnHandlerListener() {
                        @Override
                        public void onClick() {
                            // Opens the device edit screen with label 4 for this alarm's mac and
                            // id.
                            if (adapter.datas != null && adapter.datas.size() > 0) {
                                Intent intent = new Intent(activity, MacMainEditActivity.class);
                                intent.putExtra("label", 4);
                                intent.putExtra("mac", alarm.getMac());
                                intent.putExtra("alarmId", "" + alarm.getId());
                                activity.startActivity(intent);
                            }
                            alarmDialog.dismiss();
                        }
                    });
                }
            }
        });

        //状态
        activityMainBinding.llState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activityMainBinding.llState.getLocationOnScreen(location);   //获取在整个屏幕内的绝对坐标
                    if (location.length > 1) {
                        int imgY = location[1];

                        // The popup is anchored to the status bar, lists the alarmStatus entries
                        // and reports the pick to stateListener.
                        int popWidth = (int) getResources().getDimension(R.dimen.dp_150);
                        //显示
                        ListPopupWindow listPopupWindow = new ListPopupWindow(context,
                                activityMainBinding.llState, popWidth,
                                activityMainBinding.tvState, activityMainBinding.ivState,
                                getResources().getStringArray(R.array.alarmStatus), 1);
                        listPopupWindow.setListPopupListener(stateListener);
                        listPopupWindow.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 描述： 消息处理.
     */
    @Override
    public void handlerMessage(Message msg) {
        // what 1 means chart statistics are ready, 2 a page of alarms, 222 handling succeeded and
        // 333 handling failed.
        switch (msg.what) {
            case 1:
                // The chart is rebuilt only when statistics exist; the chart loading overlay is
                // hidden either way.
                if (chartDatas != null && chartDatas.size() > 0) {
                    updateLeakageChartData();
                }
                activityMainBinding.rlLoading.setVisibility(GONE);
                break;
            case 2:
                isMore = false;
                // Page 1 replaces the list, so it scrolls to the top and clears the old rows
                // before appending.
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
                    List<AlarmsToProject> datas = (List<AlarmsToProject>) msg.obj;
                    if (datas != null && datas.size() > 0) {
                        isMore = false;
                        // The page size is 20 (rows in getAlarmDatas), so a reply of 20 or more
                        // rows means another page may exist; a short or empty page ends paging.
                        if (datas.size() > 19) {
                            isMore = true;
                        }

                        adapter.datas.addAll(datas);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(GONE);
                alvList.onLoadComplete();
                // Matches the list's own load-more footer to isMore.
                alvList.setLoadEnable(isMore, true);
                break;
            case 222:
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Marks the remembered row as processed (status 2) locally instead of reloading;
                // skipped if the list has shrunk below that index.
                if (adapter.datas != null && adapter.datas.size() > 0 && adapter.datas.size() > position) {
                    final AlarmsToProject alarm = adapter.datas.get(position);
                    alarm.setProcessStatus(2); //已处理
                    adapter.datas.set(position, alarm);
                    adapter.notifyDataSetChanged();
                }

                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_succes), 0);
                break;
            case 333:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_fail), 1);
                break;
        }
    }

    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView tv, int position) {
            // When the picked item's text equals s_state_tag1, the label shows the generic s_state
            // text instead.
            if (tv.getText().equals(activity.getString(R.string.s_state_tag1))) {
                activityMainBinding.tvState.setText(activity.getString(R.string.s_state));
            }
            // Position 0 clears the filter, 1 selects processStatus "0" (unprocessed) and 2
            // selects "2" (processed); the list then restarts at page 1 with the loading overlay.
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
            currentPage = 1;
            getAlarmDatas(true);
        }
    };

    /**
     * Maps an x value to its bucket label: negative values give an empty string, others index
     * activities modulo its size, so with 24 labels x = 5.0 gives activities[5] and any x past the
     * end wraps around.
     */
    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0) return "";

            if (activities.size() > 0)
                return activities.get((int) value % activities.size());
            else return "";
        }
    }

    /**
     * 刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            getAlarmOfTimeStats(false);
            getAlarmDatas(false);
        }
    };

    /**
     * 加载更多
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View view) {
            // Fetches the next page without the full-screen overlay; handlerMessage appends it.
            currentPage++;
            getAlarmDatas(false);
        }
    };

    /**
     * Stores the new date filter in SecurityView, sets the header title and status label, and
     * reloads. The title is the s_24s text unless dType is 2 and the time is non-empty, in which
     * case the formatted time is used. b decides whether the chart statistics are refetched; the
     * list is always refetched.
     */
    @Override
    public void updateData(int dType, String dTime, boolean b) {
        super.updateData(dType, dTime, b);

        String time = activity.getString(R.string.s_24s);
        if (dType == 2 && dTime.length() > 0) {
            time = getTime(dTime);
        }
        time = time + activity.getString(R.string.s_state_ldbjyjqk);
        activityMainBinding.tigView.setText(time);

        currentPage = 1;
        // The status label mirrors activity.status, which stateListener sets to "", "0" or "2".
        switch (activity.status) {
            case "0": // 未处理
                activityMainBinding.tvState.setText(activity.getString(R.string.s_state_tag2));
                break;
            case "2": // 已处理
                activityMainBinding.tvState.setText(activity.getString(R.string.s_state_tag3));
                break;
            default: // 全部
                activityMainBinding.tvState.setText(activity.getString(R.string.s_state));
                break;
        }

        if (b) getAlarmOfTimeStats(true);
        getAlarmDatas(true);
    }

    //时间格式
    private String getTime(String time) {
        // Null or empty input gives an empty string. Parses with yyyy-MM and formats back with the
        // same pattern, so only the leading year-month part is kept and any trailing text is
        // dropped; if parsing fails the input is returned unchanged.
        if (time == null || time.length() == 0) return "";

        String d = time;
        try {
            SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM");
            Date date = ff.parse(time);

            ff = new SimpleDateFormat("yyyy-MM");
            d = ff.format(date);
        } catch (Exception e) {
        }

        return d;
    }

    /**
     * 获取统计图表数据
     **/
    private void getAlarmOfTimeStats(boolean isLoad) {
        // isLoad shows the chart overlay, which message 1 hides again.
        if (isLoad)
            activityMainBinding.rlLoading.setVisibility(VISIBLE);

        String projectCode = "";
        if (StaticDatas.ProjectCode != null)
            projectCode = StaticDatas.ProjectCode;
        // Null project code and date are replaced by empty strings before they go into the form.
        if (dateTime == null)
            dateTime = "";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", projectCode);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        // typeNumbers 2,12 asks for the two series that updateLeakageChartData reads as number2
        // (alarm line) and number12 (warning line).
        builder.add("typeNumbers", "2,12");
        builder.add("Content-Type", "application/json");
        //发送
        IntefaceManager.sendAlarmAndWarningOfTimes(builder, chartDatas, handler);
    }

    //获取报警数据
    private void getAlarmDatas(boolean isLoad) {
        // The full-screen loader appears only for a first page requested with isLoad; later pages
        // rely on the list footer.
        if (currentPage == 1 && isLoad)
            loadingbg.setVisibility(VISIBLE);

        String projectCode = "";
        if (StaticDatas.ProjectCode != null)
            projectCode = StaticDatas.ProjectCode;
        if (dateTime == null)
            dateTime = "";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", projectCode);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        builder.add("processStatus", activity.status);
        builder.add("typeNumbers", "2,12");
        builder.add("page", currentPage + "");
        // rows 20 pairs with the more-than-19 check in handlerMessage.
        builder.add("rows", "20");
        builder.add("Content-Type", "application/json");
        L.i("dateType：" + dateType + "\n " + "dateType："
                + dateType + "\n " + "dateTime：" + dateTime + "\n " + "processStatus："
                + activity.status);
        //发送
        IntefaceManager.sendAlarmProject(builder, handler);
    }

    /**
     * Refills the existing chart when it already holds two data sets, keeping their styling;
     * otherwise builds and styles both sets and installs a new LineData. Either way the chart
     * animates along x over 1500 ms.
     */
    private void setChartData() {
        if (chartView.getData() != null
                && chartView.getData().getDataSetCount() > 1) {
            // 数据集顺序：0 为预警，1 为报警
            dataSet = (LineDataSet) chartView.getData().getDataSetByIndex(1);
            dataSet.setValues(entries);
            dataSet1 = (LineDataSet) chartView.getData().getDataSetByIndex(0);
            dataSet1.setValues(entrie_warning);
            chartView.getData().notifyDataChanged();
            chartView.notifyDataSetChanged();
        } else {
            // The warning set is added first and the alarm set second, which is the index order
            // the refill branch relies on.
            dataSet1 = new LineDataSet(entrie_warning, "预警");
            dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet1.setLineWidth(2f);
            dataSet1.setCircleRadius(3f);
            dataSet1.setDrawCircleHole(false);
            dataSet1.setDrawFilled(true);
            dataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            dataSet = new LineDataSet(entries, "报警");
            dataSet.setDrawFilled(true);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawFilled(true);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            int color = Color.rgb(234, 82, 87);
            dataSet.setColor(color);
            color = Color.rgb(34, 190, 192);
            dataSet1.setColor(color);
            color = Color.rgb(234, 82, 87);
            dataSet.setColor(color);
            dataSet.setCircleColor(color);
            // Gradient drawables are used from API 18 on; older versions fall back to a flat fill
            // with alpha 70.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color1_shape);
                dataSet.setFillDrawable(drawable);
            } else {
                dataSet.setFillAlpha(70);
                dataSet.setFillColor(color);
            }
            color = Color.rgb(34, 190, 192);
            dataSet1.setColor(color);
            dataSet1.setCircleColor(color);
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color2_shape);
                dataSet1.setFillDrawable(drawable);
            } else {
                dataSet1.setFillAlpha(70);
                dataSet1.setFillColor(color);
            }
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet1);
            dataSets.add(dataSet);
            // create a data object with the data sets
            data = new LineData(dataSets);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            chartView.setData(data);
        }

        chartView.animateX(1500);
    }

    /**
     * Turns chartDatas into one label and up to two points per bucket, sizes the chart and its
     * axes to the bucket count, then hands the entries to setChartData.
     */
    private void updateLeakageChartData() {
        activities.clear();
        entries.clear();
        entrie_warning.clear();

        int maxNum = 0;
        for (int i = 0; i < chartDatas.size(); i++) {
            int index = dateType;
            int s1 = 0, s2 = 0;

            AlarmOfTime datas = chartDatas.get(i);
            // A missing or non-integer count becomes -1 and is written back to the model, so that
            // point is skipped below.
            if (datas.getNumber2() != null
                    && Tooles.isInteger(datas.getNumber2()))
                s1 = Integer.parseInt(datas.getNumber2());
            else {
                s1 = -1;
                datas.setNumber2(s1 + "");
            }

            if (datas.getNumber12() != null
                    && Tooles.isInteger(datas.getNumber12()))
                s2 = Integer.parseInt(datas.getNumber12());
            else {
                s2 = -1;
                datas.setNumber12(s2 + "");
            }

            // maxNum tracks the largest count of either series, used later to choose the Y
            // maximum.
            if (s1 > s2) {
                if (maxNum < s1) maxNum = s1;
            } else {
                if (maxNum < s2) maxNum = s2;
            }

            // Labels count from 0 when dateType is 1 and from 1 otherwise, so the third bucket is
            // labelled "2" or "3".
            activities.add((dateType != 1 ? (i + 1) : i) + "");
            if (s1 >= 0) {
                Entry entry = new Entry(i, s1);
                Object data = activity.getString(R.string.alarm_ldbj);
                entry.setData(data);
                entries.add(entry);
            }

            if (s2 >= 0) {
                Entry entry = new Entry(i, s2);
                Object data = activity.getString(R.string.alarm_ldyj);
                entry.setData(data);
                entrie_warning.add(entry);
            }
        }

        //设置宽
        double w = ((double) (StaticDatas.widthPixels - 20));
        double d = ((double) activities.size());

        ViewGroup.LayoutParams params = chartView.getLayoutParams();
        params.width = (int) ((w - 0.17) / 8 * d);
        chartView.setLayoutParams(params);

        //更新坐标值
        if (activities.size() > 1) {
            float f = 0.17f;
            if (activities.size() < 9) {
                f = (float) ((activities.size() - 1) * 0.17 / 8);
            }

            chartView.getXAxis().setAxisMaximum(activities.size() - 1 + f);
            chartView.getXAxis().setLabelCount(activities.size() - 1);
        } else {
            chartView.getXAxis().setLabelCount(0);
        }

        //动态处理
        float y = 6f;
        if (maxNum < y) {
            chartView.getAxisLeft().setAxisMaximum(y);
        } else if (maxNum < 99 && maxNum > (int) y - 1) {
            chartView.getAxisLeft().setAxisMaximum(maxNum);
        } else {
            chartView.getAxisLeft().resetAxisMaximum();
        }

        // An empty series gets a single point at y = -1, under the axis minimum of 0, so each data
        // set keeps at least one entry.
        if (entries.size() == 0) {
            Entry entry = new Entry(0, -1);
            entries.add(entry);
        }
        if (entrie_warning.size() == 0) {
            Entry entry = new Entry(0, -1);
            entrie_warning.add(entry);
        }

        //滚动
        activityMainBinding.scroll.scrollTo(0, 0);
        setChartData();
    }
}
