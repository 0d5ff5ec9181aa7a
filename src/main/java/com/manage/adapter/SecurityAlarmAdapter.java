/*
 * Shows alarm records (AlarmsToProject) in a ListView through data binding. Each row binds its
 * record to the layout, then sets a type icon from the alarm type and a status icon from the
 * process status. Callers fill the public datas list and notify the adapter. A listener set
 * through setItemClickListener receives taps on the status image together with the row position.
 * Each row's binding is cached in the row view's tag so recycled rows skip inflation.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemSecurityAlarmBinding;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.AlarmsToProject;

import java.util.ArrayList;
import java.util.List;

public class SecurityAlarmAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Public and starts empty; rows appear only after callers add records and notify the adapter.
     */
    public List<AlarmsToProject> datas = new ArrayList<>();
    private RvOnItemClickLitener itemListener;
    private Context context;

    public SecurityAlarmAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself; a position outside the list throws IndexOutOfBoundsException.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemSecurityAlarmBinding binding = null;
        if (convertView == null) {
            // 绑定数据
            binding = DataBindingUtil.inflate(inflater, R.layout.item_security_alarm, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemSecurityAlarmBinding) convertView.getTag();
        }
        try {
            // Binds the record to variable id 1 of the generated binding, which the layout
            // expressions read.
            binding.setVariable(1, this.datas.get(position));

            if (datas != null && datas.size() > 0) {
                // Alarm type -100 uses ic_left_alarm; every other type uses ic_left_prealarm.
                if (datas.get(position).getAlarmType() == -100) {
                    binding.ivType.setImageResource(R.mipmap.ic_left_alarm);
                } else {
                    binding.ivType.setImageResource(R.mipmap.ic_left_prealarm);
                }
                // Process status 0 shows ic_untreated; any other status shows ic_processed.
                if (datas.get(position).getProcessStatus() == 0) {
                    binding.ivImage.setImageResource(R.mipmap.ic_untreated);
                } else {
                    binding.ivImage.setImageResource(R.mipmap.ic_processed);
                }
                binding.ivImage.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, capturing this call's position, so a
                // recycled row reports its current index. itemListener is read at click time, so a
                // listener registered later still works.
                binding.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null)
                            itemListener.rvOnItemClick(v, position);
                    }
                });
                // Applies the binding at once so a recycled row does not briefly show the previous
                // record.
                binding.executePendingBindings();
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    public void setItemClickListener(RvOnItemClickLitener listener) {
        this.itemListener = listener;
    }
}
