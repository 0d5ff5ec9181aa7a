/*
 * Shows projects in two switchable modes, a paged and searchable list or a map of markers that can
 * be filtered by industry, above a row of five summary counters. Every network reply and
 * LiveDataBus event is turned into a numbered message on one handler, and handlerMessage applies
 * that message to the views. The list state (datas, pageNo, isLoad) and the map state (mapDatas,
 * markerDatas, industryDatas, alarmDatas) are fields that requests fill and redraws read. A change
 * on the "MapArea" bus resets paging and reloads the list, the map and the counters. init must
 * create the handler before any request starts, because every callback posts to it.
 */
package com.manage.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.PostRequest;
import com.manage.activity.MacAlarmActivity;
import com.manage.activity.MactotalActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.MapPopupBinding;
import com.manage.adapter.FmProjectAdapter;
import com.manage.adapter.HomeTopAdapter;
import com.manage.adapter.MapIndustryAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpAlarmData;
import com.manage.model.HttpData;
import com.manage.model.IndustryData;
import com.manage.model.IsticallNumber;
import com.manage.model.NewAlarmData;
import com.manage.model.ProjectAllData;
import com.manage.model.ProjectListData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AreaPopupWindow;
import com.manage.view.ClearableEditText;
import com.manage.view.MyDrawerLayout;
import com.manage.view.SmallDialog;
import com.manage.view.XSwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * One onClick handles every registered view by switching on its id, and handlerMessage switches on
 * msg.what: 1 means the list is loaded, 2 map data, 4 a new alarm, 7 one project's alarm, 8 the
 * counters, 51 and 52 the icon-download chain.
 */
public class ProjectFragment extends BaseFragment implements HandlerUtil.OnReceiveMessage,View.OnClickListener {

    /**
     * Created first in init; request callbacks, bus observers and the icon downloads all post here
     * so that their results reach handlerMessage.
     */
    private HandlerUtil.HandlerMessage handler;
    /** Bound to the activity and removed when the view is destroyed. */
    private Observer<String> mapAreaObserver;
    private Observer<NewAlarmData> newAlarmObserver;

    //组件
    private RelativeLayout rlAllView,rlCity,rlLocation,rlIndustry;
    private RelativeLayout rlLoading,rlTop,llMap;
    private TextView name;
    private ImageView icon;
    private Button ngRight;
    private ClearableEditText edSearch;
    /**
     * Offers both pull-to-refresh and load-more, so the code stops both indicators separately with
     * setRefreshing and setLoading.
     */
    private XSwipeRefreshLayout refreshLayout;

    private LinearLayout llProject;
    private RecyclerView rvList;
    private BaiduMap mBaiduMap;
    private MapView mapView;
    /**
     * Backing list shared with FmProjectAdapter; each page is appended to it and it is cleared on
     * every reset, so the adapter must be notified after each change.
     */
    private List<ProjectListData.Bean> datas=new ArrayList<>();
    private FmProjectAdapter adapter=null;

    //上面的typeView
    private TextView tvTig1,tvTig2,tvTig3,tvTig4,tvTig5;

    //数据
    private int pageNo=1;
    /**
     * Project-name filter sent with each list request; the clear button sets it back to the empty
     * string.
     */
    private String searchProject="";
    /**
     * True only when the last page came back full, with 20 items; onLoad reads it to decide
     * whether another page is requested.
     */
    private boolean isLoad=true;
    private boolean isProjectMap=true;//true项目列表，false地图
    /**
     * Set when a popup is built in showMapWindow and cleared by the popup's close icon; the what 7
     * branch fills the popup only while it is true.
     */
    private boolean isShowWindow=false;
    /**
     * All projects of the current area; the "index" stored in each marker is a position in this
     * list, not in markerDatas.
     */
    private List<ProjectAllData.Bean> mapDatas=new ArrayList<>();
    /**
     * Subset of mapDatas that passed the industry filter in the last redraw; the locate button
     * falls back to its first entry.
     */
    private List<ProjectAllData.Bean> markerDatas=new ArrayList<>();
    /**
     * Handed to IntefaceManager.sendLoadMetadata and shown in the drawer by MapIndustryAdapter;
     * downloadIcon walks it by index.
     */
    private List<IndustryData> industryDatas=new ArrayList<>();
    /**
     * Latest alarm per project code; a newer alarm for the same code replaces the older one, and
     * showMapWindow reads it before asking the server.
     */
    private HashMap<String,NewAlarmData> alarmDatas=new HashMap<>();
    /**
     * Last counters received in message 8.
     */
    private IsticallNumber.Bean isllBean=null;
    //弹出窗
    private MapPopupBinding _MapBind;

    //打开侧滑
    private ListView lvLeft;
    /**
     * Opened and closed by toggling its visibility, with the drawer field recording the state.
     */
    private MyDrawerLayout dlDrawer;

    //Marker+gif
    private ArrayList<BitmapDescriptor> giflist=new ArrayList<>();

