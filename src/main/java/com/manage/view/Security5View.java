/*
 * Shows a line chart of two value series per time slot above a paged list of alarm records, with a
 * popup for filtering the list by processing state. Each refresh starts in updateData,
 * swipe-to-refresh or the state popup: they reset currentPage to 1 and post requests through
 * IntefaceManager, passing this view's handler. Replies come back to handlerMessage, where what 1
 * rebuilds the chart, 2 appends an alarm page, and 222/333 report the result of handling one
 * alarm. The scroll listener loads further pages while isMore is set and posts "isHeader" to
 * LiveDataBus as the state row passes activity.headerY. dateType and dateTime are inherited state,
 * read when building requests and chart slots.
 */
package com.manage.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.PSecurityDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.Security5HeaderBinding;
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

public class Security5View extends SecurityView implements HandlerUtil.OnReceiveMessage {

    /**
     * Header binding that holds the chart, the state selector row, the chart loading overlay, the
     * title text and the horizontal scroll container.
     */
    private Security5HeaderBinding _Binding;
    private SecurityAlarmAdapter adapter;
    /**
     * X-axis labels, one per chart slot, read by MyCustomXAxisValueFormatter; rebuilt on every
     * chart update.
     */
    private List<String> activities = new ArrayList<>();
    private LineChart chartView;

    /**
     * 1-based page index sent as "page"; reset to 1 by updateData, refresh and the state filter,
     * and incremented before each next-page request.
     */
    private int currentPage = 1;

    /**
     * Points of the first series; after updateChartData it holds at least one entry, a (0, -1)
     * placeholder when no slot had data.
     */
    private List<Entry> entries1 = new ArrayList<>();
    private List<Entry> entries2 = new ArrayList<>();
    private PSecurityDetailsActivity activity;
    private HandlerUtil.HandlerMessage handler;
    private SwipeRefreshLayout refreshLayout;
    private AutoListView alvList;
    private LinearLayout loadingbg;
    /**
     * Loading dialog shown while an alarm is being handled; dismissed by the 222 and 333 replies.
     */
    private Dialog dialog = null;
    /**
     * True only when the last page came back with more than 19 rows; gates both scroll-triggered
     * and list-triggered loading.
     */
    private boolean isMore = false;

    /**
     * Lets the first time the header reaches the top post false rather than true.
     */
    private boolean isFirst = true;
    /**
     * Index of the alarm last clicked; the 222 reply marks this row processed.
     */
    private int position = 0;

    /**
     * Inflates the list layout, adds the chart header as a non-selectable list header, configures
     * chart and axes, and wires list scrolling, item clicks and the state selector; no data is
     * requested here.
     */
    public Security5View(PSecurityDetailsActivity context, final FragmentManager fm) {
        super(context);
        this.activity = context;
        handler = new HandlerUtil.HandlerMessage(this);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.security_view, null);
        addView(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        alvList = view.findViewById(R.id.alvList);
        loadingbg = view.findViewById(R.id.loadingbg);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(onRefresh);
        adapter = new SecurityAlarmAdapter(activity);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(onLoad);

        _Binding = DataBindingUtil.inflate(inflater, R.layout.security5_header, null, false);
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

        // Screen width minus (dp_15 + dp_10) on each side; updateChartData later replaces this
        // width with one derived from the slot count.
        int mWidth = StaticDatas.widthPixels - ((int) getResources().getDimension(R.dimen.dp_15) + (int) getResources().getDimension(R.dimen.dp_10)) * 2;
        chartView.getLayoutParams().width = mWidth;

        final XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());

        // At construction activities is still empty, so the else branch applies and no labels
        // show; updateChartData repeats this block with real labels.
        if (activities.size() > 1) {
            float off = 0.17f;
            if (activities.size() < 9) {
                // Padding right of the last slot grows with the label count: 5 labels give 4 ×
                // 0.17 / 8 = 0.085, and 9 or more keep 0.17.
                off = (float) ((activities.size() - 1) * 0.17 / 8);
            }
            xAxis.setAxisMaximum(activities.size() - 1 + off);
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }

