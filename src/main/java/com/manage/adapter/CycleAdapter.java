/*
 * ListView adapter that reads its items directly from the CycleActivity that created it: the
 * activity's datas array supplies the row labels, and its checkDatas map decides whether each
 * row's check image is selected. Nothing is copied, so changes to those activity fields show once
 * the list is refreshed.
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

import com.manage.activity.CycleActivity;
import com.manage.activity.R;

public class CycleAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private CycleActivity context;
		
		public  CycleAdapter(Context context) {	
			this.layoutInflater = LayoutInflater.from(context);
			// The cast means only a CycleActivity may create this adapter; any other context
			// throws ClassCastException.
			this.context = (CycleActivity) context;
		}
		@Override
		public int getCount() {
			if(context.datas != null) {
				return context.datas.length;
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if(context.datas != null) {
				return context.datas[position];
			}
			return null;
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
				convertView = layoutInflater.inflate(R.layout.cycle_cell, null);
				holder.itemView = convertView.findViewById(R.id.itemselect);
				holder.textView = convertView.findViewById(R.id.text);
				holder.checkView = convertView.findViewById(R.id.check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String string = context.datas[position];
			if(string != null) {
				holder.textView.setText(string);
				// The map value is unboxed for the comparison, so every label in datas needs an
				// entry in checkDatas, since a missing key gives null and a NullPointerException.
				// Only the value 1 counts as checked.
				if(context.checkDatas.get(string) == 1) {
					holder.checkView.setSelected(true);
				} else {
					holder.checkView.setSelected(false);			
				}
				// Tags the row layout with its index, which can be read back from the row view
				// alone.
				holder.itemView.setTag(position);
			}
			return convertView;
		}
		
		class ViewHolder {
			
			private LinearLayout itemView;
			private TextView textView;
			private ImageView checkView;
			
		}
}
