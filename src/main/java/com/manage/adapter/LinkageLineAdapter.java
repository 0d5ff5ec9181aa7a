/*
 * Fills a grid of channel cells, three per row, from the ChannelData list owned by
 * LinkageLineActivity. Each bind reads the activity's curSelectDatas map to mark a cell selected.
 * It picks one of four backgrounds from isOc and the deadline case, and shows the title, an icon
 * and a whole-number value from gW. Spacer views appear only on the first and last rows. A click
 * passes the bind-time selection and position to the ItemCheckListener set through
 * setOnItemClickListener.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.LinkageLineActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.ItemSwitchBinding;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.ChannelData;
import com.manage.toole.Tooles;

import java.util.List;

public class LinkageLineAdapter extends RecyclerView.Adapter<LinkageLineAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ItemCheckListener onClick;
    private List<ChannelData> datas;
    private LinkageLineActivity activity;

    public LinkageLineAdapter(LinkageLineActivity context) {
        inflater = LayoutInflater.from(context);
        activity = context;
        // The adapter keeps the activity's list object itself, so edits to that list show after a
        // notify call, but a later reassignment of the activity field is not seen here.
        datas = activity.channelDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ItemSwitchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_switch,parent, false );
        final ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.getBinding().setVariable(1, datas.get(position));
            if (datas != null && datas.size() > 0) {
                ChannelData data = datas.get(position);
                int value = 0;
                try {
                    // gW is parsed as a float and truncated toward zero, so "12.7" shows as 12 and
                    // "-0.5" as 0; text that fails to parse leaves 0.
                    value = (int) (Float.parseFloat(data.getgW()));
                } catch (Exception e) {
                }
                String power = value + activity.getString(R.string.realtime_unit22);
                final boolean isOn = data.isOc();
                // A totalChannelId of -1 picks the deadline variant of both the on and the off
                // background.
                boolean isDeadline = (data.getTotalChannelId() == -1);
                String str = data.getAddr() + "";
                // A cell is selected when curSelectDatas has an entry under the address turned
                // into a string; a null map means no cell is selected.
                final boolean finalIsSelect = (activity.curSelectDatas != null && activity.curSelectDatas.get(str) != null);
                int resId = isOn ? (isDeadline ? R.drawable.limit_deadline_on_bg : R.drawable.limit_on_bg) : (isDeadline ? R.drawable.limit_deadline_off_bg : R.drawable.limit_off_bg);
                holder.getBinding().llItem.setTag(data);
                holder.getBinding().llItem.setBackgroundResource(resId);
                holder.getBinding().llItem.setSelected(finalIsSelect);
                holder.getBinding().tvName.setText(data.getTitle());
                int color = isOn ? activity.getResources().getColor(R.color.switch_on) : activity.getResources().getColor(R.color.switch_off);
                holder.getBinding().tvName.setTextColor(color);
                holder.getBinding().tvPower.setText(power);
                int iconResId = Tooles.getChannelIcon(data.getTitle());
                holder.getBinding().ivIcon.setImageResource(iconResId);
                int size = datas.size();
                // The row count is the ceiling of size / 3: a size of 7 gives 3 rows and a size of
                // 6 gives 2.
                int rows = size % 3 == 0 ? size / 3 : size / 3 + 1;
                int curRow = position / 3 + 1;
                // First-row cells show vTop and last-row cells show vBottom. With one row both
                // show, e.g. size 3, position 2 gives rows 1 and curRow 1.
                if (curRow == 1 && curRow == rows) {
                    holder.getBinding().vTop.setVisibility(View.VISIBLE);
                    holder.getBinding().vBottom.setVisibility(View.VISIBLE);
                } else if (curRow == 1) {
                    holder.getBinding().vTop.setVisibility(View.VISIBLE);
                    holder.getBinding().vBottom.setVisibility(View.GONE);
                } else if (curRow == rows) {
                    holder.getBinding().vTop.setVisibility(View.GONE);
                    holder.getBinding().vBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().vTop.setVisibility(View.GONE);
                    holder.getBinding().vBottom.setVisibility(View.GONE);
                }
                holder.getBinding().llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            // finalIsSelect was captured when the cell was bound, so the cell must
                            // be rebound after the map changes, or the next click reports the old
                            // state.
                            onClick.itemCheck(finalIsSelect, position);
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

    public void setOnItemClickListener(ItemCheckListener listener) {
        this.onClick = listener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSwitchBinding _Binding;

        public ItemSwitchBinding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemSwitchBinding _Binding) {
            // Sizes are worked out once per holder from StaticDatas.widthPixels, which must hold
            // the screen width before the grid creates its first views.
            super(_Binding.getRoot());
            this._Binding = _Binding;

            // Three cells per row, sized from the screen width
            int widthGap = StaticDatas.widthPixels * 5 / 160;
            // With a width of 1080 and integer division, the gap is 33 and the cell width is (1080
            // - 198) / 3 = 294. The extra height is 38, so llBg is 332 high and llItem is 294
            // square.
            int width = (StaticDatas.widthPixels - 6 * widthGap) / 3;
            int diff = StaticDatas.widthPixels * 17 / 480;
            this._Binding.llBg.getLayoutParams().height = width + diff;
            this._Binding.llItem.getLayoutParams().width = width;
            this._Binding.llItem.getLayoutParams().height = width;
            // For 1080 pixels the text width is 294 - 45 = 249, and the icon is 294 * 10 / 27 =
            // 108 square.
            int textWidth = width - StaticDatas.widthPixels * 20 / 480;
            this._Binding.tvName.getLayoutParams().width = textWidth;
            this._Binding.tvPower.getLayoutParams().width = textWidth;

            int iconWidth = width * 10 / 27;
            this._Binding.ivIcon.getLayoutParams().width = iconWidth;
            this._Binding.ivIcon.getLayoutParams().height = iconWidth;
        }
    }
}
