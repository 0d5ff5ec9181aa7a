/*
 * Lists AlarmOfTime readings with up to three numbers each, reusing a data-binding cell kept in
 * the convert view's tag. An empty or null number is shown as 无 and its unit view is hidden. A
 * row's history button opens TempHistoryActivity, passing that row's mac and address as the extras
 * "mac" and "address".
 */
package com.manage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.R;
import com.manage.activity.TempHistoryActivity;
import com.manage.activity.databinding.TemperatureCellBinding;
import com.manage.model.AlarmOfTime;

import java.util.ArrayList;
import java.util.List;

public class TemperatureAdapter extends BaseAdapter {
	
	/**
	 * Held as an Activity so the history click can call startActivity without adding a new-task
	 * flag.
	 */
	private Activity context;
	private List<AlarmOfTime> datas = new ArrayList<AlarmOfTime>();
	
	private LayoutInflater layoutInflater;
	
	public TemperatureAdapter(Activity context, List<AlarmOfTime> list) {
		this.context = context;
		this.datas = list;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (datas != null && datas.size() > 0) {
			return datas.size();
		} else {
			return 0;
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TemperatureCellBinding binding;
		if (convertView == null) {
			// The cell is inflated against the parent but not attached to it; the returned root is
			// attached by the list itself.
			binding = DataBindingUtil.inflate(layoutInflater, R.layout.temperature_cell, parent, false);
			convertView = binding.getRoot();
			convertView.setTag(binding);
		} else {
			binding = (TemperatureCellBinding) convertView.getTag();
		}
		try {
			if (datas != null && datas.size() > 0) {
				binding.setVariable(1, datas.get(position));
				final AlarmOfTime alarm = datas.get(position);
				String number1 = alarm.getNumber1();
				String number2 = alarm.getNumber2();
				String number3 = alarm.getNumber3();
				// Each of the three numbers is handled the same way: null or "" shows 无 and hides
				// the matching unit, and anything else shows the number with its unit. Visibility
				// is set in both branches because cells are recycled.
				if (null == number1 || number1.length() == 0) {
					number1 = "无";
					binding.number1Unit.setVisibility(View.GONE);
				} else {
					binding.number1Unit.setVisibility(View.VISIBLE);
				}
				if (null == number2 || number2.length() == 0) {
					number2 = "无";
					binding.number2Unit.setVisibility(View.GONE);
				} else {
					binding.number2Unit.setVisibility(View.VISIBLE);
				}
				if (null == number3 || number3.length() == 0) {
					number3 = "无";
					binding.number3Unit.setVisibility(View.GONE);
				} else {
					binding.number3Unit.setVisibility(View.VISIBLE);
				}
				binding.number1.setText(number1);
				binding.number2.setText(number2);
				binding.number3.setText(number3);
				// A new listener is set on every bind and captures this row's alarm, so a recycled
				// cell opens the history of the item it currently shows.
				binding.history.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String mac = alarm.getMac();
						String address = alarm.getAddress();
						Intent intent = new Intent(context, TempHistoryActivity.class);
						intent.putExtra("mac", mac);
						intent.putExtra("address", address);
						context.startActivity(intent);
					}
				});
				// Applies the pending binding now, so the bound item is drawn before the view is
				// returned.
				binding.executePendingBindings();
			}
		} catch (Exception e) {
		}
		return convertView;
	}
}
