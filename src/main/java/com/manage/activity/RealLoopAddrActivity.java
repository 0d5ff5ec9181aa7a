/*
 * Shows live readings for one node of a device, with a dropdown for choosing the node. Views come
 * from a data binding on the same act_realloop layout, with the line selector row made visible.
 * initView requests the node list first. When handler code 4 arrives with entries, it builds the
 * popup labels, selects the first node and loads that node's readings. Picking another node from
 * the popup reloads readings with that node's id, and codes 1 and 2 finish each load as on the
 * other live screens.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.databinding.ActRealloopBinding;
import com.manage.adapter.RealLoopAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.model.EffectAddr;
import com.manage.model.RealLoopData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class RealLoopAddrActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private ActRealloopBinding _Binding;
    private RealLoopAdapter adapter;
    private HandlerUtil.HandlerMessage handler;
    private String mac = "";
    /**
     * Popup labels, index-aligned with eaDatas; null until code 4 delivers a non-empty node list.
     */
    private String[] popupDatas = null;
    private List<RealLoopData> datas = new ArrayList<RealLoopData>();
    private List<EffectAddr> eaDatas = new ArrayList<>();
    /**
     * Starts at "1" and is replaced by the first node's id once the node list arrives. Every
     * readings request sends the current value.
     */
    private String nodeId = "1";//回路ID
    /**
     * 11 is the default both here and when the Intent lacks the extra.
     */
    private int equipmentType = 11;

    /**
     * 刷新事件
     **/
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDatas(false);
        }
    };

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                _Binding.rlLoading.setVisibility(View.GONE);
                _Binding.refreshLayout.setRefreshing(false);
                break;

            case 2:
                _Binding.rlLoading.setVisibility(View.GONE);
                _Binding.refreshLayout.setRefreshing(false);
                break;

            // The readings load waits for this case: initView never calls getDatas, so the first
            // readings request goes out only when the node list is non-empty. An empty list clears
            // the selector label and leaves the readings unloaded.
            case 4: //回路地址列表
                if (eaDatas != null && eaDatas.size() > 0) {
                    popupDatas = new String[eaDatas.size()];
                    for (int i = 0; i < eaDatas.size(); i++) {
                        popupDatas[i] = eaDatas.get(i).getNodeName();
                    }

                    // The first node becomes the selection, so the label and nodeId agree before
                    // the load starts.
                    _Binding.tvLine.setText(eaDatas.get(0).getNodeName());
                    nodeId = eaDatas.get(0).getNodeId();

                    getDatas(true);
                } else {
                    _Binding.tvLine.setText("");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _Binding = DataBindingUtil.setContentView(this, R.layout.act_realloop);
        handler = new HandlerUtil.HandlerMessage(this);

        mac = getIntent().getStringExtra("mac");
        equipmentType = getIntent().getIntExtra("equipmentType", 11);

        initView();
    }

    /**
     * 初始化控件
     **/
    protected void initView() {

        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);

        _Binding.rlLine.setVisibility(View.VISIBLE);
        adapter = new RealLoopAdapter(RealLoopAddrActivity.this, datas);
        _Binding.rvList.setLayoutManager(new GridLayoutManager(RealLoopAddrActivity.this, 2));
        _Binding.rvList.setAdapter(adapter);

        try {
            if (StaticDatas.accountData != null) {
                if (StaticDatas.accountData.isParameter()) {
                    _Binding.ibConfigure.setVisibility(View.VISIBLE);
                } else {
                    _Binding.ibConfigure.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            _Binding.ibConfigure.setVisibility(View.GONE);
        }

        getAddrDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StaticDatas.isRefresh) {
            // isShow is false, so no overlay appears. If code 4 has not arrived yet, this request
            // still sends nodeId "1".
            getDatas(false);
        }
    }

    /**
     * 地址数据
     **/
    private void getAddrDatas() {
        IntefaceManager.sendEffectAddr(mac, eaDatas, handler);
    }

    /**
     * 获取数据
     **/
    private void getDatas(boolean isShow) {
        if (isShow) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Content-Type", "application/json");
        builder.add("mac", mac);
        builder.add("nodeId", nodeId);

        // Every device type goes to the same call, with equipmentType passed along.
        IntefaceManager.sendFindAndNode(equipmentType, builder, datas, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so neither the node list nor readings reach views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 参数设置
     **/
    public void configureAction(View view) {

        // Any non-empty readings list opens the setup screen, whatever the type; an empty one only
        // shows a toast.
        if (datas != null && datas.size() > 0) {
            Intent intent = new Intent(RealLoopAddrActivity.this, TslSetupWSDActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("equipmentType", equipmentType);
            startActivity(intent);
        } else {
            ToastUtils.showTextToast(RealLoopAddrActivity.this, getString(R.string.s_no_device));
        }
    }

    /**
     * 查看地址
     **/
    public void addrAction(View view) {
        // Without a node list, there is nothing to choose from, so only a toast is shown.
        if (popupDatas != null && popupDatas.length > 0) {
            _Binding.rlLine.getLocationOnScreen(location);
            // Height left below the line row. Example: llAllView 1800 px tall, rlLine top at 400
            // on screen, status bar 60, row 100 gives 1800 - 400 + 60 - 100 = 1360 px. The status
            // bar height is added back because getLocationOnScreen measures from the top of the
            // screen.
            int popuppu_high = (_Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(this)) - _Binding.rlLine.getHeight();

            ListPopupWindow popupWindow = new ListPopupWindow(RealLoopAddrActivity.this, view, popuppu_high, _Binding.tvLine, _Binding.ivLine, popupDatas);
            popupWindow.setListPopupListener(popupListener);
            popupWindow.show();
        } else {
            ToastUtils.showTextToast(RealLoopAddrActivity.this, getString(R.string.s_no_data));
        }
    }

    /**
     * Reused buffer for getLocationOnScreen, filled with x then y.
     */
    private int[] location = new int[2];

    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView tvName, int position) {
            // The popup position indexes eaDatas directly. This holds because popupDatas was built
            // from eaDatas in the same order.
            nodeId = eaDatas.get(position).getNodeId();
            getDatas(true);
        }
    };
}
