/*
 * Shows a paged list of alarms that can be pulled to refresh, loaded further by scrolling, and
 * filtered by type and by processing status. getDatas posts a request that carries a
 * lastId/lastTime cursor plus the current filters. Its callback stores the page in lastData and
 * sends message 1 to the handler. handlerMessage then appends the page to datas, moves the cursor
 * forward and decides whether more pages may be loaded. Tapping a row opens an AlarmDialog whose
 * buttons either send a handling request (results come back as messages 222/333) or open
 * MacMainEditActivity for the alarm. Each filter change, refresh, LiveDataBus event or flagged
 * resume resets the cursor and reloads from the first page.
 */
package com.manage.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.R;
import com.manage.adapter.FmAlarmAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpData;
import com.manage.model.RealAlarmData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AlarmDialog;
import com.manage.view.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警 fragment
 */
public class AlarmFragment extends BaseFragment implements HandlerUtil.OnReceiveMessage, View.OnClickListener {

    private XSwipeRefreshLayout refreshLayout;
    private RelativeLayout rlLoading;
    private RecyclerView rvList;
    private FmAlarmAdapter adapter;
    /**
     * Backing list for the adapter, shared by every load path; each change to it is followed by
     * notifyDataSetChanged so the RecyclerView stays in step.
     */
    private List<RealAlarmData.Bean.AlarmList> datas = new ArrayList<>();
    /**
     * Last page returned by the request callback, read later by handlerMessage case 1; null stands
     * for an empty or failed page.
     */
    private RealAlarmData.Bean lastData;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Type filter sent with each request, set from the two checkboxes on confirm; empty means no
     * type filter.
     */
    private String typeNumbers = "";
    /**
     * Status filter sent with each request: empty for all, "0" for pending, "2" for processed, as
     * the tab handlers below note.
     */
    private String processStatus = "";
    private String lastTime = "";
    /**
     * Cursor for the next page; "0" and an empty lastTime together request the first page.
     */
    private String lastId = "0";
    /**
     * Whether a load-more gesture should fetch; set true only when the last page came back full
     * (20 items or more).
     */
    private boolean isLoad = true;
    /**
     * Row index of the alarm last tapped, used when the handling result arrives to mark that row
     * as processed.
     */
    private int position = 0;
    private ImageView ivLeft;
    private ImageView ivRight;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    private LinearLayout llLeftData;
    private LinearLayout llRightData;
    private TextView btnConfirm;
    private TextView tvQb;
    private TextView tvWcl;
    private TextView tvYcl;
    private LinearLayout leftCancel;
    private LinearLayout rightCancel;
    private CheckBox cb1;
    private CheckBox cb2;
    private TextView tvRight;
    private Dialog dialog = null;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static AlarmFragment newInstance() {
        Bundle args = new Bundle();
        AlarmFragment fragment = new AlarmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh resets the cursor and cached page, empties the list and fetches the first
     * page without the full-screen loading overlay.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Load-more stays blocked until handlerMessage sees how full the new first page is.
            isLoad = false;
            lastTime = "";
            lastId = "0";
            lastData = null;
            if (datas != null) {
                datas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getDatas(false);
        }
    };

