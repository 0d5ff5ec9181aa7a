/*
 * Shows a list of building units passed in at construction. Each row has the unit name, a marker
 * on the row at selePosition, and a check button whose selected state mirrors the unit's check
 * flag. Callers change selePosition or the units' check flags and then refresh the list. The check
 * button is tagged with its row index so a click handler can find the unit. The context must be a
 * BaseActivity, since the constructor casts it.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.manage.activity.BaseActivity;
import com.manage.activity.R;
import com.manage.model.BuildData;

import java.util.HashMap;
import java.util.List;

/***
 * 限制区域
 */
public class UnitAdapter extends BaseAdapter {
    public HashMap<String, BuildData.Bean.Unit> unitDatas;
    private BaseActivity activity;
    private LayoutInflater layoutInflater;
    private List<BuildData.Bean.Unit> datas;
    /**
     * Index of the highlighted row; because it defaults to 0, the first row shows the marker until
     * a caller changes it.
     */
    public int selePosition = 0;//选中状态

    public UnitAdapter(Context context, List<BuildData.Bean.Unit> datas) {
        // The list is held by reference, so changes the caller makes to it show on the next
        // refresh.
        this.datas=datas;
        activity = (BaseActivity) context;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null or empty list yields zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        // A new cell is inflated and its views cached once; a recycled cell reuses the holder from
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_limit_unit, null);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.btnCheck = convertView.findViewById(R.id.btnCheck);
            holder.ivName = convertView.findViewById(R.id.ivName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(datas!=null&&datas.size()>0) {
            BuildData.Bean.Unit unit = datas.get(i);
            holder.tvName.setText(unit.getUnit());
            // The marker is hidden explicitly on other rows, because a recycled cell may still
            // show it from a previously selected row.
            if (selePosition == i) {//选中状态
                holder.ivName.setVisibility(View.VISIBLE);
            } else {
                holder.ivName.setVisibility(View.GONE);
            }
            String build=unit.getBuild();
            String unitNo=unit.getUnit();


            //复选框状态
            holder.btnCheck.setSelected(unit.isCheck());
            // The row index on the button lets a click handler locate the unit whose check flag to
            // toggle.
            holder.btnCheck.setTag(i);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
        private Button btnCheck;
        private ImageView ivName;
    }
}
