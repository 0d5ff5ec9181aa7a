/*
 * ListView adapter for timer entries that shows each entry's address, MAC, titles, time, weekday
 * cycle and an action label chosen from its status. On each bind it reads the activity's public
 * isDelete flag to show or hide the selection area. Checkbox clicks report the new checked state
 * and the position to the ItemCheckListener given through setItemCheckListener. Errors while
 * binding a row are logged with its position instead of being thrown.
 */
package com.manage.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.BuiltInTimerActivity;
import com.manage.activity.R;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.TimingList;

import java.util.ArrayList;
import java.util.List;

public class BuiltInTimerAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private BuiltInTimerActivity activity;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null; getCount
     * returns 0 in that case.
     */
    private List<TimingList> datas=new ArrayList<>();
    private ItemCheckListener itemCheckListener;

    public BuiltInTimerAdapter(BuiltInTimerActivity activity, List<TimingList> datas) {
        this.activity = activity;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(activity);
    }
    public void setItemCheckListener(ItemCheckListener itemCheckListener){
        this.itemCheckListener=itemCheckListener;
    }
    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.builintimer_cell, null);

            holder.tv_address = convertView.findViewById(R.id.tv_address);

            holder.tv_mac = convertView.findViewById(R.id.tv_mac);

            holder.tv_line = convertView.findViewById(R.id.tv_line);

            holder.tv_action = convertView.findViewById(R.id.tv_action);

            holder.tv_cycle = convertView.findViewById(R.id.tv_cycle);

            holder.tv_time = convertView.findViewById(R.id.tv_time);

            holder.cb_choice = convertView.findViewById(R.id.cb_choice);
            holder.rl_choice = convertView.findViewById(R.id.rl_choice);
            holder.tv_line.setSelected(true);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
            // Marking these text views selected lets them scroll as a marquee when the layout uses
            // that ellipsize mode; doing it on every bind covers recycled rows too.
            holder.tv_address.setSelected(true);
            holder.tv_line.setSelected(true);
            try {
                // Visibility follows the activity's delete mode and is read only here, so a change
                // to isDelete shows once the list is refreshed.
                if (activity.isDelete)
                    holder.rl_choice.setVisibility(View.VISIBLE);
                else
                    holder.rl_choice.setVisibility(View.GONE);
                TimingList time = datas.get(position);
                boolean isChoice = datas.get(position).isChoose();
                holder.tv_address.setText(time.getAddress());
                holder.tv_mac.setText(time.getMac());
                holder.tv_line.setText(time.getTitles());
                holder.tv_time.setText(time.getTime());
                holder.tv_cycle.setText(time.getWeekday());
                // The checked state comes from the entry's isChoose flag, not from the view, so
                // recycled rows show their own entry's state.
                holder.cb_choice.setChecked(isChoice);
                // Status is compared as the text "true"; any other value, including null, selects
                // the second label.
                if ("true".equals(time.getStatus()))
                    holder.tv_action.setText(activity.getString(R.string.mac_line_yt));
                else
                    holder.tv_action.setText(activity.getString(R.string.mac_line_yd));
                final ViewHolder finalHolder = holder;
                // A new listener is set on every bind, replacing the one from the view's earlier
                // position, so a click reports this row's position.
                holder.cb_choice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already toggled when onClick runs, so isChecked gives the
                        // new state.
                        itemCheckListener.itemCheck(finalHolder.cb_choice.isChecked(),position);
                    }
                });
            } catch (Exception e) {
                Log.e("BuiltInTimerAdapter", "bind failed at position " + position, e);
            }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_address, tv_mac, tv_line, tv_action, tv_cycle, tv_time;
        private CheckBox cb_choice;
        private RelativeLayout rl_choice;
    }
}
