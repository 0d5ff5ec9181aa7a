/*
 * Shows the channels of SelectChannelActivity in a RecyclerView as three-column square tiles,
 * using the activity's datas list reference taken at construction. Each bind picks the tile
 * background from the on/off flag and from whether totalChannelId is -1. It marks the tile
 * selected when its address and MAC match activity.channelId and activity.mac1, and shows top or
 * bottom spacer views on the first and last rows. Tile sizes come from StaticDatas.widthPixels
 * once per ViewHolder. Taps on a tile go, with the position, to the listener set through
 * setOnItemClickListener.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.SelectChannelActivity;
import com.manage.activity.databinding.ItemSwitchBinding;
import com.manage.common.StaticDatas;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.ChannelData;
import com.manage.toole.Tooles;

import java.util.List;

/**
 * 选择线路适配器
 */
public class SelectChannelAdapter extends RecyclerView.Adapter<SelectChannelAdapter.ViewHolder> {
    private RvOnItemClickLitener onClick;
    private LayoutInflater inflater;
    private List<ChannelData> datas;
    private SelectChannelActivity activity;

    public SelectChannelAdapter(SelectChannelActivity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Only the list reference is kept, so if the activity later assigns a different list to
        // its field, this adapter still shows the old one.
        this.datas = activity.datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_switch with the parent for layout params, without attaching; RecyclerView
        // adds the view itself.
        ItemSwitchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_switch, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Binds the channel to variable id 1 of the generated binding for the layout
            // expressions.
            holder.getBinding().setVariable(1, this.datas.get(position));
            if (datas != null && datas.size() > 0) {
                ChannelData data = datas.get(position);
                String mac = data.getMac();
                boolean oc = data.isOc();
                String power = oc ? activity.getString(R.string.mac_line_yt) : activity.getString(R.string.mac_line_yd);
                // dur is true when totalChannelId is -1, which selects the "deadline" variants of
                // the background.
                boolean dur = data.getTotalChannelId()==-1;
                // Selected only when channelId is not -1, equals this channel's address and mac1
                // equals this channel's MAC; a null mac1 never matches.
                boolean isCheck = activity.channelId != -1 && data.getAddr() == activity.channelId && activity.mac1!=null&&activity.mac1.equals(mac);
                int drawable = R.drawable.limit_off_bg;
                // Four outcomes: on with dur gives limit_deadline_on_bg, on alone gives
                // limit_on_bg, off with dur gives limit_deadline_off_bg, and off alone gives
                // limit_off_bg.
                if (oc) {
                    drawable = dur ? R.drawable.limit_deadline_on_bg : R.drawable.limit_on_bg;
                } else {
                    drawable = dur ? R.drawable.limit_deadline_off_bg : R.drawable.limit_off_bg;
                }
                // The tile carries the ChannelData itself as its tag, so a click handler can read
                // the channel without indexing into the list.
                holder.getBinding().llItem.setTag(data);
                holder.getBinding().llItem.setBackgroundResource(drawable);
                holder.getBinding().llItem.setSelected(isCheck);
                holder.getBinding().tvName.setText(data.getTitle());
                int color = oc ? activity.getResources().getColor(R.color.switch_on) : activity.getResources().getColor(R.color.switch_off);
                holder.getBinding().tvName.setTextColor(color);
                holder.getBinding().tvPower.setText(power);
                int res = Tooles.getChannelIcon(data.getTitle());
                holder.getBinding().ivIcon.setImageResource(res);

                // The row count is the item count divided by 3, rounded up; for example, 7 items
                // give 3 rows.
                int yushu = datas.size() % 3;//取模 获取行数
                int hang = 0;
                if (yushu == 0) {
                    hang = datas.size() / 3;
                } else {
                    hang = datas.size() / 3 + 1;
                }
                // Rows are counted from 1: position 4 is in row 2.
                int i = position / 3 + 1;//第几行
                // A single row shows both spacers, the first row only the top one, the last row
                // only the bottom one and middle rows neither. With 7 items, positions 0-2 show
                // top, 3-5 show none and 6 shows bottom.
                if (i == 1 && i == hang) {
                    holder.getBinding().vTop.setVisibility(View.VISIBLE);
                    holder.getBinding().vBottom.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.getBinding().vTop.setVisibility(View.VISIBLE);
                    holder.getBinding().vBottom.setVisibility(View.GONE);
                } else if (i == hang) {
                    holder.getBinding().vTop.setVisibility(View.GONE);
                    holder.getBinding().vBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().vTop.setVisibility(View.GONE);
                    holder.getBinding().vBottom.setVisibility(View.GONE);
                }
                // The position is captured per bind, and onClick is read at tap time, so a
                // listener registered after binding still gets the taps.
                holder.getBinding().llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.rvOnItemClick(v, position);
                        }
                    }
                });
                // Applies the binding immediately so a recycled tile does not briefly show the
                // previous channel.
                holder.getBinding().executePendingBindings();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null or empty list gives zero tiles.
            if (datas != null && datas.size() > 0) {
                return datas.size();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void setOnItemClickListener(RvOnItemClickLitener onClick) {
        this.onClick = onClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSwitchBinding binding;

        public ItemSwitchBinding getBinding() {
            return binding;
        }

        public ViewHolder(ItemSwitchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // w is a margin unit; six of them (two per column) come off the screen width, and the
            // rest is split into three square tiles. For a width of 1080: w=33,
            // ww=(1080-198)/3=294, hh=38, so llBg is 332 high. Text width is 294-45=249, and the
            // icon side is 10*294/27=108 by integer division. widthPixels must be set before the
            // first holder is created.
            int w = StaticDatas.widthPixels * 15 / 480;
            int ww = (StaticDatas.widthPixels - w * 6) / 3;
            int hh = StaticDatas.widthPixels * 17 / 480;
            this.binding.llBg.getLayoutParams().height = hh + ww;
            this.binding.llItem.getLayoutParams().width = ww;
            this.binding.llItem.getLayoutParams().height = ww;
            int ooo = StaticDatas.widthPixels * 20 / 480;
            this.binding.tvPower.getLayoutParams().width = this.binding.tvName.getLayoutParams().width = ww - ooo;
            int a = 10 * ww / 27;
            this.binding.ivIcon.getLayoutParams().width = a;
            this.binding.ivIcon.getLayoutParams().height = a;
        }
    }
}
