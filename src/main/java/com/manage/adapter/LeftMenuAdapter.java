/*
 * Shows a fixed four-entry side menu. Each row is an icon and a label taken by position from
 * parallel resource arrays, and rows are recycled through a ViewHolder in the view's tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;

public class LeftMenuAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Label string ids. getCount and getItem use this array, so icons must have the same length.
	 */
	private int[] datas=new int[]{R.string.menu4_item1,R.string.menu4_item2,R.string.menu4_item3,R.string.menu4_item4};
	private int[] icons=new int[]{R.mipmap.menu4_icon1,R.mipmap.menu4_icon2,R.mipmap.menu4_icon3,R.mipmap.menu4_icon4};
	public LeftMenuAdapter(Context context){
		layoutInflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label's string resource id, boxed, not the text.
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=layoutInflater.inflate(R.layout.lv_memenu, null);
			viewHolder.itemView=convertView.findViewById(R.id.menu_cell);
			viewHolder.iconView=convertView.findViewById(R.id.menu_icon);
			viewHolder.nameView=convertView.findViewById(R.id.menu_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.iconView.setImageResource(icons[position]);
		viewHolder.nameView.setText(datas[position]);
		// Stores the current position on the cell, so the tag is refreshed each time a recycled
		// view is rebound.
		viewHolder.itemView.setTag(position);
		return convertView;
	}
	class ViewHolder{
		private RelativeLayout itemView;
		private ImageView iconView;
		private TextView nameView;
	}
}
