/*
 * Renders a SwitchActivity's channel list as square tiles in a RecyclerView, sized so three fit
 * across the screen. The adapter reads the activity's datas list and its selected channelData
 * directly. Each bind does three things: it chooses a background from the channel's on/off state
 * and totalChannelId, formats power in watts or kilowatts, and shows the top or bottom spacer for
 * the first or last row. Tile clicks are passed with their position to the listener given through
 * setOnItemClickListener.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.SwitchActivity;
import com.manage.activity.databinding.ItemSwitchBinding;
import com.manage.common.StaticDatas;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.ChannelData;
import com.manage.toole.Tooles;

import java.util.List;

public class SwitchAdapter extends RecyclerView.Adapter<SwitchAdapter.ViewHolder> {

    private SwitchActivity activity;
    private LayoutInflater inflater;
    /**
     * This is the same List object the activity held at construction. If the activity later
     * assigns a new list to its field, this adapter keeps the old one.
     */
    private List<ChannelData> datas;

    /**
     * Receives tile clicks; while it is null, clicks do nothing.
     */
    private RvOnItemClickLitener onClick;

    public SwitchAdapter(SwitchActivity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.datas = activity.datas;
    }

    @Override
    public SwitchAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ItemSwitchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_switch, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.getBinding().setVariable(1, datas.get(position));
            if (datas != null && datas.size() > 0) {
                ChannelData cData = datas.get(position);
                float f = 0;
                String relay;
                // A null or non-numeric gW leaves f at 0, so the tile shows 0瓦 instead of failing.
                try {
                    f = Float.parseFloat(cData.getgW());
                } catch (Exception e) {
                }
                try {
                    // At 10000 or more, the value is passed to Tooles.mathDouble as a string such
                    // as "12000.0" and suffixed 千瓦. Below that it is truncated to whole watts, so
                    // 1234.7 becomes 1234瓦.
                    if (f >= 10000) {
                        relay = Tooles.mathDouble("" + f) + "千瓦";
                    } else {
                        int w = (int) f;
                        relay = w + "瓦";
                    }
                    boolean onOff = cData.isOc();
                    // A totalChannelId of -1 selects the deadline variants of the on and off
                    // backgrounds.
                    boolean isDeadline = cData.getTotalChannelId() == -1;
                    // Tiles are matched by addr, so a tile is highlighted only when its address
                    // equals that of the activity's current channel. With no current channel, no
                    // tile is selected.
                    boolean isSelect = activity.channelData != null ? cData.getAddr() == activity.channelData.getAddr() : false;
                    int bgRes = 0;
                    if (onOff) {
                        if (isDeadline) {
                            bgRes = R.drawable.limit_deadline_on_bg;
                        } else {
                            bgRes = R.drawable.limit_on_bg;
                        }
                    } else {
                        if (isDeadline) {
                            bgRes = R.drawable.limit_deadline_off_bg;
                        } else {
                            bgRes = R.drawable.limit_off_bg;
                        }
                    }
                    // The tag carries the bound ChannelData, so code that receives the clicked
                    // view can reach the item.
                    holder.getBinding().llItem.setTag(cData);
                    holder.getBinding().llItem.setBackgroundResource(bgRes);
                    holder.getBinding().llItem.setSelected(isSelect);
                    holder.getBinding().tvName.setText(cData.getTitle());
                    int color;
                    if (onOff) {
                        color = activity.getResources().getColor(R.color.switch_on);
                    } else {
                        color = activity.getResources().getColor(R.color.switch_off);
                    }
                    holder.getBinding().tvName.setTextColor(color);
                    holder.getBinding().tvPower.setText(relay);
                    int resid = Tooles.getChannelIcon(cData.getTitle());
                    holder.getBinding().ivIcon.setImageResource(resid);

                    // The row count is the ceiling of size/3: 7 items give 7/3+1 = 3 rows, and 6
                    // items give 2.
                    int line = 0;
                    int max = datas.size();
                    if (max % 3 == 0) {
                        line = max / 3;
                    } else {
                        line = max / 3 + 1;
                    }
                    // cline is the 1-based row of this position. With 7 items, position 6 is in
                    // row 3 (the last row), so only its bottom spacer shows. A list with a single
                    // row shows both spacers.
                    int cline = position / 3 + 1;
                    if (cline == 1 && cline == line) {
                        holder.getBinding().vTop.setVisibility(View.VISIBLE);
                        holder.getBinding().vBottom.setVisibility(View.VISIBLE);
                    } else if (cline == 1) {
                        holder.getBinding().vTop.setVisibility(View.VISIBLE);
                        holder.getBinding().vBottom.setVisibility(View.GONE);
                    } else if (cline == line) {
                        holder.getBinding().vTop.setVisibility(View.GONE);
                        holder.getBinding().vBottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.getBinding().vTop.setVisibility(View.GONE);
                        holder.getBinding().vBottom.setVisibility(View.GONE);
                    }

                    // The callback reports the position captured when this tile was last bound.
                    holder.getBinding().llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClick != null) {
                                onClick.rvOnItemClick(view, position);
                            }
                        }
                    });
                    // Applies the pending binding immediately, within this bind pass, instead of
                    // waiting for the next frame.
                    holder.getBinding().executePendingBindings();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list and an empty list both give 0 items.
            if (datas != null && datas.size() > 0) {
                return datas.size();
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public void setOnItemClickListener(RvOnItemClickLitener onClick) {
        this.onClick = onClick;
    }

    /**
     * Holds one tile's binding and sizes the tile once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSwitchBinding _Binding;

        public ItemSwitchBinding getBinding() {
            return _Binding;
        }

        public ViewHolder(ItemSwitchBinding binding) {
            super(binding.getRoot());
            this._Binding = binding;
            // Sizes are scaled from StaticDatas.widthPixels against a 480-pixel reference, so that
            // value must be set before the first holder is created. For a width of 1080: the
            // margin is 33, the tile is (1080-198)/3 = 294, the outer height is 38+294 = 332, the
            // text width is 294-45 = 249, and the icon is 294*10/27 = 108.
            int margin = StaticDatas.widthPixels * 15 / 480;
            int width = (StaticDatas.widthPixels - margin * 6) / 3;
            _Binding.llBg.getLayoutParams().height = StaticDatas.widthPixels * 17 / 480 + width;
            _Binding.llItem.getLayoutParams().width = width;
            _Binding.llItem.getLayoutParams().height = width;
            margin = StaticDatas.widthPixels * 20 / 480;
            int iw = width - margin;
            _Binding.tvName.getLayoutParams().width = iw;
            _Binding.tvPower.getLayoutParams().width = iw;
            int icw = width * 10 / 27;
            _Binding.ivIcon.getLayoutParams().width = icw;
            _Binding.ivIcon.getLayoutParams().height = icw;
        }
    }
}