    //下载图片
    private int downCode=0;
    /**
     * Target of the locate button; 0 in either coordinate means no target, and onClick then does
     * nothing.
     */
    private double latitude=0;
    private double longitude=0;
    /**
     * Selected industry code; a null value or a length of 0 or 1 shows every project, and the
     * empty string is what a deselect sets.
     */
    private String industryCode="";
    private MarkerOptions option=null;
    /**
     * Each industry icon is saved here under a file named by its industry code, so an existing
     * file skips the download.
     */
    private String IMAGE_PATH= Environment.getExternalStorageDirectory()+"/iMCBManage/Map_Icon/";
    /**
     * Prefix put in front of the relative icon path that the industry data carries.
     */
    private String IP_ADRESS= StaticDatas.ServerIP+"/";

    //侧滑是否关闭
    private boolean drawer=true;

    //Adapter
    private MapIndustryAdapter mapAdapter=null;

    //popupWindow
    private AreaPopupWindow areaPopupWindow=null;

    //主页上部分比例
    private ViewPager viewTopPager;
    /**
     * Selecting page 0 or 1 sets that same page as the current item again; any other position does
     * nothing.
     */
    ViewPager.OnPageChangeListener pageTopChangeListener = new ViewPager.OnPageChangeListener() {

        /**
         * 当新的页面被选中时调用
         *
         * */
        @Override
        public void onPageSelected(int position) {
            // 获取当前页面的position
            switch (position) {
                case 0: {
                    viewTopPager.setCurrentItem(0);
                    break;
                }
                case 1: {
                    viewTopPager.setCurrentItem(1);
                    break;
                }
            }
        }

        /**
         * 当滑动状态改变时调用
         *
         * */
        @Override
        public void onPageScrollStateChanged(int state){
        }

        /**
         * 当页面在滑动的时候会调用此方法
         * arg0 当前页面的position
         * arg1表示当前页面偏移的百分比
         * arg2表示当前页面偏移的像素位置
         * */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    };

