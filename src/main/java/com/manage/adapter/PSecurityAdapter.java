/*
 * Shows a fixed grid of 13 security alarm cells, each with an icon and a name chosen by position.
 * Names for positions 0 to 11 come from the securityAlarm string array, and position 12 uses the
 * alarm_qdbj string. Icons come from the icons array at the same index.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manage.activity.R;

public class PSecurityAdapter extends BaseAdapter {
	
	
	private Context context;
	private LayoutInflater layoutInflater;
	private String[] names = null;
	/**
	 * Indexed by cell position, not by the number in each resource name: position 4 gets
	 * security_icon5 and position 11 gets security_icon4. Its 13 entries match getCount.
	 */
	private int[] icons = {R.mipmap.security_icon0,R.mipmap.security_icon1,R.mipmap.security_icon2,
			R.mipmap.security_icon3,R.mipmap.security_icon5,R.mipmap.security_icon6,R.mipmap.security_icon7,
			R.mipmap.security_icon8,R.mipmap.security_icon9,R.mipmap.security_icon10,R.mipmap.security_icon11,
			R.mipmap.security_icon4,R.mipmap.security_icon12,};
	
	public PSecurityAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		names = context.getResources().getStringArray(R.array.securityAlarm);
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
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_security_cell, null);
			holder.itemView = view.findViewById(R.id.cell_item);
			
			holder.iconView = view.findViewById(R.id.cell_icon);
			holder.nameView = view.findViewById(R.id.cell_name);
			
			view.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		
		String name = null;
		// Position 12 is the only name not read from the array, so the array needs at least 12
		// entries.
		if (position != 12) {
			name = names[position];
		}else {
			name = context.getString(R.string.alarm_qdbj);
		}
		
		holder.iconView.setImageResource(icons[position]);
		holder.nameView.setText(name);
		
		// Tags the cell with its position so code reading the tag knows which alarm type was
		// chosen.
		holder.itemView.setTag(position);
		return view;
	}
	
	@Override
	public int getCount() {
		return 13;
	}
	
	class ViewHolder{
	    private LinearLayout itemView;
		private ImageView iconView;
		private TextView nameView;
	}
}
