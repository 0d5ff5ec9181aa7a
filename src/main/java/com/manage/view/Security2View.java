/*
 * Shows alarm statistics for one alarm category: a header line chart of alarm counts per hour or
 * per day, above a paged list of the alarms themselves. updateData chooses the category's type
 * numbers and title, resets paging, then asks for the counts (when isGet is set) and for the first
 * list page. Replies come back through the HandlerMessage into handlerMessage, which fills the
 * chart, fills or extends the list, or reports the result of handling an alarm. Refresh,
 * scroll-to-end, the list's load listener and the status popup all change currentPage or
 * activity.status before calling getAlarmDatas, and they share the inherited dateType and
 * dateTime.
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
 * Implements OnReceiveMessage so that the HandlerMessage built in the constructor can deliver
 * every server reply to handlerMessage on this instance.
 */
public class Security2View extends SecurityView implements HandlerUtil.OnReceiveMessage {

    /**
     * Hosting activity. Its status field is both read and written here, and its headerY and
     * isHeader fields drive the header-visibility posts made while scrolling.
     */
    private PSecurityDetailsActivity activity;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Alarm category code. Only 4, 5, 6, 9, 10 and 11 get a legend colour, type numbers and chart
     * fill; any other value keeps the layout defaults and leaves typeNumbers empty.
     */
    private int type;
    private SwipeRefreshLayout refreshLayout;
    private AutoListView alvList;
    private SecurityAlarmAdapter adapter;
    private LinearLayout loadingbg;
    private Security2HeaderBinding _Binding;
    private LineChart chartView;
    private LineDataSet dataSet;
    private LineData data;
    /**
     * Comma-separated alarm type numbers for the current category, set in updateData and sent with
     * both the count request and the list request.
     */
    private String typeNumbers = "";
    /**
     * X-axis labels, one per hour or per day. updateChartData rebuilds them and
     * MyCustomXAxisValueFormatter reads them.
     */
    private List<String> activities = new ArrayList<>();
    /**
     * Chart points, holding only the slots whose count came back from the server, so gaps are left
     * where a key was missing.
     */
    private List<Entry> entries = new ArrayList<Entry>();
    /**
     * One-based page number for list requests. A new filter, a refresh or updateData resets it to
     * 1; scrolling to the end and the load listener increment it.
     */
    private int currentPage = 1;
    /**
     * Reused buffer for getLocationOnScreen, so each scroll event does not allocate a new array.
     */
    private int[] location = new int[2];

