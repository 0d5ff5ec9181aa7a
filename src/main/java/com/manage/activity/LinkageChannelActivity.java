/*
 * Lets the user choose one or more channels of the device named by the "mac" extra and returns
 * them to the caller. Channels are requested with IntefaceManager.sendBoxChannels, which is given
 * the shared datas list; when message 1 arrives, channels whose address is in the comma-separated
 * "addrs" extra are pre-marked. Taps toggle selection, and saveAction returns the chosen addresses
 * and titles as comma-separated strings with result code 300.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.manage.adapter.BaseListAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.model.ChannelData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：联动通道选择
 */
public class LinkageChannelActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private ListView lvList;
    private BaseListAdapter adapter;
    private LinearLayout loadingbg;

    private List<ChannelData> datas = new ArrayList<>();
    private HandlerUtil.HandlerMessage handler;

    /**
     * mac identifies the device whose channels are loaded; addrs holds the addresses already
     * chosen, separated by commas.
     */
    private String mac = "", addrs = "";

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                loadingbg.setVisibility(View.GONE);
                if (datas != null && datas.size() > 0) {
                    // Each address is compared as text with each token of addrs, exactly and
                    // without trimming; e.g. addrs "2,5" marks the channels with address 2 and 5.
                    if (addrs != null && addrs.length() > 0) {
                        String[] addrselect = addrs.split(",");
                        for (int k = 0; k < datas.size(); k++) {
                            String addr = datas.get(k).getAddr() + "";
                            for (int o = 0; o < addrselect.length; o++) {
                                if (addr.equals(addrselect[o])) {
                                    datas.get(k).setSelect(true);
                                }
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通道列表
     *
     * @param flag
     */
    private void getDatas(boolean flag) {
        if (flag) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        // datas is shared with the adapter created in init, so it must not be replaced; message 1
        // then redraws from it.
        IntefaceManager.sendBoxChannels(mac, datas, handler);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage_channel);
        handler = new HandlerUtil.HandlerMessage(this);
        mac = getIntent().getStringExtra("mac");
        addrs = getIntent().getStringExtra("addrs");
        init();
        // Registers with the application-wide activity list; onDestroy removes it again.
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        SysApplication.getInstance().removeActivity(this);
    }

    private void init() {
        loadingbg = findViewById(R.id.loadingbg);
        lvList = findViewById(R.id.lvList);
        adapter = new BaseListAdapter<>(this, datas, R.layout.item_channel, 1);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                try {
                    ChannelData member = datas.get(arg2);
                    // A tap flips the item's selection; an exception here, such as a position past
                    // the list end, is caught and ignored.
                    datas.get(arg2).setSelect(!member.isSelect());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });

        getDatas(true);
    }

    /**
     * 确定
     *
     * @param view
     */
    public void saveAction(View view) {
        // Nothing happens when the list is empty or not yet loaded.
        if (datas != null && datas.size() > 0) {
            String sadds = "", sname = "";
            for (int i = 0; i < datas.size(); i++) {
                ChannelData member = datas.get(i);
                if (member.isSelect()) {
                    // The first selected item starts both strings and later ones are appended
                    // after a comma, in list order; e.g. selected channels 1 "A" and 3 "B" give
                    // "1,3" and "A,B".
                    if (sadds != null && sadds.length() >= 1) {
                        sadds = sadds + "," + member.getAddr();
                        sname = sname + "," + member.getTitle();
                    } else {
                        sadds = member.getAddr() + "";
                        sname = member.getTitle() + "";
                    }
                }
            }
            if (sadds != null && sadds.length() >= 1) {
                Intent intent = new Intent();
                intent.putExtra("addrs", sadds);
                intent.putExtra("addrsName", sname);
                setResult(300, intent);
                finish();
            } else {
                // With no channel selected, a toast is shown and the screen stays open.
                ToastUtils.showTextToast(this, getString(R.string.timer_select_line));
            }
        }
    }
}