    /**
     * Message codes from the requests and observers of this fragment lead to view updates here; an
     * exception in branches 4, 7 and 8 is caught and ignored, and a return inside them ends the
     * whole call.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {

            // Posted by getPdatas on success and on failure alike, so the loading views always
            // close.
            case 1:
                /**项目列表加载完成*/
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are stopped because this message may end either a
                // pull-to-refresh or a load-more.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                rlLoading.setVisibility(View.GONE);
                break;
            // Redraws all markers from mapDatas under the current industry filter.
            case 2:
                showMapMarkers();
                break;
            // A new alarm from the "MapNewAlarm" bus: it is cached and, if its project is on the
            // map, a popup opens centred on that project.
            case 4:
                /**新报警*/
                try {
                    if (msg.obj== null) {
                        return;
                    }
                    NewAlarmData alarmData=(NewAlarmData) msg.obj;
                    alarmDatas.put(alarmData.getProjectCode(),alarmData);
                    if(mapDatas != null && mapDatas.size() > 0) {
                        for (ProjectAllData.Bean bean : mapDatas) {
                            if(alarmData.getProjectCode().equals(bean.getProjectCode())) {
                                // isText is false, so no marker is needed and the popup is placed
                                // at the project's own coordinates.
                                showMapWindow(false,bean,null);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Alarm state for one project, awaited by a popup that had no cached alarm; a null
            // object shows the no-data view in the current popup.
            case 7:
                /**项目报警状态*/
                try{
                    if(msg.obj==null){
                        _MapBind.tvNodata.setVisibility(View.VISIBLE);
                        _MapBind.rlData.setVisibility(View.GONE);
                        return;
                    }

                    NewAlarmData d= (NewAlarmData) msg.obj;
                    alarmDatas.put(d.getProjectCode(),d);
                    // _MapBind is the popup inflated most recently, so a late reply fills
                    // whichever popup is open now, and nothing at all if the close icon was
                    // tapped.
                    if(isShowWindow){
                        _MapBind.llLoading.setVisibility(View.GONE);
                        _MapBind.tvLine.setText(d.getChannelTitle());
                        _MapBind.tvAlarm.setText(d.getInfo());
                        if(d.getAddress()!= null && d.getAddress().length() > 0){
                            _MapBind.tvFloor.setText(d.getAddress());
                        }else{
                            _MapBind.tvFloor.setVisibility(View.GONE);
                        }
                        if(d.getLinkman()!= null && d.getLinkman().length()> 0){
                            _MapBind.tvContacts.setText(getString(R.string.alarm_tag6)+d.getLinkman());
                        }else{
                            _MapBind.tvContacts.setVisibility(View.GONE);
                        }
                        if(d.getLinkmanTel()!= null && d.getLinkmanTel().length()> 0){
                            _MapBind.tvTel.setText(getString(R.string.alarm_tag7)+d.getLinkmanTel());
                            // The listener captures this alarm, so a tap dials the number shown in
                            // this popup.
                            _MapBind.tvTel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        // ACTION_CALL needs the CALL_PHONE permission; without it
                                        // startActivity throws, and the catch ignores the error.
                                        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + d.getLinkmanTel())));
                                    }catch (Exception e){
                                    }
                                }
                            });
                        }else{
                            _MapBind.tvTel.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                }
                break;
            // Fills the five counters; a null object sets them all to "0".
            case 8:
                /**项目概要*/
                try{
                    if(msg.obj==null){
                        tvTig1.setText("0");
                        tvTig2.setText("0");
                        tvTig3.setText("0");
                        tvTig4.setText("0");
                        tvTig5.setText("0");
                        return;
                    }
                    isllBean= (IsticallNumber.Bean) msg.obj;
                    L.i("isllBean.toString\uff1a\uff1a\uff1a"+isllBean.toString());

                    if(isllBean!=null){
                        // The counters show, in order: total projects, total devices, devices
                        // online, all alarms and alarms from getTotalAlarm.
                        tvTig1.setText(isllBean.getTotalProject());
                        tvTig2.setText(isllBean.getTotalMac());
                        tvTig3.setText(isllBean.getTotalOnline());
                        tvTig4.setText(isllBean.getAllTotalAlarm());
                        tvTig5.setText(isllBean.getTotalAlarm());
                    }else{
                        tvTig1.setText("0");
                        tvTig2.setText("0");
                        tvTig3.setText("0");
                        tvTig4.setText("0");
                        tvTig5.setText("0");
                    }
                }catch (Exception e){
                }
                break;
            // Starts the icon chain at index 0, and only when industries exist.
            case 51:
                /**下载网络图片*/
                if(industryDatas!=null && industryDatas.size()>0){
                    downCode=0;
                    downloadIcon();
                }
                break;
            // One icon has finished or been skipped; move on to the next index.
            case 52:
                /**下载网络图片*/
                downCode++;
                downloadIcon();
                break;
        }
    }


    /**
     * The arguments bundle is always empty; the fragment reads its area from StaticDatas instead.
     */
    public static ProjectFragment newInstance(){
        Bundle bundle=new Bundle();
        ProjectFragment fragment=new ProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_project;
    }

    /**
     * Requests page pageNo of 20 projects for the current area and search text; the reply is
     * appended to datas, and message 1 is posted on success or failure.
     */
    private void getPdatas(boolean showLoading){
        if(showLoading){
            rlLoading.setVisibility(View.VISIBLE);
        }
        String areaId="";
        if(StaticDatas.areaData!=null){
            areaId= StaticDatas.areaData.getAreaId();
        }
        String pCode="";
        String cCode="";
        String aCode="";
        // The area id is split on hyphens into province, city and county parts; an id "a-b" gives
        // province "a", city "b" and an empty county, and an empty id sends all three empty.
        if(areaId!=null && areaId.length()>0){
            String[]areas=areaId.split("-");
            if(areas.length>0) {
                pCode=areas[0];
            }
            if(areas.length>1) {
                cCode=areas[1];
            }
            if(areas.length>2) {
                aCode=areas[2];
            }
        }
        PostRequest allProjectRequest = (PostRequest) EasyHttp.post(this)
                .api(new ProjectListData()
                        .setProvinceId(pCode)
                        .setCityId(cCode)
                        .setCountyId(aCode)
                        .setProjectName(searchProject)
                        .setPageNo(""+pageNo)
                        .setPageSize("20"));
        allProjectRequest.request(new HttpCallback<HttpData<ProjectListData.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ProjectListData.Bean> data) {
                try{
                    isLoad=false;
                    // With a reply of 20 items isLoad stays true and the next load-more asks for
                    // pageNo+1; with 13 items, or none, it becomes false and load-more stops.
                    if(data!=null && data.getDatas()!=null && data.getDatas().size()>0){
                        datas.addAll(data.getDatas());
                        isLoad=true;
                        if(data.getDatas().size()<20){
                            isLoad=false;
                        }
                    }
                }catch (Exception e){
                }
                // Sent even when the reply is empty or parsing throws, so the spinners never stay
                // on.
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                isLoad=false;
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Requests the counters for the current area through IntefaceManager, which gets the handler;
     * branch 8 expects an IsticallNumber.Bean or null.
     */
    private void getAlarmStatisticall(){
        String areaId="";
        if(StaticDatas.areaData!=null){
            areaId= StaticDatas.areaData.getAreaId();
        }
        String pCode="";
        String cCode="";
        String aCode="";
        if(areaId!=null && areaId.length()>0){
            String[]areas=areaId.split("-");
            if(areas.length>0) {
                pCode=areas[0];
            }
            if(areas.length>1) {
                cCode=areas[1];
            }
            if(areas.length>2) {
                aCode=areas[2];
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("provinceId", pCode);
        builder.add("cityId", cCode);
        builder.add("countyId", aCode);
        // Content-Type is sent here as an ordinary form field alongside the three area codes.
        builder.add("Content-Type", "application/json");
        IntefaceManager.sendAlarmsNumber( builder,handler);
    }

    /**
     * Starts three independent requests: all projects of the area (message 2), live alarms into
     * alarmDatas, and industry metadata into industryDatas; clear=true empties the lists first.
     */
    private void getMdatas(boolean clear){
        //地图的点
        if(clear){
            mapDatas.clear();
            markerDatas.clear();
            industryDatas.clear();
        }

        String areaId="";
        if(StaticDatas.areaData!=null){
            areaId= StaticDatas.areaData.getAreaId();
        }
        String pCode="";
        String cCode="";
        String aCode="";
        if(areaId!=null && areaId.length()>0){
            String[]areas=areaId.split("-");
            if(areas.length>0) {
                pCode=areas[0];
            }
            if(areas.length>1) {
                cCode=areas[1];
            }
            if(areas.length>2) {
                aCode=areas[2];
            }
        }
        PostRequest allProjectRequest = (PostRequest) EasyHttp.post(this)
                .api(new ProjectAllData()
                        .setProvinceId(pCode)
                        .setCityId(cCode)
                        .setCountyId(aCode)
                        .setStatsAlarm("1"));
        allProjectRequest.request(new HttpCallback<HttpAlarmData<ProjectAllData.Bean>>(this) {
            @Override
            public void onSucceed(HttpAlarmData<ProjectAllData.Bean> data) {
                try{
                    if(data!=null && data.getData()!=null && data.getData().size()>0){
                        // Results are appended, not replaced, so the clear flag is what prevents
                        // duplicates; both callers pass true.
                        mapDatas.addAll(data.getData());
                    }
                }catch (Exception e){
                }
                // Posted on failure too, so the stale markers are cleared even when no data comes
                // back.
                handler.sendEmptyMessage(2);
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                handler.sendEmptyMessage(2);
            }
        });

        //发送http请求项目的实时报警
        IntefaceManager.sendMapRealtimeAlarm("",alarmDatas,handler);

        //发送http请求产业域数据
        IntefaceManager.sendLoadMetadata(industryDatas,handler);
    }

    /**
     * The handler must exist before initProject and initMap, because both start requests whose
     * callbacks post to it; initMap also needs mapView to have been found.
     */
    @Override
    protected void init() {

        handler=new HandlerUtil.HandlerMessage(this);

        rlAllView=findViewById(R.id.rlAllView);
        llProject=findViewById(R.id.llProject);
        llMap=findViewById(R.id.llMap);
        rlTop=findViewById(R.id.rlTop);
        rlCity=findViewById(R.id.rlCity);
        rlLoading=findViewById(R.id.rlLoading);
        name=findViewById(R.id.name);
        icon=findViewById(R.id.icon);
        ngRight=findViewById(R.id.ngRight);
        edSearch=findViewById(R.id.edSearch);
        refreshLayout=findViewById(R.id.refreshLayout);
        rvList=findViewById(R.id.rvList);
        mapView=findViewById(R.id.mapView);
        tvTig1=findViewById(R.id.tvTig1);
        tvTig2=findViewById(R.id.tvTig2);
        tvTig3=findViewById(R.id.tvTig3);
        tvTig4=findViewById(R.id.tvTig4);
        tvTig5=findViewById(R.id.tvTig5);
        rlLocation=findViewById(R.id.rlLocation);//定位
        rlIndustry=findViewById(R.id.rlIndustry);//产业域
        lvLeft=findViewById(R.id.lvLeft);
        dlDrawer=findViewById(R.id.dlDrawer);

        //比例布局
        viewTopPager =findViewById(R.id.viewTopMapPager);
        // The top pager's pages come from HomeTopAdapter, created against the hosting activity.
        HomeTopAdapter mPagerAdapter = new HomeTopAdapter(getFragmentActivity());
        viewTopPager.setAdapter(mPagerAdapter);
        viewTopPager.addOnPageChangeListener(pageTopChangeListener);

        findViewById(R.id.llProjectNumber).setOnClickListener(this);
        findViewById(R.id.llDeviceTotal).setOnClickListener(this);
        findViewById(R.id.llDeviceNumber).setOnClickListener(this);
        findViewById(R.id.llAlarmNumber).setOnClickListener(this);
        findViewById(R.id.llTodayAlarm).setOnClickListener(this);

        rlCity.setOnClickListener(this);
        ngRight.setOnClickListener(this);
        initProject();
        initMap();
    }

    /**
     * Shows the panel that isProjectMap selects; in map mode the MapView is resumed when the
     * fragment becomes visible and paused when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reset to 19 first, so 18 remains only when map mode is active and the fragment is
        // visible.
        StaticDatas.showMapCode=19;
        if(isProjectMap){
            if(llProject!=null) {
                llProject.setVisibility(View.VISIBLE);
            }
            if(llMap!=null) {
                llMap.setVisibility(View.GONE);
                if (mapView != null) {
                    mapView.setVisibility(View.GONE);
                }
            }
        }else{
            if(llMap!=null) {
                llMap.setVisibility(View.VISIBLE);
            }
            if(mapView!=null){
                if(isVisibleToUser){
                    StaticDatas.showMapCode=18;
                    mapView.setVisibility(View.VISIBLE);
                    mapView.onResume();
                    mapView.invalidate();
                }else{
                    StaticDatas.showMapCode=19;
                    mapView.onPause();
                    mapView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removes both bus observers, because they are bound to the activity and would otherwise
     * outlive this view; it then destroys the MapView and frees the marker frames.
     */
    @Override
    public void onDestroyView() {
        LiveDataBus.get().with("MapArea", String.class).removeObserver(mapAreaObserver);
        LiveDataBus.get().with("MapNewAlarm", NewAlarmData.class).removeObserver(newAlarmObserver);
        if(mapView!=null){
            mapView.onDestroy();
            mapView=null;
        }
        // Each descriptor is recycled before the list is emptied, so none is used after this.
        for(BitmapDescriptor bd:giflist){
            bd.recycle();
        }
        giflist.clear();
        super.onDestroyView();
    }

    /**
     * Sets up the list, search box and area observer, then starts the first list load and the
     * counter request.
     */
    private void initProject(){
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(onRefresh);
        refreshLayout.setOnLoadListener(onLoad);
        // Shows the refreshing indicator until the first message 1 turns it off.
        refreshLayout.setRefreshing(true);

        adapter=new FmProjectAdapter(getContext(),datas);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                if(StaticDatas.accountData!=null){
                    // Position indexes datas directly; the chosen project is stored in the shared
                    // account data, which ProjectDetailsActivity is opened after.
                    ProjectListData.Bean bean=datas.get(position);
                    StaticDatas.accountData.setProjectCode(bean.getpCode());
                    StaticDatas.accountData.setProjectName(bean.getpName());
                }
                Intent intent=new Intent(getFragmentActivity(),ProjectDetailsActivity.class);
                startActivity(intent);
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a new search from page 1; returning false
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchProject=edSearch.getText().toString();
                    if(datas!=null){
                        datas.clear();
                    }
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    isLoad=false;
                    pageNo=1;
                    getPdatas(true);
                }
                return false;
            }
        });
        // Clearing the box drops the filter and reloads from page 1 with the loading overlay.
        edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                searchProject="";
                if(datas!=null){
                    datas.clear();
                }
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                isLoad=false;
                pageNo=1;
                getPdatas(true);
            }
        });

        //监听区域的变化
        LiveDataBus.get().with("MapArea",String.class).observe(getActivity(), mapAreaObserver = new Observer<String>() {
            // The posted value is not read; the new area comes from StaticDatas.areaData, which
            // the geocoder and all three reloads use.
            @Override
            public void onChanged(@Nullable String cCode) {
                try{
                    if(StaticDatas.areaData!=null){
                        String areaName=StaticDatas.areaData.getAreaName();
                        if(areaName!=null && areaName.length()>0) {
                            // Hyphens are removed before geocoding, so "a-b" is looked up as "ab".
                            areaName=areaName.replace("-","");
                            //地址解析，找到定位点
                            if(mSearch!=null){
                                mSearch.destroy();
                            }
                            // A fresh GeoCoder for each lookup; the old one is destroyed just
                            // above, and the listener destroys this one once it answers.
                            mSearch = GeoCoder.newInstance();
                            mSearch.setOnGetGeoCodeResultListener(geoCoderListener); // 设置地址或经纬度反编译地理查询结果的事件监听者
                            //地址解析的结果通过OnGetGeoCoderResultListener接口的回调方法onGetGeoCodeResult()和onGetReverseGeoCodeResult()获取
                            mSearch.geocode(new GeoCodeOption().city("").address(areaName));
                        }
                    }
                    // An area change resets list paging and reloads list, map and counters
                    // together.
                    if(datas!=null){
                        datas.clear();
                    }
                    isLoad=false;
                    pageNo=1;
                    getPdatas(true);
                    getMdatas(true);
                    getAlarmStatisticall();
                }catch (Exception e){
                }
            }
        });

        // The first list load starts from page 1; load-more waits for its reply.
        isLoad=false;
        pageNo=1;
        if(datas!=null){
            datas.clear();
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        getPdatas(true);
        getAlarmStatisticall();
    }

    private void initMap(){
        //图片类型(主要)
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.w_icon1));
        // Frame order sets the order of the marker animation; period(20) in showMapMarkers sets
        // its speed.
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.w_icon2));

        rlIndustry.setOnClickListener(this);
        rlLocation.setOnClickListener(this);

        mBaiduMap=mapView.getMap();
        // Kept in msu because each marker redraw applies this zoom of 8 again.
        msu = MapStatusUpdateFactory.zoomTo(8.0f);
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setOnMarkerClickListener(markerListener);
        mBaiduMap.setOnMapClickListener(mapListener);

        //产业域
        mapAdapter=new MapIndustryAdapter(getContext(),industryDatas);
        lvLeft.setAdapter(mapAdapter);
        lvLeft.setOnItemClickListener(itemListener);

        // The first map load happens here even while the list mode is showing.
        getMdatas(true);

        //监听新的报警
        LiveDataBus.get().with("MapNewAlarm", NewAlarmData.class).observe(getActivity(), newAlarmObserver = new Observer<NewAlarmData>() {
            // Forwarded as message 4 so that the caching and the popup are handled in
            // handlerMessage.
            @Override
            public void onChanged(@Nullable NewAlarmData obj) {
                try {
                    Message msg=handler.obtainMessage();
                    msg.what=4;
                    msg.obj=obj;
                    handler.sendMessage(msg);
                }catch (Exception e){
                }
            }
        });

    }

    /**
     * Rebuilds every overlay from mapDatas under the current industry filter and recomputes the
     * locate target.
     */
    private void showMapMarkers(){
        //添加覆盖物
        mBaiduMap.clear();

        // Reset so that a project with an alarm from an earlier redraw can't remain the locate
        // target.
        option=null;
        latitude=0;
        longitude=0;

        markerDatas.clear();
        if(mapDatas != null && mapDatas.size() > 0) {

            // run() is called directly, so this body executes at once on the calling thread,
            // before showMapMarkers returns.
            new Runnable() {
                @Override
                public void run() {
                    try{
                        mBaiduMap.setMapStatus(msu);
                        for(int i=0;i<mapDatas.size();i++){

                            ProjectAllData.Bean bean=mapDatas.get(i);

                            //判断行业
                            String lCode=bean.getIndustryCode();

                            // An empty or one-character filter admits every project; otherwise
                            // only exact matches of the industry code do.
                            if(industryCode==null || industryCode.length()<=1 || industryCode.equals(lCode)){
                                markerDatas.add(bean);

                                int number=bean.getNumber();
                                LatLng ll1 = new LatLng(bean.getLatitude(), bean.getLongitude());//显示到地图上
                                // A project whose number is above 0 gets the animated icon and
                                // becomes the locate target; with A(0), B(3), C(2) in that order,
                                // the target ends up at C, the last of these.
                                if(number>0){
                                    latitude=bean.getLatitude();
                                    longitude=bean.getLongitude();
                                    option = new MarkerOptions().position(ll1).icons(giflist).period(20);
                                }else {
                                    option = new MarkerOptions().position(ll1).icon(BitmapDescriptorFactory.fromResource(R.mipmap.w_icon));
                                }
                                Bundle bundle=new Bundle();
                                // Stores i, the position in mapDatas, which markerListener later
                                // uses to find the project.
                                bundle.putInt("index",i);
                                option.extraInfo(bundle);
                                mBaiduMap.addOverlay(option);

                                // Centres on the first project only if that project passes the
                                // filter; otherwise only the zoom from msu changes.
                                if(i==0){
                                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll1));
                                }
                            }
                        }
                        // With no project above 0, the locate target falls back to the first
                        // visible marker.
                        if(latitude==0 && markerDatas!=null && markerDatas.size()>0){
                            latitude=markerDatas.get(0).getLatitude();
                            longitude=markerDatas.get(0).getLongitude();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }.run();
        }
    }

    /**
     * Zoom-level update built in initMap and reapplied on every redraw.
     */
    private MapStatusUpdate msu;
    private GeoCoder mSearch;
    //选中的产业域位置
    private int lCode=-1;
    /**
     * Both callbacks destroy the geocoder on arrival; a successful lookup recentres the map only
     * when no project markers exist to centre on.
     */
    private OnGetGeoCoderResultListener geoCoderListener=new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (mSearch != null) {
                mSearch.destroy();
                mSearch = null;
            }
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }else{
                if(mapDatas.size()==0) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (mSearch != null) {
                mSearch.destroy();
                mSearch = null;
            }
        }
    };

    /**
     * Inflates a new popup binding for the project and shows it at the marker (isText true, m
     * required) or at the project's coordinates after centring there (isText false).
     */
    private void showMapWindow(boolean isText, ProjectAllData.Bean data, Marker m){
        _MapBind=DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.map_popup,null,false);
        isShowWindow=true;
        _MapBind.tvName.setSelected(true);
        _MapBind.tvFloor.setSelected(true);
        _MapBind.tvName.setText(data.getProjectName());

        // A cached alarm fills the popup at once; otherwise a request is sent, and the loading
        // view stays up until message 7 arrives.
        NewAlarmData d=alarmDatas.get(data.getProjectCode());
        if(d!=null && d.getProjectCode()!=null){
            _MapBind.llLoading.setVisibility(View.GONE);
            _MapBind.tvLine.setText(d.getChannelTitle());
            _MapBind.tvAlarm.setText(d.getInfo());
            if(d.getAddress()!= null && d.getAddress().length() > 0){
                _MapBind.tvFloor.setText(d.getAddress());
            }else{
                _MapBind.tvFloor.setVisibility(View.GONE);
            }
            if(d.getLinkman()!= null && d.getLinkman().length()> 0){
                _MapBind.tvContacts.setText(getString(R.string.alarm_tag6)+d.getLinkman());
            }else{
                _MapBind.tvContacts.setVisibility(View.GONE);
            }
            if(d.getLinkmanTel()!= null && d.getLinkmanTel().length()> 0){
                _MapBind.tvTel.setText(getString(R.string.alarm_tag7)+d.getLinkmanTel());
                _MapBind.tvTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + d.getLinkmanTel())));
                        }catch (Exception e){
                        }
                    }
                });
            }else{
                _MapBind.tvTel.setVisibility(View.GONE);
            }
        }else{
            IntefaceManager.sendAlarmByProjectCode(data.getProjectCode(),handler);
        }

        // Tapping the popup body opens the project details, using the same shared account fields
        // as a tap in the list.
        _MapBind.llAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(StaticDatas.accountData!=null){
                        StaticDatas.accountData.setProjectCode(data.getProjectCode());
                        StaticDatas.accountData.setProjectName(data.getProjectName());
                    }
                    Intent intent=new Intent(getContext(),ProjectDetailsActivity.class);
                    startActivity(intent);
                }catch (Exception e){
                }
            }
        });
        _MapBind.ibTzmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers navigation to this project's coordinates in an installed map app.
                getJumpMap(data.getLatitude(),data.getLongitude());
            }
        });
        _MapBind.ivDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaiduMap.hideInfoWindow();
                isShowWindow=false;
            }
        });

        if(isText){
            // The offset of -68 raises the window above the anchor point so that it doesn't cover
            // the marker.
            InfoWindow mInfoWindow=new InfoWindow(_MapBind.getRoot(),m.getPosition(),-68);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }else{
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.getLatitude(),data.getLongitude())));
            InfoWindow mInfoWindow=new InfoWindow(_MapBind.getRoot(),new LatLng(data.getLatitude(),data.getLongitude()),-68);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Opens the popup for the project whose mapDatas position the marker carries; returning false
     * leaves the map's default marker handling on.
     */
    private BaiduMap.OnMarkerClickListener markerListener=new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //获得marker中的数据
            int index=marker.getExtraInfo().getInt("index");
            // Indices outside mapDatas, possible after a reload has shrunk the list, are ignored.
            if(index > -1 && mapDatas != null && index < mapDatas.size()){
                showMapWindow(true,mapDatas.get(index),marker);
            }
            return false;
        }
    };
    //点击地图时隐藏弹窗
    private BaiduMap.OnMapClickListener mapListener=new BaiduMap.OnMapClickListener() {

        @Override
        public boolean onMapPoiClick(MapPoi arg0) {
            return false;
        }
        @Override
        public void onMapClick(LatLng arg0) {
            // Hides the popup without changing isShowWindow.
            mBaiduMap.hideInfoWindow();
        }
    };

    /**
     * Single-choice toggle over the drawer rows: lCode holds the selected position, with -1
     * meaning none, and industryCode holds the matching filter.
     */
    AdapterView.OnItemClickListener itemListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            for (IndustryData data:industryDatas){
                data.setSelect(false);
            }

            // Nothing selected: the tapped row becomes the filter.
            if (lCode == -1) {
                industryDatas.get(position).setSelect(true);
                industryCode=industryDatas.get(position).getCode();
                lCode = position;
            } else if (lCode == position) {
                industryDatas.get(position).setSelect(false);
                industryCode="";
                lCode=-1;
            } else if (lCode != position) {
                for (IndustryData data:industryDatas){
                    data.setSelect(false);
                }
                industryDatas.get(position).setSelect(true);
                industryCode=industryDatas.get(position).getCode();
                lCode = position;
            }
            // Markers are redrawn right away under the new filter.
            showMapMarkers();
            mapAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlCity:
                //1.弹出框
                if(areaPopupWindow!=null){
                    areaPopupWindow.show();
                }else {
                    // The popup is sized 20 px shorter than the root view; once made, it is
                    // reused.
                    int height=rlAllView.getHeight()-20;
                    areaPopupWindow = new AreaPopupWindow(getContext(), view,height,name,icon);
                    areaPopupWindow.show();
                }
                break;
            case R.id.llProjectNumber:
                // Tapping the project counter always returns to list mode and, like the ngRight
                // toggle, pauses the MapView and resets showMapCode.
                llProject.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.GONE);
                if(!isProjectMap && mapView!=null) {
                    mapView.onPause();
                }
                StaticDatas.showMapCode=19;
                isProjectMap=true;
                ngRight.setSelected(false);
                ngRight.setSelected(false);
                break;
            case R.id.llDeviceTotal:
                startActivity(new Intent(getContext(), MactotalActivity.class));
                break;
            case R.id.llDeviceNumber:
                Intent intentOn=new Intent(getContext(),MactotalActivity.class);
                intentOn.putExtra("onlineStats","1");
                startActivity(intentOn);
                break;
            case R.id.llAlarmNumber:
                // One less than the value Tooles.getDayTime returns, so "15" gives an interval of
                // 14; if parsing fails the interval stays 0, like today's count.
                int day = 0;
                try {
                    day = Integer.parseInt(Tooles.getDayTime()) - 1;
                } catch (Exception e) {
                }
                Intent intent = new Intent(getContext(), MacAlarmActivity.class);
                intent.putExtra("interval", day);
                intent.putExtra("label", 3);
                startActivity(intent);
                break;
            case R.id.llTodayAlarm:
                Intent intentR = new Intent(getContext(), MacAlarmActivity.class);
                intentR.putExtra("interval", 0);
                intentR.putExtra("label", 3);
                startActivity(intentR);
                break;
            // Toggles between list and map; the MapView is resumed when shown and paused when
            // hidden, and showMapCode is set to match.
            case R.id.ngRight:
                //Switch
                if(isProjectMap){
                    llProject.setVisibility(View.GONE);
                    llMap.setVisibility(View.VISIBLE);
                    isProjectMap=false;
                    ngRight.setSelected(true);
                    if(mapView!=null){
                        mapView.setVisibility(View.VISIBLE);
                        mapView.onResume();
                        mapView.invalidate();
                    }
                    StaticDatas.showMapCode=18;
                }else{
                    llProject.setVisibility(View.VISIBLE);
                    llMap.setVisibility(View.GONE);
                    isProjectMap=true;
                    if(mapView!=null) {
                        mapView.onPause();
                    }
                    ngRight.setSelected(false);
                    StaticDatas.showMapCode=19;
                }
                break;
            case R.id.rlLocation:
                // Does nothing until showMapMarkers has found a target.
                if(latitude!=0 && longitude!=0){
                    LatLng info =new LatLng(latitude,longitude);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(info));
                }
                break;
            case R.id.rlIndustry:
                // The drawer opens only once industries have loaded; otherwise it is kept hidden
                // and a notice is shown.
                if(industryDatas.size()>0){
                    if(drawer){
                        dlDrawer.setVisibility(View.VISIBLE);
                        drawer=false;
                    }else{
                        dlDrawer.setVisibility(View.GONE);
                        drawer=true;
                    }
                }else{
                    dlDrawer.setVisibility(View.GONE);
                    ToastUtils.showTextToast(getContext(),getString(R.string.s_no_industry));
                }

                break;
        }
    }

    /**
     * Lists only the navigation apps that are installed, from three package names; the label the
     * user picks decides which URI is launched.
     */
    private void getJumpMap(double mLat,double mLng) {
        List<String> values=new ArrayList<>();
        if(Tooles.isInstalled(getContext(), "com.baidu.BaiduMap")){
            values.add(getString(R.string.s_map_baidu));
        }
        if(Tooles.isInstalled(getContext(), "com.tencent.map")){
            values.add(getString(R.string.s_map_tengxun));
        }
        if(Tooles.isInstalled(getContext(), "com.autonavi.minimap")){
            values.add(getString(R.string.s_map_gaode));
        }

        if(values.size()>0){
            String[]mapStr=new String[values.size()];
            values.toArray(mapStr);
            SmallDialog d=new SmallDialog();
            d.dialog(getContext(),"",mapStr);
            d.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
                @Override
                public void ItemClick(int position, String value) {
                    try{
                        // Choices are matched by their display label, so each branch must use the
                        // same string resource that added it.
                        if(value.equals(getString(R.string.s_map_baidu))){
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"+mLat+","+mLng+"|name:&" +
                                    "mode=driving&" + //mode的允许值有 transit（公交）、driving（驾车）、walking（步行）和riding（骑行）
                                    "src="+getFragmentActivity().getPackageName()));
                            startActivity(intent);
                        }
                        if(value.equals(getString(R.string.s_map_gaode))){
                            // These two apps get the coordinates after conversion with
                            // Tooles.BD2GCJ; the first branch passes the raw values.
                            LatLng latLng= Tooles.BD2GCJ(new LatLng(mLat,mLng));
                            Uri uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dev=0&t=0");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        }
                        if(value.equals(getString(R.string.s_map_tengxun))){
                            LatLng latLng= Tooles.BD2GCJ(new LatLng(mLat,mLng));
                            double sLatl=latLng.latitude;
                            double sLng=latLng.longitude;
                            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(sLatl).append(",").append(sLng);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                            startActivity(intent);
                        }
                    }catch (Exception e){
                    }
                }
            });
        }else{
            ToastUtils.showTextToast(getContext(), getString(R.string.s_map_install));
        }
    }

    /**
     * Pull-to-refresh restarts from page 1 without the full-screen loading overlay.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            isLoad=false;
            pageNo=1;
            if(datas!=null){
                datas.clear();
            }
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
            getPdatas(false);
        }
    };

    /**
     * Asks for the next page only while isLoad is true; otherwise the load-more indicator is
     * turned off at once.
     */
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {

        @Override
        public void onLoad() {
            if(isLoad){
                pageNo++;
                getPdatas(false);
            }else{
                refreshLayout.setLoading(false);
            }
        }
    };

    /**下载网络图片*/
    private void downloadIcon(){
        // Downloads the icon of industryDatas[downCode] and then posts 52, so the icons are
        // fetched one at a time; an existing file or an icon value of 20 characters or fewer is
        // skipped at once.
        if(industryDatas.size()>downCode){
            IndustryData data=industryDatas.get(downCode);
            String code=data.getCode();
            String filPath=IMAGE_PATH+code;
            File f=new File(filPath);
            if(!f.exists()) {
                //看是否需要下载
                if(data.getIcon()!=null && data.getIcon().length()>20){
                    String icon=IP_ADRESS+data.getIcon();
                    EasyHttp.download(this)
                            .method(HttpMethod.GET)
                            .file(new File(IMAGE_PATH,data.getCode()))
                            .url(icon)
                            .listener(new OnDownloadListener() {
                                @Override
                                public void onStart(File file) {

                                }

                                @Override
                                public void onComplete(File file) {

                                }

                                @Override
                                public void onError(File file, Exception e) {

                                }

                                // onEnd posts 52 after success and failure alike, so one failed
                                // download does not stop the chain.
                                @Override
                                public void onEnd(File file) {
                                    handler.sendEmptyMessage(52);
                                }

                                @Override
                                public void onProgress(File file, int progress) {

                                }
                            })
                            .start();
                }else{
                    handler.sendEmptyMessage(52);
                }
            }else{
                handler.sendEmptyMessage(52);
            }
        }else{
            // Past the last industry: the drawer is refreshed so it can show the new files, and
            // the index resets.
            if(mapAdapter!=null){
                mapAdapter.notifyDataSetChanged();
            }
            downCode=0;
        }
    }

}
