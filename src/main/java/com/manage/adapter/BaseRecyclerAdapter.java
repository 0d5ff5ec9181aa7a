/*
 * Generic RecyclerView adapter that inflates a data-binding layout and binds each list element
 * into one binding variable, both taken from a map of layout id to variable id. getItemViewType
 * returns a layout id. onCreateViewHolder inflates that layout by treating the view type as a
 * layout resource. onBindViewHolder looks up the variable id for the same type and sets the
 * element on it. An optional listener set through setOnItemClickLitenter receives the item view
 * and its layout position when a row is clicked.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.toole.Tooles;

import java.util.List;
import java.util.Map;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<?> datas;
    /**
     * Keys are layout resource ids and values are binding variable ids; only the first key from
     * keySet's iterator is used as the view type.
     */
    private Map<Integer,Integer> hashMap;//<layout,variable>
    private ViewDataBinding mBinding;
    private RvOnItemClickLitener onItemClick;

    /**
     * Pixel heights for staggered cards, converted once from 100 dp and 150 dp in the constructor.
     */
    private int smallCardHeight;
    private int largeCardHeight;
    public BaseRecyclerAdapter(Context context, List<?> datas, Map<Integer,Integer> hashMap) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context=context;
        this.datas = datas;
        this.hashMap = hashMap;
        largeCardHeight = Tooles.dp2px(context, 150);
        smallCardHeight = Tooles.dp2px(context, 100);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type goes straight to DataBindingUtil.inflate as the layout id, so it must be a
        // layout that supports data binding.
        mBinding = DataBindingUtil.inflate(layoutInflater,
                viewType,parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The variable id comes from the map entry whose key is this position's view type.
        Integer variableId = hashMap.get(getItemViewType(position));
        if (datas!=null&&datas.size()>0) {
            holder.getBinding().setVariable(variableId, datas.get(position));
            if (datas.size() > 10) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    // Only for lists longer than ten items in a staggered grid: odd positions get
                    // the large height and even ones the small, e.g. position 3 gets 150 dp and
                    // position 4 gets 100 dp.
                    holder.itemView.getLayoutParams().height = (position % 2 != 0) ? largeCardHeight : smallCardHeight;
                }
            }
            // Applies the binding now, so the view holds the new values before RecyclerView
            // measures it instead of on the next frame.
            holder.getBinding().executePendingBindings();
            if (onItemClick!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, not the captured one, so the callback
                        // gets the row's current place even after items have moved.
                        int layoutPosition=holder.getLayoutPosition();
                        onItemClick.rvOnItemClick(holder.itemView,layoutPosition);
                    }
                });
            }
        }
    }
    // 视图类型即布局id，取自hashMap的第一个键
    @Override
    public int getItemViewType(int position) {
        return hashMap.keySet().iterator().next();
    }

    @Override
    public int getItemCount() {
        if (datas == null)
            return 0;
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public void setOnItemClickLitenter(RvOnItemClickLitener onItemClick){
        this.onItemClick=onItemClick;
    }
}
