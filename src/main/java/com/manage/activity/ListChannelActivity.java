/*
 * Lists address entries fetched for the mac passed in the intent and lets the user check several
 * of them. IntefaceManager.sendEffectAddr is handed the shared datas list and the handler. When
 * message 4 arrives, rows whose address appears in the incoming channelAddr are pre-checked and
 * the loading views are hidden. Each tap toggles one row and at once sets result 100 with the
 * checked addresses and titles joined by commas. Pull-to-refresh empties the list and repeats the
 * request.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.databinding.ActListprojectBinding;
import com.manage.adapter.BaseRecyclerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.EffectAddr;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网关关联输入回路关联数据
 */
public class ListChannelActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{
    private HandlerUtil.HandlerMessage handler;
    private ActListprojectBinding _Binding;
    /**
     * Shared with the adapter and passed to sendEffectAddr; each row's checked state is held on
     * its EffectAddr here.
     */
    private List<EffectAddr> datas = new ArrayList<EffectAddr>();
    private BaseRecyclerAdapter adapter;
    private String mac = "";
    /**
     * Comma-separated addresses chosen earlier, read from the intent; used after each load to
     * pre-check matching rows.
     */
    private String channelAddr = "";


    RvOnItemClickLitener itemClickLitener = new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View view, int position) {
            try {
                if (datas == null||datas.size()<1) {
                    return;
                }
                EffectAddr data = datas.get(position);
                // The tap flips the row's check flag; datas.set stores the same object back at its
                // position.
                if (data.isCheck()) {
                    data.setCheck(false);
                    datas.set(position, data);
                }else {
                    data.setCheck(true);
                    datas.set(position, data);
                }
                adapter.notifyDataSetChanged();

                if (datas == null||datas.size()<1) {
                    return;
                }
                // Rebuilds the selection from all rows in list order, not tap order: checked rows
                // with addr "3" and "5" and titles A and B give "3,5" and "A,B", and no checked
                // rows give two empty strings.
                Iterator<EffectAddr> it = datas.iterator();
                String returnAddr = "";
                String returnTitle = "";
                while (it.hasNext()) {
                    data = it.next();
                    if (data.isCheck()) {
                        if (returnAddr.length() < 1) {
                            returnAddr = data.getAddr();
                            returnTitle = data.getTitle();
                        }else {
                            returnAddr += "," + data.getAddr();
                            returnTitle += ","+data.getTitle();
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("channelAddr", returnAddr);
                intent.putExtra("channelName", returnTitle);
                // The result is replaced on every tap while the screen stays open, so the caller
                // receives whatever is checked when the user leaves.
                setResult(100, intent);

            }catch (Exception e){
            }
        }
    };

    // 刷新控件
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // 清空并重新从服务器中获得数据
            datas.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // The list is emptied first and then reloaded through the same request as the first
            // load.
            getDatas(false);
        }
    };


    private void getDatas(boolean isAddLoading) {
        if (isAddLoading) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }

        // Receives the shared list and the handler; handlerMessage case 4 then finishes the UI.
        IntefaceManager.sendEffectAddr(mac, datas, handler);
    }

    @Override
    public void handlerMessage(Message msg) {
        // Message 4 marks a finished load: each row whose addr equals an entry of channelAddr is
        // checked, then the overlay and spinner are hidden.
        switch (msg.what) {
            case 4:
                try {
                    // Pre-checking is skipped when the list is empty or no addresses came in; an
                    // exception partway through leaves later rows unchecked, but the UI is still
                    // released below.
                    if (datas != null && datas.size() > 0 && channelAddr != null && channelAddr.length() > 0) {
                        List<String> addrlist = Tooles.StringToList(channelAddr);
                        for (int i = 0; i < datas.size(); i++) {
                            EffectAddr data = datas.get(i);
                            String addr = data.getAddr();
                            for (int j = 0; j < addrlist.size(); j++) {
                                if (addr.equals(addrlist.get(j))) {
                                    datas.get(i).setCheck(true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                _Binding.rlLoading.setVisibility(View.GONE);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                _Binding.refreshLayout.setRefreshing(false);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_listproject);
        handler = new HandlerUtil.HandlerMessage(this);

        // Both extras may be null; a null channelAddr only skips pre-checking.
        mac = getIntent().getStringExtra("mac");
        channelAddr = getIntent().getStringExtra("channelAddr");

        initview();
        SysApplication.getInstance().addActivity(this);
    }

    private void initview() {
        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setRefreshing(true);
        _Binding.refreshLayout.setLoading(false);

        _Binding.tvTitle.setText(R.string.s_channel_title);
        // Reuses the project list layout with the channel title and its search bar hidden.
        _Binding.rlSearch.setVisibility(View.GONE);

        Map<Integer, Integer> stateMap = new HashMap<>();  //创建所有状态布局
        // A single row layout, item_channellist, paired with 1.
        stateMap.put(R.layout.item_channellist, 1);
        adapter = new BaseRecyclerAdapter(this, datas, stateMap);
        _Binding.rvList.setAdapter(adapter);
        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickLitenter(itemClickLitener);
        _Binding.rvList.setFocusable(false);

        // The first load shows the overlay as well as the spinner set above.
        getDatas(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discards pending messages, so case 4 is not handled once the screen is destroyed.
        handler.removeCallbacksAndMessages(null);

        SysApplication.getInstance().removeActivity(this);
    }
}
