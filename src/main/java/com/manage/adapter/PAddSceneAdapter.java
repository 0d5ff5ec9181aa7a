/*
 * Shows the three fixed setup rows of the add-scene screen. Each row has an icon, a title and a
 * summary. The summary is read from the public fields name, deviceDatas and timeDatas of the
 * AddSceneActivity that the constructor receives. The constructor casts its context to that
 * activity, so the adapter can only be built from it. Each getView call reads those fields again,
 * so a redraw reflects their current values. When a field is empty, the row shows a prompt string
 * instead.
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

import com.manage.activity.AddSceneActivity;
import com.manage.activity.R;
import com.manage.model.DeviceData;

import java.util.Collection;

public class PAddSceneAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	
	private AddSceneActivity activity;
	
	/**
	 * tigs and icons are indexed in parallel by position, and the row count comes from tigs, so
	 * both arrays must keep the same length.
	 */
	private int[] tigs = new int[] {
			R.string.add_scene_tig1, 
			R.string.add_scene_tig2, 
			R.string.add_scene_tig3, 
	};
	
	private int[] icons = new int[] {
			R.mipmap.scene_icon1, 
			R.mipmap.scene_icon2, 
			R.mipmap.scene_icon3, 
	};

	private Context context;
	
	public PAddSceneAdapter(Context context) {
		
		this.activity = (AddSceneActivity) context;
		
		this.layoutInflater = LayoutInflater.from(context);
		
		this.context = context;
		
	}

	public int getCount() {
		
		return tigs.length;
		
	}

	public Object getItem(int position) {
		
		return tigs[position];
		
	}

	public long getItemId(int position) {
		
		return position;
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.addscene_cell, null);
			holder.itemView = convertView.findViewById(R.id.item);
			holder.iconView = convertView.findViewById(R.id.icon);
			holder.tigView = convertView.findViewById(R.id.tig);
			holder.textView = convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String text = "";
		
		// The row position decides which field is summarised: 0 is the name, 1 the devices and 2
		// the timings.
		if (position==0) {
			if (activity.name!=null && activity.name.length()>0) {
				text = activity.name;
			} else {
				text = context.getString(R.string.add_scene_input_name);
			}
		} else if (position==1) {
			if (activity.deviceDatas!=null && activity.deviceDatas.size()>0) {
				// Sums the sizes of each DeviceData's inner list, for example two entries holding
				// 3 and 2 items show "5个".
				int counts = 0;
				Collection<DeviceData> collection = activity.deviceDatas.values();
				for (DeviceData data : collection) {
					counts += data.getDatas().size();
				}
				text = counts + "个";
			} else {
				text = context.getString(R.string.add_scene_select_route1);
			}
		} else if (position==2) {
			if (activity.timeDatas!=null && activity.timeDatas.size()>0) {
				text = activity.timeDatas.size() + "个";
			} else {
				text = context.getString(R.string.add_scene_add_timing);
			}
		} 
        
		holder.iconView.setImageResource(icons[position]);
		holder.tigView.setText(tigs[position]);
		holder.textView.setText(text);
		// Rows are tagged 1 to 3 rather than 0 to 2.
		holder.itemView.setTag(position+1);
		
		return convertView;
		
	}
	
	class ViewHolder {
		private RelativeLayout itemView;
		private ImageView iconView;
		private TextView tigView;
		private TextView textView;
	}

}
