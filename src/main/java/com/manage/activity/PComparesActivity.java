/*
 * Shows a paged list of chart configurations for the current project, with pull-to-refresh,
 * load-more, opening an item, adding and deleting. getDatas sends the page request with the shared
 * datas list and the handler, and results come back through handlerMessage: what 1 ends the
 * loading UI, what 2 reloads after a delete, and what 3 reports a failure. currentPage, datas and
 * the adapter are shared state. Every full reload resets currentPage to 1 and clears datas before
 * fetching again.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.databinding.ActComparesBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.CompareData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AutoListView;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 图表（图表列表）
 */
public class PComparesActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActComparesBinding _Binding;
    private List<CompareData> datas = new ArrayList<>();
    private HandlerUtil.HandlerMessage handler;
    private Dialog dialog; //进度条
    private BaseListAdapter adapter;
    /**
     * 1-based page number sent as pageNo; pull-to-refresh, a delete, or the refresh flag in
     * onResume resets it to 1, and load-more increments it.
     */
    private int currentPage = 1;

    @Override
    public void handlerMessage(Message msg) {
        // Runs on the handler's thread after IntefaceManager posts a result, so UI widgets can be
        // touched here.
        switch (msg.what){
            case 1:
                boolean isMore = false;
                if(datas != null && datas.size() > 0){
                    // More pages are assumed when the list holds at least currentPage*15-1 items.
                    // For example, on page 2 the threshold is 29: 30 items enables load-more,
                    // while 20 items disables it.
                    if(datas.size() >= currentPage * 15 -1){
                        isMore = true;
                    }
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // Clears every loading indicator (overlay, swipe spinner and list footer)
                // whichever path started the request.
                _Binding.rlLoading.setVisibility(View.GONE);
                _Binding.refreshLayout.setRefreshing(false);
                _Binding.alvList.onLoadComplete();
                _Binding.alvList.setLoadEnable(isMore,true);
                break;
            case 2: //删除图表
                if(dialog != null){
                    dialog.dismiss();
                }
                //清除数据并刷新
                ToastUtils.showCenterViewToast(PComparesActivity.this,getString(R.string.s_delete_succes), 0);
                if(datas != null){
                    datas.clear();
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // After a delete, the list is rebuilt from page 1 so it matches the server, and
                // the loading overlay is shown.
                currentPage = 1;

                getDatas(true);
                break;
            // msg.obj carries an error text when one is available; otherwise the generic network
            // error string is shown.
            case 3: //判断失败
                if(dialog != null){
                    dialog.dismiss();
                }
                if(msg.obj != null){
                    ToastUtils.showTextToast(PComparesActivity.this, (String) msg.obj);
                }else{
                    ToastUtils.showTextToast(PComparesActivity.this, getString(R.string.http_network_error));
                }
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_compares);
        // The handler must exist before getDatas, because the request reports back through it.
        handler = new HandlerUtil.HandlerMessage(this);

        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        // Starts the swipe spinner for the first load; what 1 stops it.
        _Binding.refreshLayout.setRefreshing(true);
        _Binding.alvList.setOnLoadListener(onLoad);

        // The adapter wraps the same datas list that the request fills, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new BaseListAdapter<CompareData>(this,datas,R.layout.item_compares, 1);
        _Binding.alvList.setAdapter(adapter);

        getDatas(true);
    }

    private void getDatas(boolean isShow){
        // The full-screen overlay appears only for a first-page load that asks for it; swipe and
        // load-more have their own indicators, so they pass false.
        if(currentPage == 1 && isShow){
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }

        //拼接参数
        FormBody.Builder fb = new FormBody.Builder();
        // Page size 15 here must match the 15 used in the isMore check in handlerMessage.
        fb.add("pageNo",""+currentPage);
        fb.add("pageSize",15+"");
        fb.add("params['projectCode']", StaticDatas.ProjectCode);
        fb.add("Content-Type","application/json");

        // datas is passed in so the request can fill it before posting to the handler.
        IntefaceManager.sendCompareList(fb,datas, handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StaticDatas.isRefresh is a shared flag; it is reset here so the reload happens once per
        // setting.
        if(StaticDatas.isRefresh){
            StaticDatas.isRefresh = false;
            currentPage = 1;
            if(datas != null){
                datas.clear();
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }

            getDatas(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so no result touches views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //下拉刷新
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if(datas != null){
                datas.clear();
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            currentPage = 1;

            getDatas(false);
        }
    };
    //上拉下载更多数据
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad(View v) {
            // datas is not cleared here, unlike a refresh, so the next page is requested while the
            // current rows stay.
            currentPage++;

            getDatas(false);
        }
    };

    //添加按钮
    public void addAction(View v){
        Intent intent = new Intent(PComparesActivity.this,PCompareEditActivity.class);
        startActivity(intent);
    }

    //点击条目按钮
    public void itemClickAction(View v){
        CompareData data = (CompareData) v.getTag();
        if(data != null){
            L.i("id："+data.getId()+"---name："+data.getConfigName());
            Intent intent = new Intent(PComparesActivity.this,PCompareDetailActivity.class);
            intent.putExtra("Data",data);
            startActivity(intent);
        }
    }

    //删除
    public void deleteAction(View v){
        // The delete button's tag holds the item id as a String; a null or empty tag does nothing.
        final String autoid = (String) v.getTag();
        if(autoid == null || autoid.length() <= 0){
            return;
        }

        //弹窗提示，是否删除
        SmallDialog sd = new SmallDialog();
        sd.createBoxDialog(PComparesActivity.this,getString(R.string.dialog_tip),getString(R.string.dialog_delete_compares));
        sd.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                // Stored in the shared dialog field so that handlerMessage (what 2 or 3) or
                // onDestroy can dismiss it.
                dialog = Tooles.createLoadingDialog(PComparesActivity.this,getString(R.string.s_waiting));
                dialog.show();
                IntefaceManager.sendDeleteCompare(autoid,handler);
            }

            @Override
            public void qx() {

            }
        });
    }
}
