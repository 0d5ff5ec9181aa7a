/*
 * ListView adapter with two fixed rows for editing a scene, each with an icon and title from
 * parallel arrays and a value read from the EditSceneActivity's sceneData. Row 0 shows the scene
 * name or a placeholder, and row 1 shows how many timings the scene has or a prompt to add one.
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

import com.manage.activity.EditSceneActivity;
import com.manage.activity.R;

public class EditSceneAdapter extends BaseAdapter {

	private EditSceneActivity activity;
	private LayoutInflater layoutInflater;
	/**
	 * tigs and icons are parallel arrays indexed by position, so they must stay the same length;
	 * getCount uses tigs alone.
	 */
	private int[] tigs={R.string.add_scene_tig1,R.string.add_scene_tig3};
	private int[] icons={R.mipmap.scene_icon1,R.mipmap.scene_icon3};
	
	public EditSceneAdapter(Context context) {
		// The cast means only an EditSceneActivity may create this adapter.
		this.activity = (EditSceneActivity) context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return tigs.length;
	}

	@Override
	public Object getItem(int position) {
		return tigs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.add_scene_cell, null);
			holder.itemView = convertView.findViewById(R.id.item);
			holder.iconView = convertView.findViewById(R.id.icon);
			holder.tigView = convertView.findViewById(R.id.tig);
			holder.textView = convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String text = "";
		if(position == 0) {
			// A null sceneData or an empty name both fall back to the placeholder; when sceneData
			// is set its name must not be null.
			if(activity.sceneData != null && activity.sceneData.getSceneName().length() > 0) {
				text = activity.sceneData.getSceneName();	
			} else {
				text = "请输入名称";
			}
		} else if(position == 1) {
			if(activity.sceneData != null && activity.sceneData.getTimeDatas().size() > 0) {
				// Shows the timing count followed by a fixed suffix, e.g. three timings give 3
				// before the suffix.
				text = activity.sceneData.getTimeDatas().size() + "个";
			} else {
				text = activity.getString(R.string.add_scene_add_timing);
			}
		}
		holder.iconView.setImageResource(icons[position]);
		holder.tigView.setText(tigs[position]);
		holder.textView.setText(text);
		// Tags the row with a one-based number, so row 0 carries 1 and row 1 carries 2.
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
