/*
 * Shows a fixed six-row alarm summary for one project in a list view. Each row pairs a label from
 * the namses array with one statistic read from the Other object given to the constructor. getView
 * picks the label by position and the value by a switch on that same position, so position 0 is
 * the total alarm count and position 5 is today's count. Rows are recycled through a ViewHolder
 * stored in each view's tag.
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

public class FmAlarmSurveyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ProjectListData.Bean.Other data = null;
    /**
     * Label string ids indexed by row position. Their order must match the cases in getView's
     * switch, and their count must match the value getCount returns.
     */
    private int[] namses = new int[]{R.string.s_bjzs, R.string.s_ycls1, R.string.s_ycll1, R.string.s_wcls1, R.string.s_wbjls, R.string.s_jrbj};

    public FmAlarmSurveyAdapter(Context context, ProjectListData.Bean.Other data) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_alarm_survey, null);
            viewHolder.tvName = convertView.findViewById(R.id.tvName);
            viewHolder.tvTotal = convertView.findViewById(R.id.tvTotal);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both texts are overwritten on every bind, whether the view is new or recycled. For
        // example, position 2 gets label s_ycll1 and the processed-rate value.
        viewHolder.tvName.setText(namses[position]);
        switch (position) {
            case 0:
                viewHolder.tvTotal.setText(data.getTotalAlarmNum());
                break;
            case 1:
                viewHolder.tvTotal.setText(data.getAlarmProcessedNum());
                break;
            case 2:
                viewHolder.tvTotal.setText(data.getAlarmProcessedRate());
                break;
            case 3:
                viewHolder.tvTotal.setText(data.getAlarmUnprocessedNum());
                break;
            case 4:
                viewHolder.tvTotal.setText(data.getMaintainNum());
                break;
            case 5:
                viewHolder.tvTotal.setText(data.getTodayTotalAlarmNum());
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Fixed at six, one row per label in namses; a larger count would index past that array.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView tvName, tvTotal;
    }
}
