/*
 * Shows one project's details screen: a pull-to-refresh page with a map marker, a grid of counts,
 * a paged lower panel and building lists that other screens read. onCreate first takes the project
 * code from StaticDatas.accountData in init, then fires the details request and the building
 * request. All replies come back as Messages on one HandlerUtil handler, and handlerMessage
 * branches on msg.what to update views, fill StaticDatas or post values on LiveDataBus. A details
 * reply triggers the alarm-count request, so each refresh runs that pair in order. onDestroy
 * clears the shared static building and account data this screen filled.
 */
package com.manage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActProjectDetailsBinding;
import com.manage.adapter.FmAdapter;
import com.manage.adapter.ProjectDeviceAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmClassified;
import com.manage.model.BuildData;
import com.manage.model.CommonData;
import com.manage.model.HttpAlarmData;
import com.manage.model.IsticallNumber;
import com.manage.model.ProjectListData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.manage.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActProjectDetailsBinding _Binding;
    /**
     * Stays empty unless init finds a non-empty project name on the account data; getBuilds sends
     * nothing while it is empty.
     */
    private String projectCode = "";

    /**
     * Built in onCreate before init runs, because init already starts the details request that
     * replies through it.
     */
    private HandlerUtil.HandlerMessage handler;//消息处理

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;

    private ProjectDeviceAdapter pdAdapter = null;

    /**
     * Latest details reply; null after an empty reply, and then updateView shows zeros.
     */
    private ProjectListData.Bean pldData = null;
    private AlarmClassified.Bean chartDatas = null;

    /**
     * Marker overlays handed to the map in updateView; cleared and set to null in onDestroy.
     */
    private List<OverlayOptions> options = new ArrayList<>();
    /**
     * Rows for the device grid: updateView writes three, and the what == 8 branch may append up to
     * three more.
     */
    public List<CommonData> commonDatas = new ArrayList<>();

    @Override
    public void handlerMessage(Message msg) {
        // Dispatches on what: 1 details, 2 buildings, 3 chart push, 4 alarm count, 8 line
        // statistics; other codes are ignored.
        switch (msg.what) {
            case 1: {
                if (msg.obj != null) {
                    pldData = (ProjectListData.Bean) msg.obj;

                    // Observers on the "FmAlarmSurvey" channel get the nested others object of
                    // each non-null details reply.
                    LiveDataBus.get().with("FmAlarmSurvey").setValue(pldData.getOthers());
                } else {
                    pldData = null;
                }

                // Runs for null replies too, so the screen falls back to zeros instead of keeping
                // old values.
                updateView();
                _Binding.refreshLayout.setRefreshing(false);
                _Binding.rlLoading.setVisibility(View.GONE);

                // Chaining the alarm request here means it follows both the first load and every
                // pull-to-refresh.
                getAlarm();//刷新告警体
            }
            break;
            case 2: {
                try {
                    if (msg.obj != null) {
                        // Any failure in this walk, such as a cast error or a null list, ends in
                        // the empty catch, leaving the static maps only partly filled.
                        List<BuildData.Bean> pddatas = ((HttpAlarmData<BuildData.Bean>) msg.obj).getData();

                        //处理楼栋，单元，房间hash对应，API请求楼栋，单元，楼层，房间数据
                        for (int i = 0; i < pddatas.size(); i++) {
                            // Builds a lookup tree per building: building name to Bean, unit name
                            // to Unit, and room key to Room, each with a matching ordered name
                            // list.
                            BuildData.Bean bean = pddatas.get(i);
                            StaticDatas.builds.add(bean.getBuild());
                            List<String> listUnits = new ArrayList<String>();//单元
                            HashMap<String, BuildData.Bean.Unit> hashUnit = new HashMap<String, BuildData.Bean.Unit>();

                            List<BuildData.Bean.Unit> units = bean.getUnits();
                            for (int j = 0; j < units.size(); j++) {
                                BuildData.Bean.Unit beanu = units.get(j);
                                // The HashMap keeps the last unit with a given name, while
                                // listUnits keeps every name, duplicates included.
                                hashUnit.put(beanu.getUnit(), beanu);
                                listUnits.add(beanu.getUnit());

                                HashMap<String, BuildData.Bean.Unit.Room> hashRoom = new HashMap<String, BuildData.Bean.Unit.Room>();//楼层，房间
                                List<String> listRoom = new ArrayList<String>();

                                List<BuildData.Bean.Unit.Room> rooms = beanu.getRooms();
                                for (int k = 0; k < rooms.size(); k++) {
                                    BuildData.Bean.Unit.Room beanr = rooms.get(k);
                                    // Room key joins the room and MAC, so room "101" with MAC "A1"
                                    // gives "101(A1)"; the same string goes into listRoom, so a
                                    // picked list entry can be looked up in hashRoom directly.
                                    hashRoom.put(beanr.getRoom() + "(" + beanr.getMac() + ")", beanr);
                                    // Back-filling build and unit lets a Room found alone still
                                    // name its building and unit.
                                    beanr.setBuild(bean.getBuild());
                                    beanr.setUnit(beanu.getUnit());
                                    listRoom.add(beanr.getRoom() + "(" + beanr.getMac() + ")");
                                }

                                beanu.setBuild(bean.getBuild());
                                beanu.setHashRoom(hashRoom);
                                beanu.setListRoom(listRoom);
                            }

                            bean.setListUnit(listUnits);
                            bean.setHashUnit(hashUnit);
                            // StaticDatas.builds and hashBuilds are shared with other screens and
                            // are emptied in onDestroy.
                            StaticDatas.hashBuilds.put(bean.getBuild(), bean);
                        }
                    }
                } catch (Exception e) {

                }
            }
            break;
            case 3: {
                // Posts chartDatas on the "ProjectAlarm" channel.
                LiveDataBus.get().with("ProjectAlarm").setValue(chartDatas);
            }
            break;
            case 4: {
                if (msg.obj != null) {
                    try {
                        // A non-int object throws ClassCastException, which is swallowed and
                        // leaves the previous text; a null object blanks the text.
                        int alarmBody = (int) msg.obj;
                        _Binding.tvLines.setText("" + alarmBody);
                    } catch (Exception e) {
                    }
                } else {
                    _Binding.tvLines.setText("");
                }

                // Shown whatever the payload, which swaps the progress bar for the count.
                _Binding.tvLines.setVisibility(View.VISIBLE);
                _Binding.pbLine.setVisibility(View.GONE);
            }
            break;
            case 8: {
                if (msg.obj != null) {
                    IsticallNumber.Bean bean = (IsticallNumber.Bean) msg.obj;

                    // These rows are appended after the three rows updateView writes. The next
                    // details reply clears them in updateView.
                    if (StaticDatas.accountData != null && StaticDatas.accountData.isAddrcount())
                        commonDatas.add(new CommonData(getString(R.string.s_xlzs), bean.getTotalAddr()));

                    if (StaticDatas.accountData != null && StaticDatas.accountData.isAddronlinecount()) {
                        commonDatas.add(new CommonData(getString(R.string.s_zxxl), bean.getTotalOnlineAddr()));
                        commonDatas.add(new CommonData(getString(R.string.s_lxxl), bean.getTotalOfflineAddr()));
                    }

                    if (pdAdapter != null)
                        pdAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    /**
     * Reply arrives as what == 1; called from init and from pull-to-refresh.
     */
    private void getDatas() {
        IntefaceManager.sendProjectDetails(projectCode, handler);
    }

    private void getAlarm() {
        // The date field is added only when Tooles.getday returns a non-empty string, so the
        // request can also go without one.
        String day = Tooles.getday();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("projectCode", projectCode);

        if (day != null && day.length() > 0)
            builder.add("date", day);

        builder.add("Content-Type", "application/json");
        IntefaceManager.sendAlarmsNumber(builder, handler);
    }

    /**
     * 获取楼栋
     */
    private void getBuilds() {
        // Skips both calls for an empty code; onCreate runs init before this, so the code is
        // already set when an account project exists.
        if (projectCode != null && projectCode.length() > 0) {
            IntefaceManager.sendSwitchOver(projectCode);

            BuildData mBuildData = new BuildData();
            mBuildData.setProjectCode(projectCode);

            EasyHttp.post(this)
                    .api(mBuildData)
                    .request(new HttpCallback<HttpAlarmData<BuildData.Bean>>(this) {
                        @Override
                        public void onSucceed(HttpAlarmData<BuildData.Bean> data) {
                            try {
                                // An empty list sends no message, so the static building maps stay
                                // as they were; an exception here, such as a null data list, is
                                // swallowed.
                                if (data != null && data.getData().size() > 0) {
                                    Message msg = handler.obtainMessage();
                                    msg.what = 2;
                                    msg.obj = data;
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_project_details);

        // The handler calls back into this activity through the OnReceiveMessage interface.
        handler = new HandlerUtil.HandlerMessage(this);

        init();
        getBuilds();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Static fields outlive the activity, so the project name, code, building maps and account
        // list are reset here so the next screen does not see this project's values.
        super.onDestroy();

        StaticDatas.ProjectCode = null;
        StaticDatas.ProjectName = null;

        if (options != null) {
            options.clear();
            options = null;
        }

        if (mMapView != null) {
            // Overlays and child views are removed before the MapView is destroyed.
            mBaiduMap.clear();
            mMapView.removeAllViews();
            mMapView.onDestroy();
        }

        if (StaticDatas.builds != null)
            StaticDatas.builds.clear();

        if (StaticDatas.hashBuilds != null)
            StaticDatas.hashBuilds.clear();

        if (StaticDatas.accountData != null)
            StaticDatas.accountData.getDatas().clear();

        // Drops pending messages so no late reply runs handlerMessage against views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {
        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Color order sets the refresh spinner's cycle; a pull triggers onRefresh, which only
        // reloads details.
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);

        // Selected state lets single-line TextViews set up to scroll long text run their marquee.
        _Binding.tvAddres.setSelected(true);
        _Binding.tvTitle.setSelected(true);

        // Name, code and the local projectCode are all set only when the account has a non-empty
        // project name.
        if (StaticDatas.accountData != null && StaticDatas.accountData.getProjectName() != null && StaticDatas.accountData.getProjectName().length() > 0) {
            _Binding.tvTitle.setText(StaticDatas.accountData.getProjectName());

            StaticDatas.ProjectName = StaticDatas.accountData.getProjectName();
            StaticDatas.ProjectCode = StaticDatas.accountData.getProjectCode();

            projectCode = StaticDatas.accountData.getProjectCode();
        }

        FmAdapter fmAdapter = new FmAdapter(this);
        _Binding.vpBelow.setAdapter(fmAdapter);

        pdAdapter = new ProjectDeviceAdapter(this);
        _Binding.gvList.setAdapter(pdAdapter);
        // Any grid cell opens the device list; the position is not used.
        _Binding.gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(ProjectDetailsActivity.this, PMacListActivity.class));
            }
        });

        // Screens taller than 1999 pixels get taller map and alarm panels, so a 2200-pixel screen
        // uses dp_185 for the map and dp_200 for the alarms.
        if (StaticDatas.heightPixels > 1999) {
            ViewGroup.LayoutParams params = _Binding.llMap.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_185);
            _Binding.llMap.setLayoutParams(params);

            params = _Binding.llAlarm.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_200);
            _Binding.llAlarm.setLayoutParams(params);
        } else if (StaticDatas.heightPixels > 2400) {
            ViewGroup.LayoutParams params = _Binding.llMap.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_210);
            _Binding.llMap.setLayoutParams(params);

            params = _Binding.llAlarm.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_230);
            _Binding.llAlarm.setLayoutParams(params);
        }

        // Sent before mMapView and mBaiduMap are assigned below; updateView uses mBaiduMap when
        // the reply is handled.
        getDatas();

        mMapView = findViewById(R.id.mapView);

        // Hides the MapView's second child, but only when it is an ImageView or ZoomControls.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls))
            child.setVisibility(View.INVISIBLE);

        MapView.setMapCustomEnable(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();
        // Zoom level 13 is the start; updateView later recenters on the project point without
        // changing zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13));

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap anywhere on the map opens the full map screen when coordinates exist; POI
                // taps return false and do nothing.
                mapProjectAction();
            }
        });

        //监听地图触摸事件
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Holds the scroll view and refresh layout off while a finger is on the map, so
                // map drags are not taken as page scrolls or refresh pulls.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMap(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        isMap(false);
                        break;
                }
            }
        });

        _Binding.vpBelow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the panel title and fills only the dot for the selected page, so page 2
                // fills dotBelow3 and clears the other three.
                switch (position) {
                    case 0: {
                        _Binding.tvFmTitle.setText(getString(R.string.project_fmtitle1));

                        _Binding.dotBelow1.setImageResource(R.drawable.dot_1);
                        _Binding.dotBelow2.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow3.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow4.setImageResource(R.drawable.dot_2);
                    }
                    break;
                    case 1: {
                        _Binding.tvFmTitle.setText(getString(R.string.project_fmtitle2));

                        _Binding.dotBelow2.setImageResource(R.drawable.dot_1);
                        _Binding.dotBelow1.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow3.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow4.setImageResource(R.drawable.dot_2);
                    }
                    break;
                    case 2: {
                        _Binding.tvFmTitle.setText(getString(R.string.project_fmtitle3));

                        _Binding.dotBelow3.setImageResource(R.drawable.dot_1);
                        _Binding.dotBelow1.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow2.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow4.setImageResource(R.drawable.dot_2);
                    }
                    break;
                    case 3: {
                        _Binding.tvFmTitle.setText(getString(R.string.project_fmtitle4));

                        _Binding.dotBelow4.setImageResource(R.drawable.dot_1);
                        _Binding.dotBelow1.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow2.setImageResource(R.drawable.dot_2);
                        _Binding.dotBelow3.setImageResource(R.drawable.dot_2);
                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Exceptions here, such as a null others object, are swallowed after any earlier view updates
     * have taken effect.
     */
    private void updateView() {
        try {
            if (pldData != null) {
                _Binding.tvTime.setText(getString(R.string.s_jssj) + pldData.getCreateTime());
                _Binding.tvAddres.setText(pldData.getOthers().getAddress());

                // Rows from the last reply, including the appended line rows, are dropped before
                // the three base rows are added.
                if (commonDatas != null)
                    commonDatas.clear();

                commonDatas.add(new CommonData(getString(R.string.s_sbzs1), pldData.getOthers().getTotalBoxNum())); //1设备总数
                commonDatas.add(new CommonData(getString(R.string.s_zxsb1), pldData.getOthers().getTotalBoxOnlineNum())); //2在线数
                commonDatas.add(new CommonData(getString(R.string.s_zxl1), pldData.getOthers().getBoxOnlineRate())); //3在线率

                // Each call adds one more marker to options and then adds the whole list to the
                // map.
                LatLng point = new LatLng(pldData.getLatitude(), pldData.getLongitude());
                options.add(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.w_icon3)).draggable(true));

                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
                mBaiduMap.addOverlays(options);

            } else {
                // A null reply zeroes the three tip texts and writes "0" for each of the three
                // base rows.
                _Binding.tvTig1.setText("0");
                _Binding.tvTig2.setText("0");
                _Binding.tvTig3.setText("0");

                commonDatas.clear();
                commonDatas.add(new CommonData(getString(R.string.s_sbzs1), "0"));
                commonDatas.add(new CommonData(getString(R.string.s_zxsb1), "0"));
                commonDatas.add(new CommonData(getString(R.string.s_zxl1), "0"));
            }

            // One notify covers both branches so the grid redraws after commonDatas changes.
            if (pdAdapter != null)
                pdAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public void scanAction(View view) {
        // Before API 23 the scanner opens at once; on later versions it opens only when CAMERA is
        // already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            SmallDialog boxDialog = new SmallDialog();
            boxDialog.createBoxDialog(this, "请求使用摄像头", "需要申请摄像头权限，以便您能扫描二维码、图片，用于扫码设备号功能。拒绝或取消授权不影响使用其他服务", "取消", "去开启");
            boxDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                @Override
                public void qr() {
                    // Request code 1 tags this permission request; the dialog's cancel button does
                    // nothing.
                    ActivityCompat.requestPermissions(ProjectDetailsActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                }

                @Override
                public void qx() {
                }
            });
        } else {
            startActivity(new Intent(ProjectDetailsActivity.this, CaptureActivity.class));
        }
    }

    private void mapProjectAction() {
        try {
            // A zero latitude or longitude counts as no location, so the map screen is not opened.
            if (pldData.getLatitude() == 0 || pldData.getLongitude() == 0.0)
                return;

            Intent intent = new Intent(ProjectDetailsActivity.this, ProjectMapActivity.class);
            // The map screen receives address, latitude and longitude under these extra keys.
            intent.putExtra("address", pldData.getOthers().getAddress());
            intent.putExtra("latitude", pldData.getLatitude());
            intent.putExtra("longitude", pldData.getLongitude());
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void itemAction(View view) {
        // A tag of "1" opens the security screen; any other string opens the energy screen.
        String tag = (String) view.getTag();
        if (tag.equals("1")) {
            startActivity(new Intent(ProjectDetailsActivity.this, PSecurityActivity.class));
        } else {
            startActivity(new Intent(ProjectDetailsActivity.this, PEnergyActivity.class));
        }
    }

    public void macTotalClick(View view) {
        startActivity(new Intent(ProjectDetailsActivity.this, PMacListActivity.class));
    }

    /**
     * Pull-to-refresh only repeats the details request; the alarm count follows from what == 1,
     * and buildings are not reloaded.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDatas();
        }
    };

    /**
     * With isType true the scroll view stops intercepting, refresh is disabled and the new touch
     * listener consumes scroll view touches; false undoes all three.
     */
    private void isMap(boolean isType) {
        _Binding.scrollView.requestDisallowInterceptTouchEvent(isType);
        _Binding.refreshLayout.setEnabled(!isType);

        // A fresh listener on each call replaces the last one and returns the latest flag.
        _Binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isType;
            }
        });
    }
}
