/*
 * Shows a paged list of maintenance records fetched from the server, filtered by device
 * identifier, project code and a day or month date. Every reload path (pull-to-refresh, search,
 * clearing the search, changing the date or the date type) resets pageNo to 1, clears the shared
 * datas list and calls getDatas. Load-more increments pageNo only while isLoad records that the
 * last page was full. getDatas appends results in the HTTP callback and sends message 1, which
 * handlerMessage turns into an adapter refresh that also hides the loading indicators. The label
 * extra decides whether the add button opens the scanner or the edit screen, and which label the
 * edit screen receives.
 */
package com.manage.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActMacMaintainBinding;
import com.manage.adapter.MacMaintainAdapter;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpData;
import com.manage.model.MaintainData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.Tooles;
import com.manage.view.ClearableEditText;
import com.manage.view.ListPopupWindow;
import com.manage.view.SmallDialog;
import com.manage.view.XSwipeRefreshLayout;
import com.manage.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保
 */
public class MacMaintainActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Carries message 1 from the HTTP callbacks back to handlerMessage and also runs the delayed
     * re-enable of clicked rows; onDestroy empties its queue.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Backing list shared with the adapter; getDatas appends to it and every reload clears it, so
     * the adapter must be notified after each change.
     */
    private List<MaintainData.Bean> datas = new ArrayList<>();
    private ActMacMaintainBinding _Binding;
    private MacMaintainAdapter adapter;
    /**
     * True only when the last page returned a full 20 rows, so another page may exist; onLoad
     * checks it before requesting the next page.
     */
    private boolean isLoad = true;
    private Dialog dialog = null;
    private String searchMac = "";
    private String dateTime; //查询的日期
    /**
     * Set from the popup index plus one, so the first entry gives 1 and the second gives 2.
     */
    private int dateType = 1; //1.天、2.月
    private int pageNo = 1; //页码
    private String projectCode = ""; //项目编码
    private String projectName = "";
    public boolean isProject = true; //是否项目跳转进来

    @Override
    public void handlerMessage(Message msg) {
        // Message 1 is sent after every request, on success or failure, so the list refresh and
        // the hiding of all three loading indicators happen in one place.
        switch (msg.what){
            case 1: //请求返回
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                _Binding.refreshLayout.setRefreshing(false);
                _Binding.refreshLayout.setLoading(false);
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 请求网络数据
     */
    private void getDatas(boolean isloading){
        // Only searches, clears and date changes show the full overlay; refresh and load-more pass
        // false because the swipe layout shows its own indicator.
        if (isloading) _Binding.rlLoading.setVisibility(View.VISIBLE);

        EasyHttp.post(this)
                .api(new MaintainData().setMac(searchMac)
                .setProjectCode(projectCode)
                .setDateType(dateType)
                .setDate(dateTime)
                .setPage(pageNo)
                .setRows("20"))
                .request(new HttpCallback<HttpData<MaintainData.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<MaintainData.Bean> ts) {
                        try {
                            // Reset first so that an empty, null or failing response leaves paging
                            // stopped.
                            isLoad = false;

                            if (ts!=null && ts.getDatas()!=null && ts.getDatas().size()>0){
                                isLoad = true;
                                // Example: a page of 20 rows keeps isLoad true and allows pageNo
                                // 2, while a page of 13 rows marks the last page; 20 matches the
                                // rows requested above.
                                if (ts.getDatas().size() < 20){
                                    isLoad = false;
                                }
                                datas.addAll(ts.getDatas());
                            }
                        } catch (Exception e) {
                        }
                        // Sent outside the try so the indicators are cleared even if reading the
                        // response throws.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        L.i("=====onFail=====");
                        // A failure also stops paging, so load-more will not retry until a reload
                        // resets the state.
                        isLoad = false;
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this,R.layout.act_mac_maintain);
        // Created before init, because init starts the first request whose callback posts to this
        // handler.
        handler = new HandlerUtil.HandlerMessage(this);

        projectCode = getIntent().getStringExtra("projectCode");
        projectName = getIntent().getStringExtra("projectName");
        isProject = getIntent().getBooleanExtra("isProject",true);
        // When the caller passes a device, it fixes the filter and init hides the search bar.
        searchMac = getIntent().getStringExtra("mac");
        // label picks what the add button does and which label is forwarded to the edit screen.
        label = getIntent().getIntExtra("label",0);
        L.i("label：："+label);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending message 1 and row re-enable runnables so they cannot touch the views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化
     */
    private void init(){
        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setOnLoadListener(onLoad);

        // Shows the swipe spinner for the first load; handlerMessage turns it off when the
        // response arrives.
        _Binding.refreshLayout.setRefreshing(true);

        // A missing extra becomes an empty string so the request never carries a null project
        // code.
        if (projectCode==null || projectCode.length()<1){
            projectCode = "";
        }
        if (isProject){
            _Binding.tvTag2.setText(getString(R.string.s_tag9));
        }else {
            _Binding.tvTag2.setText(getString(R.string.s_tag8));
        }

        // A device passed in by the caller fixes the filter, so the search bar is hidden;
        // otherwise the user can type one.
        if (searchMac == null || searchMac.length()<1){
            searchMac = "";
            _Binding.rlSearch.setVisibility(View.VISIBLE);
        }else {
            _Binding.rlSearch.setVisibility(View.GONE);
        }

        // The first query uses today's date together with the default day type.
        dateTime = Tooles.getday();
        _Binding.dateTime.setText(dateTime);

        adapter = new MacMaintainAdapter(this,datas);
        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        _Binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickLitener);
        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search key starts a query; returning false leaves the editor's default
                // handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchMac = _Binding.edSearch.getText().toString();

                    if (datas != null) {
                        datas.clear();
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    pageNo = 1;
                    // Cleared so a load-more during the request cannot advance pageNo; getDatas
                    // sets it again from the response.
                    isLoad = false;
                    getDatas(true);
                }
                return false;
            }
        });
        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                // Clearing the field reloads page 1 without any device filter.
                searchMac = "";
                if (datas != null) {
                    datas.clear();
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                pageNo = 1;
                isLoad = false;
                getDatas(true);
            }
        });

        getDatas(true);
    }

    /**
     * 扫码添加返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the scanner launched in addAction; a result code of 100 or a shared
        // showMapCode of 22 shows the tip dialog and clears the shared refresh flag.
        if (requestCode==100 && (resultCode==100 || StaticDatas.showMapCode==22)){
            StaticDatas.isRefresh = false;
            SmallDialog.createTipDialog(MacMaintainActivity.this,getString(R.string.wb_maintenance_msg));
        }
    }

    public void addAction(View view) {
        // Label 0 scans a code first; any other label opens the edit screen directly.
        if (label == 0){
            // On API 23 and later, when camera permission is missing, a dialog is shown and
            // confirming it requests the permission with request code 1; the scanner is not opened
            // in that branch.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                SmallDialog dialog = new SmallDialog();
                dialog.createBoxDialog(this,"请求使用摄像头","需要申请摄像头权限，以便您能扫描二维码、图片，用于扫码设备号功能。拒绝或取消授权不影响使用其他服务","取消","去开启");
                dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                    @Override
                    public void qr() {
                        ActivityCompat.requestPermissions(MacMaintainActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    }

                    @Override
                    public void qx() {

                    }
                });
            }else {
                Intent intent = new Intent(this, CaptureActivity.class);
                // Shared static flag set before launching the scanner; onActivityResult also reads
                // it.
                StaticDatas.showMapCode = 330;
                startActivityForResult(intent,100);
            }

        }else {
            Intent intent = new Intent(MacMaintainActivity.this, MacMainEditActivity.class);
            // Label 2 forwards the current device and project; label 3 forwards the project and is
            // passed on as label 1; other labels pass through unchanged. Example: label 3 opens
            // the edit screen with label 1.
            if (label == 2){
                intent.putExtra("mac",searchMac);
                intent.putExtra("projectCode",projectCode);
                intent.putExtra("projectName",projectName);
            }
            if (label == 3){
                intent.putExtra("label",1);
                intent.putExtra("projectCode",projectCode);
                intent.putExtra("projectName",projectName);
            }else {
                intent.putExtra("label",label);
            }
            startActivity(intent);

        }
    }

    RvOnItemClickLitener itemClickLitener = new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View view, int position) {
            // The row is disabled for 500 ms so a double tap cannot open the edit screen twice.
            view.setClickable(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            },500);
            MaintainData.Bean bean = datas.get(position);
            Intent intent = new Intent(MacMaintainActivity.this, MacMainEditActivity.class);
            intent.putExtra("mac",bean.getMac());
            intent.putExtra("projectCode",bean.getProjectCode());
            intent.putExtra("projectName",bean.getProjectName());
            intent.putExtra("id", "" + bean.getId());
            L.i(label + "=====id====" + bean.getId());
            // An existing record opens with label 3 when this screen has label 2, otherwise with
            // label 4, along with its id as a string.
            if (label == 2){
                intent.putExtra("label", 3);
            }else {
                intent.putExtra("label",4);
            }
            startActivity(intent);
        }
    };

    /**
     * 刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Same reset as initdata, but without the full-screen overlay, because the swipe
            // spinner is already showing.
            isLoad = false;
            pageNo = 1;
            if (datas!=null) {
                datas.clear();
            }
            if (adapter!=null) {
                adapter.notifyDataSetChanged();
            }

            getDatas(false);
        }
    };

    /**
     * 加载数据
     */
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Example: after a 20-row page, pageNo goes from 1 to 2; after a short page only the
            // loading indicator is stopped.
            if (isLoad){
                pageNo++;
                getDatas(false);
            }else {
                _Binding.refreshLayout.setLoading(false);
                return;
            }
        }
    };

    private int label = 0;
    /**
     * 改变日期
     */
    public void timeAction(View view) {
        SmallDialog dialog = new SmallDialog();
        dialog.setActivityTimeChoose(MacMaintainActivity.this,dateTime,dateType);
        dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String time) {
                dateTime = time;
                _Binding.dateTime.setText(dateTime);
                // A new date restarts paging from page 1 and keeps the current dateType.
                initdata();
            }
        });
    }

    /**
     * Reused buffer for the on-screen position of the date-type row.
     */
    private int[] location = new int[2];
    /**
     * 选择展示类型
     */
    public void typeAction(View view) {
        try {
            _Binding.llDateType.getLocationOnScreen(location);
            // The popup height comes from the root view height minus the row's on-screen y and its
            // bottom within its parent, plus the status bar height.
            int showHeight = _Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(this) - _Binding.llDateType.getBottom();

            ListPopupWindow listPopupWindow = new ListPopupWindow(this,
                    view,showHeight,_Binding.dataType,_Binding.ivData,
                    getResources().getStringArray(R.array.dateType));
            listPopupWindow.setListPopupListener(popupListener);
            listPopupWindow.show();
        } catch (Exception e) {
        }

    }

    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView textView, int i) {
            if (_Binding.dataType.getText().toString().equals(textView)){
                return;
            }else {
                // Index 0 switches to day mode with today's date; index 1 switches to month mode
                // with the current month.
                dateType = i+1;
                if(dateType == 1){
                    dateTime = Tooles.getday();
                }else if(dateType == 2){
                    dateTime = Tooles.getmonth();
                }

                _Binding.dateTime.setText(dateTime);
                initdata();
            }
        }
    };

    /**
     * 重新加载数据
     */
    private void initdata(){
        // Shared reset that clears the list and paging before a fresh page-1 request with the
        // overlay shown.
        isLoad = false;
        pageNo = 1;
        if (datas!=null){
            datas.clear();
        }

        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }

        getDatas(true);
    }
}
