/*
 * Shows a paged, searchable list of devices for one project and hands the MAC of the tapped row
 * back to the caller as an activity result. onCreate reads the project code and filters from the
 * Intent, then init wires the swipe refresh, load-more and search callbacks and asks for page one.
 * Each fetch goes through getDatas, which passes a form of paging and search fields, the shared
 * datas list and the handler to IntefaceManager.sendQueryBoxes. On message 1, handlerMessage
 * redraws the list, decides whether another page may exist and hides every spinner. pageNo,
 * isLoad, searchMac and datas are the state all callbacks share.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.databinding.ActListprojectBinding;
import com.manage.adapter.BaseRecyclerAdapter;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.MactotalData;
import com.manage.toole.HandlerUtil;
import com.manage.view.ClearableEditText;
import com.manage.view.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class ListDevice1Activity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Binding for act_listproject; set in onCreate and used by every UI callback after that.
     */
    private ActListprojectBinding _Binding;

    private String projectCode;

    /**
     * True while another page may exist; onLoad fetches only when it is set, and handlerMessage
     * recomputes it after each reply.
     */
    private boolean isLoad = true;
    /**
     * 1-based page number sent to the server; search, clear and refresh reset it to 1, and each
     * load-more raises it by one.
     */
    private int pageNo = 1;
    private String searchMac = "";

    private HandlerUtil.HandlerMessage handler;
    private BaseRecyclerAdapter adapter;

    private String equipmentType = "";
    private String attrFlag = "";
    /**
     * Backing list shared with the adapter and the request call; onDestroy sets it to null, so
     * callbacks check it before use.
     */
    private List<MactotalData.Bean> datas = new ArrayList<>();

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (adapter != null) adapter.notifyDataSetChanged();

                isLoad = false;
                // More pages are assumed while the list holds at least pageNo full pages of 20: on
                // page 2, 40 rows gives 40 > 39 and keeps loading, while 35 rows stops it.
                if (datas != null && datas.size() > (pageNo * 20 - 1)) {
                    isLoad = true;
                }
                _Binding.refreshLayout.setRefreshing(false);
                _Binding.refreshLayout.setLoading(false);
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * showLoad is true for search, clear and the first load, which show the full-screen loading
     * view; refresh and load-more rely on the swipe layout's own spinners.
     */
    private void getDatas(boolean showLoad) {
        if (showLoad) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Content-Type", "application/json");
        builder.add("pageNo", pageNo + "");
        builder.add("pageSize", "20");
        builder.add("key", searchMac);
        builder.add("projectCode", projectCode);
        builder.add("attrFlag", attrFlag);

        // The shared list and handler are passed along with the form, and handlerMessage acts only
        // on message 1.
        IntefaceManager.sendQueryBoxes(
                builder,
                datas,
                handler
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _Binding = DataBindingUtil.setContentView(this, R.layout.act_listproject);

        handler = new HandlerUtil.HandlerMessage(this);
        projectCode = getIntent().getStringExtra("projectCode");
        equipmentType = getIntent().getStringExtra("equipmentType");
        attrFlag = getIntent().getStringExtra("attrFlag");

        // A missing or empty extra becomes "" here and for attrFlag below, so later code never
        // sees null.
        if (equipmentType == null || equipmentType.length() < 1) {
            equipmentType = "";
        }

        if (attrFlag == null || attrFlag.length() < 1) {
            attrFlag = "";
        }

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (datas != null) datas.clear();
        datas = null;
        // Queued messages are dropped so handlerMessage does not run after datas has been set to
        // null.
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {
        _Binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setOnLoadListener(onLoad);
        // The swipe spinner starts on, and the first handlerMessage call turns it off.
        _Binding.refreshLayout.setRefreshing(true);

        _Binding.tvTitle.setText(R.string.s_mac_title1);
        _Binding.edSearch.setHint(R.string.s_input_mac);

        Map<Integer, Integer> mapData = new HashMap<>();
        mapData.put(R.layout.item_devicelist, 1);
        // The adapter holds the same datas list, so filling or clearing it only needs a
        // notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter(this, datas, mapData);
        _Binding.rvList.setAdapter(adapter);
        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickLitenter(itemClickLitener);
        _Binding.rvList.setFocusable(false);

        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query: it resets to page 1, then
                // empties and redraws the list before fetching, so old rows don't stay on screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMac = _Binding.edSearch.getText().toString();

                    pageNo = 1;
                    if (datas != null) datas.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    isLoad = false;
                    getDatas(true);
                }
                // Returning false leaves the event to the editor's default handling.
                return false;
            }
        });
        // Clearing the field runs the same reset as a search but with an empty key.
        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                searchMac = "";

                pageNo = 1;
                if (datas != null) datas.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                isLoad = false;
                getDatas(true);
            }
        });
        getDatas(true);
    }

    RvOnItemClickLitener itemClickLitener = new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View view, int position) {
            // Any exception, such as a position outside datas, is swallowed, and the activity
            // stays open without setting a result.
            try {
                Intent data = new Intent();
                data.putExtra("Mac", datas.get(position).getMac());
                // Result code 200 carries the chosen MAC under "Mac".
                setResult(200, data);
                finish();
            } catch (Exception e) {
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isLoad = false;

            pageNo = 1;
            // No overlay is shown because the swipe spinner is already visible; the adapter is
            // notified at once so it matches the emptied list.
            if (datas != null) datas.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            getDatas(false);
        }
    };
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // With no further page, only the load spinner is stopped and pageNo stays as it is.
            if (isLoad) {
                pageNo++;
                getDatas(false);
            } else {
                _Binding.refreshLayout.setLoading(false);
            }
        }
    };
}
