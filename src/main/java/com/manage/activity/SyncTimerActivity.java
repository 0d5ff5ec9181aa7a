/*
 * Lists the timer entries of one scene in pages of 15, lets the user tick entries singly or all at
 * once, and sends the ticked ids to be synced. Every request goes through IntefaceManager with
 * this activity's handler, and replies come back to handlerMessage by what code: 0 starts the
 * paged list fetch, 1 and 2 end a load, 3 and 4 end a sync. datas holds the loaded rows,
 * chooseData the ticked rows, and allCode their count shown on the sync button. Search, clear,
 * pull-to-refresh, a flagged resume and a finished sync each reset these together with page and
 * the select-all box.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.SyncTimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.SyncTimeList;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AutoListView;
import com.manage.view.ClearableEditText;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Pull-to-refresh, load-more at the list bottom and handler replies reach this class through the
 * three interfaces it implements.
 */
public class SyncTimerActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, AutoListView.OnLoadListener, HandlerUtil.OnReceiveMessage {

    /**
     * Routes IntefaceManager replies back into handlerMessage on this activity.
     */
    private HandlerUtil.HandlerMessage handler;
    private SyncTimerAdapter adapter;
    private List<SyncTimeList> datas = new ArrayList<SyncTimeList>();
    private AutoListView listview;
    private List<SyncTimeList> chooseData = new ArrayList<SyncTimeList>();
    /**
     * One-based page number sent as pageNo; it is reset to 1 before any fresh load and raised only
     * by onLoad.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ClearableEditText edSearch;
    private LinearLayout loadingbg;
    private String searchmac = "";
    /**
     * While true, the next load that brings rows scrolls the list back to the top and then clears
     * this flag.
     */
    private boolean isFrist = true;
    /**
     * Whether a further page is expected, worked out from the row count after each successful
     * load.
     */
    private boolean isMore = true;
    private Dialog dialog = null;
    private CheckBox allCbMac;//全选的按钮
    private TextView tvDeleteCode;//提交同步的按钮
    /**
     * Count of ticked rows shown in the sync button label; it is raised and lowered alongside
     * chooseData.
     */
    private int allCode = 0;
    /**
     * Blocks a second keyboard search while one is still loading; it is cleared when a search
     * starts and set again by reply 1 or 2.
     */
    private boolean isPost = true;
    private String sceneIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_synctimer);
        handler = new HandlerUtil.HandlerMessage(this);
        Intent intent = getIntent();
        // Scene id sent with both the scene request and every page request.
        sceneIds = intent.getStringExtra("sceneId");

        initView();
        initdata();

        SysApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // StaticDatas.isRefresh is a shared static flag; it is reset here so a flagged reload runs
        // only once.
        if (StaticDatas.isRefresh) {
            StaticDatas.isRefresh = false;
            datas.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            allCbMac.setChecked(false);
            chooseData.clear();
            allCode = 0;
            tvDeleteCode.setText(getString(R.string.timer_sync) + "（0）");
            page = 1;
            refreshDatas(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so none reach the views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        SysApplication.getInstance().removeActivity(this);
    }

    private void initView() {
        loadingbg = findViewById(R.id.loadingbg);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        allCbMac = findViewById(R.id.cb_maclinlist);
        edSearch = findViewById(R.id.edSearch);
        tvDeleteCode = findViewById(R.id.tv_delete_code);
        tvDeleteCode.setText(getString(R.string.timer_sync) + "（0）");

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int keyCode,
                                          KeyEvent event) {
                // 判断是否是搜索键或回车键
                if ((keyCode == EditorInfo.IME_ACTION_UNSPECIFIED || keyCode == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // Enter key-down is consumed without work, so only the key-up starts a
                        // search.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (isPost) {
                                searchmac = edSearch.getText().toString();
                                page = 1;
                                // Both branches reset the same way; an empty box simply sends an
                                // empty mac filter.
                                if (searchmac != null && searchmac.length() > 0) {
                                    datas.clear();
                                    allCbMac.setChecked(false);
                                    chooseData.clear();
                                    allCode = 0;
                                    tvDeleteCode.setText(getString(R.string.timer_sync) + "（0）");
                                    isFrist = true;
                                    refreshDatas(false);

                                } else {
                                    datas.clear();
                                    allCbMac.setChecked(false);
                                    chooseData.clear();
                                    allCode = 0;
                                    tvDeleteCode.setText(getString(R.string.timer_sync) + "（0）");
                                    isFrist = true;
                                    refreshDatas(false);
                                }
                                // Further Enter presses are ignored until handlerMessage sets
                                // isPost again.
                                isPost = false;
                            }
                            return true;
                        } else {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        edSearch.setClearText(new ClearableEditText.ClearTextListener() {

            @Override
            public void clearText() {
                searchmac = "";
                datas.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                page = 1;
                allCbMac.setChecked(false);
                chooseData.clear();
                allCode = 0;
                tvDeleteCode.setText(getString(R.string.timer_sync) + "（0）");
                // Unlike a keyboard search, clearing the text shows the loading overlay.
                refreshDatas(true);
            }
        });
        listview = findViewById(R.id.listview);
        listview.setOnLoadListener(this);
        listview.setOnItemClickListener(onItemClickListener);
    }

    private void initdata() {
        adapter = new SyncTimerAdapter(this, datas);
        listview.setAdapter(adapter);
        // Toggles the row at the adapter's position, with no header offset, keeping chooseData,
        // allCode and the select-all box in step with the row flag.
        adapter.setItemCheckListener(new ItemCheckListener() {
            @Override
            public void itemCheck(boolean isCheck, int position) {
                //在chooseData中添加或者删除一条数据
                if (datas != null && datas.size() > 0) {
                    SyncTimeList s = datas.get(position);
                    if (!s.isChoose()) {
                        s.setChoose(true);
                        datas.set(position, s);
                        chooseData.add(datas.get(position));
                        allCode++;
                    } else {
                        s.setChoose(false);
                        datas.set(position, s);
                        // remove works on the same row object added earlier, so the matching entry
                        // leaves chooseData.
                        chooseData.remove(datas.get(position));
                        // Any untick means not all rows are chosen, so the select-all box is
                        // cleared.
                        allCbMac.setChecked(false);
                        allCode--;
                    }
                    adapter.notifyDataSetChanged();
                    tvDeleteCode.setText(getString(R.string.timer_sync) + "（" + allCode + "）");

                }
            }
        });
        refreshDatas(true);
    }

    /**
     * 刷新列表
     *
     * @param isloading 是否显示加载中
     */
    private void refreshDatas(boolean isloading) {
        if (isloading) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        // Only sends the scene request; the page itself is fetched when reply 0 arrives and calls
        // getDatas.
        IntefaceManager.sendSyncScene(sceneIds, handler);

    }

    @Override
    public void onRefresh() {
        datas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        page = 1;
        allCbMac.setChecked(false);
        chooseData.clear();
        allCode = 0;
        tvDeleteCode.setText(getString(R.string.timer_sync) + "（0）");
        refreshDatas(false);
    }

    @Override
    public void onLoad(View view) {
        // Loads the next page directly, skipping the scene request; the new rows are unticked, so
        // select-all is cleared.
        page++;
        allCbMac.setChecked(false);
        getDatas(false);
    }

    /**
     * 分页获取数据集合
     */

    private void getDatas(boolean isloading) {
        if (isloading) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        // The mac filter is sent in upper case, so a search for "ab12" goes out as "AB12".
        if (searchmac != null && searchmac.length() > 0)
            searchmac = searchmac.toUpperCase();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", "" + page);
        // Page size 15 must match the 15 used in the isMore test in handlerMessage.
        builder.add("pageSize", "15");
        builder.add("params[sceneId]", sceneIds);
        builder.add("params[mac]", searchmac);
        builder.add("Content-Type", "application/json");
        // datas is handed to the request so it can fill the shared list before reply 1 comes back.
        IntefaceManager.sendSyncTimingList(builder, datas, handler);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Reply 0 follows the scene request from refreshDatas and starts fetching the
                // current page.
                getDatas(false);
                break;
            case 1:
                try {
                    // A further page is assumed only if every page so far came back full: on page
                    // 2, 30 rows give 30 > 29 and keep load-more on, while 27 rows turn it off.
                    if (datas.size() > page * 15 - 1)
                        isMore = true;
                    else
                        isMore = false;
                } catch (Exception e) {
                }
                isPost = true;
                // Shows rows that were added to datas before this reply arrived.
                adapter.notifyDataSetChanged();
                if (isFrist) {
                    if (datas != null && datas.size() > 0) {
                        listview.setSelection(0);
                        isFrist = false;
                    }
                }
                listview.onLoadComplete();
                // Turns off load-more when the last page was short.
                listview.setLoadEnable(isMore, true);
                swipeRefreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
                break;
            case 2:
                // On a failed load, load-more is turned off and the search gate is reopened.
                isPost = true;
                listview.onLoadComplete();
                listview.setLoadEnable(false, true);
                swipeRefreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
                break;
            case 3:
                // Reply 3 ends a sync: it closes the waiting dialog, shows the returned text if
                // present or a submitted toast, then clears every selection and reloads from page
                // 1.
                if (dialog != null)
                    dialog.dismiss();
                if (msg.obj != null) {
                    SmallDialog.createTipDialog(SyncTimerActivity.this,
                            (String) msg.obj);
                } else {
                    ToastUtils.showCenterViewToast(this, getString(R.string.s_submitted), 0);
                }
                allCbMac.setChecked(false);
                chooseData.clear();
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                refreshDatas(true);
                allCode = 0;
                tvDeleteCode.setText(getString(R.string.timer_sync) + "（" + allCode + "）");
                break;
            case 4:
                // Reply 4 only closes the waiting dialog and shows a network error; selections
                // stay as they were so the user can retry.
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showTextToast(SyncTimerActivity.this, getString(R.string.http_network_error));
                break;
            default:
                break;
        }
    }

    /**
     * 创建一个同步到设备上面的提示Dialog
     *
     * @param v
     */
    public void syncAction(View v) {
        //1.判断是否有选择的数据
        if (chooseData != null && chooseData.size() >= 1) {
            SmallDialog sd = new SmallDialog();
            sd.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_sync));
            sd.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                @Override
                public void qx() {
                }

                @Override
                public void qr() {
                    // The waiting dialog is stored in the field so reply 3 or 4 can dismiss it.
                    dialog = Tooles.createLoadingDialog(SyncTimerActivity.this, getString(R.string.s_waiting));
                    dialog.show();
                    String ids = "";
                    // Joins the ticked ids with commas and no trailing comma, so ids 5, 8 and 9
                    // become "5,8,9".
                    for (SyncTimeList c : chooseData) {
                        if (ids.length() < 1) {
                            ids = ids + c.getId();
                        } else {
                            ids = ids + "," + c.getId();
                        }
                    }
                    syncDatas(ids);
                }
            });
        } else {
            SmallDialog.createTipDialog(SyncTimerActivity.this, getString(R.string.sync_hint_timing));
        }
    }

    private void syncDatas(String uuids) {
        IntefaceManager.sendIssueSyncScene(uuids, handler);
    }

    /**
     * 全选框的选择事件
     *
     * @param v
     */
    public void allChooseAction(View v) {
        // The box's state is read after the click has toggled it, so checked means select every
        // loaded row.
        chooseData.clear();
        if (allCbMac.isChecked()) {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    SyncTimeList s = datas.get(i);
                    s.setChoose(true);
                    datas.set(i, s);
                }
                // Only rows already loaded are selected; rows from later pages arrive unticked.
                chooseData.addAll(datas);
            }

        } else {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    SyncTimeList s = datas.get(i);
                    s.setChoose(false);
                    datas.set(i, s);
                }
            }
            chooseData.clear();
        }
        // Re-syncs the counter to the real selection size instead of adjusting it by steps.
        allCode = chooseData.size();
        tvDeleteCode.setText(getString(R.string.timer_sync) + "（" + allCode + "）");
        adapter.notifyDataSetChanged();
    }

    /**
     * 列表点击事件，切换该项的选中状态
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Logs the raw list position before the one-row offset is applied.
            L.i("position=" + position);
            try {
                if (datas != null && datas.size() > 0) {
                    // The list position is one ahead of the datas index, so position 1 selects
                    // datas[0]; position 0 gives index -1, and the empty catch leaves all state
                    // unchanged.
                    SyncTimeList s = datas.get(position - 1);
                    if (!s.isChoose()) {
                        s.setChoose(true);
                        datas.set(position - 1, s);
                        chooseData.add(datas.get(position - 1));
                        allCode++;
                    } else {
                        s.setChoose(false);
                        datas.set(position - 1, s);
                        // Removes the same object instance that was added when the row was ticked.
                        chooseData.remove(datas.get(position - 1));
                        allCbMac.setChecked(false);
                        allCode--;
                    }
                    adapter.notifyDataSetChanged();
                    tvDeleteCode.setText(getString(R.string.timer_sync) + "（" + allCode + "）");
                }
            } catch (Exception e) {
            }
        }
    };

}
