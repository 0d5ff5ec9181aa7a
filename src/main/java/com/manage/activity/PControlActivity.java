/*
 * Builds the device management menu from the current account's permissions and opens the matching
 * screen when an entry is tapped. The first entry is always present. The isEnableCtl flag adds
 * control_tig2, then control_tig5, control_tig7 and control_tig6, and isParameter adds
 * control_tig3 and control_tig4. The activity registers with SysApplication in onCreate and
 * unregisters in onDestroy.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.manage.adapter.BaseListAdapter;
import com.manage.application.SysApplication;
import com.manage.common.StaticDatas;
import com.manage.model.CommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理页
 */
public class PControlActivity extends BaseActivity {
    /**
     * Menu rows in display order; a click position indexes straight into this list.
     */
    private List<CommonData> datas = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_control);

        //设备管理、场景配置、密码修改、联网修改、内置时控、时间表、联动表
        datas.add(new CommonData(getString(R.string.control_tig1), R.mipmap.control_icon1));

        // Any exception thrown while reading the account flags is swallowed, leaving only the
        // entries added so far, at least the first one.
        try{
            if(StaticDatas.accountData != null){
                if(StaticDatas.accountData.isEnableCtl()) {
                    datas.add(new CommonData(getString(R.string.control_tig2), R.mipmap.control_icon2));
                }
                if (StaticDatas.accountData.isParameter()) {
                    datas.add(new CommonData(getString(R.string.control_tig3), R.mipmap.control_icon3));

                    datas.add(new CommonData(getString(R.string.control_tig4), R.mipmap.control_icon4));
                }
                // These three are added after the parameter entries, so enabled-control rows come
                // last, with control_tig7 placed before control_tig6.
                if (StaticDatas.accountData.isEnableCtl()) {
                    datas.add(new CommonData(getString(R.string.control_tig5), R.mipmap.control_icon5));
                    datas.add(new CommonData(getString(R.string.control_tig7), R.mipmap.control_icon7));
                    datas.add(new CommonData(getString(R.string.control_tig6), R.mipmap.control_icon6));
                }

            }
        }catch (Exception e){
        }
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new BaseListAdapter<CommonData>(this,datas,R.layout.item_common,1));
        listView.setOnItemClickListener(itemListener);

        SysApplication.getInstance().addActivity(this);
    }

    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (datas != null && datas.size() > 0) {
                String title = datas.get(position).getName();

                Intent intent = null;
                // The target is chosen by comparing the row's displayed title with each string
                // resource, so every one of these titles must be distinct. Device management also
                // passes ZNKK=true to PMacListActivity.
                if (title.equals(getString(R.string.control_tig1))) {
                    intent = new Intent(PControlActivity.this,PMacListActivity.class);
                    intent.putExtra("ZNKK",true);
                } else if (title.equals(getString(R.string.control_tig2))) {
                    intent = new Intent(PControlActivity.this,SceneActivity.class);
                } else if (title.equals(getString(R.string.control_tig3))) {
                    intent = new Intent(PControlActivity.this, PChangePasswordActivity.class);
                }else if (title.equals(getString(R.string.control_tig4))) {
                    intent = new Intent(PControlActivity.this, PNetworkActivity.class);
                }else if (title.equals(getString(R.string.control_tig5))) {
                    intent = new Intent(PControlActivity.this,BuiltInTimerActivity.class);
                }else if (title.equals(getString(R.string.control_tig6))) {
                    intent = new Intent(PControlActivity.this,LinkageActivity.class);
                }else if(title.equals(getString(R.string.control_tig7))){
                    intent = new Intent(PControlActivity.this,LatitudeTimerActivity.class);
                }

                // A title that matches none of the branches leaves intent null, and the tap does
                // nothing.
                if(intent != null){
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the application-wide activity list does not keep
        // this finished screen.
        SysApplication.getInstance().removeActivity(this);
    }
}