    /**
     * 加载更多监听器
     */
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // When the last page was short, the load-more spinner is simply stopped so the gesture
            // does nothing.
            if (isLoad) {
                getDatas(false);
            } else {
                refreshLayout.setLoading(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fm_alarm;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StaticDatas.isRefresh && isAdded()) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isLoad = false;
            lastId = "0";
            lastTime = "";
            getDatas(true);
            // The flag is cleared after use so the reload happens once per request rather than on
            // every resume.
            StaticDatas.isRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.i("isVisibleToUser：：：" + isVisibleToUser);
        if (isVisibleToUser) {
            StaticDatas.showMapCode = 20;
        } else {
            StaticDatas.showMapCode = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Track which of the two drop-down filter panels is open; onClick keeps at most one of them
     * open.
     */
    private boolean isLeft = false;
    private boolean isRight = false;

    /**
     * 初始化界面
     */
    private void initView() {
        handler = new HandlerUtil.HandlerMessage(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        rlLoading = findViewById(R.id.rlLoading);
        rvList = findViewById(R.id.rvList);
        llLeft = findViewById(R.id.llLeft);
        llRight = findViewById(R.id.llRight);
        btnConfirm = findViewById(R.id.btnConfirm);
        tvQb = findViewById(R.id.tvQb);
        tvWcl = findViewById(R.id.tvWcl);
        tvYcl = findViewById(R.id.tvYcl);
        leftCancel = findViewById(R.id.leftCancel);
        rightCancel = findViewById(R.id.rightCancel);
        llLeftData = findViewById(R.id.llLeftData);
        llRightData = findViewById(R.id.llRightData);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        cb1 = findViewById(R.id.cb1);
        cb2 = findViewById(R.id.cb2);
        tvRight = findViewById(R.id.tvRight);

        // 设置下拉刷新圆圈的颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(onRefresh);
        refreshLayout.setOnLoadListener(onLoad);
        // Starts the refresh spinner; handlerMessage case 1 stops it when the first page arrives,
        // even if that page is empty or the request failed.
        refreshLayout.setRefreshing(true);


        adapter = new FmAlarmAdapter(getContext(), datas);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvQb.setOnClickListener(this);
        tvWcl.setOnClickListener(this);
        tvYcl.setOnClickListener(this);
        leftCancel.setOnClickListener(this);
        rightCancel.setOnClickListener(this);

        adapter.setOnItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                // Disables the tapped row for 800 ms so a quick double tap cannot open two
                // dialogs.
                view.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                },800);

                AlarmFragment.this.position = position;
                RealAlarmData.Bean.AlarmList data = datas.get(position);
                String ad = "";
                // Builds a bracketed detail suffix from the alarm's value description; it stays
                // empty when there is no description or elecType.
                if (data.getValueDescribe() != null && data.getValueDescribe().getElecType() != null) {
                    String equipmentType = data.getValueDescribe().getElecType();
                    if (equipmentType != null && equipmentType.length() > 0) {
                        String threshold = data.getValueDescribe().getThreshold();
                        String unit = data.getValueDescribe().getUnit();
                        String value = data.getValueDescribe().getValue();
                        // For type "8", e.g. value "3", unit "kA", groundWire "0", spd "1" and
                        // occurTime empty, gives "（雷击电流：3kA，接地状态：正常，SPD：异常）"; any groundWire or
                        // spd other than "0", null included, reads as abnormal.
                        if (equipmentType.equals("8")) {//8  浪涌电流值、接地、SPD、时间
                            String groundWire = data.getValueDescribe().getGroundWire();
                            String occurTime = data.getValueDescribe().getOccurTime();
                            String spd = data.getValueDescribe().getSpd();
                            ad = "雷击电流：" + value + unit;
                            ad = "（" + ad + "，";
                            if (groundWire != null && groundWire.equals("0"))
                                ad = ad + "接地状态：正常，";
                            else
                                ad = ad + "接地状态：异常，";

                            if (spd != null && spd.equals("0"))
                                ad = ad + "SPD：正常";
                            else
                                ad = ad + "SPD：异常";

                            if (occurTime != null && occurTime.length() > 0)
                                ad = ad + "，浪涌时间：" + occurTime;
                            ad = ad + "）";
                        } else {
                            // Other types show the name from Tooles.getAlarmType, then value and
                            // threshold, both followed by the same unit.
                            ad = "（" + Tooles.getAlarmType(equipmentType) + "：" + value + unit + "，阀值：" + threshold + unit + "）";
                        }
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", "" + data.getId());
                bundle.putString("mac", data.getMac());
                bundle.putString("macName", data.getMacName());
                bundle.putString("tag1", data.getProjectName());
                bundle.putString("tag2", data.getAddress());
                bundle.putString("tag3", data.getChannelTitle());
                // The detail suffix is appended to the alarm info, with a null info treated as
                // empty.
                bundle.putString("tag4", (data.getInfo() == null ? "" : data.getInfo()) + ad);
                bundle.putString("tag5", data.getTime());
                bundle.putString("tag6", data.getLinkman());
                bundle.putString("tag7", data.getLinkmanTel());
                // Stage 0 gets both buttons, stage 2 only btn2 with a different label, and any
                // other stage gets neither button label.
                if (data.getStage() == 0) {
                    bundle.putString("btn1", getResources().getString(R.string.s_ljcl));
                    bundle.putString("btn2", getResources().getString(R.string.s_txwb));
                } else if (data.getStage() == 2) {
                    bundle.putString("btn2", getResources().getString(R.string.s_ckwb));
                }

                AlarmDialog alarmDialog = AlarmDialog.newInstance(bundle);
                alarmDialog.show(getFragmentManager(), "dialog");
                alarmDialog.setBtn1Click(new AlarmDialog.BtnHandlerListener() {
                    @Override
                    public void onClick() {
                        if (data != null) {
                            // A blocking loading dialog stays up until handlerMessage receives 222
                            // or 333 and dismisses it.
                            dialog = Tooles.createLoadingDialog(getContext(), getResources().getString(R.string.s_processing));
                            dialog.show();
                            IntefaceManager.sendAlarmHandling(data.getId() + "", handler);
                            // For equipment type "2" a channel control request is sent as well,
                            // and for "6" or "7" a command request; both go through the same
                            // handler.
                            if (data.getEquipmentType() != null && data.getEquipmentType().length() > 0 && (data.getEquipmentType().equals("2") || data.getEquipmentType().equals("6") || data.getEquipmentType().equals("7"))) {
                                if (data.getEquipmentType().equals("2"))
                                    IntefaceManager.sendBoxsAlarmChnlControl(data.getMac(), handler);
                                else
                                    IntefaceManager.sendForsafeCommand(data.getMac(), data.getEquipmentType(), handler);
                            }

                        } else {
                            ToastUtils.showCenterViewToast(getContext(), getResources().getString(R.string.s_deal_fail), 1);
                        }
                        alarmDialog.dismiss();
                    }
                });

                alarmDialog.setBtn2Click(new AlarmDialog.BtnHandlerListener() {
                    @Override
                    public void onClick() {
                        // Opens the edit screen in mode 4 for this alarm's mac, id and equipment
                        // type; nothing opens when the list is empty.
                        if (datas != null && datas.size() > 0) {
                            Intent intent = new Intent(getFragmentActivity(), MacMainEditActivity.class);
                            intent.putExtra("label", 4);
                            intent.putExtra("mac", data.getMac());
                            intent.putExtra("alarmId", data.getId() + "");
                            intent.putExtra("equipmentType", data.getEquipmentType());
                            startActivity(intent);
                        }
                        alarmDialog.dismiss();
                    }
                });
            }
        });


        // Any String posted on the "AlarmFragment" channel triggers a full reload from the first
        // page; the value itself is ignored. The observer is bound to this fragment's lifecycle.
        LiveDataBus.get().with("AlarmFragment", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                isLoad = false;
                lastTime = "";
                lastId = "0";
                lastData = null;
                if (datas != null) {
                    datas.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getDatas(false);
            }
        });

