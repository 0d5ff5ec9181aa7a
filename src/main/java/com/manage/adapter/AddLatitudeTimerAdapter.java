/*
 * Fills each list row with a label from the hosting activity's tigs list and, when datas has that
 * label as a key, the value stored for it. Row views are reused through a ViewHolder stored in
 * each view's tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.AddLatitudeTimerActivity;
import com.manage.activity.R;

/**
 * 添加定时器列表适配器
 */
public class AddLatitudeTimerAdapter extends BaseAdapter {

	//上下文
    private AddLatitudeTimerActivity activity;
  	//布局填充
  	private LayoutInflater layoutInflater;
  	
    public AddLatitudeTimerAdapter(Context context) {
		// The context must be an AddLatitudeTimerActivity; any other context fails here with
		// ClassCastException.
		this.activity = (AddLatitudeTimerActivity)context;
		this.layoutInflater = LayoutInflater.from(context);
	}
   
    @Override
    public int getCount() {
    	// The count is read live from activity.tigs, so the activity has to call
    	// notifyDataSetChanged after it changes that list.
    	return activity.tigs.size();
    }

    @Override
    public Object getItem(int position) {
    	return null;
    }
    
    @Override
    public long getItemId(int position) {
    	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder = null;
        
        if(convertView == null){
            holder = new ViewHolder();

            // The cell is inflated with no parent, so the root layout attributes in add_timer_cell
            // are not applied.
            convertView = layoutInflater.inflate(R.layout.add_timer_cell, null);

            holder.itemView = convertView.findViewById(R.id.item);
            holder.tigView = convertView.findViewById(R.id.tig);
            holder.textView = convertView.findViewById(R.id.text);

            //最后用setTag方法
            convertView.setTag(holder);
        }else{
            //getTag方法来完成
            holder = (ViewHolder)convertView.getTag();
        }

        //数据
        String tig = activity.tigs.get(position);
        // The text stays empty for a label that has no key in datas, which also clears the value
        // left behind by a reused row.
        String text = "";
        if(activity.datas.containsKey(tig))
        {
        	text = (String) activity.datas.get(tig);
        }

        //值
        holder.tigView.setText(tig);
        holder.textView.setText(text);
        
        //tag
        holder.itemView.setTag(position);
        
        return convertView;
    }


    class ViewHolder {
    	private RelativeLayout itemView;
        private TextView tigView;
        private TextView textView;
    }

}
