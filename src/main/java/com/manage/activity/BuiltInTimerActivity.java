/*
 * Shows a paged, searchable list of built-in timer rules and lets the user open, add or
 * batch-delete them. Requests go out through IntefaceManager together with the shared datas list
 * and a HandlerUtil handler, and the replies come back through handlerMessage: code 1 finishes a
 * page load, 2 ends a failed load, 3 reports a delete and 4 a network error. Pull-to-refresh,
 * search, clearing the search box, onResume and a successful delete all reset page to 1, empty
 * datas and the selection state before calling getDatas, while load-more only increments page. In
 * delete mode, taps toggle each row's choose flag and keep chooseData and the allCode counter in
 * step.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.BuiltInTimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.TimingList;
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
 * <p>
 * 内置定时任务规则
 * <p>
 */
public class BuiltInTimerActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CheckBox allCbMac;
    private ClearableEditText edSearch;
    private LinearLayout loadingbg, llDelete;
    /**
     * MAC filter sent with every list request; an empty string means no filter, and getDatas
     * upper-cases it once it is longer than one character.
     */
    private String searchmac = "";
    private ImageView ivDelete;
    private RelativeLayout rlAllbox;//全选
    private TextView tvDelete, tvDeleteCode;
    /**
     * isFrist makes the first non-empty load scroll to the top; isMore tells the list whether
     * load-more stays enabled.
     */
    private boolean isFrist = true, isMore = true;
    private Dialog dialog = null;
    private AutoListView listview;
    private BuiltInTimerAdapter adapter;
    /**
     * Count of chosen rows shown in the delete label as timer_delete plus （n）; toggles raise or
     * lower it by one, and select-all sets it from chooseData's size.
     */
    private int allCode = 0;
    /**
     * Blocks a new search while one is in flight: only the search handler sets it false, and
     * message codes 1 and 2 set it back to true.
     */
    private boolean isPost = true;
    /**
     * True while delete mode is on; taps then toggle selection instead of opening the editor.
     */
    public boolean isDelete = false;
    /**
     * The same list object is handed to the adapter and to sendTimingList, so every reset clears
     * it in place instead of replacing it.
     */
    private List<TimingList> datas = new ArrayList<>();
    /**
     * Rows chosen for deletion; the delete request is built from each one's mac and autoId.
     */
    private List<TimingList> chooseData = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo.
     */
    private int page = 1;

    private HandlerUtil.HandlerMessage handler;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Because datas keeps the rows of earlier pages, its total size decides whether
            // another full page of 20 may exist.
            case 1: {
                //定时任务查询
                try {
                    // With page 2, 40 rows give 40 > 39 so load-more stays on, while 35 rows turn
                    // it off.
                    if (datas.size() > (20 * page - 1)) {
                        isMore = true;
                    } else {
                        isMore = false;
                    }
                } catch (Exception e) {
                }
                // 加载完了
                isPost = true;
                adapter.notifyDataSetChanged();
                // Only the first non-empty load after startup or a new search jumps back to row 0;
                // later pages keep the scroll position.
                if (isFrist && (datas != null && datas.size() > 0)) {
                    listview.setSelection(0);
                    isFrist = false;
                }
                // 结束刷新事件
                listview.onLoadComplete();
                // 设置是否有更多数据
                listview.setLoadEnable(isMore, true);
                swipeRefreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
            }
            break;
            // A failed load ends the refresh and loading indicators and disables load-more,
            // leaving datas as it was.
            case 2:
                isPost = true;
                // 结束刷新事件
                listview.onLoadComplete();
                // 设置是否有更多数据
                listview.setLoadEnable(false, true);
                swipeRefreshLayout.setRefreshing(false);
                loadingbg.setVisibility(View.GONE);
                break;
            case 3:
                //定时任务删除结果
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A non-null obj is error text to show in a tip dialog; null means the delete went
                // through.
                if (msg.obj != null) {
                    SmallDialog.createTipDialog(BuiltInTimerActivity.this,
                            (String) msg.obj);
                } else {
                    ToastUtils.showCenterViewToast(BuiltInTimerActivity.this,
                            getString(R.string.s_submitted), 0);
                    // After a delete the list is rebuilt from page 1, so removed rows and their
                    // selection disappear.
                    datas.clear();
                    allCbMac.setChecked(false);
                    chooseData.clear();
                    allCode = 0;
                    tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
                    page = 1;
                    getDatas(false);
                }
                break;
            case 4:
                //网络错误
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showTextToast(BuiltInTimerActivity.this,
                        getString(R.string.http_network_error));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_builtintimer);
        handler = new HandlerUtil.HandlerMessage(this);
        init();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StaticDatas.isRefresh is a shared flag consumed once here, so returning to this screen
        // reloads page 1 only when it was set.
        if (StaticDatas.isRefresh) {
            StaticDatas.isRefresh = false;
            datas.clear();
            page = 1;
            allCbMac.setChecked(false);
            chooseData.clear();
            allCode = 0;
            tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
            getDatas(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so that handlerMessage does not touch views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * Binds the views and listeners, creates the adapter over datas, then starts the first load
     * with the full-screen loading view.
     */
    private void init() {
        // 加载中
        loadingbg = findViewById(R.id.loadingbg);
        // 刷新
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(onRefresh);
        // 全选
        allCbMac = findViewById(R.id.cbMaclinlist);
        // 搜索框
        edSearch = findViewById(R.id.edSearch);
        // 切换删除按钮
        ivDelete = findViewById(R.id.ivDelete);
        tvDelete = findViewById(R.id.tvDelete);
        tvDeleteCode = findViewById(R.id.tv_delete_code);
        rlAllbox = findViewById(R.id.rlAllbox);
        llDelete = findViewById(R.id.llDelete);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“回车键”
                if (actionId == 0 || actionId == 3) {
                    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // The search fires on key release; the press is consumed too, so one Enter
                        // is not handled twice.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            // Ignored while isPost is false, so repeated Enter presses during one
                            // request do not queue more searches.
                            if (isPost) {
                                searchmac = edSearch.getText().toString();
                                page = 1;
                                // An empty box searches with an empty mac, which reloads the
                                // unfiltered list.
                                if (searchmac != null && searchmac.length() > 0) {
                                    datas.clear();
                                    allCbMac.setChecked(false);
                                    chooseData.clear();
                                    isFrist = true;
                                    getDatas(false);
                                } else {
                                    datas.clear();
                                    allCbMac.setChecked(false);
                                    chooseData.clear();
                                    isFrist = true;
                                    getDatas(false);
                                }
                                allCode = 0;
                                tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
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
        // Clearing the box drops the filter and reloads page 1 behind the loading overlay.
        edSearch.setClearText(new ClearableEditText.ClearTextListener() {

            @Override
            public void clearText() {
                searchmac = "";
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                allCbMac.setChecked(false);
                chooseData.clear();
                allCode = 0;
                tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
                getDatas(true);
            }
        });
        listview = findViewById(R.id.listview);
        listview.setOnLoadListener(onLoad);
        listview.setOnItemClickListener(onItemClickListener);
        adapter = new BuiltInTimerAdapter(BuiltInTimerActivity.this, datas);
        listview.setAdapter(adapter);
        // Checkbox taps arrive with the adapter index, which maps straight onto datas, unlike the
        // row click below.
        adapter.setItemCheckListener(new ItemCheckListener() {

            @Override
            public void itemCheck(boolean isChecked, int posion) {
                if (datas != null && datas.size() > 0) {
                    TimingList controlSetData = datas.get(posion);
                    if (isDelete) {
                        // Toggles the row and mirrors the change in chooseData; unticking any row
                        // also unticks the select-all box.
                        if (!controlSetData.isChoose()) {
                            controlSetData.setChoose(true);
                            datas.set(posion, controlSetData);
                            chooseData.add(datas.get(posion));
                            allCode = allCode + 1;
                        } else {
                            controlSetData.setChoose(false);
                            datas.set(posion, controlSetData);
                            chooseData.remove(datas.get(posion));
                            allCbMac.setChecked(false);
                            allCode = allCode - 1;
                        }
                        adapter.notifyDataSetChanged();
                        tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
                    }
                }
            }
        });
        getDatas(true);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            L.i("position=" + position);
            try {
                if (datas != null && datas.size() > 0) {
                    // Row clicks map onto datas with position - 1, so the first data row is
                    // expected at list position 1; an out-of-range index is swallowed by the
                    // catch.
                    TimingList controlSetData = datas.get(position - 1);
                    if (isDelete) {
                        if (!controlSetData.isChoose()) {
                            controlSetData.setChoose(true);
                            datas.set(position - 1, controlSetData);
                            chooseData.add(datas.get(position - 1));
                            allCode = allCode + 1;
                        } else {
                            controlSetData.setChoose(false);
                            datas.set(position - 1, controlSetData);
                            chooseData.remove(datas.get(position - 1));
                            allCbMac.setChecked(false);
                            allCode = allCode - 1;
                        }
                        adapter.notifyDataSetChanged();
                        tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
                    } else {
                        // Outside delete mode, a click opens AddBuiltTimerActivity with type 2 and
                        // the tapped rule.
                        Intent intent = new Intent(BuiltInTimerActivity.this, AddBuiltTimerActivity.class);
                        intent.putExtra("TimingList", controlSetData);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * 刷新监听器
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        // Clears the adapter at once, so stale rows vanish while page 1 is fetched.
        @Override
        public void onRefresh() {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            allCbMac.setChecked(false);
            chooseData.clear();
            allCode = 0;
            tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
            getDatas(false);
        }
    };
    /**
     * 加载更多监听器
     */
    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {

        @Override
        public void onLoad(View v) {
            // Only page moves forward; datas is not cleared, so rows from earlier pages stay,
            // which is why handlerMessage measures its total size.
            page++;
            allCbMac.setChecked(false);
            getDatas(false);
        }
    };

    /**
     * Posts one page request with pageNo, pageSize 20, mac and the current project code; isfrist
     * only decides whether the full-screen loading view is shown.
     */
    private void getDatas(boolean isfrist) {
        if (isfrist) {
            loadingbg.setVisibility(View.VISIBLE);
        }
        // One-character filters are sent as typed; longer ones are upper-cased, so ab12 becomes
        // AB12.
        if (searchmac != null && searchmac.length() > 1) {
            searchmac = searchmac.toUpperCase();
        }
        String projectCode = StaticDatas.ProjectCode;
        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("pageNo", page + "");
        // Must stay in step with the 20 used in handlerMessage's load-more check.
        requestBody.add("pageSize", "20");
        requestBody.add("mac", searchmac);
        requestBody.add("projectCode", projectCode);
        requestBody.add("Content-Type", "application/json");
        IntefaceManager.sendTimingList(requestBody, datas, handler);
    }

    /**
     * Opens AddBuiltTimerActivity with type 1 and no rule, the create path, whereas a row click
     * passes type 2 for editing.
     */
    public void addAction(View view) {
        Intent intent = new Intent(BuiltInTimerActivity.this, AddBuiltTimerActivity.class);
        intent.putExtra("type", 1);
        BuiltInTimerActivity.this.startActivity(intent);
    }

    /**
     * Toggles delete mode. Leaving it clears every choose flag, the selection and the counter;
     * entering it only shows the select-all row and the delete bar.
     */
    public void deleteSwitchAction(View view) {
        if (isDelete) {
            for (int i = 0; i < datas.size(); i++) {
                TimingList controlSetData = datas.get(i);
                if (controlSetData.isChoose()) {
                    controlSetData.setChoose(false);
                    datas.set(i, controlSetData);
                }
            }
            ivDelete.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            rlAllbox.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
            isDelete = false;
            allCode = 0;
            chooseData.clear();
            adapter.notifyDataSetChanged();
        } else {
            isDelete = true;
            ivDelete.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            rlAllbox.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除定时任务规则
     */
    public void deleteAction(View view) {
        // With nothing chosen, only a tip is shown and no confirm dialog opens.
        if (chooseData == null || chooseData.size() < 1) {
            SmallDialog.createTipDialog(this, getString(R.string.timer_delete_timing));
            return;
        }
        SmallDialog dd = new SmallDialog();
        dd.createBoxDialog(BuiltInTimerActivity.this,
                getString(R.string.dialog_tip),
                getString(R.string.timer_delete_time));
        dd.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

            @Override
            public void qr() {
                // The loading dialog stays up until handlerMessage receives code 3 or 4.
                dialog = Tooles.createLoadingDialog(
                        BuiltInTimerActivity.this,
                        getString(R.string.s_waiting));
                dialog.show();
                String deleteCode = "";
                // Joins the chosen rows as mac_autoId pairs separated by commas, so rows (M1, 5)
                // and (M2, 7) give M1_5,M2_7.
                for (TimingList controlSetData : chooseData) {
                    if (deleteCode.length() < 1) {
                        deleteCode = controlSetData.getMac() + "_" + controlSetData.getAutoId();
                    } else {
                        deleteCode = deleteCode + "," + controlSetData.getMac() + "_" + controlSetData.getAutoId();
                    }
                }
                deleteDatas(deleteCode);
            }

            @Override
            public void qx() {
            }
        });
    }

    /**
     * 删除定时任务规则
     *
     * @param code 删除代码
     */
    private void deleteDatas(String code) {
        // Sends the joined id list as mac_autoids; the outcome comes back as code 3 or 4.
        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("Content-Type", "application/json");
        requestBody.add("mac_autoids", code);
        IntefaceManager.sendTimingDelTiming(requestBody, handler);
    }

    /**
     * Runs after the select-all box has toggled, so its new checked state decides whether every
     * loaded row is chosen or none.
     */
    public void allChooseAction(View view) {
        chooseData.clear();
        if (allCbMac.isChecked()) {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    TimingList controlSetData = datas.get(i);
                    controlSetData.setChoose(true);
                    datas.set(i, controlSetData);
                }
                // Only rows already loaded are selected; pages not yet fetched are not included.
                chooseData.addAll(datas);
            }
        } else {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    TimingList controlSetData = datas.get(i);
                    controlSetData.setChoose(false);
                    datas.set(i, controlSetData);
                }
            }
            chooseData.clear();
        }
        // Sets the counter from chooseData's size, so 35 loaded rows give （35）.
        allCode = chooseData.size();
        tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
        adapter.notifyDataSetChanged();
    }

}