        YAxis mAxisLeft = chartView.getAxisLeft();
        mAxisLeft.setTextSize(11f);
        mAxisLeft.setTextColor(Color.BLACK);
        mAxisLeft.setAxisMinimum(0f);
        // Fixed 0–6 range so an empty chart still shows a scale; updateChartData resets the
        // maximum once real points exist.
        mAxisLeft.setAxisMaximum(6f);
        mAxisLeft.setDrawZeroLine(false);
        mAxisLeft.setDrawLimitLinesBehindData(true);
        mAxisLeft.setGridDashedLine(new DashPathEffect(new float[]{5, 5}, 0f));

        MyMarkerView mv = new MyMarkerView(activity, R.layout.chart_marker);
        mv.setChartView(chartView);
        chartView.setMarker(mv);

        alvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // When the last row is visible and more pages exist, request the next one; isMore
                // is cleared at once so repeated onScroll calls do not ask for the same page
                // before the reply arrives.
                if ((isMore) && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    // A zero total means the list is not populated yet, so nothing is requested.
                    if (totalItemCount != 0) {
                        currentPage++;
                        getAlarmDatas(false);
                        isMore = false;
                    }
                }

                // Reuses the shared location array; index 1 is the state row's on-screen y.
                _Binding.llState.getLocationOnScreen(location);
                int headerLoc = 0;
                if (location.length > 1)
                    headerLoc = location[1];

