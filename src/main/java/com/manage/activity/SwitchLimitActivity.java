/*
 * Shows and edits the limit settings of the channels of one device, identified by the "mac" extra.
 * onResume and pull-to-refresh request the channel attributes through IntefaceManager, and the
 * result comes back to handlerMessage as message 3. That case stores the ChnlAttrMac and calls
 * setDatas, which turns the channel at selectPosition into labelled rows for the ListView. A
 * tapped row is dispatched by its label: most rows open SwitchLimitEditActivity,
 * SwitchAlarmActivity or SwitchTripActivity with the channel's values, while channel choice, bus
 * binding and remote mode use dialogs in this screen. Real-time data arriving over LiveDataBus
 * refreshes the remote-mode state of the current channel.
 */
package com.manage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.SwitchLimitAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.ChannelData;
import com.manage.model.ChnlAttrMac;
import com.manage.model.CommonData;
import com.manage.model.RealTimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * 编辑开关限值
 */
public class SwitchLimitActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Passed to every IntefaceManager request made here; replies are delivered to handlerMessage
     * through the OnReceiveMessage callback.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Loading dialog shared by the remote-mode and bus-binding submissions; it is closed by
     * message 1 or 2, or in onDestroy.
     */
    private Dialog dialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rlLoading;

    private ListView lvList;
    /**
     * Latest real-time snapshot, taken first from the "RealData" extra and later from the
     * "realChannel" LiveDataBus event; channelAction reads the lock state of a newly chosen
     * channel from it.
     */
    private RealTimeData realTimeData = null;
    private ChnlAttrMac chnlAttrMac = null;
    /**
     * The same list object is handed to SwitchLimitAdapter, so a row's position here is the
     * position onItemClick receives.
     */
    private List<CommonData> hashDatas = new ArrayList<>();//ListView数据

    private ChannelData channelData = null;
    /**
     * Maps a bus title to its bean, so the bus picked by title in showtotalChannelDialog can be
     * turned into a node number.
     */
    private HashMap<String, ChnlAttrMac.Bean> titleTotal = new HashMap<>();

    private String mac = "";
    /**
     * 0 means no channel has been resolved yet: the LiveDataBus observer then ignores updates and
     * channelSettingAction refuses to open.
     */
    private int nodeNo = 0;//当前选中的回路NodeNo
    /**
     * Index into chnlAttrMac.getDatas(); channelAction stores the index picked from titles here
     * unchanged, so titles and getDatas are read as parallel lists.
     */
    public int selectPosition = 0;// 回路选择的位置

    /**
     * Value shown in the remote-mode row, which setDatas adds only when lockEnable is true.
     */
    private String remoteLock = "否";//远程方式
    private boolean lockEnable = false;//是否显示远程方式选项
    private SwitchLimitAdapter adapter = null;
    private String[] titles = null;

    /**
     * Title of the bus the current channel hangs under, or the incoming-line label when its
     * gatherAddr is -1; showSelectTotalChannel preselects the entry equal to it.
     */
    private String totalChannelName = "";// 总线名称

    @Override
    public void handlerMessage(Message msg) {
        // Cases 1 and 2 end a submission, 3 delivers fetched attributes, 4 only stops the refresh
        // spinner, and 5 reloads the lock state from channelData.
        switch (msg.what) {
            case 1://提交成功
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showCenterViewToast(SwitchLimitActivity.this, getString(R.string.s_submitted),
                        Toast.LENGTH_SHORT);
                break;
            case 2://请求网络失败
                if (dialog != null)
                    dialog.dismiss();
                if (msg.obj != null) {
                    ToastUtils.showTextToast(SwitchLimitActivity.this, (String) msg.obj);
                } else {
                    ToastUtils.showCenterViewToast(SwitchLimitActivity.this, getString(R.string.http_network_error), Toast.LENGTH_SHORT);
                }
                break;
            case 3://获取数据
                if (msg.obj != null) {
                    chnlAttrMac = (ChnlAttrMac) msg.obj;
                    if (chnlAttrMac != null) {
                        // titles and titleTotal are replaced only when the response has entries,
                        // so an empty or missing list keeps the previous choices.
                        if (chnlAttrMac.getTitles() != null && chnlAttrMac.getTitles().size() > 0) {
                            titles = chnlAttrMac.getTitles()
                                    .toArray(new String[chnlAttrMac.getTitles().size()]);
                        }
                        if (chnlAttrMac.getTitleTotal() != null && chnlAttrMac.getTitleTotal().size() > 0) {
                            titleTotal = chnlAttrMac.getTitleTotal();
                        }
                    }
                    setDatas();
                    // The loading overlay is hidden only here, so a message 3 without a payload
                    // leaves it showing.
                    rlLoading.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case 4://停止刷新
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 5:
                // Only the fields change here; the remote-mode row shows the new value the next
                // time setDatas rebuilds the list.
                if (channelData != null) {
                    remoteLock = "";
                    lockEnable = channelData.isLockEnable();
                    if (channelData.isRemoteLock()) {
                        remoteLock = getString(R.string.dialog_yes);
                    } else {
                        remoteLock = getString(R.string.dialog_no);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_switch_limit);
        handler = new HandlerUtil.HandlerMessage(this);
        // The extras are read once: mac is used by every request, and lockEnable starts from the
        // passed channel so the first list can already include the remote-mode row.
        mac = getIntent().getStringExtra("mac");
        channelData = (ChannelData) getIntent().getSerializableExtra("Data");
        realTimeData = (RealTimeData) getIntent().getSerializableExtra("RealData");
        if (channelData != null)
            lockEnable = channelData.isLockEnable();
        init();
    }

    private void init() {
        rlLoading = findViewById(R.id.rlLoading);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light});
        swipeRefreshLayout.setOnRefreshListener(onRefresh);
        lvList = findViewById(R.id.lvList);
        lvList.setOnItemClickListener(itemListener);
        // The observer is bound to this activity's lifecycle; each update replaces realTimeData,
        // and once a channel is known its ChannelData is looked up with nodeNo as a string key
        // before message 5 refreshes the lock fields.
        LiveDataBus.get().with("realChannel", RealTimeData.class).observe(this, new Observer<RealTimeData>() {
            @Override
            public void onChanged(RealTimeData data) {
                if (data != null) {
                    realTimeData = data;
                    if (nodeNo > 0) {
                        channelData = data.getTotalChannel().get("" + nodeNo);
                        handler.sendEmptyMessage(5);
                    }
                }
            }
        });
    }

    private void getDatas() {
        // The attributes come back asynchronously as message 3, which also stops the
        // pull-to-refresh spinner.
        IntefaceManager.sendChnlAttrByMac(mac, handler);
    }

    // 按当前选中的回路填充列表数据
    private void setDatas() {
        // Clears the rows and notifies the old adapter first so stale rows disappear, then
        // rebuilds for the channel at selectPosition; an out-of-range position, e.g. 5 with three
        // channels, falls back to 0. Any exception ends the rebuild with only the rows added so
        // far in the list.
        try {
            if (hashDatas != null) {
                hashDatas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (chnlAttrMac.getDatas() != null && chnlAttrMac.getDatas().size() > 0) {
                if (selectPosition >= chnlAttrMac.getDatas().size())
                    selectPosition = 0;
                ChnlAttrMac.Bean split = chnlAttrMac.getDatas().get(selectPosition);
                nodeNo = split.getNodeNo();
                // A gatherAddr of -1 is shown as the incoming-line label; any other address is
                // looked up in getTotalChannel as a string key, and a failed lookup leaves an
                // empty name.
                if (split.getGatherAddr() == -1) {
                    totalChannelName = getString(R.string.limit_intoline);
                } else {
                    try {
                        totalChannelName = chnlAttrMac.getTotalChannel().get("" + split.getGatherAddr()).getTitle();
                    } catch (Exception e) {
                        totalChannelName = "";
                    }
                }
                // The first four rows are added for every channel; each limit row below is added
                // only when its upper value is non-empty.
                hashDatas.add(new CommonData(getString(R.string.limit_mac_name), StaticDatas.macName));
                hashDatas.add(new CommonData(getString(R.string.limit_mac_line), split.getTitle()));
                hashDatas.add(new CommonData(getString(R.string.limit_mac_rename), split.getTitle()));
                hashDatas.add(new CommonData(getString(R.string.limit_text4), totalChannelName));
                if (split.getPwrH() != null && split.getPwrH().length() > 0) {
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_glxe), split.getPwrH() + " W"));
                }
                if (split.getVolH() != null && split.getVolH().length() > 0) {
                    // The voltage row shows the range low to high, e.g. volL "180" and volH "250"
                    // give "180 - 250 V"; it is gated on volH alone.
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_dy), split.getVolL() + " - " + split.getVolH() + " V"));
                }
                if (split.getCurH() != null && split.getCurH().length() > 0) {
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_dl), split.getCurH() + " A"));
                }
                if (split.getLkiH() != null && split.getLkiH().length() > 0) {
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_ldl), split.getLkiH() + " mA"));
                }
                if (split.getTmpH() != null && split.getTmpH().length() > 0) {
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_wd), split.getTmpH() + " ℃"));
                }
                // Alarm and trip rows appear only when the channel has them enabled.
                if (split.isEnableAlarm())
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_bjsn), split.getEnableAlarm()));
                if (split.isEnableTrip()) {
                    hashDatas.add(new CommonData(getString(R.string.limit_mac_tksn), split.getEnableTrip()));
                }
                if (lockEnable) {
                    hashDatas.add(new CommonData(getString(R.string.limit_text5), remoteLock));
                }
                // A fresh adapter is set on each successful rebuild, wrapping the same hashDatas
                // list.
                adapter = new SwitchLimitAdapter(SwitchLimitActivity.this, hashDatas);
                lvList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDatas();//刷新请求
        }
    };
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Rows are matched by their label text against the same string resources setDatas
            // uses, so a label must stay identical in both places; the bean is the channel
            // currently shown at selectPosition.
            if (chnlAttrMac != null && chnlAttrMac.getDatas().size() > selectPosition) {
                ChnlAttrMac.Bean split = chnlAttrMac.getDatas().get(selectPosition);
                String itemName;
                if (hashDatas != null && hashDatas.size() > 0) {
                    itemName = hashDatas.get(position).getName();
                    //点击进入各个限值页面，把选中的数据传过去
                    Intent intent = new Intent(SwitchLimitActivity.this, SwitchLimitEditActivity.class);
                    // Each edit screen receives mac, a code selecting which value is edited, and
                    // the current value in data1; every branch except the nameplate name also
                    // passes the node number as a string.
                    if (itemName.equals(getString(R.string.limit_mac_name))) {//铭牌名称
                        intent.putExtra("mac", mac);
                        intent.putExtra("code", 0);
                        intent.putExtra("data1", StaticDatas.macName);
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_mac_line))) {//当前回路
                        channelAction();
                    } else if (itemName.equals(getString(R.string.limit_mac_rename))) {//重命名
                        intent.putExtra("mac", mac);
                        intent.putExtra("nodeNo", "" + split.getNodeNo());
                        intent.putExtra("code", 1);
                        intent.putExtra("data1", split.getTitle());
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_text4))) {
                        channelSettingAction();
                    } else if (itemName.equals(getString(R.string.limit_mac_glxe))) {//功率限值
                        intent.putExtra("mac", mac);
                        intent.putExtra("nodeNo", "" + split.getNodeNo());
                        intent.putExtra("code", 2);
                        intent.putExtra("data1", split.getPwrH());
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_mac_dy))) {//电压限值
                        intent.putExtra("mac", mac);
                        intent.putExtra("nodeNo", "" + split.getNodeNo());
                        intent.putExtra("code", 3);
                        intent.putExtra("data1", split.getVolH());
                        // Voltage is the only limit that also passes its lower bound, as data2.
                        intent.putExtra("data2", split.getVolL());
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_mac_dl))) {//电流限值
                        intent.putExtra("mac", mac);
                        intent.putExtra("nodeNo", "" + split.getNodeNo());
                        intent.putExtra("code", 4);
                        intent.putExtra("data1", split.getCurH());
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_mac_ldl))) {//漏电流限值
                        intent.putExtra("mac", mac);
                        intent.putExtra("nodeNo", "" + split.getNodeNo());
                        intent.putExtra("code", 5);
                        intent.putExtra("data1", split.getLkiH());
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_mac_wd))) {//限定温度
                        intent.putExtra("mac", mac);
                        intent.putExtra("nodeNo", "" + split.getNodeNo());
                        intent.putExtra("code", 6);
                        intent.putExtra("data1", split.getTmpH());
                        startActivity(intent);
                    } else if (itemName.equals(getString(R.string.limit_mac_bjsn))) {//报警设置
                        Intent intent1 = new Intent(SwitchLimitActivity.this, SwitchAlarmActivity.class);
                        intent1.putExtra("mac", mac);
                        intent1.putExtra("nodeNo", "" + split.getNodeNo());
                        intent1.putExtra("enableAlarm", split.getEnableAlarm());
                        intent1.putExtra("title", getString(R.string.limit_mac_bjsn));
                        startActivity(intent1);
                    } else if (itemName.equals(getString(R.string.limit_mac_tksn))) {//跳断闸设置
                        Intent intent1 = new Intent(SwitchLimitActivity.this, SwitchTripActivity.class);
                        intent1.putExtra("mac", mac);
                        intent1.putExtra("nodeNo", "" + split.getNodeNo());
                        intent1.putExtra("enableTrip", split.getEnableTrip());
                        intent1.putExtra("title", getString(R.string.limit_mac_tksn));
                        startActivity(intent1);
                    } else if (itemName.equals(getString(R.string.limit_text5))) {//远程方式
                        remoteLockAction();
                    }
                }
            }
        }
    };// lv点击

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here reloads the values after returning from an edit screen.
        getDatas();//请求数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so replies arriving after destruction no longer reach
        // handlerMessage and the released views.
        handler.removeCallbacksAndMessages(null);
        // A loading dialog still showing is dismissed so it does not outlive the activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 当前回路选择
    public void channelAction() {
        // 组建和显示dialog弹出框
        SmallDialog builder = new SmallDialog();
        builder.dialog(this, getString(R.string.dialog_lines), titles);
        builder.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int select, String name) {
                try {
                    // The dialog index is used directly as the getDatas index.
                    selectPosition = select;
                    nodeNo = chnlAttrMac.getDatas().get(selectPosition).getNodeNo();
                    //根据实时数据更新远程方式
                    if (realTimeData != null) {
                        ChannelData cd = realTimeData.getTotalChannel().get("" + nodeNo);//获取新的回路对象
                        if (cd != null) {
                            lockEnable = cd.isLockEnable();
                            L.i(cd.getTitle() + "====" + lockEnable);
                            if (cd != null && cd.isRemoteLock()) {
                                remoteLock = getString(R.string.dialog_yes);
                            } else {
                                remoteLock = getString(R.string.dialog_no);
                            }
                        }
                    }
                    // Rebuilds the rows for the newly chosen channel.
                    setDatas();
                } catch (Exception e) {
                }
            }
        });
    }// 当前回路选择

    // 远程方式
    public void remoteLockAction() {
        // 组建和显示dialog弹出框
        SmallDialog builder = new SmallDialog();
        builder.dialog(this, getString(R.string.dialog_open_lock), getResources().getStringArray(R.array.yesAndNo));
        builder.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int select, String name) {
                try {
                    dialog = Tooles.createLoadingDialog(SwitchLimitActivity.this, getString(R.string.s_waiting));
                    dialog.show();
                    //0是选择的是是，1是选择的否
                    if (chnlAttrMac != null && chnlAttrMac.getDatas().size() > 0
                            && chnlAttrMac.getDatas().size() > selectPosition) {
                        String sl = "" + chnlAttrMac.getDatas().get(selectPosition).getNodeNo();
                        // Index 0 of yesAndNo sends "true", any other index sends "false"; the
                        // node number is that of the channel at selectPosition.
                        IntefaceManager.sendRemoteSwitchLock(mac, sl, (select == 0 ? "true" : "false"), handler);
                    }
                } catch (Exception e) {
                }
            }
        });


    }//远程方式

    // 接入线路设置
    public void channelSettingAction() {
        // A network check and a known channel are both required before the bus list is built.
        if (Tooles.checkNetState(this) == 0) {
            ToastUtils.showTextToast(this, getString(R.string.http_no_network));
            return;
        }
        if (nodeNo == 0) {
            ToastUtils.showTextToast(this, getString(R.string.s_mac_toast2));
            return;
        }
        showSelectTotalChannel();//选择总线
    }

    private void showSelectTotalChannel() {
        List<String> txtList = new ArrayList<>();
        // Candidates are the other channels that sit on the incoming line (gatherAddr -1), plus
        // the incoming-line entry itself. Example: A (node 1, -1), B (node 2, -1), C (node 3,
        // gatherAddr 1); with nodeNo 3 the list is A, B, incoming line, and with nodeNo 1 it is B,
        // incoming line.
        for (int i = 0; i < chnlAttrMac.getDatas().size(); i++) {
            ChnlAttrMac.Bean split = chnlAttrMac.getDatas().get(i);
            if (split.getGatherAddr() == -1 && nodeNo != split.getNodeNo()) {
                txtList.add(split.getTitle());
            }
        }
        txtList.add(getString(R.string.limit_intoline));
        int selectionIndex = 0;
        // Preselects the entry equal to totalChannelName, keeping the last match; with no match
        // the first entry is preselected.
        for (int i = 0; i < txtList.size(); i++) {
            if (totalChannelName.equals(txtList.get(i))) {
                selectionIndex = i;
            }
        }
        final String[] array = txtList.toArray(new String[txtList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_access_lines));
        builder.setSingleChoiceItems(array, selectionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                // The chosen title goes to a confirmation box before anything is sent.
                showtotalChannelDialog(array[which]);
                dialog1.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }//弹出总线选择列表

    private void showtotalChannelDialog(final String title) {
        SmallDialog dialog = new SmallDialog();
        // The prompt names the current channel and the chosen target.
        String title1 = chnlAttrMac.getDatas().get(selectPosition).getTitle();
        String tip = getString(R.string.dialog_selection) + title1 + getString(R.string.dialog_yes) + title + "？";
        dialog.createBoxDialog(SwitchLimitActivity.this, getString(R.string.dialog_tip), tip);
        dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                try {
                    SwitchLimitActivity.this.dialog = Tooles.createLoadingDialog(SwitchLimitActivity.this, getString(R.string.s_waiting));
                    SwitchLimitActivity.this.dialog.show();
                    if (chnlAttrMac != null && chnlAttrMac.getDatas().size() > 0
                            && chnlAttrMac.getDatas().size() > selectPosition) {
                        // This local nodeNo shadows the field; both are taken from the channel at
                        // selectPosition.
                        int nodeNo = chnlAttrMac.getDatas().get(selectPosition).getNodeNo();
                        // -1 stands for the incoming line, the same value setDatas reads from
                        // gatherAddr; any other choice is mapped to a node number through
                        // titleTotal by its title.
                        int TotalNo = -1;
                        if (!title.equals(getString(R.string.limit_intoline))) {
                            TotalNo = titleTotal.get(title).getNodeNo();
                        }
                        //接口--发送总线绑定的公共接口
                        FormBody.Builder params = new FormBody.Builder();
                        params.add("Content-Type", "application/json");
                        params.add("cmd", "SETWIRING");
                        params.add("mac", mac);
                        // 回路nodeno
                        params.add("value1", "" + nodeNo);
                        // 总线 nodeno
                        params.add("value2", "" + TotalNo);
                        // The SETWIRING command binds channel value1 to bus value2.
                        IntefaceManager.sendLimit(params, handler);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void qx() {
            }
        });
    }
}
