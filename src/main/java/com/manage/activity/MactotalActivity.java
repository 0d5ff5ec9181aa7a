/*
 * Shows a paged, two-column list of devices loaded from the server. The list can be filtered by
 * project, device type, online status and one of three search fields. Any filter change (search
 * submit, clear, project pick, status pick or pull-to-refresh) clears the list, sets pageNo back
 * to 1 and calls getDatas. Load-more moves to the next page only while isLoad says the last page
 * was full. getDatas posts a MactotalData request; its callback appends rows to datas, the list
 * the adapter shows, and sends message 1 to the handler, which redraws the list and stops the
 * spinners.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActMactotalBinding;
import com.manage.adapter.MactotalAdapter;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpData;
import com.manage.model.MactotalData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.ClearableEditText;
import com.manage.view.ListPopupWindow;
import com.manage.view.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 总设备扫描列表 
 */

public class MactotalActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{
    /**
     * Generated binding for act_mactotal; it is set in onCreate before init, so every view access
     * below relies on it.
     */
    private ActMactotalBinding _Binding;

    /**
     * Built in init over datas, so it renders whatever datas holds after notifyDataSetChanged.
     */
    private MactotalAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place and never
     * reassigned; a new list would not reach the adapter.
     */
    private List<MactotalData.Bean> datas = new ArrayList<MactotalData.Bean>();
    /**
     * Routes messages back to handlerMessage on this activity; onDestroy empties its queue.
     */
    private HandlerUtil.HandlerMessage handler;

