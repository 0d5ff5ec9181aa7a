/*
 * Lets the user switch individual alarm types on or off for one device node and send the result
 * back. onCreate reads the mac, node number, title and the enableAlarm string of '0'/'1'
 * characters from the intent. initData splits that string into one CommonData per character and
 * gives only the named ones to the list adapter, whose check callback then sets values in place.
 * saveAction rebuilds a string in the original character order and passes it, with handler, to
 * IntefaceManager.sendModifyAlarmEbable; handlerMessage then closes the loading dialog and reports
 * the outcome.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.manage.adapter.SwitchAlarmAdapter;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.CommonData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类描述 :设置报警开关详情
 *
 */
public class SwitchAlarmActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{
    private ListView lvList;
    /**
     * Loading overlay; it is looked up and hidden only in initData when enableAlarm is non-empty,
     * so with an empty string it stays visible.
     */
    private LinearLayout loadingbg;
    private HandlerUtil.HandlerMessage handler;
    // 32 个报警位的名称，空名称的位不显示
    private String[] names = new String[] { "短路报警", "浪涌报警", "过载报警", "温度预警",
            "漏电报警", "过流报警", "过压报警",
            "", "",
            "缺相报警", "电弧报警", "欠压报警", "过压预警",
            "欠压预警", "漏电预警", "电流预警", "",
            "本地检修", "恶性负载", "远程锁定", "",
            "温度报警", "不平衡报警", "错相报警",
            "", "", "", "",
            "", "", "", ""
    };

    /**
     * Every character of enableAlarm in names order (index 0 holds the last character), including
     * those with empty names; saveAction rebuilds the string from this list.
     */
    private List<CommonData> datas = new ArrayList<CommonData>();
    /**
     * Only entries with a non-empty name; this is the list the adapter shows, so adapter positions
     * index into it, not into datas.
     */
    private List<CommonData> newDatas = new ArrayList<CommonData>();

    /**
     * Filled from the intent in onCreate; mac and nodeNos are passed unchanged to the save request
     * and title is shown in the header.
     */
    private String enableAlarm = "", nodeNos = "", title = "", mac = "";

    private SwitchAlarmAdapter adapter = null;

    /**
     * Loading dialog created on each save; handlerMessage and onDestroy dismiss it.
     */
    private Dialog dialog = null;

    /**
     * Receives the save result posted to handler: what 1 closes the dialog, shows a success toast
     * and finishes the screen, 2 shows an error text, 3 shows a generic failure toast, and other
     * codes are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1: //保存成功
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(this, getString(R.string.s_save_succes), Toast.LENGTH_SHORT);
                finish();
                break;

            case 2:     //保存失败
                if (dialog != null) {
                    dialog.dismiss();
                }
                // msg.obj is cast to String, so a sender of code 2 must put a String or null
                // there; null falls back to the network-error text.
                if (msg.obj != null) {
                    String errorInfo = (String) msg.obj;
                    ToastUtils.showTextToast(this, errorInfo);
                } else {
                    ToastUtils.showTextToast(this, getString(R.string.http_network_error));
                }
                break;

            case 3:     //保存失败
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_save_fail), Toast.LENGTH_LONG);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_switchalarm);
        handler = new HandlerUtil.HandlerMessage(this);

        mac = getIntent().getStringExtra("mac");
        nodeNos = getIntent().getStringExtra("nodeNo");
        enableAlarm = getIntent().getStringExtra("enableAlarm");
        title = getIntent().getStringExtra("title");

        TextView name = findViewById(R.id.name);
        name.setText(title);

        // initView must run before initData, because initData refreshes the adapter that initView
        // builds over the same newDatas list.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        datas.clear();
        newDatas.clear();
        datas = null;
        newDatas = null;
        // Drops any save result still queued, so handlerMessage cannot toast or finish after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initView() {
        lvList = findViewById(R.id.lvList);

        adapter = new SwitchAlarmAdapter(this, newDatas);
        lvList.setAdapter(adapter);
        adapter.setOnItemClickSeeListener(new ItemCheckListener() {
            @Override
            public void itemCheck(boolean isCheck, int position) {
                // position comes from the adapter over newDatas; the value is stored as the
                // character "1" or "0" that saveAction later writes back into the alarm string.
                if (newDatas != null && newDatas.size() > 0) {
                    CommonData data = newDatas.get(position);
                    if (isCheck) {
                        data.setValue("1");
                    } else {
                        data.setValue("0");
                    }

                    newDatas.set(position, data);
                }
            }
        });
    }

    private void initData() {
        // Example: enableAlarm "101" gives datas [短路报警=1, 浪涌报警=0, 过载报警=1], because names[0] takes
        // the last character.
        if (enableAlarm.length() > 0) {
            // Walks from the last character to the first, so the last character pairs with
            // names[0] and the first with names[length-1]. For a 32-character string, charAt(31)
            // becomes 短路报警. A string longer than 32 gives an index past the end and throws.
            for (int i = enableAlarm.length() - 1; i < enableAlarm.length()&&i>=0; i--) {
                // enableAlarm 按照 1 2 3 4 5 6 7 8 9 10 11 12 13
                // 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28
                // 29 30 31 32 排列
                // 新names按照 32 31 30 29 28 27 26 25 24 23 22 21
                // 20 19 18 17 16 15 14 13 12 11 10 9 8 7 6 5 4 3 2
                // 1 排列
                CommonData data = new CommonData(names[enableAlarm.length() - 1 - i], enableAlarm.charAt(i) + "");
                datas.add(data);
            }
            // Entries with an empty name stay in datas, so the rebuilt string keeps its length and
            // those hidden characters keep their original values.
            for (CommonData data : datas) {
                if (data.getName().length() > 0) {
                    // 无名称的回路不显示
                    newDatas.add(data);
                }
            }

            loadingbg = findViewById(R.id.loadingbg);
            loadingbg.setVisibility(View.GONE);//接收到数据才能去除加载框
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void saveAction(View v) {
        // Nothing to save when the intent brought an empty string; the check comes before the
        // dialog is shown.
        if (enableAlarm.length() < 1) {
            ToastUtils.showTextToast(this, "该线路无数据");
            return;
        }
        dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
        dialog.show();
        // Copies each shown value onto the datas entry with the same name; the non-empty names are
        // all distinct, so each shown entry matches exactly one.
        for (CommonData data : newDatas) {

            String name = data.getName();
            for (CommonData oldData : datas) {
                if (name.equals(oldData.getName())) {
                    oldData.setValue(data.getValue());
                }
            }

        }

        // Prepending reverses datas back to the input order: values 1, 0, 1 for names[0..2] build
        // "1", "01", "101", so the last character again belongs to names[0].
        String modifyEnableAlarm = "";
        for (CommonData data : datas) {
            String value = data.getValue();
            modifyEnableAlarm = value + modifyEnableAlarm;
        }
        // The dialog stays up until handlerMessage receives a result through handler.
        IntefaceManager.sendModifyAlarmEbable(mac, nodeNos, modifyEnableAlarm, handler);
    }
}
