/*
 * Shows CommonData entries as rows of a name and a value, reusing rows through a ViewHolder kept
 * in each view's tag. Entries whose name equals the limit_mac_bjsn or limit_mac_tksn string get
 * empty value text, so only their name shows. Every other entry shows its value as it is. A null
 * or empty list gives a count of 0.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.CommonData;

import java.util.ArrayList;
import java.util.List;

public class SwitchLimitAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this initial empty list with its argument, which may be null.
     */
    private List<CommonData> datas = new ArrayList<CommonData>();

    private LayoutInflater layoutInflater;

    public SwitchLimitAdapter(Context context, List<CommonData> datas) {
        this.layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_switchlimit, null);
            holder.tvData = view.findViewById(R.id.tvData);
            holder.tvName = view.findViewById(R.id.tvName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // This check stops a position past the end from throwing. Such a row keeps whatever text
        // its recycled view last held.
        if (datas != null && datas.size() > position) {
            holder.tvName.setText(datas.get(position).getName());
            // Names are compared with resource strings, so the blanking follows the text of the
            // current locale.
            if (datas.get(position).getName().equals(context.getString(R.string.limit_mac_bjsn))
                || datas.get(position).getName().equals(context.getString(R.string.limit_mac_tksn))) {
                holder.tvData.setText("");
            } else {
                holder.tvData.setText(datas.get(position).getValue());
            }
        }
        return view;
    }

    class ViewHolder {
        private TextView tvName, tvData;
    }
}