    /**
     * Is true only after a page came back with a full 20 rows; onLoad checks it before asking for
     * the next page.
     */
    private boolean isLoad = true;
    private String onlineStats = ""; // 在线状态 ：1-在线；0-离线；-1-异常
    private String projectCode = "";
    private String projectName = "";
    private String equipmentTypes = "";//设备类型，1：集中器，19：总控器
    /**
     * searchMac, searchMacAlias and searchBuild are all sent with each request; a search submit
     * fills only the one chosen by searchTag.
     */
    private String searchMac = "";
    private String searchMacAlias = "";
    private String searchBuild = "";
    private int searchTag = 1; // 0:MAC搜索  1:备注搜索 2：地址搜索
    /**
     * Page number sent with the next request; it restarts at 1 on every filter change and grows
     * only in onLoad.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_mactotal);

        handler = new HandlerUtil.HandlerMessage(this);
        //获取设备类型
        equipmentTypes = getIntent().getStringExtra("equipmentTypes");
        // A missing or empty extra becomes "", so the equals checks in init and the request fields
        // never see null.
        if(equipmentTypes == null || equipmentTypes.length() < 1){equipmentTypes = "";}
        //获取在线状态  ：1-在线；0-离线；-1-异常
        onlineStats = getIntent().getStringExtra("onlineStats");
        // The same rule applies here, so a missing status means all devices and shows the all
        // label.
        if(onlineStats == null || onlineStats.length() < 1){onlineStats = "";}

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen comes to the front, the shared project code and name are set back
        // to empty.
        StaticDatas.ProjectCode = "";
        StaticDatas.ProjectName = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 1, so a response that arrives late cannot run handlerMessage
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void init(){
        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setOnLoadListener(onLoad);
        // The refresh spinner shows from the start; the first getDatas call at the end of init
        // ends in handlerMessage, which turns it off.
        _Binding.refreshLayout.setRefreshing(true);

        adapter = new MactotalAdapter(this, datas);
        _Binding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
        _Binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickLitener);


        // Title follows the status passed in; "-1" or "" both fall through to the all label here.
        if(onlineStats.equals("1")){ //在线
            _Binding.name.setText(getString(R.string.mac_online));
        }else if(onlineStats.equals("0")){ //离线
            _Binding.name.setText(getString(R.string.mac_offline));
        }else{
            _Binding.name.setText(getString(R.string.mac_allline));
        }
        // The line row shows only for the exact string "1,19"; for example, "1" or "19,1" hides
        // it.
        if(equipmentTypes.equals("1,19")){ //集中器+总控器
            _Binding.rlLine.setVisibility(View.VISIBLE);
        }else{
            _Binding.rlLine.setVisibility(View.GONE);
        }

        //设备搜索
        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false lets the editor
                // also do its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the field for the current mode is written. For example, with searchTag
                    // 1, typing "abc" sets searchMacAlias to "abc" while searchMac keeps any
                    // earlier value.
                    if(searchTag == 0){
                        searchMac = _Binding.edSearch.getText().toString();
                    }else if(searchTag == 1){
                        searchMacAlias = _Binding.edSearch.getText().toString();
                    }else{
                        searchBuild = _Binding.edSearch.getText().toString();
                    }
                    if (datas != null) {
                        datas.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Load-more stays off until this first page has come back and set isLoad
                    // again.
                    isLoad = false;
                    pageNo = 1;
                    getDatas(true);
                }
                return false;
            }
        });
        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                // The clear button empties all three terms, so the new page 1 is filtered only by
                // project, type and status.
                searchMac = "";
                searchMacAlias = "";
                searchBuild = "";
                if (datas != null) {
                    datas.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                isLoad = false;
                pageNo = 1;
                getDatas(true);
            }
        });

        getDatas(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from listProject and result code 100 carries the chosen project;
        // any other result leaves the list as it is.
        if(requestCode == 100 && resultCode == 100){
            projectCode = data.getStringExtra("projectCode");
            projectName = data.getStringExtra("projectName");
            _Binding.tvProjectName.setText(projectName);
            if (datas != null) {
                datas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // All three search terms are reset here, so no earlier term is sent with the new
            // project.
            pageNo = 1;
            searchMac = "";
            searchMacAlias = "";
            searchBuild = "";
            _Binding.edSearch.setText("");
            getDatas(true);
        }
    }

    //设备列表查询完成 --OnReceiveMessage接口
    @Override
    public void handlerMessage(Message msg) {
        // Message 1 is sent after both success and failure, so both spinners and the loading
        // overlay always stop.
        switch (msg.what) {
            case 1:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                _Binding.refreshLayout.setRefreshing(false);
                _Binding.refreshLayout.setLoading(false);
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //获取网络数据
    private void getDatas(boolean isShow){
        // Only the first load, a search or a filter change pass true; refresh and load-more rely
        // on the layout's own indicator instead.
        if (isShow) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        // Every filter is read from the fields when the call is made; the page size "20" must
        // match pageSize in onSucceed, or the last-page test breaks.
        EasyHttp.post(this).api(new MactotalData()
                .setProjectCode(projectCode) //项目ID
                .setPageNo(pageNo) //页码从1开始
                .setPageSize("20") //条数
                .setEquipmentTypes(equipmentTypes) //设备类型   1：集中器，19：总控器
                .setMac(searchMac)
                .setMacName(searchMacAlias)
                .setAddress(searchBuild)
                .setOnlineStats(onlineStats) //设备上线状态  1-在线；0-离线；-1-异常
        ).request(new HttpCallback<HttpData<MactotalData.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<MactotalData.Bean> data) {
                try{
                    // Cleared first, so it stays false for a null or empty reply or a thrown
                    // exception, and load-more stops.
                    isLoad = false;
                    if(data != null && data.getDatas() != null && data.getDatas().size() > 0){ //当有数据
                        datas.addAll(data.getDatas()); //添加数据
                        isLoad = true;
                        int pageSize = 20;
                        // For example, 20 rows leave isLoad true and the next onLoad asks for
                        // pageNo+1; 13 rows mark the last page and isLoad turns false.
                        if(data.getDatas().size() < pageSize){ //如果返回的数据个数小于预设查询个数，则不再继续请求数据
                            isLoad = false;
                        }
                    }
                }catch (Exception e){

                }
                // Sent outside the try, so the list redraws and the spinners stop even when
                // handling the reply throws.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // After a failure, load-more stays off until a refresh or filter change resets
                // paging.
                isLoad = false;
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Reused buffer for the on-screen x and y of the search-mode row.
     */
    private int[] location = new int[2];

