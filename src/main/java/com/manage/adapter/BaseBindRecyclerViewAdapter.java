package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for RecyclerView adapters over a List<T>. It supplies the item count from mList and passes
 * view holder creation and binding to the abstract onCreateBaseViewHolder and
 * onBindBaseViewHolder. Subclasses build their rows with the shared inflater.
 */
public abstract class BaseBindRecyclerViewAdapter<T> extends RecyclerView.Adapter {


    public LayoutInflater inflater;
    public List<T> mList;

    public BaseBindRecyclerViewAdapter(Context context,List<T> mList) {
        this.mList = mList;
        // The inflater comes from the context's layout inflater system service, the same one that
        // LayoutInflater.from returns.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // mList is public and must be non-null; after the list changes, the RecyclerView only
        // updates once notify is called.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    /**
     * Subclasses create a holder for each viewType here; this is called only through
     * onCreateViewHolder.
     */
    public abstract RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindBaseViewHolder(holder, position);
    }

    /**
     * Subclasses fill the holder from mList at the given position here.
     */
    public abstract void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position);

}
