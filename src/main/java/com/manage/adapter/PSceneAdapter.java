/*
 * Feeds a grid of scene cells plus one trailing add cell, reading the scene list from the
 * SceneActivity that created the adapter. getCount copies the activity's current list into the
 * datas field each time it runs, and getView works from that copy. getView therefore relies on
 * getCount having run first, which an adapter view does before asking for cells. Cell sizes come
 * from StaticDatas.widthPixels so that three cells fit per row, and the top and bottom spacer
 * views appear only on the first and last rows.
 */
package com.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.activity.SceneActivity;
import com.manage.common.StaticDatas;
import com.manage.model.SceneData;

import java.util.List;

public class PSceneAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater layoutInflater;
	private SceneActivity activity;
	private List<SceneData> datas;
	
	public PSceneAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		// The context must be a SceneActivity; any other type throws ClassCastException here.
		activity = (SceneActivity)context;
	}
	
	@Override
	public int getCount() {
		if (activity.datas != null) {
			datas = activity.datas;
			// The one extra position beyond the scenes is the add cell, so with no list the count
			// is just that single cell.
			return datas.size()+1;
		}else {
			return 1;
		}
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
			view = layoutInflater.inflate(R.layout.scene_cell, null);
			holder.topView = view.findViewById(R.id.cell_top);
			holder.bottomView = view.findViewById(R.id.cell_bottom);
			holder.bgView = view.findViewById(R.id.cell_bg);
			holder.itemView = view.findViewById(R.id.cell_item);
			holder.deleteButton = view.findViewById(R.id.cell_delete);
			holder.nameView = view.findViewById(R.id.cell_name);
			// Sizes scale a 480-pixel reference width. For widthPixels 1080, padding is 33 and
			// itemWidth is (1080 - 132) / 3 = 316. topPadding is 90, so bgView is 406 high and
			// nameView is 283 wide. These sizes are applied only when a view is first inflated,
			// and recycled views keep them.
			int padding = StaticDatas.widthPixels*15/480;
			int itemWidth = (StaticDatas.widthPixels-padding*4)/3;
			int topPadding = StaticDatas.widthPixels*40/480;
			holder.bgView.getLayoutParams().height = itemWidth+topPadding;
			holder.itemView.getLayoutParams().width = itemWidth;
			holder.itemView.getLayoutParams().height = itemWidth;
			int padding2 = StaticDatas.widthPixels*15/480;
			holder.nameView.getLayoutParams().width = itemWidth - padding2;
			
			view.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		
		if (datas != null && position < datas.size()){
			holder.itemView.setBackgroundResource(R.drawable.scene);
			holder.nameView.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			String name = datas.get(position).getSceneName();
			String str = holder.nameView.getText().toString();
			// The text is replaced only when it differs from what the recycled view already shows.
			if (str == null || name == null || !str.equals(name)) {
				holder.nameView.setText(name);
			}
			// The position is stored as a tag on both the cell and its delete button, while the
			// add cell tags its cell with -1, so code reading the tags can tell scene cells from
			// the add cell.
			holder.itemView.setTag(position);
			holder.deleteButton.setTag(position);
		}else {
			// the last cell is the "add scene" button
			holder.itemView.setBackgroundResource(R.drawable.scene_add);
			holder.nameView.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.itemView.setTag(-1);
		}
		
		int count = 1;
		int line = 0;
		if (datas != null) {
			count = datas.size() + 1;
		}
		// line is the row count with three cells per row, rounded up. For example, 4 scenes give
		// count 5 and 2 rows, and position 4 sits on row 2. topView shows only on the first row
		// and bottomView only on the last; a single row shows both.
		int firstLine = count%3;
		line = count/3;
		if (firstLine != 0) {
			line = line + 1;
		}
		int currentLine = position/3 + 1;
		if (currentLine == 1 && currentLine == line) {
			holder.topView.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.VISIBLE);
		}else if (currentLine == 1) {
			holder.topView.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.GONE);
		}else if (currentLine == line) {
			holder.topView.setVisibility(View.GONE);
			holder.bottomView.setVisibility(View.VISIBLE);
		}else {
			holder.topView.setVisibility(View.GONE);
			holder.bottomView.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	class ViewHolder{
		private View topView;
		private View bottomView;
		private LinearLayout bgView;
		private RelativeLayout itemView;
		private Button deleteButton;
		private TextView nameView;
	}
}
