/*
 * Lists sun-triggered timing entries for LatitudeTimerActivity and reports check-box taps through
 * an ItemCheckListener. getView reads the activity's isDelete flag to show or hide the selection
 * column. It then fills address, MAC, line titles, weekday cycle, an action label and a trigger
 * text built from type and time. Each box's checked state comes from the entry's choose flag. A
 * tap hands the box's new checked state and the row position to the listener set by
 * setItemCheckListener.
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

import com.manage.activity.LatitudeTimerActivity;
import com.manage.activity.R;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.TimingList;

import java.util.ArrayList;
import java.util.List;

public class LatitudeTimerAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private List<TimingList> datas=new ArrayList<TimingList>();
    private LatitudeTimerActivity activity;
    /**
     * Must be set through setItemCheckListener before a check box is tapped, because the click
     * handler calls it without a null check.
     */
    private ItemCheckListener itemCheckListener;
    public LatitudeTimerAdapter(LatitudeTimerActivity activity, List<TimingList> datas){
        this.activity=activity;
        this.datas=datas;
        layoutInflater=LayoutInflater.from(activity);
    }
    public void setItemCheckListener(ItemCheckListener itemCheckListener){
        this.itemCheckListener=itemCheckListener;
    }
    @Override
    public int getCount() {
        return datas!=null?datas.size():0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=layoutInflater.inflate(R.layout.builintimer_cell,null);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_mac = convertView.findViewById(R.id.tv_mac);
            viewHolder.tv_line = convertView.findViewById(R.id.tv_line);
            viewHolder.tv_action = convertView.findViewById(R.id.tv_action);
            viewHolder.tv_cycle = convertView.findViewById(R.id.tv_cycle);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.cb_choice = convertView.findViewById(R.id.cb_choice);
            viewHolder.rl_choice = convertView.findViewById(R.id.rl_choice);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // These text views are selected on every bind; if the layout uses a marquee ellipsize,
        // only selected views scroll.
        viewHolder.tv_address.setSelected(true);
        viewHolder.tv_line.setSelected(true);
        viewHolder.tv_time.setSelected(true);
        final ViewHolder holder = viewHolder;
        // The listener is attached before the try block, so taps still report even if filling the
        // texts throws. It captures this bind's position, replacing any listener left on a
        // recycled view.
        viewHolder.cb_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCheckListener.itemCheck(holder.cb_choice.isChecked(),position);
            }
        });
        try{
            // The selection column follows the activity's isDelete flag as read at bind time, so
            // the list must be redrawn for a change to that flag to show.
            if(activity.isDelete){
                viewHolder.rl_choice.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rl_choice.setVisibility(View.GONE);
            }
            TimingList timing = datas.get(position);
            boolean chosen=timing.isChoose();
            viewHolder.tv_address.setText(timing.getAddress());
            viewHolder.tv_mac.setText(timing.getMac());
            viewHolder.tv_line.setText(timing.getTitles());
            String triggerLabel = activity.getString(R.string.mac_sunset_trigger);
            // Type 2 selects the sunrise label; every other type keeps the sunset label.
            if(timing.getType() == 2){
                triggerLabel = activity.getString(R.string.mac_sunrise_trigger);
            }
            String timeText = "";

            String timeStr = timing.getTime();
            // A time containing a dash counts as an advance and has every dash removed; any other
            // non-empty time counts as a postponement. For example, "-30" gives the trigger label,
            // a space, the advance string, "30" and the seconds string, while "15" uses the
            // postpone string. A null or empty time leaves the text empty.
            if(timeStr != null && timeStr.length() > 0){
                if(timeStr.indexOf("-") != -1){
                    timeStr = timeStr.replace("-", "");
                    timeText = triggerLabel +" "+activity.getString(R.string.mac_advance)+timeStr+ activity.getString(R.string.fit_second);
                }else {
                    timeText = triggerLabel +" "+activity.getString(R.string.mac_postpone)+timeStr+ activity.getString(R.string.fit_second);
                }

            }
            viewHolder.tv_time.setText(timeText);
            viewHolder.tv_cycle.setText(timing.getWeekday());
            // setChecked does not fire the OnClickListener, so restoring the box from the choose
            // flag never reports a check to the listener.
            viewHolder.cb_choice.setChecked(chosen);
            // Exact match on the string "true"; any other value, null included, shows the second
            // label.
            if ("true".equals(timing.getStatus())) {
                viewHolder.tv_action.setText(activity.getString(R.string.mac_line_yt));
            }else {
                viewHolder.tv_action.setText(activity.getString(R.string.mac_line_yd));
            }
        }catch (Exception e){
            // A bind failure is logged with its position. Views set before the throw keep their
            // new values; the rest keep what the recycled view held.
            Log.e("LatitudeTimerAdapter", "bind failed at position " + position, e);
        }

        return convertView;
    }
    class ViewHolder{
        private TextView tv_address,tv_mac,tv_line,tv_action,tv_cycle,tv_time;
        private CheckBox cb_choice;
        private RelativeLayout rl_choice;
    }

}
