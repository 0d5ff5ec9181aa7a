/*
 * Lists industry entries for map navigation in a ListView. Each row shows the entry's name after
 * Tooles.csHandoverIndustry converts it, an icon read from a file in a folder on external storage,
 * and a background that reflects whether the entry is selected. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.model.IndustryData;
import com.manage.toole.Tooles;

import java.io.File;
import java.util.List;

/**
 * 地图导航产业名称
 */
public class MapIndustryAdapter extends BaseAdapter {

	private List<IndustryData> datas;

	private LayoutInflater layoutInflater;

	private Context context;
	
	/**
	 * Icon files are looked up by the entry's code appended directly to this folder path, with no
	 * extension added.
	 */
	private String IMAGE_PATH = Environment.getExternalStorageDirectory() + "/iMCBManage/Map_Image/";
	
	public MapIndustryAdapter(Context context,List<IndustryData> datas) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.datas = datas;
	}
	@Override
	public int getCount() {
		// A null list gives 0 rows, but getItem and getView still index the list directly.
		if (datas != null && datas.size()>0) {
			return datas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// A recycled row skips inflation and reuses the holder stored in its tag.
			convertView = layoutInflater.inflate(R.layout.item_map_industry,null);
			holder.layout = convertView.findViewById(R.id.llSelect);
			holder.name = convertView.findViewById(R.id.tvName);
			holder.icon = convertView.findViewById(R.id.ivIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		try {
			IndustryData data = datas.get(position);
			
			String name = Tooles.csHandoverIndustry(data.getName(),context);
			holder.name.setText(name);
			
			String code = data.getCode();
			String path = IMAGE_PATH + code;
			File file = new File(path);
			// A missing or zero-length file clears the icon.
			if (file.exists() && file.length()>0) {
				Uri imageuri = Uri.fromFile(new File(path));
				holder.icon.setImageURI(imageuri);
			} else {
				holder.icon.setImageDrawable(null);
			}
			
			// The selected and unselected looks differ only in background; both use white text.
			if (data.isSelect()) {
				holder.layout.setBackgroundResource(R.drawable.map_item_down);
				holder.name.setTextColor(Color.WHITE);
			}else {
				holder.layout.setBackgroundResource(R.drawable.map_item_up);
				holder.name.setTextColor(Color.WHITE);
			}
			
		} catch (Exception e) {
			// On failure the row is reset to blank text, no icon and the unselected background, so
			// a recycled row never keeps the previous entry's content.
			Log.e("MapIndustryAdapter", "getView failed at position " + position, e);
			holder.name.setText("");
			holder.icon.setImageDrawable(null);
			holder.layout.setBackgroundResource(R.drawable.map_item_up);
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView icon;
		private TextView name;
		private LinearLayout layout;
	}

}
