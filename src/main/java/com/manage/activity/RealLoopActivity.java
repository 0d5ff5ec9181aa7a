/*
 * Shows live readings for one device in a two-column grid and, for some device types, lets the
 * user open a parameter screen. The device mac and equipmentType come from the Intent.
 * equipmentType picks which IntefaceManager request getDatas sends and which setup screen
 * configureAction opens. Each request is given the same datas list the adapter displays, plus the
 * handler, and results come back through handlerMessage as codes 1 and 2. The loading overlay
 * shows on first load and on resume when StaticDatas.isRefresh is set; swipe-to-refresh relies on
 * the swipe spinner alone.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.RealLoopAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.RealLoopData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class RealLoopActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvList;
    private RelativeLayout rlLoading;
    private String mac = "";
    private int equipmentType = 0;
    private HandlerUtil.HandlerMessage handler;
    private RealLoopAdapter adapter;
    /**
     * Shared by reference between the adapter and every request call; its contents are only
     * redrawn when code 1 calls notifyDataSetChanged.
     */
    private List<RealLoopData> datas = new ArrayList<RealLoopData>();

    @Override
    public void handlerMessage(Message msg) {
        // Code 1 redraws the list from datas and stops both progress indicators. Code 2 only stops
        // them, leaving the list as it was. Any other code is ignored.
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                rlLoading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;

            case 2:
                rlLoading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_realloop);

        handler = new HandlerUtil.HandlerMessage(this);

        mac = getIntent().getStringExtra("mac");
        // Defaults to 0 when absent. That value falls to the last branch of getDatas and matches
        // no case in configureAction.
        equipmentType = getIntent().getIntExtra("equipmentType", 0);//设备类型

        initView();
    }

    /**
     * 初始化控件
     **/
    private void initView() {
        
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(onRefresh);

        rvList = findViewById(R.id.rvList);
        rlLoading = findViewById(R.id.rlLoading);

        adapter = new RealLoopAdapter(RealLoopActivity.this, datas);
        rvList.setLayoutManager(new GridLayoutManager(RealLoopActivity.this, 2));
        rvList.setAdapter(adapter);

        ImageButton ibConfigure = findViewById(R.id.ibConfigure);

        L.i("equipmentType：：：" + equipmentType);

        // If accountData is null, the button keeps its layout visibility. The type check then
        // hides it for types 10, 12 and 13 whatever the account allows. Any exception also hides
        // it.
        try {
            if (StaticDatas.accountData != null) {
                if (StaticDatas.accountData.isParameter()) {
                    ibConfigure.setVisibility(View.VISIBLE);
                } else {
                    ibConfigure.setVisibility(View.GONE);
                }
            }

            if (equipmentType == 10 || equipmentType == 12 || equipmentType == 13) {
                ibConfigure.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ibConfigure.setVisibility(View.GONE);
        }

        getDatas(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start, onResume follows onCreate, so with isRefresh set a second request
        // follows the one sent from initView.
        if (StaticDatas.isRefresh) {
            getDatas(true);
        }
    }

    /**
     * 获取数据
     **/
    private void getDatas(boolean isShow) {
        if (isShow) {
            rlLoading.setVisibility(View.VISIBLE);
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Content-Type", "application/json");
        builder.add("mac", mac);

        // Type picks the endpoint: 4/5, 6/7, 10/13 (which also passes the type), 12 and 17 each
        // have their own call. Every other value, including the default 0, goes to
        // sendQueryNorDqhz.
        if (equipmentType == 4 || equipmentType == 5) {
            IntefaceManager.sendQueryTlink(builder, datas, handler);
        } else if (equipmentType == 6 || equipmentType == 7) {
            IntefaceManager.sendQueryForsafe(builder, datas, handler);
        } else if (equipmentType == 10 || equipmentType == 13) {
            IntefaceManager.sendFindZac(builder, equipmentType, datas, handler);
        } else if (equipmentType == 12) {
            // Type 12 sends the mac a second time as cid, along with a fixed type list.
            builder.add("cid", mac);
            builder.add("type", "3,22");
            IntefaceManager.sendChtqdqMeter(builder, datas, handler);
        } else if (equipmentType == 17) {
            IntefaceManager.sendFindJadeBirdFire(builder, datas, handler);
        } else {
            IntefaceManager.sendQueryNorDqhz(builder, datas, handler);
        }
    }

    /**
     * 刷新事件
     **/
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // isShow is false here: the swipe layout's own spinner shows progress, and handler
            // codes 1 and 2 stop it.
            getDatas(false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks and messages so no result reaches the views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 参数设置
     **/
    public void configureAction(View view) {
        // With an empty list a toast is shown. With data, only types 3, 17, 4 and 5 open a screen,
        // and other types do nothing. Types 17, 4 and 5 share one setup screen that receives
        // equipmentType; type 3 gets only the mac.
        if (datas != null && datas.size() > 0) {
            if (equipmentType == 3) {
                Intent intent = new Intent(RealLoopActivity.this, TslSetupActivity.class);
                intent.putExtra("mac", mac);
                startActivity(intent);
            } else if (equipmentType == 17) {
                Intent intent = new Intent(RealLoopActivity.this, TslSetupSWYQActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("equipmentType", equipmentType);
                startActivity(intent);
            } else if (equipmentType == 4 || equipmentType == 5) {
                Intent intent = new Intent(RealLoopActivity.this, TslSetupSWYQActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("equipmentType", equipmentType);
                startActivity(intent);
            }
        } else {
            ToastUtils.showTextToast(RealLoopActivity.this, getString(R.string.s_no_device));
        }
    }
}
