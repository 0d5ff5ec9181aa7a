/*
 * Backs a ListView with a caller's list whose items are each shown through a data-binding row.
 * getView inflates the row layout only for a new row and otherwise takes the binding from the
 * recycled view. It then sets that position's item under the given variable id. The list reference
 * is stored as given, so its current size is the row count and later changes show after the
 * adapter is notified.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * ListView adapter for data-binding rows: each row is the layout layoutId, and its item is set
 * under variableId (BR.item = 1).
 */
public class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> datas;
    private final int layoutId;
    private final int variableId;

    public BaseListAdapter(Context context, List<T> datas, int layoutId, int variableId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setVariable(variableId, datas.get(position));
        // Binding runs now rather than on the next frame, so a recycled row does not briefly show
        // the previous item's values.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
