package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActMacdetailsBinding;
import com.manage.application.SysApplication;
import com.manage.common.StaticDatas;
import com.manage.model.HttpData;
import com.manage.model.MacDetailsData;
import com.manage.toole.ToastUtils;

/**
 * 设备详情: shows one box as /box/queryBoxDetails.as describes it, and opens its live readings and
 * its history curves, each on the screen that handles the box's equipment type.
 */
public class MacDetailsActivity extends BaseActivity {
    private ActMacdetailsBinding _Binding;
    private String mac;
    private int equipmentType; //设备类型
    /**
     * Category of a nor-channel box, handed to MacHistoryDQHZActivity; 104 is that screen's own
     * default.
     */
    private int dataCategory = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_macdetails);

        mac = getIntent().getStringExtra("mac");
        // MactotalActivity and PMacListActivity pass the type as an int, MacMainEditActivity as a
        // String ("" when unknown). The loaded box replaces it.
        String type = String.valueOf(getIntent().getExtras().get("equipmentType"));
        equipmentType = type.matches("\\d+") ? Integer.parseInt(type) : 0;

        _Binding.btnRealtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(realtimeScreen());
            }
        });
        _Binding.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(historyScreen());
            }
        });

        getDatas();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * 获取设备详情. The overlay covers the buttons until the answer arrives.
     */
    private void getDatas() {
        _Binding.rlLoading.setVisibility(View.VISIBLE);
        EasyHttp.post(this)
                .api(new MacDetailsData().setMac(mac))
                .request(new HttpCallback<HttpData<MacDetailsData.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<MacDetailsData.Bean> result) {
                        if (result != null && result.getData() != null) {
                            MacDetailsData.Bean bean = result.getData();
                            equipmentType = bean.getEquipmentType();
                            if (bean.getOthers() != null) {
                                dataCategory = bean.getOthers().getDeviceCategory();
                            }
                            // The setup screens behind the live readings show the device name
                            // from here.
                            StaticDatas.macName = bean.getName();
                            _Binding.setItem(bean);
                        }
                        _Binding.rlLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        _Binding.rlLoading.setVisibility(View.GONE);
                        ToastUtils.showTextToast(MacDetailsActivity.this, getString(R.string.http_network_error));
                    }
                });
    }

    /**
     * 实时数据: the temperature / humidity and light nodes (11, 14) and the water meter valve (15)
     * have their own screens; RealLoopActivity picks the endpoint of every other type.
     */
    private Class<?> realtimeScreen() {
        switch (equipmentType) {
            case 11:
            case 14:
                return RealLoopAddrActivity.class;
            case 15:
                return RealLoopValveActivity.class;
            default:
                return RealLoopActivity.class;
        }
    }

    /**
     * 历史曲线: one screen per family of types. The breakers (1, 2, 19) have circuits; every type
     * not listed is read as nor-channels, as in RealLoopActivity.
     */
    private Class<?> historyScreen() {
        switch (equipmentType) {
            case 1:
            case 2:
            case 19:
                return MacHistoryActivity.class;
            case 4:
            case 5:
                return MacHistorySWSYActivity.class;
            case 6:
            case 7:
                return MacHistoryFAActivity.class;
            case 10:
            case 13:
                return MacHistoryZACActivity.class;
            case 11:
            case 14:
                return MacHistoryWSDActivity.class;
            case 12:
                return MacHistoryDBActivity.class;
            case 15:
                return MacHistorySBActivity.class;
            default:
                return MacHistoryDQHZActivity.class;
        }
    }

    /**
     * The device-type screens read mac and equipmentType; only MacHistoryDQHZActivity reads
     * dataCategory.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("mac", mac);
        intent.putExtra("equipmentType", equipmentType);
        intent.putExtra("dataCategory", dataCategory);
        startActivity(intent);
    }
}
