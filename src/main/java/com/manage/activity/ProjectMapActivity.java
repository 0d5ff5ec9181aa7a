/*
 * Shows a project's location on a Baidu map and lets the user hand that location to an installed
 * navigation app. onCreate reads the address and coordinates from the launching Intent and sets a
 * starting zoom. init then drops one marker at that point and centres the map on it. The latitude
 * and longitude fields are not changed after onCreate, so both the recentre button and the
 * navigation chooser use the launch coordinates. The MapView is driven by the activity lifecycle,
 * with resume, pause and destroy forwarded to it.
 */
package com.manage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

public class ProjectMapActivity extends BaseActivity {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private String address = "";
    private double latitude = 0.0;
    private double longitude = 0.0;
    private MarkerOptions option = null;
    /**
     * Holds the single marker option; kept as a field so onDestroy can clear it.
     */
    private List<OverlayOptions> options = new ArrayList<OverlayOptions>();

    /**
     * 百度地图
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_map);

        address = getIntent().getStringExtra("address");
        // A missing extra gives 0.0, so a launch without coordinates puts the marker at latitude
        // 0, longitude 0.
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);

        mMapView = findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        // Zoom 13 is set first, and init then centres the map on the project point.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13f));

        TextView tvAddress = findViewById(R.id.tvAddress);
        tvAddress.setText(address);

        init();
    }

    /**
     * 初始化
     **/
    private void init() {
        //标记并定位到项目位置
        LatLng ll = new LatLng(latitude, longitude);
        // The marker can be dragged, but dragging changes neither latitude nor longitude, so
        // recentring and navigation still use the launch point.
        option = new MarkerOptions()
                .position(ll)  //设置marker的位置
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.w_icon3))  //设置marker图标
                .draggable(true);  //设置手势拖拽

        option.animateType(MarkerOptions.MarkerAnimateType.drop);
        options.add(option);

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
        mBaiduMap.addOverlays(options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (options != null) {
            options.clear();
        }
        // Overlays and child views are cleared before MapView.onDestroy. mBaiduMap is used under
        // the mMapView check because both were assigned together in onCreate.
        if (mMapView != null) {
            mBaiduMap.clear();
            mMapView.removeAllViews();
            mMapView.onDestroy();
        }
    }

    /**
     * 回到项目位置
     **/
    public void locationAction(View view) {
        // Recentres on the launch coordinates, not on wherever the marker was dragged.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /**
     * 跳转导航
     **/
    public void tzMapAction(View view) {
        getJumpMap(latitude, longitude);
    }

    /**
     * 跳转地图选择界面
     **/
    private void getJumpMap(final double mLat, final double mLng) {

        // Labels are added in a fixed order, but only for apps found installed, so a dialog
        // position does not map to a fixed app; the click handler matches on label text instead.
        List<String> arraysList = new ArrayList<>();

        if (Tooles.isInstalled(ProjectMapActivity.this, "com.baidu.BaiduMap")) {
            arraysList.add(getString(R.string.s_map_baidu));
        }

        if (Tooles.isInstalled(ProjectMapActivity.this, "com.tencent.map")) {
            arraysList.add(getString(R.string.s_map_tengxun));
        }

        if (Tooles.isInstalled(ProjectMapActivity.this, "com.autonavi.minimap")) {
            arraysList.add(getString(R.string.s_map_gaode));
        }

        if (arraysList.size() > 0) {

            String[] arrays = new String[arraysList.size()];
            arraysList.toArray(arrays);

            SmallDialog dialog = new SmallDialog();
            dialog.dialog(ProjectMapActivity.this, "", arrays);
            dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
                @Override
                public void ItemClick(int position, String attr) {
                    // Any exception from building the URI or starting the activity is caught and
                    // shown as a toast, and the user stays on this screen.
                    try {

                        L.i("position：" + position + "---attr：" + attr);

                        // Each branch compares attr with the same string resource used to build
                        // the list, so at most one branch runs per click as long as the three
                        // labels differ.
                        if (attr.equals(getString(R.string.s_map_baidu))) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                                    + mLat + "," + mLng + "|name:" + "&mode=driving&src=" + getPackageName()));
                            startActivity(intent);
                        }

                        if (attr.equals(getString(R.string.s_map_gaode))) {

                            // Unlike the first branch, the coordinates pass through Tooles.BD2GCJ
                            // first, and the result fills dlat and dlon.
                            LatLng endLatLng_WGS = Tooles.BD2GCJ(new LatLng(mLat, mLng));

                            Uri uri = Uri.parse("amapuri://route/plan/" + "?sid=BGVIS1&" + "did=BGVIS2&" + "dlat=" + endLatLng_WGS.latitude
                                    + "&dlon=" + endLatLng_WGS.longitude + "&" + "dev=0&" + "t=0");

                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.addCategory(Intent.CATEGORY_DEFAULT);
                            // setPackage limits the view intent to that one package, so other
                            // handlers of the scheme are not offered.
                            it.setPackage("com.autonavi.minimap");

                            startActivity(it);
                        }

                        if (attr.equals(getString(R.string.s_map_tengxun))) {

                            LatLng endLatLng_WGS = Tooles.BD2GCJ(new LatLng(mLat, mLng));

                            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                                    .append("&tocoord=").append(endLatLng_WGS.latitude).append(",").append(endLatLng_WGS.longitude);

                            // No package is set here, so the system resolves the qqmap scheme to
                            // any app that handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        L.i("map navigation failed：" + e);
                        ToastUtils.showTextToast(ProjectMapActivity.this, getString(R.string.s_map_install));
                    }

                }
            });


        } else {
            // Reached when none of the three package checks succeeds.
            ToastUtils.showTextToast(ProjectMapActivity.this, getString(R.string.s_map_install));
        }
    }


}
