/*
 * Lists nine statistics from one project's Other object in a list view, one label and value per
 * row. getView maps each position from 0 to 8 to a fixed label string and getter: device counts
 * and online rate come first, then the alarm figures. The count from getCount and the switch cases
 * must stay in step. Views are recycled through a ViewHolder kept in the tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.ProjectListData;

public class FmProjectOtherAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ProjectListData.Bean.Other data = null;

    public FmProjectOtherAdapter(Context context, ProjectListData.Bean.Other data) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, and getItemId returns 0 for every
        // row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_project_others, null);
            viewHolder.tvName = convertView.findViewById(R.id.tvOname);
            viewHolder.tvValue = convertView.findViewById(R.id.tvOvalue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Exceptions thrown by the getters, or by a null data object, are caught and ignored. The
        // row then keeps the texts its view already had.
        try {
            switch (position) {
                case 0:
                    // Each case sets both label and value, so a recycled row never mixes texts.
                    // For example, position 2 shows s_zxl with getBoxOnlineRate().
                    viewHolder.tvName.setText(context.getString(R.string.s_sbzs));
                    viewHolder.tvValue.setText(data.getTotalBoxNum());
                    break;
                case 1:
                    viewHolder.tvName.setText(context.getString(R.string.s_zxsbs));
                    viewHolder.tvValue.setText(data.getTotalBoxOnlineNum());
                    break;
                case 2:
                    viewHolder.tvName.setText(context.getString(R.string.s_zxl));
                    viewHolder.tvValue.setText(data.getBoxOnlineRate());
                    break;
                case 3:
                    viewHolder.tvName.setText(context.getString(R.string.s_bjzs));
                    viewHolder.tvValue.setText(data.getTotalAlarmNum());
                    break;
                case 4:
                    viewHolder.tvName.setText(context.getString(R.string.s_ycls));
                    viewHolder.tvValue.setText(data.getAlarmProcessedNum());
                    break;
                case 5:
                    viewHolder.tvName.setText(context.getString(R.string.s_ycll));
                    viewHolder.tvValue.setText(data.getAlarmProcessedRate());
                    break;
                case 6:
                    viewHolder.tvName.setText(context.getString(R.string.s_wcls));
                    viewHolder.tvValue.setText(data.getAlarmUnprocessedNum());
                    break;
                case 7:
                    viewHolder.tvName.setText(context.getString(R.string.s_wbjls));
                    viewHolder.tvValue.setText(data.getMaintainNum());
                    break;
                case 8:
                    viewHolder.tvName.setText(context.getString(R.string.s_jrbj));
                    viewHolder.tvValue.setText(data.getTodayTotalAlarmNum());
                    break;
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Fixed at nine to match cases 0 to 8; a position outside them would set neither text.
        return 9;
    }

    class ViewHolder {
        private TextView tvName, tvValue;
    }
}
