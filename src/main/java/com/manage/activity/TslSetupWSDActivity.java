/*
 * Shows the alarm settings of one node of a multi-node device, picked by the mac extra. The user
 * can switch nodes, turn the node's alarm on or off, or open EditSetupActivity to change a limit.
 * getDatas clears the datas list and hands that list object, with the handler, to sendParamByMac.
 * handlerMessage case 1 then turns datas into the node-name array for the line picker and, through
 * initData, into rows in comDatas for the list adapter. selectPosition picks the node everywhere,
 * and the tapped row position decides what gets edited, so initData and itemClick must keep the
 * same row order.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActTslsetupWsdBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.CommonData;
import com.manage.model.ParamHumidity;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 温湿度
 */
public class TslSetupWSDActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActTslsetupWsdBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    private BaseListAdapter adapter;

    /**
     * Nodes of the device. getDatas clears this same list object and passes it to sendParamByMac,
     * and case 1 reads it afterwards.
     */
    public List<ParamHumidity> datas = new ArrayList<ParamHumidity>();
    /**
     * Index of the shown node in datas; initData falls back to 0 when it is past the end.
     */
    public int selectPosition = 0;
    private String mac = "";
    /**
     * Defaults to 11 when the extra is missing. Only 14 changes the rows, to two light limits in
     * Lux.
     */
    private int equipmentType = 11;
    /**
     * Node names for the line picker, built in case 1, in the same order as datas. Stays null
     * until a load returns at least one node.
     */
    private String[] lines = null;
    private Dialog dialog;
    /**
     * Value last chosen in the enable dialog, kept so that case 5 can apply it to the selected
     * node without a reload.
     */
    private boolean alarmEnable = true;

    /**
     * Rows shown by the adapter, rebuilt by initData from the selected node.
     */
    private List<CommonData> comDatas = new ArrayList<CommonData>();

    @Override
    public void handlerMessage(Message msg) {
        // Case 3 reloads everything after a limit is submitted, while case 5 patches the selected
        // node in place after an enable change. Cases 2 and 4 only close the loading view or the
        // dialog.
        switch (msg.what) {
            case 1://获取数据成功
                initData();
                // If the reload returns no nodes, lines keeps its previous array.
                if (datas != null && datas.size() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < datas.size(); i++) {
                        list.add(datas.get(i).getNodeName());
                    }
                    lines = list.toArray(new String[list.size()]);
                }
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            case 2://获取数据失败
                _Binding.rlLoading.setVisibility(View.GONE);
                break;

            case 3://提交数据
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_submitted), Toast.LENGTH_SHORT);
                getDatas(false);
                break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 5:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The list may have changed since the request was sent, e.g. a reload emptied it,
                // so the index is checked before it is used.
                if (datas != null && datas.size() > selectPosition) {
                    ParamHumidity temp = datas.get(selectPosition);
                    temp.setAlarmEnable(alarmEnable);
                    datas.set(selectPosition, temp);
                    initData();
                }
                ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_submitted), Toast.LENGTH_SHORT);
                break;
            case 6://请求失败
                // The dialog is dismissed and the text shown only when the message carries a text.
                if (msg.obj != null) {
                    String body = (String) msg.obj;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtils.showLeftBottomViewToast(this, body, Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getDatas(boolean isloading) {
        if (isloading) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        // After this clear the list stays empty until the reply arrives, so a row tap before then
        // returns early in itemClick.
        if (datas != null) {
            datas.clear();
        }
        //获取数据
        IntefaceManager.sendParamByMac(mac, datas, handler);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_tslsetup_wsd);
        handler = new HandlerUtil.HandlerMessage(this);
        mac = getIntent().getStringExtra("mac");
        equipmentType = getIntent().getIntExtra("equipmentType", 11);
        init();
    }

    protected void onResume() {
        super.onResume();
        if (StaticDatas.macName != null) {
            _Binding.tvMacName.setText(StaticDatas.macName);
        }
        // Other setup screens set this shared flag after a submit (e.g. TslSetupSWYQActivity case
        // 3); here it triggers a reload without the spinner.
        if (StaticDatas.isRefresh) {
            getDatas(false);
        }
    }

    /**
     * 页面初始化
     */
    protected void init() {
        // initData refills comDatas and notifies this adapter instead of creating a new one.
        adapter = new BaseListAdapter<CommonData>(this, comDatas, R.layout.item_tslsetup_wsd, 1);
        _Binding.lvList.setAdapter(adapter);
        _Binding.lvList.setOnItemClickListener(itemClick);
        getDatas(true);
    }

    protected void initData() {
        // Does nothing when datas is empty, so the previous rows stay on screen.
        if (datas != null && datas.size() > 0) {
            if (comDatas != null)
                comDatas.clear();
            // E.g. with 2 nodes and selectPosition 3 left from an earlier load, the first node is
            // shown.
            if (datas.size() <= selectPosition) {
                selectPosition = 0;
            }
            ParamHumidity paramHumidity = datas.get(selectPosition);
            _Binding.tvMacLine.setText(paramHumidity.getNodeName());

            L.i("isAlarmEnable==" + paramHumidity.isAlarmEnable());
            // Row 0 is always the enable row, which itemClick treats as the on/off toggle.
            comDatas.add(new CommonData(getString(R.string.fit_loop10), paramHumidity.isAlarmEnable() ? "开启" : "关闭"));

            // Type 14 yields rows 1 and 2 only, using the temperature getters for its Lux limits.
            // Other types yield rows 1 to 4 in the order that itemClick's switch expects.
            if (equipmentType == 14) {
                comDatas.add(new CommonData(getString(R.string.fit_loop15), paramHumidity.getTemUpper() + "(" + "Lux)"));
                comDatas.add(new CommonData(getString(R.string.fit_loop16), paramHumidity.getTemLower() + "(" + "Lux)"));
            } else {
                comDatas.add(new CommonData(getString(R.string.fit_loop11), paramHumidity.getTemUpper() + "(" + "℃)"));
                comDatas.add(new CommonData(getString(R.string.fit_loop12), paramHumidity.getTemLower() + "(℃" + ")"));
                comDatas.add(new CommonData(getString(R.string.fit_loop13), paramHumidity.getHumUpper() + "(%RH)"));
                comDatas.add(new CommonData(getString(R.string.fit_loop14), paramHumidity.getHumLower() + "(%RH)"));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears messages already queued so they are not handled after destroy, and closes a
        // showing dialog so its window does not leak.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设备名称编辑
     */
    public void macNameAction(View view) {
        Intent intent = new Intent(this, EditSetupActivity.class);
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    /**
     * 线路选择
     */
    public void channelAction(View view) {
        SmallDialog dialog = new SmallDialog();
        // The picker's index is used as a position in datas, which is correct because lines was
        // built in the same order.
        dialog.dialog(this, getString(R.string.dialog_lines), lines);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {

            @Override
            public void ItemClick(int index, String data) {
                try {
                    // Any exception from initData is swallowed, leaving the screen as it was.
                    selectPosition = index;
                    initData();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 列表点击事件
     */
    AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                // Reads datas and selectPosition as they are at tap time, so the node edited is
                // the one currently selected.
                if (datas == null || selectPosition >= datas.size()) {
                    return;
                }
                ParamHumidity paramHumidity = datas.get(selectPosition);
                if (position == 0) {
                    SmallDialog dialog = new SmallDialog();
                    dialog.dialog(TslSetupWSDActivity.this, getString(R.string.fit_node_enable), getResources().getStringArray(R.array.onORoff));
                    dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {

                        @Override
                        public void ItemClick(int index, String data) {
                            // Index 1 means off and sends "false"; any other index sends "open".
                            // alarmEnable is stored before the request so that case 5 can apply
                            // it.
                            alarmEnable = true;
                            String enable = "open";
                            if (index == 1) {
                                enable = "false";
                                alarmEnable = false;
                            }
                            try {
                                if (datas != null && datas.size() > selectPosition) {
                                    TslSetupWSDActivity.this.dialog = Tooles.createLoadingDialog(TslSetupWSDActivity.this, getString(R.string.s_waiting));
                                    TslSetupWSDActivity.this.dialog.show();
                                    FormBody.Builder builder = new FormBody.Builder();
                                    builder.add("mac", mac);
                                    builder.add("alarmEnable", enable);
                                    // paramHumidity was taken when the row was tapped, so the
                                    // request targets that node even if the selection changes
                                    // while the dialog is open.
                                    builder.add("nodeId", paramHumidity.getNodeId() + "");
                                    builder.add("Content-Type", "application/json");
                                    IntefaceManager.sendUpdateAlarmEnable(builder, handler);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(TslSetupWSDActivity.this, EditSetupActivity.class);
                    intent.putExtra("mac", mac);
                    // code tells EditSetupActivity which row is being edited: 1 and 2 are the
                    // upper and lower temperature or light limits, 3 and 4 the upper and lower
                    // humidity limits. nodeNo picks the node.
                    intent.putExtra("code", position);
                    intent.putExtra("nodeNo",
                            datas.get(selectPosition).getNodeId());
                    switch (position) {
                        case 1:
                            intent.putExtra("value", paramHumidity.getTemUpper());
                            // Only type 14 gets the Lux title and unit; every other type gets the
                            // ℃ ones.
                            if (equipmentType != 14) {
                                intent.putExtra("title", getString(R.string.fit_loop11));
                                intent.putExtra("unit", "℃");
                            } else {
                                intent.putExtra("title", getString(R.string.fit_loop15));
                                intent.putExtra("unit", "Lux");
                            }

                            break;
                        case 2:
                            intent.putExtra("value", paramHumidity.getTemLower());
                            if (equipmentType != 14) {
                                intent.putExtra("title", getString(R.string.fit_loop12));
                                intent.putExtra("unit", "℃");
                            } else {
                                intent.putExtra("title", getString(R.string.fit_loop16));
                                intent.putExtra("unit", "Lux");
                            }
                            break;
                        // Rows 3 and 4 exist only for types other than 14, so these cases need no
                        // type check.
                        case 3:
                            intent.putExtra("title", getString(R.string.fit_loop13));
                            intent.putExtra("value", paramHumidity.getHumUpper());
                            intent.putExtra("unit", "%RH");
                            break;
                        case 4:
                            intent.putExtra("title", getString(R.string.fit_loop14));
                            intent.putExtra("value", paramHumidity.getHumLower());
                            intent.putExtra("unit", "%RH");
                            break;
                    }
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    };
}
