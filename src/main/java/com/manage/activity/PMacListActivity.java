/*
 * Shows a paged, filterable list of devices for the current project, fetched 15 at a time by a
 * QueryBoxes POST request. A new search, type, online state, building or unit, and each
 * pull-to-refresh, all clear the shared datas list, set pageNo back to 1 and call getDatas.
 * Scrolling to the end raises pageNo and appends the next page. Every reply that is still current
 * appends to datas and posts message 1, so handlerMessage redraws the list and hides the spinners.
 * When started with the ZNKK extra, a tap opens SwitchActivity instead of the details screen, and
 * the type filter is locked.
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
import com.manage.activity.databinding.ActMaclistBinding;
import com.manage.adapter.PMacListAdapter;
import com.manage.application.SysApplication;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpData;
import com.manage.model.QueryBoxes;
import com.manage.toole.HandlerUtil;
import com.manage.toole.Tooles;
import com.manage.view.BuildUnitPopupWindow;
import com.manage.view.ClearableEditText;
import com.manage.view.ListPopupWindow;
import com.manage.view.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PMacListActivity  extends BaseActivity implements HandlerUtil.OnReceiveMessage{
    private ActMaclistBinding _Binding;
    private PMacListAdapter adapter;
    private HandlerUtil.HandlerMessage handler;

    /**
     * 1-based page index; onLoad is the only place that raises it.
     */
    private int pageNo = 1;
    /**
     * Raised on every getDatas call; each callback compares it with its captured copy so only the
     * newest request is applied. Example: a search sends seq 3, then a type change sends seq 4; if
     * seq 3 replies last, 3 != 4 and that reply is dropped.
     */
    private int requestSeq = 0;
    /**
     * Query filters: searchMac is sent as the key, onlineStats as the status (empty means no
     * filter), and type as a comma-separated list of equipment types. The default "1" matches
     * index 0 of the type popup.
     */
    private String searchMac = "",onlineStats = "",type="1";
    /**
     * True only when the last page came back full (15 items), so load-more asks for another page
     * only while more may exist.
     */
    private boolean isLoad= true;
    /**
     * The adapter receives this same instance, and every reset clears it in place rather than
     * replacing it.
     */
    private List<QueryBoxes.Bean> datas = new ArrayList<>();
    /**
     * Read from the "ZNKK" intent extra in onCreate.
     */
    private boolean isZNKK = false;// 是否智能开锁

    /**--------------------------------- 方法 事件 ---------------------------------**/

    // item点击事件 以及进入详情页
    RvOnItemClickLitener itemClickLitener= new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View v, int position) {
            // The catch swallows an out-of-range position or a null getOthers(), so a failed tap
            // does nothing.
            try {
                if(isZNKK){
                    // The device name is stored in the static StaticDatas before SwitchActivity
                    // starts.
                    StaticDatas.macName = datas.get(position).getName();
                    Intent intent = new Intent(PMacListActivity.this, SwitchActivity.class );
                    intent.putExtra("mac",datas.get(position).getMac());
                    intent.putExtra("online",datas.get(position).getOthers().getOnline());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PMacListActivity.this, MacDetailsActivity.class );
                    intent.putExtra("mac",datas.get(position).getMac());
                    intent.putExtra("equipmentType",datas.get(position).getEquipmentType());
                    startActivity(intent);
                }
            }catch(Exception e){
            }
        }
    };
    // 刷新
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Cleared so a load-more during the refresh can't request a next page before page 1 is
            // back.
            isLoad = false;
            pageNo=1;
            if(datas!=null){
                datas.clear();
            }
            if(adapter!=null){adapter.notifyDataSetChanged();}
            // No overlay here because the pull spinner is already showing.
            getDatas(false);
        }
    };
    // 加载
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if(isLoad){
                pageNo++;
                getDatas(false);
            }else{
                // No request is sent on this path, so message 1 will not come; the loading
                // indicator has to be stopped here.
                _Binding.refreshLayout.setLoading(false);
            }
        }
    };

    // 设备事件处理
    @Override
    public void handlerMessage(Message msg) {
        // Message 1 is the only completion signal after every current request, whether it
        // succeeded or failed. It redraws the list and hides all three loading indicators.
        if (msg.what==1) {
            // Message 1 is posted after each current request, success or failure, so this is where
            // the new rows appear.
            if(adapter!=null){adapter.notifyDataSetChanged();}
            _Binding.refreshLayout.setRefreshing(false);
            _Binding.refreshLayout.setLoading(false);
            _Binding.rlLoading.setVisibility(View.GONE);
        }
    }

    // 获取 设备 列表数据
    private void getDatas(boolean isShow){
        // Only message 1 hides this overlay again.
        if(isShow){_Binding.rlLoading.setVisibility(View.VISIBLE);}
        // Building and unit are read from the labels passed to the building and unit popups; an
        // empty label sends no building or unit.
        String build=_Binding.tvBuild.getText().toString().trim(),
                unit=_Binding.tvUnit.getText().toString().trim();
        if(build==null||build.length()<1){build="";}
        if(unit==null||unit.length()<1){unit="";}
        final int seq = ++requestSeq;
        // The page size "15" must match the < 15 check in onSucceed, or paging stops early or
        // never stops.
        EasyHttp.post(this)
                .api(new QueryBoxes().setProjectCode(StaticDatas.ProjectCode).setPageNo(pageNo).setPageSize("15").setEquipmentTypes(type).setKey(searchMac).setStatus(onlineStats).setBuild(build).setUnit(unit))

                .request(new HttpCallback<HttpData<QueryBoxes.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<QueryBoxes.Bean> result) {
                        // Stale replies return before touching datas and post nothing; the newer
                        // request will post message 1.
                        if(seq!=requestSeq){return;}
                        try{
                            // Paging ends unless a non-empty page arrives. Example: 15 items keep
                            // isLoad true, so the next onLoad asks for pageNo+1; 7 items set it
                            // false.
                            isLoad = false;
                            if(result != null&&result.getDatas()!=null&&result.getDatas().size()>0){
                                datas.addAll(result.getDatas());
                                isLoad=true;
                                if(result.getDatas().size()<15){isLoad=false;}
                            }
                        }catch(Exception e){
                        }
                        // Sent outside the try so the spinners clear even if reading the result
                        // throws.
                        handler.sendEmptyMessage(1);
                    }
                    @Override
                    public void onFail(Exception e) {
                        // The base callback's handling runs for every failure, stale ones
                        // included, before the sequence check.
                        super.onFail(e);
                        if(seq!=requestSeq){return;}
                        // A failed page stops further load-more until a reset.
                        isLoad = false;
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    /**--------------------------------- 基类 ---------------------------------**/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用DataBindingUtil绑定布局文件
        _Binding = DataBindingUtil.setContentView(PMacListActivity.this, R.layout.act_maclist);

        // Must exist before init, because the first getDatas callback sends to it.
        handler = new HandlerUtil.HandlerMessage(this);// 设备事件处理
        // 是否 智能开锁
        isZNKK = getIntent().getBooleanExtra("ZNKK",false);

        // Runs after isZNKK is read, because init uses it to choose which views are visible.
        init();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1 so handlerMessage can't touch the views after destroy.
        handler.removeCallbacksAndMessages(null);
        SysApplication.getInstance().removeActivity(this);
    }

    /**--------------------------------- 加载方法 ---------------------------------**/

    private void init(){
        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setOnLoadListener(onLoad);
        // The spinner shows from the start; message 1 from the first getDatas turns it off.
        _Binding.refreshLayout.setRefreshing(true);

        // In ZNKK mode the type dropdown icon is hidden and the row that opens LimitActivity is
        // shown.
        if(isZNKK){
            _Binding.icon.setVisibility(View.GONE);// 设备类型 下拉
            _Binding.rlLimit.setVisibility(View.VISIBLE);// 最高电流
        }

        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search key starts a query; returning false leaves default handling in
                // place. The text is taken as typed, without trimming.
                if(actionId==EditorInfo.IME_ACTION_SEARCH)
                {
                    searchMac = _Binding.edSearch.getText().toString();
                    datas.clear();
                    if(adapter!=null){adapter.notifyDataSetChanged();}
                    pageNo = 1;isLoad = false;
                    getDatas(false);
                }
                return false;
            }
        });
        // Clearing the field removes the key and reloads page 1 with the overlay.
        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                searchMac = "";
                datas.clear();
                if(adapter!=null){adapter.notifyDataSetChanged();}
                pageNo = 1;isLoad = false;
                getDatas(true);
            }
        });

        adapter = new PMacListAdapter(this,datas);
        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        _Binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickLitener);

        // Initial load with the full-screen overlay.
        getDatas(true);
    }

    /**--------------------------------- 点击事件 ---------------------------------**/
    private  int[] location = new int[2];

    /** ----------------------- 楼栋选择事件 ----------------------- */
    public void selectBuildAction(View view){
        // Popup height is the space from the building row's screen top to the bottom of llAllView,
        // minus 5 px. Example: view height 1800 and row top 300 give 1495.
        _Binding.llBuild.getLocationOnScreen(location);
        int heights = _Binding.llAllView.getHeight()-location[1]-5;
        BuildUnitPopupWindow popup = new BuildUnitPopupWindow(this,view,heights ,_Binding.tvBuild,_Binding.ivBuild,1);
        popup.setBuilds(StaticDatas.builds);
        popup.setListPopupListener(buildPopup);
        popup.show();
    }
    ListPopupListener buildPopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView view, int index) {
            String buildName = view.getText().toString();
            // The unit label is emptied so the new building is not queried with the old building's
            // unit; setUnit then reloads.
            _Binding.tvUnit.setText("");
            setUnit(buildName);
        }
    };
    /** ----------------------- 单元选择事件 ----------------------- */
    ListPopupListener unitPopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView view, int index) {
            String unitName = view.getText().toString();
            setUnit(unitName);
        }
    };
    /**
     * Resets to page 1 and reloads with the overlay; getDatas reads the building and unit from
     * their labels again.
     */
    private void setUnit(String unitName){
        if(datas!=null){datas.clear();}
        if(adapter!=null){adapter.notifyDataSetChanged();}
        pageNo = 1;
        getDatas(true);
    }
    public void selectUnitAction(View view){
        String build = _Binding.tvBuild.getText().toString();
        List<String> units=null;
        try{
            // Units are looked up by the building label. They stay null when no building is
            // chosen, and the catch absorbs a missing map entry, so the popup gets null units.
            if(StaticDatas.hashBuilds!=null&&StaticDatas.hashBuilds.size()>0&&build!=null&&build.length()>0){
                units = StaticDatas.hashBuilds.get(build).getListUnit();
            }
        }catch(Exception e){
        }

        _Binding.llUnit.getLocationOnScreen(location);
        int heights = _Binding.llAllView.getHeight()-location[1]-5;
        BuildUnitPopupWindow popup = new BuildUnitPopupWindow(this,view,heights ,_Binding.tvUnit,_Binding.ivUnit,2);
        popup.setUnits(units);
        popup.setListPopupListener(unitPopup);
        popup.show();
    }

    /** ----------------------- 最高电流选择事件 ----------------------- */
    public void limitAction(View view){
        startActivity(new Intent(PMacListActivity.this, LimitActivity.class ));
    }

    /** ----------------------- 类型选择事件 ----------------------- */
    public void typeAction(View view){
        if(isZNKK){return;}
        // Type popup height is the full view minus the title bar.
        int heights = _Binding.llAllView.getHeight()-_Binding.rlTitle.getHeight();
        ListPopupWindow window = new ListPopupWindow(this,view,heights ,_Binding.name,_Binding.icon,getResources().getStringArray(R.array.devicesTitle));
        window.setListPopupListener(typePopup);
        window.show();
    }
    ListPopupListener typePopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView view, int index) {
            if(_Binding.name.getText().toString().equals(view)){return;}
            // A type change also resets the status filter and its label to all, and clears the
            // search text, so only build and unit carry over.
            onlineStats="";
            // The index is the row chosen from the devicesTitle array; any other index keeps the
            // previous type.
            switch (index) {
                case 0://智能门禁
                    type="1";
                    break;
                case 1://信号收发器（豪华分控,模块主机）
                    type="2,3";
                    break;
                case 2:// 智能临时开关（两键临时面板，六键临时面板
                    type="4,5";
                    break;
                case 3:// 智能开关（面板主机）
                    type="6,7,10,13";
                    break;
                case 4:// 无线煤气阀
                    type="11";
                    break;
                case 5:// 无线红外
                    type="12";
                    break;
                case 6:// 智能控电器（面板主机）
                    type="14";
                    break;
                case 7:// 智能开锁器
                    type="15";
                    break;
                default:
                    break;
            }
            isLoad = false;
            _Binding.tvState.setText(getString(R.string.mac_allline));
            searchMac = "";_Binding.edSearch.setText(searchMac);
            if(datas!=null){datas.clear();}
            if(adapter!=null){adapter.notifyDataSetChanged();}
            pageNo = 1;
            getDatas(true);
        }
    };

    /** ----------------------- 状态选择事件 ----------------------- */
    public void stateAction(View view){
        _Binding.llSearch.getLocationOnScreen(location);
        // Same measure as the building popup, but the status bar height is subtracted instead of 5
        // px.
        int heights = _Binding.llAllView.getHeight()-location[1]-Tooles.getStatusHeight(this);
        ListPopupWindow window = new ListPopupWindow(this,view,heights ,_Binding.tvState,_Binding.ivState,getResources().getStringArray(R.array.onlineStatus));
        window.setListPopupListener(statePopup);
        window.show();
    }
    ListPopupListener statePopup = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView view, int index) {
            if(_Binding.tvState.getText().toString().equals(view)){return;}
            onlineStats="";
            // Status codes sent: index 0 sends "" (all), 1 sends "1", 2 sends "-1", and any higher
            // index sends "0".
            switch (index){
                case 0:// 全部
                    onlineStats = "";
                    break;
                case 1:// 在线
                    onlineStats = "1";
                    break;
                case 2:// 离线
                    onlineStats = "-1";
                    break;
                default:// 从未联网
                    onlineStats = "0";
                    break;
            }
            isLoad = false;
            // A status change clears the search text but keeps the type, building and unit.
            searchMac = "";_Binding.edSearch.setText(searchMac);
            if(datas!=null){datas.clear();}
            if(adapter!=null){adapter.notifyDataSetChanged();}
            pageNo = 1;
            getDatas(true);
        }
    };

}
