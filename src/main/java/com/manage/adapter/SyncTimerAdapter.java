/*
 * Lists SyncTimeList timer entries for a SyncTimerActivity, and reads every label from that
 * activity's string resources. Each row shows the address, MAC, channel titles, time and weekday.
 * It also shows push-status text derived from pushStatus, an action label from status, and a
 * selection checkbox drawn from isChoose. A checkbox tap reports the box's new state and the row
 * position to the ItemCheckListener set by setItemCheckListener. The adapter never writes
 * isChoose, so a later rebind redraws the box from the stored flag.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.activity.SyncTimerActivity;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.SyncTimeList;

import java.util.ArrayList;
import java.util.List;

public class SyncTimerAdapter extends BaseAdapter {

    private SyncTimerActivity activity;
    /**
     * The constructor replaces this initial empty list with its argument, which may be null.
     */
    private List<SyncTimeList> datas = new ArrayList<SyncTimeList>();

    private LayoutInflater layoutInflater;

    private ItemCheckListener itemCheckListener;

    public void setItemCheckListener(ItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public SyncTimerAdapter(SyncTimerActivity activity, List<SyncTimeList> datas) {
        this.activity = activity;
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.synctimer_cell, null);
            viewHolder.tv_address = view.findViewById(R.id.tv_address);
            viewHolder.tv_mac = view.findViewById(R.id.tv_mac);
            viewHolder.tv_line = view.findViewById(R.id.tv_line);
            viewHolder.tv_action = view.findViewById(R.id.tv_action);
            viewHolder.tv_cycle = view.findViewById(R.id.tv_cycle);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.tv_relation = view.findViewById(R.id.tv_relation);
            viewHolder.cb_choice = view.findViewById(R.id.cb_choice);

            // Marks these TextViews as selected, which a TextView needs for marquee ellipsizing to
            // scroll.
            viewHolder.tv_address.setSelected(true);
            viewHolder.tv_mac.setSelected(true);
            viewHolder.tv_line.setSelected(true);
            viewHolder.tv_cycle.setSelected(true);
            viewHolder.tv_time.setSelected(true);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Address and line are selected again on every bind, while mac, cycle and time keep the
        // state set when the row was inflated.
        viewHolder.tv_address.setSelected(true);
        viewHolder.tv_line.setSelected(true);
        // Any exception in this block returns the view holding the text of the row it last showed.
        // This includes a non-numeric timerAutoid thrown by the parse below.
        try {
            SyncTimeList data = datas.get(position);
            boolean isChoose = data.isChoose();
            int ready = data.getDeleteReady();
            int diff = data.getTimerDiffStatus();
            float gl = 0;
            if (data.getTimerAutoid() != null && data.getTimerAutoid().length() > 0) {
                gl = Float.parseFloat(data.getTimerAutoid());
            }
            String content = activity.getString(R.string.sync_wgl);
            if (gl > 0) {
                content = activity.getString(R.string.sync_gl);
                if (ready == 1) {
                    content = activity.getString(R.string.sync_ds);
                } else if (diff == 1) {
                    content = activity.getString(R.string.sync_cy);
                } else {
                    content = activity.getString(R.string.sync_pp);
                }
            }

            viewHolder.tv_address.setText(data.getAddrs());
            viewHolder.tv_mac.setText(data.getMac());
            viewHolder.tv_line.setText(data.getTitles());
            viewHolder.tv_time.setText(data.getTime());
            viewHolder.tv_cycle.setText(data.getWeekday());
            // A pushStatus of 1 shows the sync_yts label followed by the push time in parentheses;
            // any other value shows sync_wxf.
            if (data.getPushStatus()==1){
                viewHolder.tv_relation.setText(activity.getString(R.string.sync_yts)+"("+data.getPushTime()+")");
            }else {
                viewHolder.tv_relation.setText(activity.getString(R.string.sync_wxf));
            }
            // A status of 1 selects mac_he; any other value selects mac_fen.
            if (data.getStatus() == 1) {
                viewHolder.tv_action.setText(activity.getString(R.string.mac_he));
            } else {
                viewHolder.tv_action.setText(activity.getString(R.string.mac_fen));
            }

            viewHolder.cb_choice.setChecked(isChoose);

            final ViewHolder finalHolder = viewHolder;
            // onClick runs after the box has toggled, so isChecked is the new state. The listener
            // must be set before the first tap.
            viewHolder.cb_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemCheckListener.itemCheck(finalHolder.cb_choice.isChecked(), position);
                }
            });

        } catch (Exception e) {
            return view;
        }
        return view;
    }

    class ViewHolder {
        private TextView tv_address, tv_mac, tv_line, tv_action, tv_cycle, tv_time,tv_relation;
        private CheckBox cb_choice;
    }

}