    //搜索方式
    public void searchAction(View view){
        _Binding.llSearchTag.getLocationOnScreen(location);
        if(location.length > 1){
            // Popup height is the room below the search-mode row. For example, 1800 total height,
            // y of 300, status bar of 60 and row bottom of 120 give 1800-300+60-120=1440.
            int height = _Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(this) - _Binding.llSearchTag.getBottom();
            ListPopupWindow listPopupWindow = new ListPopupWindow(this, view, height, _Binding.tvSearch, _Binding.ivSearch,
                    new String[]{getString(R.string.mac_search1), getString(R.string.mac_search2), getString(R.string.mac_search3)});
            listPopupWindow.setListPopupListener(searchPopup);
            listPopupWindow.show();
        }
    }
    /**
     * Handles a pick from the search-mode popup; labels search1, search2 and search3 are at
     * positions 0, 1 and 2, matching searchTag values.
     */
    ListPopupListener searchPopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView view, int position) {
            // The popup has already written the pick into tvSearch; its position is the mode.
            if(position == searchTag){
                return;
            }
            // A new mode clears all three terms so an old term from another mode is not sent; the
            // list is not reloaded until the next search.
            searchBuild = ""; searchMacAlias = "";searchMac = "";
            String name = view.getText().toString();
            // The mode comes from the label text: search3 gives 2 (address), search2 gives 1
            // (alias), and any other label gives 0 (MAC).
            if(name.equals(getString(R.string.mac_search3))){
                _Binding.edSearch.setHint(getString(R.string.s_input_build));
                searchTag = 2;
            }else if(name.equals(getString(R.string.mac_search2))){
                _Binding.edSearch.setHint(getString(R.string.s_input_mac_alias));
                searchTag = 1;
            }else{
                _Binding.edSearch.setHint(getString(R.string.s_input_mac));
                searchTag = 0;
            }
        }
    };

    //在线状态
    public void popupAction(View view){
        // Popup height is what remains of the full view below the status row.
        int height = _Binding.llAllView.getHeight() - _Binding.rlPopup.getBottom();
        ListPopupWindow listPopupWindow = new ListPopupWindow(this, view, height, _Binding.name, _Binding.icon, getResources().getStringArray(R.array.onlineStatus));
        listPopupWindow.setListPopupListener(popupListener);
        listPopupWindow.show();
    }
    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView view, int position) {
            if(_Binding.name.getText().toString().equals(view)){
                return;
            }
            // Positions follow R.array.onlineStatus: 0 for all (""), 1 for "1", 2 for "-1" and 3
            // for "0"; any other position keeps the old status but still reloads.
            switch (position) {
                case 0: //全部
                    onlineStats = ""; // 在线状态 ：1-在线；0-离线；-1-异常
                    break;
                case 1: //设备在线
                    onlineStats = "1";
                    break;
                case 2: //设备异常
                    onlineStats = "-1";
                    break;
                case 3: //设备离线
                    onlineStats = "0";
                    break;
            }
            if (datas != null) {
                datas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isLoad = false;
            pageNo = 1;
            getDatas(true);
        }
    };

    //点击查看线路
    public void lineListAction(View view){
        startActivity(new Intent(this, MacLineActivity.class));
    }

    /**
     * Started with request code 100 so onActivityResult can recognise the returned project.
     */
    public void listProject(View view) {
        Intent intent = new Intent(this, ListProjectActivity.class);
        startActivityForResult(intent, 100);
    }

    //点击单个设备
    RvOnItemClickLitener itemClickLitener = new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View view, int position) {
            // The position indexes into datas; if it is out of range, the get throws inside the
            // try and the click does nothing.
            try{
                Intent intent = new Intent(MactotalActivity.this, MacDetailsActivity.class);
                intent.putExtra("mac", datas.get(position).getMac());
                intent.putExtra("projectName", datas.get(position).getProjectName());
                intent.putExtra("equipmentType", datas.get(position).getEquipmentType()); //设备类型 1：集中器，19：总控器
                startActivity(intent);
            }catch (Exception e){

            }
        }
    };

    //下拉刷新
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page 1 with the current filters and no overlay.
            isLoad = false;
            pageNo = 1;
            if (datas != null) {
                datas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getDatas(false);
        }
    };
    //加载
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // When the last page was short or failed, the load indicator is just switched off and
            // no request is sent.
            if (isLoad) {// 加载更多
                pageNo++;
                getDatas(false);
            } else {
                _Binding.refreshLayout.setLoading(false);
            }
        }
    };

}
