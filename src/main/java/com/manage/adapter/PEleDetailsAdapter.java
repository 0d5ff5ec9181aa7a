/*
 * Lists electricity records as ele_details_cell rows. Each row shows a combined address, an online
 * or offline state with a matching header background, the reading, the name, the phone and the
 * MAC. Callers fill the public datas list directly, and each getView call reads the record at that
 * position and formats it. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.ElectricityData;

import java.util.ArrayList;
import java.util.List;

public class PEleDetailsAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	
	/**
	 * The list starts empty, so the adapter shows no rows until a caller adds records.
	 */
	public List<ElectricityData> datas = new ArrayList<ElectricityData>();
	
	/**
	 * Index 0 is the online text and index 1 the offline text.
	 */
	private int[] OnandOff = new int[]{
			R.string.mac_online,
			R.string.mac_offline,
	};

	public PEleDetailsAdapter(Context context) {
		
		layoutInflater = LayoutInflater.from(context);
		
	}

	public int getCount() {
		
		return datas.size();
		
	}

	public Object getItem(int position) {
		
		return datas.get(position);
		
	}

	public long getItemId(int position) {
		
		return position;
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.ele_details_cell, null);
			holder.topView = convertView.findViewById(R.id.top);
			holder.addressView = convertView.findViewById(R.id.address);
			holder.stateView = convertView.findViewById(R.id.state);
			holder.numberView = convertView.findViewById(R.id.number);
			holder.nameView = convertView.findViewById(R.id.name);
			holder.phoneView = convertView.findViewById(R.id.phone);
			holder.deviceView = convertView.findViewById(R.id.device);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ElectricityData data = datas.get(position);
		
		String build = data.getBuild();
		String unit = data.getUnit();
		String room = data.getRoom();
		String name = data.getName();
		String mac = data.getMac();
		String phone = data.getPhone();
		String number = data.getElectricity();
		
		int stats = data.getOnline();

		boolean isOn = false;
		// Only online == 1 counts as online, and every other value is shown as offline.
		if (stats==1) isOn = true;
		
		// The three parts are joined with no separator, so "3", "2" and "101" give "32101". A null
		// part appears as the text "null".
		String address = build + unit + room;
        
		// A missing or empty reading is shown as "0".
		if (number==null || number.length()==0) {
			number = "0";
		}
		if (isOn) {
			holder.topView.setBackgroundResource(R.drawable.ele_details_item_top1);
			holder.stateView.setText(OnandOff[0]);
		} else {
			holder.topView.setBackgroundResource(R.drawable.ele_details_item_top2);
			holder.stateView.setText(OnandOff[1]);
		}
		
		holder.addressView.setText(address);
		
		holder.numberView.setText(number);
		
		holder.nameView.setText(name);
		
		holder.phoneView.setText(phone);
		
		holder.deviceView.setText(mac);
		
		return convertView;
		
	}
	
	class ViewHolder {
		private RelativeLayout topView;
		private TextView addressView;
		private TextView stateView;
		private TextView numberView;
		private TextView nameView;
		private TextView phoneView;
		private TextView deviceView;
	}

}
