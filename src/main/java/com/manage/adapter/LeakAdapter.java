/*
 * Lists leak alarm entries, one address and count per row, with a history button that opens
 * LeakHistoryActivity for that entry. getView binds each AlarmOfTime through a recycled ViewHolder
 * and sets a fresh click listener on each bind, so the button acts on the row's current entry.
 */
package com.manage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.manage.activity.LeakHistoryActivity;
import com.manage.activity.R;
import com.manage.model.AlarmOfTime;

import java.util.ArrayList;
import java.util.List;

public class LeakAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<AlarmOfTime> datas=new ArrayList<AlarmOfTime>();
	private Activity context;
	public LeakAdapter(Activity context,List<AlarmOfTime> datas){
		this.context=context;
		this.datas=datas;
		layoutInflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, otherwise its size.
		return datas!=null && datas.size()>0?datas.size():0;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHoler=null;
		if(convertView==null){
			viewHoler=new ViewHolder();
			convertView=layoutInflater.inflate(R.layout.leak_cell, null);
			viewHoler.buttonView=convertView.findViewById(R.id.history);
			viewHoler.addressView=convertView.findViewById(R.id.address);
			viewHoler.numberView=convertView.findViewById(R.id.number);
			convertView.setTag(viewHoler);
		}else{
			viewHoler=(ViewHolder)convertView.getTag();
		}
		final AlarmOfTime data=datas.get(position);
		if(data!=null){
			String address=data.getAddress();
			String number=data.getNumber1();
			// A null or empty count is shown as "0", so the count view is never left blank.
			if(number==null||number.length()==0){
				number="0";
			}
			viewHoler.addressView.setText(address);
			viewHoler.numberView.setText(number);
			// The entry is also stored on the button's tag, so code holding only the button can
			// reach it.
			viewHoler.buttonView.setTag(data);
			viewHoler.buttonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String mac=data.getMac();
					String address=data.getAddress();
					// Passes the entry's mac and address as extras under the keys "mac" and
					// "address", and starts the history screen from the activity given to the
					// constructor.
					Intent intent=new Intent(context,LeakHistoryActivity.class);
					intent.putExtra("mac",mac);
					intent.putExtra("address",address);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	class ViewHolder{
		private ImageButton buttonView;
		private TextView addressView;
		private TextView numberView;
	}
	

}