                // Below headerY the row is still in place, so false is posted only if the activity
                // currently says true; at or above it true is posted, except on the very first
                // pass, which posts false.
                if (activity.headerY < headerLoc) {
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

        adapter.setItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                // The position is checked against the list size, since the list may have been
                // cleared or reloaded.
                if (adapter.datas != null) {
                    if (adapter.datas.size() > position) {
                        final AlarmsToProject alarms = adapter.datas.get(position);
                        // Saved so the 222 reply can update this row after the request returns.
                        Security5View.this.position = position;

                        Bundle bundle = new Bundle();
                        bundle.putInt("tag", 1);
                        bundle.putSerializable("alarms", alarms);
                        final AlarmProjectDialog dialogFragment = AlarmProjectDialog.newInstance(bundle);
                        dialogFragment.show(fm, "dialog");

                        dialogFragment.setBtn1Click(new AlarmProjectDialog.BtnHandlerListener() {
                            @Override
                            public void onClick() {
                                if (alarms != null) {
                                    // Shows the loading dialog and posts the handling request;
                                    // equipment type 2 also sends a channel control command, and
                                    // types 6 and 7 send a command with the type number, all
                                    // replying to the same handler.
                                    dialog = Tooles.createLoadingDialog(activity, getResources().getString(R.string.s_processing));
                                    dialog.show();
                                    IntefaceManager.sendAlarmHandling(alarms.getId() + "", handler);
                                    if (alarms.getEquipmentType() == 2 || alarms.getEquipmentType() == 6 || alarms.getEquipmentType() == 7) {
                                        if (alarms.getEquipmentType() == 2) {
                                            IntefaceManager.sendBoxsAlarmChnlControl(alarms.getMac(), handler);
                                        } else {
                                            IntefaceManager.sendForsafeCommand(alarms.getMac(), alarms.getEquipmentType() + "", handler);
                                        }
                                    }
                                } else {
                                    ToastUtils.showCenterViewToast(activity, getResources().getString(R.string.s_deal_fail), 1);
                                }
                                dialogFragment.dismiss();
                            }
                        });

                        dialogFragment.setBtn2Click(new AlarmProjectDialog.BtnHandlerListener() {
                            @Override
                            public void onClick() {
                                // Opens MacMainEditActivity with label 4, the alarm's mac and id;
                                // the dialog is dismissed in either case.
                                if (adapter.datas != null && adapter.datas.size() > 0) {
                                    Intent intent = new Intent(activity, MacMainEditActivity.class);
                                    intent.putExtra("label", 4);
                                    intent.putExtra("mac", alarms.getMac());
                                    intent.putExtra("alarmId", alarms.getId() + "");
                                    activity.startActivity(intent);
                                }
                                dialogFragment.dismiss();
                            }
                        });
                    }
                }
            }
        });

        _Binding.llState.setOnClickListener(onClick);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Chart reply: a map from slot index to a double array; the overlay is hidden even
                // when the reply carries no data.
                if (msg.obj != null) {
                    Map<Object, Object> data = (Map<Object, Object>) msg.obj;
                    updateChartData(data);
                }
                _Binding.rlLoading.setVisibility(GONE);
                break;
            case 2:
                isMore = false;
                // The first page replaces the list, so it scrolls to the top and clears old rows
                // before appending.
                if (currentPage == 1) {
                    alvList.smoothScrollToPosition(0);
                    if (adapter.datas != null)
                        adapter.datas.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                if (msg.obj != null) {
                    List<AlarmsToProject> alarms = (List<AlarmsToProject>) msg.obj;
                    if (alarms != null && alarms.size() > 0) {
                        isMore = false;
                        // Requests ask for 20 rows, so a full page of 20 sets isMore and a page of
                        // 13 leaves it false.
                        if (alarms.size() > 19) {
                            isMore = true;
                        }
                        adapter.datas.addAll(alarms);
                    }
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // Stops both the swipe spinner and the first-page overlay, then lets the list
                // accept or refuse further loads.
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(GONE);
                alvList.onLoadComplete();
                alvList.setLoadEnable(isMore, true);
                break;
            // Handling succeeded: the saved row gets processStatus 2 when the index is still in
            // range, then a success toast shows.
            case 222:
                if (dialog != null)
                    dialog.dismiss();
                if (adapter.datas != null && adapter.datas.size() > 0) {
                    if (adapter.datas.size() > position) {
                        AlarmsToProject item = adapter.datas.get(position);
                        item.setProcessStatus(2);
                        adapter.datas.set(position, item);
                        adapter.notifyDataSetChanged();
                    }
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_succes), 0);
                break;
            // Handling failed: only the dialog is closed and a failure toast shown; the row is
            // left as it was.
            case 333:
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_fail), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Requests chart data for the current dateType and dateTime; the project code comes from
     * accountData, falling back to an empty string, and the reply arrives as what 1.
     */
    private void getVoltageStats(boolean isDialog) {
        if (isDialog)
            _Binding.rlLoading.setVisibility(VISIBLE);
        // A null account or code leaves an empty string, so the form never receives null.
        String projectCode = "";
        if (StaticDatas.accountData != null) {
            if (StaticDatas.accountData.getProjectCode() != null) {
                projectCode = StaticDatas.accountData.getProjectCode();
            }
        }
        if (dateTime == null)
            dateTime = "";

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("projectCode", projectCode);
        formBuilder.add("dateType", dateType + "");
        formBuilder.add("date", dateTime);
        formBuilder.add("Content-Type", "application/json");

        IntefaceManager.sendVoltageStats(formBuilder, handler);
    }

    /**
     * Requests one page of alarms of type numbers 5, 6, 14 and 15, filtered by activity.status, 20
     * rows per page; the reply arrives as what 2.
     */
    private void getAlarmDatas(boolean isDialog) {
        // The full-list overlay appears only for a first page requested with isDialog; later pages
        // rely on the list's own footer.
        if (currentPage == 1) {
            if (isDialog)
                loadingbg.setVisibility(VISIBLE);
        }
        String projectCode = "";
        // This request takes the project code from StaticDatas.ProjectCode, not from accountData.
        if (StaticDatas.ProjectCode != null)
            projectCode = StaticDatas.ProjectCode;

        if (dateTime == null)
            dateTime = "";

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("projectCode", projectCode);
        formBuilder.add("dateType", dateType + "");
        formBuilder.add("date", dateTime);
        formBuilder.add("processStatus", activity.status);
        formBuilder.add("typeNumbers", "5" + ",6,14,15");
        formBuilder.add("page", currentPage + "");
        formBuilder.add("rows", "20");
        formBuilder.add("Content-Type", "application/json");

        L.i("dateType：" + dateType + "\n dateType：" + dateType
                + "\n dateTime：" + dateTime + "\n processStatus：" + activity.status);

        IntefaceManager.sendAlarmProject(formBuilder, handler);
    }

    @Override
    public void updateData(int dataType, String dateTime, boolean isNet) {
        super.updateData(dataType, dateTime, isNet);
        String tig = this.activity.getString(R.string.s_24s);
        if (dataType == 2) {
            if (dateTime.length() > 0)
                tig = getTime(dateTime);
        }
        tig = tig + activity.getString(R.string.s_state_dyqk);
        _Binding.tigView.setText(tig);
        currentPage = 1;

        // Status "0" and "2" have their own labels; any other value, including the empty "all"
        // status, uses the generic label.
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

        if (isNet)
            getVoltageStats(true);
        getAlarmDatas(true);
    }

    /**
     * Normalizes a "yyyy-MM" value by parsing and reformatting it; empty or null gives an empty
     * string, and a value that fails to parse is returned unchanged.
     */
    private String getTime(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy-MM");
            time = sdf.format(date);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Pushes entries1 and entries2 into the chart, reusing the existing data sets when the chart
     * already has data and otherwise creating both styled sets; the reuse branch expects exactly
     * two sets at indexes 0 and 1.
     */
    private void setChartData() {

        LineDataSet set1;
        LineDataSet set2;
        if (chartView.getData() != null
                && ((LineData) chartView.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) chartView.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) chartView.getData().getDataSetByIndex(1);
            set1.setValues(entries1);
            set2.setValues(entries2);
            chartView.getData().notifyDataChanged();
            chartView.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(entries1, "220");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.rgb(34, 190, 192));
            set1.setCircleColor(Color.rgb(34, 190, 192));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            set2 = new LineDataSet(entries2, "380");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(Color.rgb(184, 166, 219));
            set2.setCircleColor(Color.rgb(184, 166, 219));
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setDrawCircleHole(false);
            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            // create a data object with the datasets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            chartView.setData(data);
        }
        // Clears any marker left from the previous data.
        chartView.highlightValues(null);

        // When only the (0, -1) placeholders exist, highlighting is turned off and the animation
        // skipped, so no marker can appear for a missing value.
        if (entries1.size() == 1 && entries1.size() == 1 && entries1.get(0).getY() == -1 && entries2.get(0).getY() == -1) {
            ((LineData) chartView.getData()).setHighlightEnabled(false);
        } else {
            ((LineData) chartView.getData()).setHighlightEnabled(true);
            chartView.animateX(1500);
        }
    }

    /**
     * Rebuilds labels and both series for every slot of the current period, resizes the chart to
     * the slot count, then calls setChartData.
     */
    private void updateChartData(Map<Object, Object> datas) {

        activities.clear();
        entries1.clear();
        entries2.clear();

        int num;
        // Month mode gives one slot per day of the month in dateTime, falling back to 31 when
        // dateTime is empty or fails to parse; every other mode gives 24 slots.
        if (dateType == 2) {//月
            num = 31;
            if (dateTime != null && dateTime.length() > 0) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    Date date = sdf.parse(dateTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int maxDate = Tooles.getMaxDayByYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                    num = maxDate;
                } catch (Exception e) {
                }
            }
        } else { //日
            num = 24;
        }

        for (int i = 0; i < num; i++) {

            // Map keys run from 0 when dateType is 1 and from 1 otherwise, so with 24 slots the
            // keys are 0–23 or 1–24.
            int index = i;
            if (dateType != 1) {
                index = i + 1;
            }

            // A value of -1 marks a missing reading; negative values are not added, so missing
            // slots leave gaps instead of zero points.
            float ymax1 = -1;
            float ymax2 = -1;
            if (datas != null) {
                if (datas.containsKey(index)) {
                    // Element 0 feeds the first series and element 1 the second; a shorter array
                    // leaves the missing series at -1.
                    double datass[] = (double[]) datas.get(index);
                    if (datass.length > 0)
                        ymax1 = (float) datass[0];
                    if (datass.length > 1)
                        ymax2 = (float) datass[1];
                }
            }

            // Every slot gets a label even without data, numbered from 1 unless dateType is 1, and
            // keeps the loop index as its x value.
            activities.add((dateType != 1 ? (i + 1) : i) + "");
            if (!(ymax1 < 0)) {
                Entry entry = new Entry(i, ymax1);
                entries1.add(entry);
            }
            if (!(ymax2 < 0)) {
                Entry entry = new Entry(i, ymax2);
                entries2.add(entry);
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // About eight slots fit per screen width and the chart widens to scroll: with widthPixels
        // 1080 and 24 slots, (1060 − 0.17) / 8 × 24 ≈ 3179 px.
        double w = dm.widthPixels - 20;
        double nums = activities.size();
        ViewGroup.LayoutParams params = chartView.getLayoutParams();
        params.width = (int) ((w - 0.17) / 8 * nums);
        chartView.setLayoutParams(params);

        if (activities.size() > 1) {
            float off = 0.17f;
            if (activities.size() < 9) {
                off = (float) ((activities.size() - 1) * 0.17 / 8);
            }
            chartView.getXAxis().setAxisMaximum(activities.size() - 1 + off);
            chartView.getXAxis().setLabelCount(activities.size() - 1);
        } else {
            chartView.getXAxis().setLabelCount(0);
        }

        // A (0, -1) placeholder keeps each series non-empty; setChartData and the check below
        // detect it by its y of -1.
        if (entries1.size() == 0) {
            Entry entry = new Entry(0f, -1f);
            entries1.add(entry);
        }
        if (entries2.size() == 0) {
            Entry entry = new Entry(0f, -1f);
            entries2.add(entry);
        }

        // With only placeholders the axis is fixed at 0–6; otherwise the maximum is computed from
        // the data again.
        if (entries1.size() == 1 && entries2.size() == 1 && entries1.get(0).getY() == -1 && entries2.get(0).getY() == -1) {
            chartView.getAxisLeft().setAxisMaximum(6f);
        } else {
            chartView.getAxisLeft().resetAxisMaximum();
        }

        // Scrolls the widened chart back to its start before new data is drawn.
        _Binding.scroll.scrollTo(0, 0);
        setChartData();
    }

    /**
     * Shared by the scroll listener and the state click handler to read the state row's screen
     * position.
     */
    private int[] location = new int[2];

    /**
     * Maps popup index 0 to the empty "all" status, 1 to "0" and 2 to "2", then reloads page 1 of
     * alarms; chart data is not requested again.
     */
    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView mTextView, int position) {
            // Choosing the s_state_tag1 entry shows the generic s_state label instead.
            if (mTextView.getText().equals(activity.getString(R.string.s_state_tag1))) {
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
            currentPage = 1;
            getAlarmDatas(true);
        }
    };

    /**
     * Opens a popup of the alarmStatus entries, anchored to the state row with a height of dp_150
     * and reporting to stateListener; any exception while building it is swallowed and no popup
     * shows.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                _Binding.llState.getLocationOnScreen(location);
                if (location.length > 1) {
                    int y = location[1];
                    int h = (int) getResources().getDimension(R.dimen.dp_150);

                    ListPopupWindow dialog = new ListPopupWindow(activity, _Binding.llState, h, _Binding.tvState, _Binding.ivState, getResources().getStringArray(R.array.alarmStatus), 1);
                    dialog.setListPopupListener(stateListener);
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Pull-to-refresh reloads chart and page 1 without overlays; the spinner is stopped when the
     * alarm reply arrives in handlerMessage.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 1;
            getVoltageStats(false);
            getAlarmDatas(false);
        }
    };

    /**
     * Called by AutoListView when it asks for more; moves to the next page and appends it on
     * reply.
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View view) {
            currentPage++;
            getAlarmDatas(false);
        }
    };

    /**
     * Turns an x value into its slot label by truncating and wrapping with modulo: with 24 labels
     * numbered from 1, x 3.0 gives "4"; negative values and an empty label list give an empty
     * string.
     */
    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0)
                return "";
            if (activities.size() > 0) {
                return activities.get(((int) value) % activities.size());
            } else {
                return "";
            }
        }
    }
}
