/*
 * Shows a list of strings as option_cell rows in a ListView, recycling views through a ViewHolder
 * kept in each view's tag.
 */
package com.manage.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;

import java.util.List;

public class OptionsAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	
    private List<String> datas;
    
    private Context context;

	public OptionsAdapter(Context context, List<String> datas) {
		
		this.layoutInflater = LayoutInflater.from(context);
		
		this.context = context;
		
		this.datas = datas;
		
	}

	public int getCount() {
		
		// The list must be non-null, since its size is read without a check.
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
			convertView = layoutInflater.inflate(R.layout.option_cell, null);
			holder.itemView = convertView.findViewById(R.id.item_cell);
			holder.textView = convertView.findViewById(R.id.item_text);
			// The text size is chosen once, when a row is inflated. This needs the constructor's
			// context to be an Activity because of the cast. For example, a 480×800 display has
			// height 800 < 900 and width 480 < 500, so rows use size 13. Larger displays keep the
			// layout's own size.
			DisplayMetrics dm = new  DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			if ((dm.heightPixels<900) && (dm.widthPixels<500)) {
				holder.textView.setTextSize(13);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String text = datas.get(position);
        
		// A null entry clears the text, so a recycled row shows blank.
		if (text != null) {
			holder.textView.setText(text);
		} else {
			holder.textView.setText("");
		}
		
		return convertView;
		
	}

	class ViewHolder {
		private RelativeLayout itemView;
		private TextView textView;
	}

}
