/*
 * Binds a list of MactotalData.Bean entries into data-bound item_mactotal rows for a RecyclerView.
 * For each row it picks a status icon and a device image, fills the name and MAC text, and wires a
 * row click. onCreateViewHolder inflates the binding and wraps it in the inner ViewHolder, and
 * onBindViewHolder fills it in from the entry at that position. setDevicesImg maps device type,
 * status and model to an image resource. Clicks reach whatever RvOnItemClickLitener was last
 * passed to setOnItemClickListener, and the listener is read when the click happens, so setting it
 * after rows are bound still works.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.activity.databinding.ItemMactotalBinding;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.MactotalData;

import java.util.List;

/**
 * mac列表
 */

public class MactotalAdapter extends RecyclerView.Adapter<MactotalAdapter.ViewHolder> {
    private List<MactotalData.Bean> datas;
    private LayoutInflater inflater;
    private RvOnItemClickLitener onClick;

    public MactotalAdapter(Context context, List<MactotalData.Bean> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToParent leaves attaching the row to RecyclerView, which
        // requires that.
        ItemMactotalBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_mactotal, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Any exception thrown while binding is caught at the end, so that row keeps whatever
            // its recycled views last showed.
            holder.getBinding().setVariable(1, datas.get(position));
            if (datas!=null && datas.size()>0){
                // Only 1 gets the online icon and only -1 gets ic_tuoline; 0 or any other value
                // falls to the offline icon.
                if (datas.get(position).getStats()==1){//在线
                    holder.getBinding().ivOnline.setImageResource(R.mipmap.ic_online);
                }else if (datas.get(position).getStats()==-1){
                    holder.getBinding().ivOnline.setImageResource(R.mipmap.ic_tuoline);
                }else {//离线
                    holder.getBinding().ivOnline.setImageResource(R.mipmap.ic_offline);
                }
                // The image depends on all three fields, for example type 1, status 0 and model
                // "MT-X5" gives ic_devices_20, because the model check overrides the status
                // choice.
                holder.getBinding().ivImg.setBackgroundResource(
                        setDevicesImg(datas.get(position).getEquipmentType(),datas.get(position).getStats(),datas.get(position).getModel()));

                // A TextView marquee only scrolls while the view is selected, so both views are
                // marked selected on every bind.
                holder.getBinding().tvName.setSelected(true);
                holder.getBinding().tvMac.setSelected(true);
                holder.getBinding().tvName.setText(datas.get(position).getName());
                holder.getBinding().tvMac.setText(datas.get(position).getMac());
                // The position is captured when the row is bound and is passed unchanged to
                // rvOnItemClick.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick!=null){
                            onClick.rvOnItemClick(v,position);
                        }
                    }
                });
                // Applies the bound variable now rather than on the next frame, so the row is
                // measured with its new data.
                holder.getBinding().executePendingBindings();
            }
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so RecyclerView never calls onBindViewHolder for it.
        try {
            if (datas!=null && datas.size()>0){
                return datas.size();
            }
        }catch (Exception e){}
        return 0;
    }

    /**
     * Holds the generated binding so binding code reaches child views without findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemMactotalBinding binding;

        public ItemMactotalBinding getBinding() {
            return binding;
        }

        public ViewHolder(ItemMactotalBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setOnItemClickListener(RvOnItemClickLitener onClick){
        this.onClick = onClick;
    }

    /**
     * 按设备类型、在线状态和型号返回设备图标
     */
    private int setDevicesImg(int equipmentType,int onoff,String model){
        // Only onoff == 1 counts as online, so statuses 0 and -1 both get the _off image. Types 4
        // and 5 share the same images. Types 8, 9 and 16, and any unlisted type, get ic_devices_1
        // whatever the status.
        int ico = R.mipmap.ic_devices_1;
        switch (equipmentType){
            case 1:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_1;
                }else{
                    ico = R.mipmap.ic_devices_1_off;
                }
                // The null check guards equals, and a match replaces the image already picked from
                // the status.
                if (model!=null && model.equals("MT-X5")){
                    ico = R.mipmap.ic_devices_20;
                }
                break;
            case 2:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_2;
                }else{
                    ico = R.mipmap.ic_devices_2_off;
                }
                break;
            case 3:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_3;
                }else{
                    ico = R.mipmap.ic_devices_3_off;
                }
                break;
            case 4:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_4;
                }else{
                    ico = R.mipmap.ic_devices_4_off;
                }
                break;
            case 5:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_4;
                }else{
                    ico = R.mipmap.ic_devices_4_off;
                }
                break;
            case 6:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_5;
                }else{
                    ico = R.mipmap.ic_devices_5_off;
                }
                break;
            case 7:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_6;
                }else{
                    ico = R.mipmap.ic_devices_6_off;
                }
                break;
            case 10:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_10;
                }else{
                    ico = R.mipmap.ic_devices_10_off;
                }
                break;
            case 11:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_11;
                }else{
                    ico = R.mipmap.ic_devices_11_off;
                }
                break;
            case 12:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_12;
                }else{
                    ico = R.mipmap.ic_devices_12_off;
                }
                break;
            case 13:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_13;
                }else{
                    ico = R.mipmap.ic_devices_13_off;
                }
                break;
            case 14:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_14;
                }else{
                    ico = R.mipmap.ic_devices_14_off;
                }
                break;
            case 15:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_15;
                }else{
                    ico = R.mipmap.ic_devices_15_off;
                }
                break;
            case 17:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_17;
                }else{
                    ico = R.mipmap.ic_devices_17_off;
                }
                break;
            case 18:
                if (onoff==1){
                    ico = R.mipmap.ic_devices_18;
                }else{
                    ico = R.mipmap.ic_devices_18_off;
                }
                break;
            case 19:
                // Type 19 has a single image, and its status is ignored.
                ico = R.mipmap.ic_devices_19;
                break;
            default:
                ico = R.mipmap.ic_devices_1;
                break;
        }
        return ico;
    }
}
