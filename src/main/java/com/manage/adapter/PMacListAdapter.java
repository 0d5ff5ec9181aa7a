/*
 * Binds a list of QueryBoxes.Bean items into RecyclerView rows built from the item_pmac_list
 * data-binding layout. onCreateViewHolder inflates the binding and wraps it in a ViewHolder.
 * onBindViewHolder reads each item's online state, equipment type, model, address and alarm text,
 * then sets icons, colours and labels, asking getDevicesImg for the device picture. Row taps go to
 * the listener registered through setOnItemClickListener. That listener can be set at any time,
 * because the click handler reads the field only when the row is tapped.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemPmacListBinding;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.QueryBoxes;

import java.util.List;

public class PMacListAdapter extends RecyclerView.Adapter<PMacListAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and taps made before then are ignored.
     */
    private com.manage.interfaces.RvOnItemClickLitener onClick;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as is, not copied, so rows show whatever it holds when the
     * RecyclerView next binds them.
     */
    private List<QueryBoxes.Bean> datas;
    private Context act;

    public PMacListAdapter(Context act, List<QueryBoxes.Bean> datas) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.datas = datas;
    }

    @Override
    public PMacListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        ItemPmacListBinding binding = DataBindingUtil.inflate(inflater,R.layout.item_pmac_list,parent,false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception thrown while binding is caught. The row's texts, icons and click
        // listener are then cleared so a recycled row does not show the previous item.
        try {
            // Hands the whole item to the layout's binding variable with id 1, so layout
            // expressions can read it alongside the fields set by hand below.
            holder.getBinding().setVariable(1,datas.get(position));
            if (datas != null && datas.size() >0){
                QueryBoxes.Bean item = datas.get(position);
                // Online value 1 shows the online icon, colour and text. Every other value gets
                // the offline icon and colour, but -1 gets its own label, mac_tuoline, while all
                // remaining values show mac_offline.
                if (item.getOthers().getOnline() == 1){
                    holder.getBinding().ivOnline.setImageResource(R.mipmap.ic_mac_online);
                    holder.getBinding().tvOnline.setTextColor(0xFF00C912);
                    holder.getBinding().tvOnline.setText(act.getString(R.string.mac_online));
                }else {
                    if (item.getOthers().getOnline() == -1){
                        holder.getBinding().ivOnline.setImageResource(R.mipmap.ic_mac_offline);
                        holder.getBinding().tvOnline.setTextColor(0xFFFF4201);
                        holder.getBinding().tvOnline.setText(act.getString(R.string.mac_tuoline));
                    }else {
                        holder.getBinding().ivOnline.setImageResource(R.mipmap.ic_mac_offline);
                        holder.getBinding().tvOnline.setTextColor(0xFFFF4201);
                        holder.getBinding().tvOnline.setText(act.getString(R.string.mac_offline));
                    }

                }

                // The device picture depends on equipment type, online flag and model together;
                // see getDevicesImg for the mapping.
                holder.getBinding().ivDevices.setBackgroundResource(getDevicesImg(item.getEquipmentType(),item.getOthers().getOnline(),item.getModel()));
                // Only equipment types 1 and 2 show the line count, as the mac_line_number label
                // followed by countAddr. Other types hide the view with GONE so it takes no space.
                if (item.getEquipmentType() == 1 || item.getEquipmentType() == 2){
                    holder.getBinding().tvLine.setVisibility(View.VISIBLE);
                    holder.getBinding().tvLine.setText(act.getString(R.string.mac_line_number)+item.getOthers().getCountAddr());
                }else {
                    holder.getBinding().tvLine.setVisibility(View.GONE);
                }
                // A TextView whose layout uses marquee ellipsizing scrolls only while selected, so
                // these three calls let long MAC, name and address texts scroll.
                holder.getBinding().tvMac.setSelected(true);
                holder.getBinding().tvMacName.setSelected(true);
                holder.getBinding().tvMacAddress.setSelected(true);
                holder.getBinding().tvMac.setText(item.getMac());
                holder.getBinding().tvMacName.setText(item.getName());
                holder.getBinding().tvMacAddress.setText(item.getBuild()+item.getUnit()+item.getRoom());
                // Alarm text counts only when it is longer than one character. Null, an empty
                // string or a single character all show the mac_normal label in grey with the
                // no-alarm icon.
                if (item.getOthers().getAlarmInfo() != null && item.getOthers().getAlarmInfo().length() > 1){
                    holder.getBinding().tvMacAlarm.setText(item.getOthers().getAlarmInfo());
                    holder.getBinding().ivMacAlarm.setImageResource(R.mipmap.ic_mac_alarm);
                    holder.getBinding().tvMacAlarm.setTextColor(0xFFFF5733);
                }else {
                    holder.getBinding().tvMacAlarm.setText(act.getString(R.string.mac_normal));
                    holder.getBinding().tvMacAlarm.setTextColor(0xFF8F8F8F);
                    holder.getBinding().ivMacAlarm.setImageResource(R.mipmap.ic_mac_noalarm);
                }
                // position is the value captured at bind time, so the listener receives the index
                // the row had when it was last bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClick != null){
                            onClick.rvOnItemClick(view,position);
                        }
                    }
                });
                // Applies pending binding changes now instead of on the next frame, so the row is
                // complete before it is measured and drawn.
                holder.getBinding().executePendingBindings();
            }
        }catch (Exception e){
            holder.getBinding().ivOnline.setImageDrawable(null);
            holder.getBinding().tvOnline.setText("");
            holder.getBinding().tvLine.setVisibility(View.GONE);
            holder.getBinding().tvMac.setText("");
            holder.getBinding().tvMacName.setText("");
            holder.getBinding().tvMacAddress.setText("");
            holder.getBinding().tvMacAlarm.setText("");
            holder.getBinding().ivDevices.setBackground(null);
            holder.getBinding().ivMacAlarm.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }

    }


    /**
     * Returns 0 for a null or empty list, so an adapter built with null shows no rows.
     */
    @Override
    public int getItemCount() {
        try {
            if (datas != null && datas.size() > 0){
                return datas.size();
            }else {
                return 0;
            }
        }catch (Exception e){
            return 0;
        }

    }

    /**
     * Can be called before or after rows are bound, because the click handlers read the field on
     * every tap.
     */
    public void setOnItemClickListener(RvOnItemClickLitener onClick){
        this.onClick = onClick;
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches the row's views without
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ItemPmacListBinding binding;

        public ItemPmacListBinding getBinding() {
            return binding;
        }

        public ViewHolder(ItemPmacListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Maps equipment type and online flag to a device picture. Only online == 1 picks the "on"
     * image, so -1 and 0 both get the _off image. Type 1 with model exactly "MT-X5" returns
     * ic_devices_20 whatever its state, and types 4 and 5 share the same pair. Type 19 has one
     * image for both states, and unlisted types such as 8, 9 or 16 fall back to ic_devices_1.
     * Example: type 6 offline gives ic_devices_5_off.
     */
    private int getDevicesImg(int equipmentType,int online,String model){
        switch (equipmentType){
            case 1:
                // The null check comes before equals, so a null model falls through to the online
                // test instead of throwing.
                if (model != null && model.equals("MT-X5")){
                    return R.mipmap.ic_devices_20;
                }
                return online == 1 ? R.mipmap.ic_devices_1 : R.mipmap.ic_devices_1_off;
            case 2:
                return online == 1 ? R.mipmap.ic_devices_2 : R.mipmap.ic_devices_2_off;
            case 3:
                return online == 1 ? R.mipmap.ic_devices_3 : R.mipmap.ic_devices_3_off;
            case 4:
                return online == 1 ? R.mipmap.ic_devices_4 : R.mipmap.ic_devices_4_off;
            case 5:
                return online == 1 ? R.mipmap.ic_devices_4 : R.mipmap.ic_devices_4_off;
            case 6:
                return online == 1 ? R.mipmap.ic_devices_5 : R.mipmap.ic_devices_5_off;
            case 7:
                return online == 1 ? R.mipmap.ic_devices_6 : R.mipmap.ic_devices_6_off;
            case 10:
                return online == 1 ? R.mipmap.ic_devices_10 : R.mipmap.ic_devices_10_off;
            case 11:
                return online == 1 ? R.mipmap.ic_devices_11 : R.mipmap.ic_devices_11_off;
            case 12:
                return online == 1 ? R.mipmap.ic_devices_12 : R.mipmap.ic_devices_12_off;
            case 13:
                return online == 1 ? R.mipmap.ic_devices_13 : R.mipmap.ic_devices_13_off;
            case 14:
                return online == 1 ? R.mipmap.ic_devices_14 : R.mipmap.ic_devices_14_off;
            case 15:
                return online == 1 ? R.mipmap.ic_devices_15 : R.mipmap.ic_devices_15_off;
            case 17:
                return online == 1 ? R.mipmap.ic_devices_17 : R.mipmap.ic_devices_17_off;
            case 18:
                return online == 1 ? R.mipmap.ic_devices_18 : R.mipmap.ic_devices_18_off;
            case 19:
                return R.mipmap.ic_devices_19;
            default:
                return R.mipmap.ic_devices_1;
        }
    }
}
