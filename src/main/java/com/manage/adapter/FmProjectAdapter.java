/*
 * Binds a list of project beans into expandable cards in a RecyclerView using data binding.
 * onCreateViewHolder inflates one ItemFmProjectBinding per holder. onBindViewHolder writes the
 * name, time, address and nine statistic texts, and sets the expanded or collapsed look from the
 * bean's open flag. That flag is the shared state: the expand button flips it and changes the
 * views at once, and any later rebind redraws from it. A row tap is forwarded with its position to
 * the listener registered by setOnItemClickListener, if one is set.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemFmProjectBinding;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.ProjectListData;

import java.util.List;

public class FmProjectAdapter extends RecyclerView.Adapter<FmProjectAdapter.ViewHolder> {
    private Context context;
    /**
     * Optional row-tap callback. It stays null until setOnItemClickListener is called, and taps
     * are ignored while it is null.
     */
    private RvOnItemClickLitener onClick;
    private List<ProjectListData.Bean> datas;
    private LayoutInflater inflater;

    public FmProjectAdapter(Context context, List<ProjectListData.Bean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the root the parent's layout
        // params without adding it; the RecyclerView attaches it itself.
        ItemFmProjectBinding _Binding = DataBindingUtil.inflate(inflater, R.layout.item_fm_project, parent, false);
        ViewHolder holder = new ViewHolder(_Binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception thrown while binding is caught and ignored, so the row keeps whatever its
        // views already held.
        try {
            holder.getBinding().setVariable(1, this.datas.get(position));
            if (datas != null && datas.size() > 0) {
                ProjectListData.Bean pld = datas.get(position);
                holder.getBinding().tvPname.setText(pld.getpName());
                // The bean's open flag decides the card state on each bind. Open shows llOthers
                // with the retract text and up arrow; closed hides it with the open text and down
                // arrow. Recycled holders reach here, so both branches set all three views.
                if (pld.isOpen()) {
                    holder.getBinding().llOthers.setVisibility(View.VISIBLE);
                    holder.getBinding().tvOpen.setText(context.getString(R.string.s_retract));
                    holder.getBinding().ivOpen.setBackgroundResource(R.mipmap.ic_arrow_up);
                } else {
                    holder.getBinding().llOthers.setVisibility(View.GONE);
                    holder.getBinding().tvOpen.setText(context.getString(R.string.s_open));
                    holder.getBinding().ivOpen.setBackgroundResource(R.mipmap.ic_arrow_down);
                }
                holder.getBinding().tvTig2.setText(context.getString(R.string.s_jssj) + pld.getCreateTime());
                // Others may be null. Then the address and statistic texts are cleared, so a
                // recycled card does not show another project's values.
                if (pld.getOthers() != null) {
                    holder.getBinding().tvTig1.setText(context.getString(R.string.s_dd) + pld.getOthers().getAddress());
                    holder.getBinding().tvTag1.setText(pld.getOthers().getTotalBoxNum());
                    holder.getBinding().tvTag2.setText(pld.getOthers().getTotalBoxOnlineNum());
                    holder.getBinding().tvTag3.setText(pld.getOthers().getBoxOnlineRate());
                    holder.getBinding().tvTag4.setText(pld.getOthers().getTotalAlarmNum());
                    holder.getBinding().tvTag5.setText(pld.getOthers().getAlarmProcessedNum());
                    holder.getBinding().tvTag6.setText(pld.getOthers().getAlarmProcessedRate());
                    holder.getBinding().tvTag7.setText(pld.getOthers().getAlarmUnprocessedNum());
                    holder.getBinding().tvTag8.setText(pld.getOthers().getMaintainNum());
                    holder.getBinding().tvTag9.setText(pld.getOthers().getTodayTotalAlarmNum());
                } else {
                    holder.getBinding().tvTig1.setText(context.getString(R.string.s_dd));
                    holder.getBinding().tvTag1.setText("");
                    holder.getBinding().tvTag2.setText("");
                    holder.getBinding().tvTag3.setText("");
                    holder.getBinding().tvTag4.setText("");
                    holder.getBinding().tvTag5.setText("");
                    holder.getBinding().tvTag6.setText("");
                    holder.getBinding().tvTag7.setText("");
                    holder.getBinding().tvTag8.setText("");
                    holder.getBinding().tvTag9.setText("");
                }
                // A new listener is set on every bind so it captures this row's bean and position,
                // replacing any listener left by an earlier bind of a recycled holder.
                holder.getBinding().llOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Views are switched from the current flag first, then the flag is
                        // flipped, so the two agree. For example, a closed card shows llOthers
                        // with the retract text, and isOpen turns true. The flag lives on the
                        // bean, so a later rebind of this position redraws the same state.
                        if (pld.isOpen()) {
                            holder.getBinding().llOthers.setVisibility(View.GONE);
                            holder.getBinding().tvOpen.setText(context.getString(R.string.s_open));
                            holder.getBinding().ivOpen.setBackgroundResource(R.mipmap.ic_arrow_down);
                        } else {
                            holder.getBinding().llOthers.setVisibility(View.VISIBLE);
                            holder.getBinding().tvOpen.setText(context.getString(R.string.s_retract));
                            holder.getBinding().ivOpen.setBackgroundResource(R.mipmap.ic_arrow_up);
                        }
                        datas.get(position).setOpen(!pld.isOpen());
                    }
                });
                // Forwards the position captured at bind time rather than looking it up at click
                // time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.rvOnItemClick(v, position);
                        }
                    }
                });
                // Runs pending binding changes now instead of on the next frame, so the card is
                // measured with its new content.
                holder.getBinding().executePendingBindings();
            }
        } catch (Exception e) {
        }
    }

    @Override

    public int getItemCount() {
        // Returns the list size, or 0 when the list is null or empty.
        try {
            if (datas != null && datas.size() > 0) {
                return datas.size();
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches every view through it without
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemFmProjectBinding _Binding;

        public ItemFmProjectBinding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemFmProjectBinding binding) {
            super(binding.getRoot());
            _Binding = binding;
        }
    }

    public void setOnItemClickListener(RvOnItemClickLitener onClick) {
        this.onClick = onClick;
    }
}
