/*
 * Lists MaclineData beans whose fields are filled by data binding from the bean. Each row has a
 * check box that reports its new state and position to the ItemCheckListener. A click anywhere
 * else on the row goes to the RvOnItemClickLitener. Both listeners are optional and can be set at
 * any time, since the click handlers read the fields only when a click happens.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemMaclineBinding;
import com.manage.interfaces.ItemCheckListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.MaclineData;
import com.manage.toole.L;

import java.util.List;

public class MacLineAdapter extends RecyclerView.Adapter<MacLineAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<MaclineData.Bean> datas;
    private RvOnItemClickLitener onClick;
    private ItemCheckListener onCheck;

    public MacLineAdapter(Context context, List<MaclineData.Bean> data) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference; adding or removing beans needs a notify call before the
        // rows change.
        datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ItemMaclineBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_macline,parent, false );
        final ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // The bean goes to binding variable id 1, and the layout's expressions fill the row
            // from it.
            holder.getBinding().setVariable(1, datas.get(position));
            holder.getBinding().tvProject.setSelected(true);
            holder.getBinding().tvAddress.setSelected(true);
            if (datas != null && datas.size() > 0) {
                // The box has already toggled when this runs, so isChecked gives the new state.
                holder.getBinding().cbChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isCheck = holder.getBinding().cbChoice.isChecked();
                        L.i("===onClick==="+isCheck+"------"+position);
                        if(onCheck != null) {
                            onCheck.itemCheck(isCheck, position);
                        }
                    }
                });
                // The position is captured at bind time, so inserting or removing items without
                // rebinding makes later clicks report stale positions.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.rvOnItemClick(v, position);
                        }
                    }
                });
                // Applies the pending binding now rather than on the next frame, so a reused row
                // never shows the previous bean's values.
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
        private ItemMaclineBinding _Binding;

        public ItemMaclineBinding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemMaclineBinding _Binding) {
            super(_Binding.getRoot());
            this._Binding = _Binding;
        }
    }
}