    /**
     * Builds the whole view at once: list, refresh colours, the header holding the chart, the
     * chart axes and the listeners. fm is kept only for showing the alarm dialog.
     */
    public Security2View(PSecurityDetailsActivity context, FragmentManager fm, int type) {
        super(context);
        this.activity = context;
        this.type = type;
        // Must exist before any request is sent, because every IntefaceManager call below is given
        // this handler for its reply.
        this.handler = new HandlerUtil.HandlerMessage(this);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.security_view, null);
        addView(view);
        //数据初始化
        refreshLayout = view.findViewById(R.id.refreshLayout);
        alvList = view.findViewById(R.id.alvList);
        loadingbg = view.findViewById(R.id.loadingbg);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // onRefresh, onLoad and stateListener are field initializers. They run after
        // super(context) and before this constructor body, so they are already non-null here.
        refreshLayout.setOnRefreshListener(onRefresh);
        adapter = new SecurityAlarmAdapter(activity);
        alvList.setAdapter(adapter);
        alvList.setOnLoadListener(onLoad);
        adapter.setItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, final int position) {
                // Guards against a position that no longer exists after the list was cleared or
                // reloaded.
                if (adapter.datas != null && adapter.datas.size() > position) {
                    final AlarmsToProject alarms = adapter.datas.get(position);
                    // Kept so that the success reply (what 222) can mark this same row as
                    // processed.
                    Security2View.this.position = position;

                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    bundle.putSerializable("alarms", alarms);
                    final AlarmProjectDialog alarmDialog = AlarmProjectDialog.newInstance(bundle);
                    alarmDialog.show(fm, "dialog");
                    alarmDialog.setBtn1Click(new AlarmProjectDialog.BtnHandlerListener() {
                        @Override
                        public void onClick() {
                            if (alarms != null) {
                                dialog = Tooles.createLoadingDialog(activity, getResources().getString(R.string.s_processing));
                                dialog.show();
                                // Handling an alarm always sends the handling request. Equipment
                                // type 2 also sends a channel control command, while types 6 and 7
                                // send a command carrying the type as a string. The loading dialog
                                // stays up until handlerMessage gets 222 or 333.
                                IntefaceManager.sendAlarmHandling(alarms.getId() + "", handler);
                                if (alarms.getEquipmentType()==2 || alarms.getEquipmentType() ==6||alarms.getEquipmentType() ==7){
                                    if (alarms.getEquipmentType()==2) {
                                        IntefaceManager.sendBoxsAlarmChnlControl(alarms.getMac(), handler);
                                    }else {
                                        IntefaceManager.sendForsafeCommand(alarms.getMac(),alarms.getEquipmentType() + "",handler);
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
                            // Only checks that the list is non-empty. The detail screen is opened
                            // with the mac and id of the alarm captured when the row was clicked.
                            if (adapter.datas != null && adapter.datas.size() > 0) {//跳转详情
                                Intent intent = new Intent(activity, MacMainEditActivity.class);
                                intent.putExtra("label", 4);
                                intent.putExtra("mac", alarms.getMac());
                                intent.putExtra("alarmId", alarms.getId() + "");
                                activity.startActivity(intent);
                            }
                            alarmDialog.dismiss();
                        }
                    });
                }
            }
        });

        //HeaderView初始化
        _Binding = DataBindingUtil.inflate(inflater, R.layout.security2_header, null, false);
        // Added as a non-selectable header, so the chart scrolls together with the list instead of
        // staying fixed above it.
        alvList.addHeaderView(_Binding.getRoot(), null, false);

        // Every category branch colours the legend line and icon alike; types 10 and 11 share one
        // colour and differ only in title.
        _Binding.legendTag1.setVisibility(GONE);
        if (type == 4) {
            int color = Color.rgb(133, 40, 160);
            String title = activity.getString(R.string.s_unit_wdbjsl);
            _Binding.legendLine.setBackgroundColor(color);
            _Binding.legendIcon.setBackgroundColor(color);
            _Binding.legendText.setText(title);
        } else if (type == 5) {
            int color = Color.rgb(34, 190, 192);
            String title = activity.getString(R.string.s_unit_ldzjsl);
            _Binding.legendLine.setBackgroundColor(color);
            _Binding.legendIcon.setBackgroundColor(color);
            _Binding.legendText.setText(title);
        } else if (type == 6) {
            int color = Color.rgb(187, 45, 53);
            String title = activity.getString(R.string.s_unit_dlbjsl);
            _Binding.legendLine.setBackgroundColor(color);
            _Binding.legendIcon.setBackgroundColor(color);
            _Binding.legendText.setText(title);
        } else if (type == 9) {
            int color = Color.rgb(234, 147, 150);
            String title = activity.getString(R.string.s_unit_dhbjsl);
            _Binding.legendLine.setBackgroundColor(color);
            _Binding.legendIcon.setBackgroundColor(color);
            _Binding.legendText.setText(title);
        } else if (type == 10) {
            int color = Color.rgb(251, 227, 150);
            String title = activity.getString(R.string.s_unit_sxbjsl);
            _Binding.legendLine.setBackgroundColor(color);
            _Binding.legendIcon.setBackgroundColor(color);
            _Binding.legendText.setText(title);
        } else if (type == 11) {
            int color = Color.rgb(251, 227, 150);
            String title = activity.getString(R.string.s_unit_fhzjssl);
            _Binding.legendLine.setBackgroundColor(color);
            _Binding.legendIcon.setBackgroundColor(color);
            _Binding.legendText.setText(title);
        }

        //初始化折线图
        chartView = _Binding.getRoot().findViewById(R.id.chart);
        chartView.getLegend().setEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.getAxisRight().setEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDragEnabled(false);//设置是否可以拖拽
        chartView.setPinchZoom(false);//设置在x轴和y轴上是否都可以缩放,false只可以在x轴，true可以在x,y轴
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setNoDataText(activity.getString(R.string.s_no_data));//没有数据时的提示文本
        // Screen width minus twice the sum of the two margins. For example, 1080 px with margins
        // of 45 px and 30 px gives 1080 - 150 = 930 px. updateChartData later replaces this width.
        int chartWidth = StaticDatas.widthPixels - ((int) getResources().getDimension(R.dimen.dp_15)
                + (int) getResources().getDimension(R.dimen.dp_10)) * 2;
        chartView.getLayoutParams().width = chartWidth;

        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);//是否显示X坐标轴上的刻度竖线，默认是true
        xAxis.setDrawAxisLine(true);//是否绘制坐标轴的线，即含有坐标的那条线，默认是true
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        // activities is still empty at construction, so the else branch runs and no labels show
        // until updateChartData supplies data.
        if (activities.size() > 1) {
            float v = 0;
            if (activities.size() < 9) {
                // Right-hand padding for the last label. For n labels under 9 it is (n-1)*0.17/8,
                // so 5 labels give 0.085 and an axis maximum of 4.085; from 9 labels on it is
                // fixed at 0.17.
                v = (float) ((activities.size() - 1) * 0.17 / 8);
            } else {
                v = 0.17f;
            }
            xAxis.setAxisMaximum(activities.size() - 1 + v);
            xAxis.setLabelCount(activities.size() - 1);
        } else {
            xAxis.setLabelCount(0);
        }
        //获取左边的轴线
        YAxis leftAxis = chartView.getAxisLeft();
        //设置标签字体大小
        leftAxis.setTextSize(11f);
        //设置标签字体颜色
        leftAxis.setTextColor(Color.BLACK);
        //设置最小值
        leftAxis.setAxisMinimum(0);
        // Lets the chart compute the top of the Y axis from the data. updateChartData may later
        // pin it to 6.
        leftAxis.resetAxisMaximum();
        //是否绘制0所在的网格线，即x轴所在的线
        leftAxis.setDrawZeroLine(false);
        //是否将折线覆盖
        leftAxis.setDrawLimitLinesBehindData(true);
        //设置虚线
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));

        // Marker shown for a highlighted point, tied to this chart so it can position itself.
        MyMarkerView mv = new MyMarkerView(activity, R.layout.chart_marker);
        mv.setChartView(chartView);
        chartView.setMarker(mv);

        alvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page once the last row becomes visible. Clearing isMore stops
                // repeated requests from further scroll events until a full page reply sets it
                // again.
                if (isMore) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        currentPage++;
                        getAlarmDatas(false);
                        isMore = false;
                    }
                }

                // Compares the state selector's screen y with the activity's headerY and posts
                // "isHeader". While the selector is below headerY it posts false only if isHeader
                // is currently true. At or above headerY it posts true only if isHeader is false,
                // except on the first such event, which posts false once and clears isFirst.
                int y = 0;
                _Binding.llState.getLocationOnScreen(location);
                if (location.length > 1) {
                    y = location[1];
                }
                if (activity.headerY < y) {
                    if (activity.isHeader) {
                        LiveDataBus.get().with("isHeader").postValue(false);
                    }
                } else {
                    if (isFirst) {
                        LiveDataBus.get().with("isHeader").postValue(false);
                    } else {
                        if (!activity.isHeader)
                            LiveDataBus.get().with("isHeader").postValue(true);
                    }
                    isFirst = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        // Opens the alarm status popup under the selector. The chosen entry is handled by
        // stateListener, and any exception raised while showing the popup is swallowed.
        _Binding.llState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int y = 0;
                    _Binding.llState.getLocationOnScreen(location);
                    if (location.length > 1) {
                        y = location[1];
                        int height = (int) getResources().getDimension(R.dimen.dp_150);
                        ListPopupWindow popup = new ListPopupWindow(context, _Binding.llState,
                                height, _Binding.tvState, _Binding.ivState,
                                getResources().getStringArray(R.array.alarmStatus), 1);
                        popup.setListPopupListener(stateListener);
                        popup.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Dispatches replies by msg.what: 1 carries a count map for the chart, 2 carries one page of
     * alarms, 222 reports that handling succeeded and 333 that it failed.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Hides the chart's loading overlay even when no map arrived, so a failed count
            // request does not leave the overlay spinning.
            case 1://当前数量
                if (msg.obj != null) {
                    updateChartData((Map<Object, Object>) msg.obj);
                }
                _Binding.rlLoading.setVisibility(GONE);
                break;
            // On page 1 the old rows are cleared before new ones are appended, so a reload
            // replaces the list while later pages extend it.
            case 2://列表
                isMore = false;
                if (currentPage == 1) {
                    alvList.smoothScrollToPosition(0);
                }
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
                    List<AlarmsToProject> list = (List<AlarmsToProject>) msg.obj;
                    if (list != null && list.size() > 0) {
                        isMore = false;
                        // Requests use 20 rows, so only a full page leaves more to load. A reply
                        // of 20 rows sets isMore and lets the next scroll fetch page+1, while 7
                        // rows marks the end.
                        if (list.size() > 19) {
                            isMore = true;
                        }
                        adapter.datas.addAll(list);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Whatever the outcome, stops the refresh spinner, hides the loading background,
                // resets the list footer and sets whether more can be loaded.
                refreshLayout.setRefreshing(false);
                loadingbg.setVisibility(GONE);
                alvList.onLoadComplete();
                alvList.setLoadEnable(isMore, true);
                break;
            // Marks the row last clicked as processed (status 2) in place, without reloading the
            // list, provided that row still exists.
            case 222://"处理成功"
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (adapter.datas != null && adapter.datas.size() > 0
                        && adapter.datas.size() > position) {
                    AlarmsToProject alarms = adapter.datas.get(position);
                    alarms.setProcessStatus(2);
                    adapter.datas.set(position, alarms);
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_succes), 0);
                break;
            case 333://"处理失败"
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(activity, activity.getString(R.string.s_deal_fail), 1);
                break;
        }
    }

    /**
     * The parameter type is the date mode and shadows the category field, so category checks use
     * this.type. The title starts from the 24-hour string unless mode 2 comes with a date, in
     * which case it starts from the normalised month.
     */
    @Override
    public void updateData(int type, String dateTime, boolean isGet) {
        super.updateData(type, dateTime, isGet);

        String title = activity.getString(R.string.s_24s);
        if (type == 2 && dateTime.length() > 0) {
            title = getTime(dateTime);
        }
        typeNumbers = "";
        if (this.type == 4) {
            typeNumbers = "7";
            title += activity.getString(R.string.s_state_wdbjqk);
        } else if (this.type == 5) {
            typeNumbers = "9,10";
            title += activity.getString(R.string.s_state_ldzjqk);
        } else if (this.type == 6) {
            typeNumbers = "1";
            title += activity.getString(R.string.s_state_dlbjqk);
        } else if (this.type == 9) {
            typeNumbers = "11";
            title += activity.getString(R.string.s_state_dhbjqk);
        } else if (this.type == 10) {
            typeNumbers = "17,18,19";
            title += activity.getString(R.string.s_state_sxbjqk);
        }else if(this.type == 11)
        {
            typeNumbers = "1003,1004";
            title += activity.getString(R.string.s_state_fhzjsqk);
        }

        // Paging is reset before any request, so the list reply for this update replaces the list
        // instead of appending to it.
        _Binding.tigView.setText(title);
        currentPage = 1;

        // The selector label mirrors activity.status: "2" and "0" each have their own label, and
        // anything else, including an empty status, shows the generic label.
        switch (activity.status) {
            case "2":
                _Binding.tvState.setText(activity.getString(R.string.s_state_tag3));
                break;
            case "0":
                _Binding.tvState.setText(activity.getString(R.string.s_state_tag2));
                break;
            default:
                _Binding.tvState.setText(activity.getString(R.string.s_state));
                break;
        }
        // The chart is refetched only when isGet is set, but the list is always refetched, since
        // the status filter or paging may have changed.
        if (isGet) {
            getAlarmOfTimeStats(true);
        }
        getAlarmDatas(true);
    }

    /**
     * Whether another list page may exist. It is set only by a list reply of more than 19 rows and
     * cleared before each scroll-triggered load.
     */
    private boolean isMore = false;//是否还有下一页

    /**
     * Sends the count request with project code, type numbers, date type and date. A null in any
     * of these is replaced by an empty string so that the form builder receives a value.
     */
    private void getAlarmOfTimeStats(boolean isShow) {
        if (isShow) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        String pjCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";//项目编号
        typeNumbers = typeNumbers != null ? typeNumbers : "";
        dateTime = dateTime != null ? dateTime : "";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", pjCode);
        builder.add("typeNumbers", typeNumbers);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        builder.add("Content-Type", "application/json");
        L.i("报警数量参数：" + "dateType：" + dateType + "\n dateType：" + dateType + "\n dateTime：" + dateTime
                + "\n typeNumbers：" + typeNumbers);
        IntefaceManager.sendAlarmOfTime(builder, handler);
    }

    /**
     * Sends one page request of 20 rows filtered by activity.status and the type numbers. The
     * full-screen loading background is shown only for a first page requested with isShow.
     */
    private void getAlarmDatas(boolean isShow) {
        if (currentPage == 1 && isShow) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        String pjCode = StaticDatas.ProjectCode != null ? StaticDatas.ProjectCode : "";//项目编号
        dateTime = dateTime != null ? dateTime : "";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", pjCode);
        builder.add("dateType", dateType + "");
        builder.add("date", dateTime);
        // activity.status is empty after the first popup entry is chosen, and "0" or "2" after the
        // other two entries.
        builder.add("processStatus", activity.status);
        builder.add("typeNumbers", typeNumbers);
        builder.add("page", currentPage + "");
        builder.add("rows", "20");
        builder.add("Content-Type", "application/json");
        L.i("dateType：" + dateType + "\n dateType：" + dateType + "\n dateTime：" + dateTime
                + "\n processStatus：" + activity.status + "\n typeNumbers：" + typeNumbers);
        IntefaceManager.sendAlarmProject(builder, handler);
    }

    /**
     * Reuses the existing data set when the chart already has one and only swaps its values.
     * Otherwise it builds the styled data set once. The 1500 ms X animation replays on every call.
     */
    private void setChartData() {
        if (chartView.getData() != null &&
                chartView.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet) chartView.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            chartView.getData().notifyDataChanged();
            chartView.notifyDataSetChanged();
        } else {
            // The label is never visible, because the legend was disabled in the constructor.
            dataSet = new LineDataSet(entries, "报警");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawFilled(true);//设置是否在折线图下面填充
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置连接线的样式类型
            // Each category fills under the line with its own gradient drawable where the SDK
            // allows it, and otherwise with the line colour at alpha 70. Types 10 and 11 share
            // colour and drawable.
            if (type == 5) {
                int color = Color.rgb(34, 190, 192);
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                if (Utils.getSDKInt() >= 18) {//API 18 = Android 4.3
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color2_shape);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillAlpha(70);
                    dataSet.setFillColor(color);
                }
            } else if (type == 4) {
                int color = Color.rgb(133, 40, 160);
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                if (Utils.getSDKInt() >= 18) {//API 18 = Android 4.3
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color3_shape);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillAlpha(70);
                    dataSet.setFillColor(color);
                }
            } else if (type == 6) {
                int color = Color.rgb(187, 45, 53);
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                if (Utils.getSDKInt() >= 18) {//API 18 = Android 4.3
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color4_shape);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillAlpha(70);
                    dataSet.setFillColor(color);
                }
            } else if (type == 9) {
                int color = Color.rgb(234, 147, 150);
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                if (Utils.getSDKInt() >= 18) {//API 18 = Android 4.3
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color5_shape);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillAlpha(70);
                    dataSet.setFillColor(color);
                }
            } else if (type == 10) {

                int color = Color.rgb(251, 227, 150);
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                if (Utils.getSDKInt() >= 18) {//API 18 = Android 4.3
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color6_shape);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillAlpha(70);
                    dataSet.setFillColor(color);
                }
            }else if(type == 11)
            {
                int color = Color.rgb(251, 227, 150);
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                if (Utils.getSDKInt() >= 18) {//API 18 = Android 4.3
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.color6_shape);
                    dataSet.setFillDrawable(drawable);
                } else {
                    dataSet.setFillAlpha(70);
                    dataSet.setFillColor(color);
                }
            }
            data = new LineData(dataSet);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            chartView.setData(data);
        }
        chartView.animateX(1500);
    }

    /**
     * Builds one slot per hour, or per day of the month when dateType is 2, and looks each slot up
     * in the count map. Missing slots still get a label but no point. The chart is then widened,
     * its axes are rescaled and its data is replaced.
     */
    private void updateChartData(Map<Object, Object> map) {
        activities.clear();
        entries.clear();
        int count = 24;//按小时统计
        // The day count comes from the "yyyy-MM" date, so a 30-day month gives 30 slots. If
        // dateTime is empty or cannot be parsed, the count stays at 31.
        if (dateType == 2) {
            count = 31;//默认31天
            if (dateTime != null && dateTime.length() > 0) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM").parse(dateTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;//0表示1月
                    count = Tooles.getMaxDayByYearMonth(year, month);
                } catch (Exception e) {
                }
            }
        }
        int max = 0;
        for (int i = 0; i < count; i++) {
            int key = i;
            // For dateType 1 the slots are keyed and labelled 0 to count-1; for any other date
            // type they are keyed and labelled 1 to count.
            if (dateType != 1) {
                key = i + 1;
            }
            int value = -1;
            // Keys are boxed as Integer, so the map must use Integer keys and Integer values for
            // lookup and the cast to succeed.
            if (map != null && map.containsKey(key)) {
                value = (int) map.get(key);
            }
            if (max < value) {
                max = value;
            }
            if (dateType != 1) {
                activities.add((i + 1) + "");
            } else {
                activities.add((i) + "");
            }

            if (value >= 0) {
                Entry entry = new Entry(i, value);
                entries.add(entry);
            }
        }
        // Gives each label one-eighth of the screen width less 20.17 px. On a 1080 px screen with
        // 24 labels this is 1059.83 / 8 * 24 ≈ 3179 px, wider than the screen, so the header's
        // scroll container pans the chart.
        double temp = (double) (StaticDatas.widthPixels - 20 - 0.17) / 8 * activities.size();
        ViewGroup.LayoutParams layoutParams = chartView.getLayoutParams();
        layoutParams.width = (int) temp;
        chartView.setLayoutParams(layoutParams);

        // Uses the same padding rule as the constructor; 24 labels give an axis maximum of 23.17
        // and 23 labels.
        if (activities.size() > 1) {
            float v = 0;
            if (activities.size() < 9) {
                v = (float) ((activities.size() - 1) * 0.17 / 8);
            } else {
                v = 0.17f;
            }
            chartView.getXAxis().setAxisMaximum(activities.size() - 1 + v);
            chartView.getXAxis().setLabelCount(activities.size() - 1);
        } else {
            chartView.getXAxis().setLabelCount(0);
        }
        // When the largest count is below 6, the Y axis is pinned at 6 so that small counts are
        // not stretched to full height; otherwise the axis scales to the data.
        if (max < 6) {
            chartView.getAxisLeft().setAxisMaximum(6);
        } else {
            chartView.getAxisLeft().resetAxisMaximum();
        }
        // With no counts at all, a single point at (0, -1) is added so the data set is not empty.
        // The point lies below the axis minimum of 0.
        if (entries.size() == 0) {
            Entry entry = new Entry(0, -1);
            entries.add(entry);
        }
        // Resets the horizontal scroll so that each new data set is shown from its first label.
        _Binding.scroll.scrollTo(0, 0);
        setChartData();
    }

    /**
     * Index of the row whose dialog was opened last. It is read when the handling-success reply
     * arrives.
     */
    private int position = 0;

    /**
     * Maps an x value to its label by index modulo the label count, so 25 with 24 labels shows
     * label 1. Negative values and an empty label list give an empty string.
     */
    private class MyCustomXAxisValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            }
            if (activities.size() > 0) {
                return activities.get(((int) value) % activities.size());
            }
            return "";

        }

    }

    /**
     * Parses the string and formats it back with the same "yyyy-MM" pattern, which normalises it
     * to a two-digit month. Text that cannot be parsed is returned unchanged, and null or empty
     * text gives "".
     */
    private String getTime(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM");
            Date date = ff.parse(time);
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM");
            time = ft.format(date);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Popup entries 0, 1 and 2 set the status to "", "0" and "2". Any other index keeps the
     * current status but still reloads. Choosing the entry titled tag1 resets the selector text to
     * the generic label.
     */
    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView textView, int index) {
            if (textView.getText().equals(activity.getString(R.string.s_state_tag1))) {
                _Binding.tvState.setText(activity.getString(R.string.s_state));
            }
            switch (index) {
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
            // Restarts at page 1 with the loading background, so the filtered list replaces the
            // old rows.
            currentPage = 1;
            getAlarmDatas(true);
        }
    };
    /**
     * Makes the first scroll event that finds the selector at or above headerY post false instead
     * of true.
     */
    private boolean isFirst = true;
    /**
     * Loading dialog shown while an alarm-handling request is pending. Replies 222 and 333 dismiss
     * it.
     */
    private Dialog dialog = null;

    /**
     * Pull-to-refresh reloads both the counts and page 1 without the loading overlays, because the
     * refresh spinner already shows progress.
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
     * Called by the list's own load trigger. It advances the page, and the reply is appended
     * because currentPage is then above 1.
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View load) {
            currentPage++;
            getAlarmDatas(false);
        }
    };
}
