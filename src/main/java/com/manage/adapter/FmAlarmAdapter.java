/*
 * RecyclerView adapter that shows real-time alarm entries with the item_fm_alarm data-binding
 * layout. Each bind sets the entry into a binding variable, picks the type icon from the classify
 * value and the status icon from the stage value, and wires a click on the status image to the
 * listener given through setOnItemClickListener.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemFmAlarmBinding;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.RealAlarmData;

import java.util.List;

public class FmAlarmAdapter extends RecyclerView.Adapter<FmAlarmAdapter.ViewHolder> {
    private List<RealAlarmData.Bean.AlarmList> datas;
    private LayoutInflater inflater;
    private RvOnItemClickLitener onClick;

    public FmAlarmAdapter(Context context, List<RealAlarmData.Bean.AlarmList> datas) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public FmAlarmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFmAlarmBinding ViewDataBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_fm_alarm, parent, false);
        return new ViewHolder(ViewDataBinding);
    }

    @Override
    public void onBindViewHolder(FmAlarmAdapter.ViewHolder holder, final int position) {
        try {
            // The entry is set by the raw variable id 1, which must equal the generated id of the
            // layout's data variable for it to be bound.
            holder.getBinding().setVariable(1, datas.get(position));
            if (datas != null && datas.size() > 0) {
                // A classify value of -100 selects the alarm icon; every other value, e.g. 0 or
                // -1, shows the pre-alarm icon.
                if (datas.get(position).getClassify() == -100) {
                    holder.getBinding().ivType.setImageResource(R.mipmap.ic_left_alarm);
                } else {
                    holder.getBinding().ivType.setImageResource(R.mipmap.ic_left_prealarm);
                }
                // Stage 0 shows the untreated icon, and any other stage shows the processed one.
                if (datas.get(position).getStage() == 0) {
                    holder.getBinding().ivImage.setImageResource(R.mipmap.ic_untreated);
                } else {
                    holder.getBinding().ivImage.setImageResource(R.mipmap.ic_processed);
                }
                // Marking these text views selected lets them scroll as a marquee when the layout
                // uses that ellipsize mode.
                holder.getBinding().tvProject.setSelected(true);
                holder.getBinding().tvAddress.setSelected(true);
                holder.getBinding().executePendingBindings();
                // Only the status image is clickable, not the whole row, and the position passed
                // is the one captured at bind time.
                holder.getBinding().ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is checked at click time, so one set after binding still
                        // receives clicks.
                        if (onClick!=null){
                            onClick.rvOnItemClick(v,position);
                        }
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemFmAlarmBinding binding;

        public ItemFmAlarmBinding getBinding() {
            return binding;
        }

        public ViewHolder(ItemFmAlarmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public void setOnItemClickListener(RvOnItemClickLitener onClick){
        this.onClick=onClick;
    }
}