        // 请求数据
        getDatas(true);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A non-empty page advances the cursor to the server's lastId/lastTime and is
                // appended; a null or empty page only disables load-more.
                if (lastData != null && lastData.getDatalist() != null && lastData.getDatalist().size() > 0) {
                    lastId = lastData.getLastId();
                    lastTime = lastData.getLastTime();
                    // A page of 20 or more items allows another fetch, e.g. 20 rows gives isLoad
                    // true while 7 rows gives false.
                    if (lastData.getDatalist() != null && lastData.getDatalist().size() >= 20) {
                        isLoad = true;
                    } else {
                        isLoad = false;
                    }
                    datas.addAll(lastData.getDatalist());
                } else {
                    isLoad = false;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Refresh spinner, load-more spinner and loading overlay are all cleared here
                // whatever the page held, so none of them can stay stuck after a failure.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                rlLoading.setVisibility(View.GONE);
                break;
            case 222:
                if (dialog != null)
                    dialog.dismiss();
                if (datas != null && datas.size() > 0) {
                    // The size check keeps a position left over from before a reload from going
                    // past the end of the list.
                    if (datas.size() > position) {
                        RealAlarmData.Bean.AlarmList temp = datas.get(position);
                        // Marks the handled alarm as stage 2 on the row itself, with no list
                        // reload.
                        temp.setStage(2);
                        datas.set(position, temp);
                        adapter.notifyDataSetChanged();
                    }
                }
                ToastUtils.showCenterViewToast(getContext(), getResources().getString(R.string.s_deal_succes), 0);
                break;
            case 333:
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showCenterViewToast(getContext(), getResources().getString(R.string.s_deal_fail), 1);
                break;
        }
    }

    /**
     * 加载数据
     */
    private void getDatas(boolean isShow) {

        if (!isAdded()) {
            return;
        }

        // isShow chooses the full-screen overlay; refresh and load-more pass false because the
        // swipe layout shows its own spinner.
        if (isShow && rlLoading != null) {
            rlLoading.setVisibility(View.VISIBLE);
        }
        RealAlarmData data = new RealAlarmData();
        EasyHttp.post(this)
                .api(data.setLastTime(lastTime)
                        .setLastId(lastId)
                        .setStage("1")
                        .setProcessStatus(processStatus)
                        .setTypeNumbers(typeNumbers)
                )
                .request(new HttpCallback<HttpData<RealAlarmData.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RealAlarmData.Bean> result) {
                        // The page is kept in the shared lastData field and handed off as message
                        // 1 instead of being touched here, so all list changes happen in
                        // handlerMessage.
                        if (result != null && result.getData() != null) {
                            lastData = result.getData();
                        } else {
                            // A null body is treated as an empty page.
                            lastData = null;
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure is passed on as message 1 with no data, so the spinners stop
                        // and load-more is turned off.
                        lastData = null;
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLeft:
                // Tapping the type header toggles its panel; opening it also closes the status
                // panel and resets both arrows.
                if (isLeft) {
                    llLeftData.setVisibility(View.GONE);
                    ivLeft.setBackgroundResource(R.drawable.ic_arrow_lower);
                    isLeft = false;
                } else {
                    llLeftData.setVisibility(View.VISIBLE);
                    llRightData.setVisibility(View.GONE);
                    ivLeft.setBackgroundResource(R.drawable.ic_arrow_upper);
                    ivRight.setBackgroundResource(R.drawable.ic_arrow_lower);

                    isLeft = true;
                    isRight = false;
                }
                break;
            case R.id.llRight:
                if (isRight) {
                    llRightData.setVisibility(View.GONE);
                    ivRight.setBackgroundResource(R.drawable.ic_arrow_lower);
                    isRight = false;
                } else {
                    llLeftData.setVisibility(View.GONE);
                    llRightData.setVisibility(View.VISIBLE);
                    ivRight.setBackgroundResource(R.drawable.ic_arrow_upper);
                    ivLeft.setBackgroundResource(R.drawable.ic_arrow_lower);

                    isRight = true;
                    isLeft = false;
                }
                break;
            // cb1 alone gives "0", cb2 checked gives "1002" whether or not cb1 is, and neither
            // gives an empty filter.
            case R.id.btnConfirm:
                if (cb1.isChecked() && !cb2.isChecked())
                    typeNumbers = "0";
                else if (cb2.isChecked())
                    typeNumbers = "1002";
                else
                    typeNumbers = "";

                llLeftData.setVisibility(View.GONE);
                ivLeft.setBackgroundResource(R.drawable.ic_arrow_lower);
                isLeft = false;

                // Each filter change empties the list and resets the cursor before fetching, so
                // pages from the old filter are never mixed with the new one.
                datas.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                isLoad = false;
                lastId = "0";
                lastTime = "";
                getDatas(true);

                break;
            // The three status tabs all follow the same steps: close the status panel, set
            // processStatus and the header text, then reload from the first page.
            case R.id.tvQb:
                llRightData.setVisibility(View.GONE);
                ivRight.setBackgroundResource(R.drawable.ic_arrow_lower);
                isRight = false;

                processStatus = "";                     // 空：全部，0：待处理，2：已处理
                tvRight.setText(getString(R.string.s_state));

                datas.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                isLoad = false;
                lastId = "0";
                lastTime = "";
                getDatas(true);

                break;
            case R.id.tvWcl:
                llRightData.setVisibility(View.GONE);
                ivRight.setBackgroundResource(R.drawable.ic_arrow_lower);
                isRight = false;

                processStatus = "0";                 // 空：全部，0：待处理，2：已处理
                tvRight.setText(getString(R.string.s_state_tag2));

                datas.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                isLoad = false;
                lastId = "0";
                lastTime = "";
                getDatas(true);

                break;
            case R.id.tvYcl:
                // Here processStatus is set before the panel is closed; the order makes no
                // difference, because the reload reads it last.
                processStatus = "2";                 // 空：全部，0：待处理，2：已处理

                llRightData.setVisibility(View.GONE);
                ivRight.setBackgroundResource(R.drawable.ic_arrow_lower);
                isRight = false;
                tvRight.setText(getString(R.string.s_state_tag3));

                datas.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                isLoad = false;
                lastId = "0";
                lastTime = "";
                getDatas(true);

                break;
            // The cancel buttons only close their panel and leave the current filters unchanged.
            case R.id.leftCancel:
                llLeftData.setVisibility(View.GONE);
                ivLeft.setBackgroundResource(R.drawable.ic_arrow_lower);
                isLeft = false;
                break;
            case R.id.rightCancel:
                llRightData.setVisibility(View.GONE);
                ivRight.setBackgroundResource(R.drawable.ic_arrow_lower);
                isRight = false;
                break;
        }
    }
}
