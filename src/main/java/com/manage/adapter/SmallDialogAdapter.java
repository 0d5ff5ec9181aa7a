/*
 * Lists an array of strings as single-text rows for a small dialog list, recycling rows through a
 * ViewHolder kept in each row's tag. getItem returns the position itself, boxed as an Integer, not
 * the string, so callers read the text by indexing their own array at that position.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.R;

public class SmallDialogAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * A null or empty array gives zero rows, so getView never indexes it in that case.
     */
    private String[] datas = null;

    public SmallDialogAdapter(Context activity, String[] datas) {
        layoutInflater = LayoutInflater.from(activity);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        if (datas != null && datas.length > 0) {
            return datas.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not datas[position].
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_* attributes are not applied;
            // the list supplies default params.
            convertView = layoutInflater.inflate(R.layout.item_smalldialog, null);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (datas != null && datas.length > 0) {
            holder.tvName.setText(datas[position]);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
    }
}
