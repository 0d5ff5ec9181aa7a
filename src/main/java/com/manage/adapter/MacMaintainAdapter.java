/*
 * Lists maintenance records for MacMaintainActivity, using one layout in two modes chosen by the
 * activity's isProject flag on each bind. In project mode the project, address and staff views
 * show the handler, phone and result, the phone column is hidden, and the timestamp is split into
 * date and time views. Otherwise each field goes to its own view and the timestamp is shown whole.
 * A row click sends the view and the bind-time position to the RvOnItemClickLitener.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.MacMaintainActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.ItemMaintainBinding;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.MaintainData;

import java.util.List;

public class MacMaintainAdapter extends RecyclerView.Adapter<MacMaintainAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private RvOnItemClickLitener onClick;
    private List<MaintainData.Bean> datas;
    private MacMaintainActivity activity;

    /**
     * The activity type is needed so each bind can read isProject.
     */
    public MacMaintainAdapter(MacMaintainActivity context, List<MaintainData.Bean> data) {
        inflater = LayoutInflater.from(context);
        activity = context;
        datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ItemMaintainBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_maintain,parent, false );
        final ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.getBinding().setVariable(1, datas.get(position));
            holder.getBinding().tvProject.setSelected(true);
            holder.getBinding().tvAddress.setSelected(true);
            // All three text views are selected on each bind, whichever mode fills them.
            holder.getBinding().tvStaff.setSelected(true);
            if (datas != null && datas.size() > 0) {
                MaintainData.Bean item = datas.get(position);
                if(activity.isProject) {
                    holder.getBinding().tvProject.setText(item.getHandlerName());
                    holder.getBinding().tvAddress.setText(item.getTelephone());
                    holder.getBinding().tvStaff.setText(item.getHandledResult());
                    holder.getBinding().v2.setVisibility(View.GONE);
                    holder.getBinding().tvTel.setVisibility(View.GONE);
                    // Both views are cleared first, so a reused row does not keep an earlier
                    // timestamp when this record has none or it has no space.
                    holder.getBinding().tvDate.setText("");
                    holder.getBinding().tvTime.setText("");
                    if (item.getMaintenanceTime() != null) {
                        // The timestamp is split at spaces into date and time. With fewer than two
                        // parts, both views stay empty.
                        String strs[] = item.getMaintenanceTime().split(" ");
                        if(strs != null && strs.length > 1) {
                            holder.getBinding().tvDate.setText(strs[0]);
                            // Only the first two parts are used: "A B C" puts A in the date view
                            // and B in the time view, and C is dropped.
                            holder.getBinding().tvTime.setText(strs[1]);
                        }
                    }
                } else {
                    // In this mode tvDate shows the handled result and tvTime shows the full
                    // maintenance time.
                    holder.getBinding().tvProject.setText(item.getProjectName());
                    holder.getBinding().tvAddress.setText(item.getAddres());
                    holder.getBinding().tvStaff.setText(item.getHandlerName());
                    holder.getBinding().tvTel.setText(item.getTelephone());
                    holder.getBinding().tvDate.setText(item.getHandledResult());
                    holder.getBinding().tvTime.setText(item.getMaintenanceTime());
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            // Any row, in either mode, reports its position, so the listener can
                            // read the bean from the same list.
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

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemMaintainBinding _Binding;

        public ItemMaintainBinding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemMaintainBinding _Binding) {
            super(_Binding.getRoot());
            this._Binding = _Binding;
        }
    }
}
