/*
 * Feeds a list of timer rows from the hosting activity's tigs list and datas map: each row shows a
 * label from tigs and, when datas has that label as a key, the matching value. Row views are
 * reused through a ViewHolder kept in each view's tag. A type of 3 greys out the first row; every
 * other type draws all rows the same way.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.AddBuiltTimerActivity;
import com.manage.activity.R;

public class AddBuildTimerAdapter extends BaseAdapter {

	//上下文
    private AddBuiltTimerActivity activity;
  	//布局填充
  	private LayoutInflater layoutInflater;
  	//时间类型
    private int type = 0;
    
    
    public AddBuildTimerAdapter(Context context) {
		// The cast means the context must be an AddBuiltTimerActivity; any other context throws
		// ClassCastException when the adapter is built.
		this.activity = (AddBuiltTimerActivity)context;
		this.layoutInflater = LayoutInflater.from(context);
	}
    
    public AddBuildTimerAdapter(Context context,int type) {
		this.activity = (AddBuiltTimerActivity)context;
		this.layoutInflater = LayoutInflater.from(context);
		this.type = type;
	}
    
    @Override
    public int getCount() {
    	// The row count reads activity.tigs directly, so after the activity changes that list it
    	// has to call notifyDataSetChanged for the list to follow.
    	return activity.tigs.size();
    }

    @Override
    public Object getItem(int position) {
    	// Rows carry no item object; each row's position is stored as the tag of its item view.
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
        // The text starts empty when the label has no entry in datas, so a reused row never keeps
        // the value of the row it showed before.
        String text = "";
        if(activity.datas.containsKey(tig))
        {
        	text = (String) activity.datas.get(tig);
        }

        // Both branches set the background and the alpha, because a reused view may still carry
        // the dimmed look from position 0.
        if(type==3 && position==0)
        {
        	//第一项置灰色
	        holder.itemView.setBackgroundResource(R.color.white);
	        holder.itemView.setAlpha(0.5f);
        }else{
        	//值
	        holder.itemView.setBackgroundResource(R.drawable.btn_item_square);
	        holder.itemView.setAlpha(1f);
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
