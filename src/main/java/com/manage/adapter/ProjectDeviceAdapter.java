/*
 * Shows name and value pairs from the commonDatas list of a ProjectDetailsActivity, one
 * project_device_cell row each. Both the count and the cell contents read the activity's field on
 * every call. After the activity replaces or changes that list, the adapter must be notified of
 * the data change before the list view shows it.
 */
package com.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;

public class ProjectDeviceAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	private ProjectDetailsActivity activity;
	
	public ProjectDeviceAdapter(ProjectDetailsActivity activity) {
		layoutInflater = LayoutInflater.from(activity);
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		if (activity.commonDatas != null && activity.commonDatas.size() > 0) {
			return activity.commonDatas.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; rows are read straight from activity.commonDatas instead.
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
			view = layoutInflater.inflate(R.layout.project_device_cell, null);
			holder.tvValue = view.findViewById(R.id.tvValue);
			holder.tvName = view.findViewById(R.id.tvName);
			view.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		
		if (activity.commonDatas != null && activity.commonDatas.size() > 0) {
			holder.tvName.setText(activity.commonDatas.get(position).getName());
			holder.tvValue.setText(activity.commonDatas.get(position).getValue());
		}
		
		return view;
	}
	
	class ViewHolder{
	    private TextView tvName;
		private TextView tvValue;
	}
}
