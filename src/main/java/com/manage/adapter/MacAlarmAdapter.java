/*
 * Lists alarm beans for MacAlarmActivity, with an icon chosen from the alarm type and a processed
 * or untreated marker from the process status. The activity's isDeal flag, read on each bind,
 * switches rows between showing that marker and offering check boxes for untreated items.
 * Check-box and row clicks report the new checked state and the position to the ItemCheckListener.
 * Clicks on the marker image go to the RvOnItemClickLitener.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.MacAlarmActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.ItemMacAlarmBinding;
import com.manage.interfaces.ItemCheckListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.AlarmData;

import java.util.List;

public class MacAlarmAdapter extends RecyclerView.Adapter<MacAlarmAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private RvOnItemClickLitener onClick;
    private ItemCheckListener onCheck;
    private List<AlarmData.Bean> datas;
    private MacAlarmActivity activity;

    /**
     * The list is held by reference, so changes to it take effect after a notify call.
     */
    public MacAlarmAdapter(MacAlarmActivity context, List<AlarmData.Bean> data) {
        inflater = LayoutInflater.from(context);
        activity = context;
        datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ItemMacAlarmBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_mac_alarm,parent, false );
        final ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.getBinding().setVariable(1, datas.get(position));
            holder.getBinding().tvProject.setSelected(true);
            holder.getBinding().tvAddress.setSelected(true);
            if (datas != null && datas.size() > 0) {
                // An alarm type of -100 shows ic_left_alarm; any other value shows
                // ic_left_prealarm.
                if (datas.get(position).getAlarmType() == -100) {
                    holder.getBinding().ivType.setImageResource(R.mipmap.ic_left_alarm);
                } else {
                    holder.getBinding().ivType.setImageResource(R.mipmap.ic_left_prealarm);
                }
                // Status 0 shows ic_untreated and any other value shows ic_processed.
                if (datas.get(position).getProcessStatus() == 0) {
                    holder.getBinding().ivImage.setImageResource(R.mipmap.ic_untreated);
                } else {
                    holder.getBinding().ivImage.setImageResource(R.mipmap.ic_processed);
                }
                // When isDeal is true, the status image shows, check boxes hide and every row is
                // fully opaque. When it is false, only status-0 rows get a check box seeded from
                // isSelect, and the other rows fade to half alpha.
                if (activity.isDeal) {
                    holder.getBinding().ivImage.setVisibility(View.VISIBLE);
                    holder.getBinding().cbSelect.setVisibility(View.GONE);
                    holder.getBinding().llitem.setAlpha(1.0f);
                } else {
                    holder.getBinding().ivImage.setVisibility(View.GONE);
                    if(datas.get(position).getProcessStatus() == 0) {
                        holder.getBinding().cbSelect.setVisibility(View.VISIBLE);
                        // The box is set from the bean on each bind, so the listener has to store
                        // the new state in isSelect, or scrolling a row off and back resets it.
                        holder.getBinding().cbSelect.setChecked(datas.get(position).isSelect());
                        holder.getBinding().llitem.setAlpha(1.0f);
                    } else {
                        holder.getBinding().cbSelect.setVisibility(View.GONE);
                        holder.getBinding().llitem.setAlpha(0.5f);
                    }
                }
                // A CheckBox toggles itself before its click listener runs, so the state read here
                // is already the new one.
                holder.getBinding().cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isCheck = holder.getBinding().cbSelect.isChecked();
                        if(onCheck != null) {
                            onCheck.itemCheck(isCheck, position);
                        }
                    }
                });
                // A click elsewhere on the row toggles the box by hand and then reports that new
                // state, giving the same callback as tapping the box.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getBinding().cbSelect.setChecked(!holder.getBinding().cbSelect.isChecked());
                        boolean isCheck = holder.getBinding().cbSelect.isChecked();
                        if(onCheck != null) {
                            onCheck.itemCheck(isCheck, position);
                        }
                    }
                });
                // Only the status image reaches the item-click listener, and it is visible only
                // while isDeal is true.
                holder.getBinding().ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.rvOnItemClick(v, position);
                        }
                    }
                });
                holder.getBinding().executePendingBindings();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            if (datas != null && datas.size() > 0) {
                return datas.size();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void setOnItemClickListener(RvOnItemClickLitener listener) {
        this.onClick = listener;
    }

    public void setOnItemCheckListener(ItemCheckListener listener) {
        this.onCheck = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemMacAlarmBinding _Binding;

        public ItemMacAlarmBinding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemMacAlarmBinding _Binding) {
            super(_Binding.getRoot());
            this._Binding = _Binding;
        }
    }
}
