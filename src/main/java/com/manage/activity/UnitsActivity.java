/*
 * Lists the units of one building and returns the unit the user taps to the caller. init starts
 * with the first building in StaticDatas.builds, looked up in StaticDatas.hashBuilds; the popup
 * opened by selectBuildAction switches the building through setUnit. The adapter reads the datas
 * field on every call, so reassigning datas and calling notifyDataSetChanged is enough to refresh
 * the list. The chosen unit is returned with result code 200 under the strScanUnit extra, the same
 * extra that marks the current choice when the screen opens.
 */
package com.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.common.StaticDatas;
import com.manage.model.BuildData;
import com.manage.view.BuildsPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 单元
 */
public class UnitsActivity extends BaseActivity {
    private TextView selectBuild;
    /**
     * Unit names of the shown building. It becomes null after a failed lookup, which the adapter
     * shows as an empty list.
     */
    private List<String> datas = new ArrayList<String>();
    private UnitsAdapter adapter;
    private ListView lvList;
    /**
     * Unit passed in by the caller; the row whose text equals it gets the check mark.
     */
    private String strScanUnit;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_units);
        strScanUnit=getIntent().getStringExtra("strScanUnit");
        init();
    }

    private void init() {
        selectBuild = findViewById(R.id.selectBuild);
        // Any failure in the lookup is swallowed, leaving datas empty and the building label
        // unset.
        try {
            if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
                BuildData.Bean data = StaticDatas.hashBuilds.get(StaticDatas.builds.get(0));
                datas = data.getListUnit();
                if (data != null) {
                    selectBuild.setText(data.getBuild());
                }
            }
        } catch (Exception e) {
        }
        lvList = findViewById(R.id.lvList);
        adapter = new UnitsAdapter(this);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(itemListener);
    }

    /**
     * 选择楼
     */
    public void selectBuildAction(View view) {
        BuildsPopupWindow buildsPopupWindow = new BuildsPopupWindow(this, view, selectBuild, 1);
        buildsPopupWindow.setBuilds(StaticDatas.builds);
        buildsPopupWindow.setPopupListener(popupListener);
        buildsPopupWindow.show();

    }

    /**
     * 选楼的弹出选择
     */
    BuildsPopupWindow.PopupListener popupListener = new BuildsPopupWindow.PopupListener() {

        @Override
        public void onPopupClick(TextView tv) {
            String strbuild = tv.getText().toString();
            selectBuild.setText(strbuild);
            setUnit(strbuild);
            adapter.notifyDataSetChanged();
        }

    };

    /**
     * 按所选楼设置单元列表
     */
    private void setUnit(String strbuild) {
        // If the lookup or getListUnit throws, datas becomes null and the list shows nothing.
        if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
            try {
                BuildData.Bean data = StaticDatas.hashBuilds.get(strbuild);
                datas = data.getListUnit();
            } catch (Exception e) {
                datas = null;
            }
        }
    }

    /**
     * 单元页面点击
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Row positions are indexes into datas, because getCount and getView read the same
            // list.
            strScanUnit=datas.get(position);
            Intent intent = new Intent();
            intent.putExtra("strScanUnit", strScanUnit);
            // Returns with the literal result code 200 rather than RESULT_OK.
            setResult(200,intent);
            finish();
        }
    };

    public class UnitsAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public UnitsAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (datas != null)
                return datas.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates only when no recycled view is passed in; otherwise it reuses the ViewHolder
            // stored in the tag and skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_build_room,
                        null);
                holder.tvName = (TextView) convertView
                        .findViewById(R.id.tvName);
                holder.ivCheck = (ImageView) convertView
                        .findViewById(R.id.ivCheck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String str = datas.get(position);
            if (str != null) {
                holder.tvName.setText(str);
                // The check is cleared explicitly because a recycled view may still carry it from
                // another row.
                if (strScanUnit != null && str.equals(strScanUnit)) {
                    holder.ivCheck.setSelected(true);
                } else {
                    holder.ivCheck.setSelected(false);
                }
            }
            return convertView;
        }

        class ViewHolder {
            private TextView tvName;
            private ImageView ivCheck;
        }
    }
}
