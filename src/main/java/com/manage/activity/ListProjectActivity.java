/*
 * Shows a paged list of projects that can be searched by code or name, and returns the code and
 * name of the tapped project to the caller. getDatas posts a ProjectTotalData request through
 * EasyHttp with the page, a page size of 20 and the search text. The callback appends the page to
 * datas, decides whether another page may exist and sends handler message 1, after which
 * handlerMessage redraws the list and hides every spinner. Search, clear and swipe refresh reset
 * to page 1 and empty the list before fetching, and load-more raises pageNo only while isLoad is
 * set. requestSeq numbers each request so only the newest reply touches this shared state.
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

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActListprojectBinding;
import com.manage.adapter.BaseRecyclerAdapter;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpData;
import com.manage.model.ProjectTotalData;
import com.manage.toole.HandlerUtil;
import com.manage.view.ClearableEditText;
import com.manage.view.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListProjectActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActListprojectBinding _Binding;

    /**
     * True while another page may exist; set by the request callback and read by onLoad.
     */
    private boolean isLoad = true;
    private int pageNo = 1;
    /**
     * Raised once per request; a callback whose number no longer matches it does nothing.
     */
    private int requestSeq = 0;
    /**
     * Search text sent as codeOrName; taken from the field on search and reset to "" on clear.
     */
    private String searchProject = "";

    private HandlerUtil.HandlerMessage handler;
    private BaseRecyclerAdapter adapter;

    private List<ProjectTotalData.Bean> datas = new ArrayList<>();

    /**
     * On message 1 the list is redrawn and the full-screen, refresh and load spinners are all
     * stopped; isLoad was already decided in the callback.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (adapter != null) adapter.notifyDataSetChanged();

                _Binding.refreshLayout.setRefreshing(false);
                _Binding.refreshLayout.setLoading(false);
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * showLoad is true for search, clear and the first load; refresh and load-more use the swipe
     * layout's spinners instead.
     */
    private void getDatas(boolean showLoad) {
        if (showLoad) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }

        // Example: refreshing while page 3 is pending raises the counter from 3 to 4, so the page
        // 3 reply is ignored and does not land in the reloaded list.
        final int seq = ++requestSeq;
        EasyHttp.post(this)
                .api(new ProjectTotalData()
                        .setPageNo(pageNo)
                        .setPageSize("20")
                        .setCodeOrName(searchProject)
                )
                .request(new HttpCallback<HttpData<ProjectTotalData.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ProjectTotalData.Bean> dataInfo) {
                        // A reply to a request that a newer one has replaced is dropped.
                        if (seq != requestSeq) return;
                        try {
                            // isLoad ends true only for a non-empty page of at least 20 rows: a
                            // full page of 20 allows another load, while 7 rows or an empty or
                            // null reply does not.
                            isLoad = false;
                            if (dataInfo != null && dataInfo.getDatas() != null && dataInfo.getDatas().size() > 0) {
                                datas.addAll(dataInfo.getDatas());
                                isLoad = true;
                                if (dataInfo.getDatas().size() < 20) {
                                    isLoad = false;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Sent after the try block whether or not the append threw, so the
                        // spinners are cleared for the newest reply.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The superclass handling runs before the stale check, so it also happens
                        // for replies that are dropped.
                        super.onFail(e);
                        if (seq != requestSeq) return;

                        // A failure stops load-more but keeps the rows already loaded.
                        isLoad = false;
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _Binding = DataBindingUtil.setContentView(this, R.layout.act_listproject);

        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (datas != null) datas.clear();
        datas = null;
        // Pending messages are removed so handlerMessage does not run after datas has been set to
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
        // The swipe spinner starts on, and the first reply turns it off through handlerMessage.
        _Binding.refreshLayout.setRefreshing(true);

        Map<Integer, Integer> mapData = new HashMap<>();
        mapData.put(R.layout.item_projectlist, 1);
        // The adapter wraps the same datas list, so changes to it only need a
        // notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter(this, datas, mapData);
        _Binding.rvList.setAdapter(adapter);
        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickLitenter(itemClickLitener);
        _Binding.rvList.setFocusable(false);

        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action resets to page 1 and empties and redraws the list before
                // fetching with the new text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchProject = _Binding.edSearch.getText().toString();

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
        // Clearing the field repeats that reset with an empty search.
        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                searchProject = "";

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
            // An exception here, such as a bad position, is swallowed, and the activity stays open
            // with no result.
            try {
                Intent data = new Intent();
                data.putExtra("projectCode", datas.get(position).getCode());
                data.putExtra("projectName", datas.get(position).getName());
                // Result code 100 carries both "projectCode" and "projectName" from the same row.
                setResult(100, data);
                finish();
            } catch (Exception e) {
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Turning isLoad off at once stops load-more from paging the list while it reloads
            // from page 1.
            isLoad = false;

            pageNo = 1;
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
