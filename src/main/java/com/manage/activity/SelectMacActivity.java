/*
 * Lets the user pick a room from a building, unit and room hierarchy held in StaticDatas, and
 * returns that room's mac and address to the caller. On start the first building and its first
 * unit are preselected. Popups change the building or unit, and each change reloads the room list.
 * Two lists are kept: rooms holds every room of the current unit, and datas holds what the
 * ListView shows, which the search box filters. Tapping a row looks its name up in hashRoom and
 * finishes with a result, unless that room's mac equals the mac1 extra.
 */
package com.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.common.StaticDatas;
import com.manage.model.BuildData;
import com.manage.toole.ToastUtils;
import com.manage.view.BuildsPopupWindow;
import com.manage.view.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择 mac 
 */
public class SelectMacActivity extends BaseActivity {
	
	/**
	 * Set from the "type" extra. A value of 2 selects result code 600 and the s_1selected_mac
	 * toast; any other value selects 500 and s_2selected_mac.
	 */
	private int type = 1;
	private TextView buildView, unitView;
	private ClearableEditText edSearch;
	private ListView listView;
	private MacsAdapter adapter;
	/**
	 * mac comes from the caller and is replaced by the chosen room's mac; the adapter uses it to
	 * tick rows. A room whose mac equals mac1 cannot be chosen.
	 */
	private String mac, mac1;

	/**
	 * datas backs the adapter and rooms is the unfiltered list. Both are cleared and refilled in
	 * place, so the adapter's reference to datas stays valid.
	 */
	private List<String> datas = new ArrayList<String>();
	private List<String> rooms = new ArrayList<String>();
	/**
	 * Maps a room name to its Room; it is replaced each time a unit is loaded.
	 */
	private HashMap<String, BuildData.Bean.Unit.Room> hashRoom = new HashMap<String, BuildData.Bean.Unit.Room>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 1);
		mac = getIntent().getStringExtra("mac");
		mac1 = getIntent().getStringExtra("mac1");
		// The layout must be set before init, because init looks up its views with findViewById.
		setContentView(R.layout.act_select_mac);
		
		init();
	}
	
	private void init() {
		buildView = findViewById(R.id.selectbuild);
		unitView = findViewById(R.id.selectunit);
		listView = findViewById(R.id.lvList);
		edSearch = findViewById(R.id.edSearch);
		edSearch.addTextChangedListener(tw); //搜索
		
		//默认楼栋和单元信息
		try {
			// Any exception while loading the defaults is swallowed here, leaving the labels and
			// the list empty.
			if(StaticDatas.builds != null && StaticDatas.builds.size() > 0){
				BuildData.Bean build = StaticDatas.hashBuilds.get(StaticDatas.builds.get(0));
				if(build != null) buildView.setText(build.getBuild());
				setUnit(build);
			}
		} catch (Exception e) {}
		
		//房间列表
		listView.setOnItemClickListener(itemListener);
		adapter = new MacsAdapter(this);
		listView.setAdapter(adapter);
		
		//清除搜索
		edSearch.setClearText(new ClearableEditText.ClearTextListener() {
			@Override
			public void clearText() {
				// Clearing the text restores every room of the current unit, as the watcher does
				// for empty text.
				if(datas != null) datas.clear();
				datas.addAll(rooms);
				if(adapter != null) adapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * 选择楼栋
	 */
	public void selectBuildAction(View v){
		BuildsPopupWindow menu = new BuildsPopupWindow(this, v, buildView, 1);
		menu.setBuilds(StaticDatas.builds);
		menu.setPopupListener(buildListener);
		menu.show();
	}
	
	/**
	 * 选择单元
	 */
	public void selectUnitAction(View v){
		// If the shown building name is not a key of hashBuilds, units stays null and the popup is
		// given null.
		List<String> units = null;
		String build = buildView.getText().toString();

		if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
			BuildData.Bean bean = StaticDatas.hashBuilds.get(build);
			if (bean != null) units = bean.getListUnit();
		}

		BuildsPopupWindow menu = new BuildsPopupWindow(this, v, unitView, 2);
		menu.setBuilds(units);
		menu.setPopupListener(unitListener);
		menu.show();
	}
	
	//获取单元名称
	private void setUnit(BuildData.Bean bulid) {
		// Only the first unit is selected. When the building has no units, both room lists are
		// emptied instead.
		List<String> mList = bulid.getListUnit();
		
		if (mList != null && mList.size() > 0 && bulid.getHashUnit() != null) {
			BuildData.Bean.Unit unit = bulid.getHashUnit().get(mList.get(0));
			unitView.setText(unit.getUnit());
			setRoom(unit); //设置单元号下的房间号
		} else {
			if(datas != null) datas.clear();
			if(adapter != null) adapter.notifyDataSetChanged();
			if(rooms != null) rooms.clear();
		}
	}
	
	//获取单元下的房间号
	private void setRoom(BuildData.Bean.Unit unit) {
		
		if (unit == null) return;
		// The unit's own map is used directly, so later lookups see that unit's rooms only.
		hashRoom = unit.getHashRoom();
		
		if(datas != null) datas.clear();
		datas.addAll(unit.getListRoom());
		
		if(rooms != null) rooms.clear();
		rooms.addAll(unit.getListRoom());
		
		if(adapter != null) adapter.notifyDataSetChanged();
	}
	
	/**
	 * 搜索对应的房间号
	 * @param text 房间号
	 */
	private void initSearch(String text){
		// Matching is a case-sensitive substring test; for example "02" keeps "1202" and "302A"
		// but drops "1201". Filtering always starts from rooms, not from the already filtered
		// datas.
		List<String> list = new ArrayList<String>();
		
		for (String room : rooms) {
			if (room.indexOf(text) != -1) {
				list.add(room);
			}
		}
		
		if(datas != null) datas.clear();
		datas.addAll(list);
		if(adapter != null) adapter.notifyDataSetChanged();
	}
	
	/**
	 * 列表点击事件
	 */
	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Ignores a position beyond the end of the current filtered list.
			if (datas == null || datas.size() <= position) return;

			String name = datas.get(position);//房间号
			BuildData.Bean.Unit.Room room = hashRoom.get(name);
			
			// A room whose mac equals mac1 is refused with a toast, and the activity stays open.
			if(mac1 != null && room.getMac().equals(mac1)){
				if(type == 2){
					ToastUtils.showTextToast(SelectMacActivity.this, getString(R.string.s_1selected_mac));
				} else{
					ToastUtils.showTextToast(SelectMacActivity.this, getString(R.string.s_2selected_mac));
				}
			} else{
				mac = room.getMac();
				// The address joins building, unit and room with no separator; for example "1",
				// "2" and "301" give "12301".
				String address = room.getBuild() + room.getUnit() + room.getRoom();
				Intent intent = new Intent();
				intent.putExtra("mac", mac);
				intent.putExtra("address", address);
				
				if(type == 2){
					setResult(600, intent);
				} else{
					setResult(500, intent);
				}
				finish();
			}
		}
	};
	
	//选择楼栋
    BuildsPopupWindow.PopupListener buildListener = new BuildsPopupWindow.PopupListener() {
		@Override
		public void onPopupClick(TextView view) {
			String build = view.getText().toString();
			// The tapped text is shown first. It is then replaced by the stored building name if
			// hashBuilds knows it, and that building's first unit and its rooms are loaded.
			buildView.setText(build);

			if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
				 BuildData.Bean bean = StaticDatas.hashBuilds.get(build);
				 
				if(bean != null) buildView.setText(bean.getBuild());
				setUnit(bean);
			}
		}
	};
	
	//选择单元
	BuildsPopupWindow.PopupListener unitListener = new BuildsPopupWindow.PopupListener() {
		@Override
		public void onPopupClick(TextView view) {
			String unitName = view.getText().toString();// 获取点击view的名字
			unitView.setText(unitName);
			
			try {
				String build = buildView.getText().toString();// 获取当前的楼号名字

				if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
					BuildData.Bean bean = StaticDatas.hashBuilds.get(build);

					if (bean != null && bean.getHashUnit() != null) {
						// If no unit has this name, setRoom returns at once and the previous
						// unit's rooms stay listed.
						BuildData.Bean.Unit unit = bean.getHashUnit().get(unitName);// 得到当前单元
						setRoom(unit); //得到单元下的房间号
					} else {
						if(datas != null) datas.clear();
						if(adapter != null) adapter.notifyDataSetChanged();
						if(rooms != null) rooms.clear();
					}
				}
			} catch (Exception e) {}
		}
	};
	
	//搜索
	private TextWatcher tw = new TextWatcher() {
        @Override  
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	String text = s.toString();
        	// Any non-empty text filters the list. Empty text, including text deleted by hand,
        	// shows all rooms again.
        	if(text.length() > 0){
        		initSearch(text);
        	} else{
        		if(datas != null) datas.clear();
        		datas.addAll(rooms);
        		if(adapter != null) adapter.notifyDataSetChanged();
        	}
        }  
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}  
        @Override  
        public void afterTextChanged(Editable s) {}  
    };
    

    /** mac地址列表 */
    public class MacsAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public MacsAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
        	// A null datas yields an empty list rather than an exception.
        	if (datas != null) 
        		return datas.size();
        	return 0;
        }
        public Object getItem(int position) {
            return datas.get(position);
        }
        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled. The ViewHolder stored in the tag avoids repeating findViewById on
            // reused views.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_build_room, null);
                viewHolder.tvName = convertView.findViewById(R.id.tvName);
                viewHolder.ivCheck = convertView.findViewById(R.id.ivCheck);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
			String roomName = datas.get(position);//房间号
			if(roomName != null){
				viewHolder.tvName.setText(roomName);
				// A row is ticked when its room name contains the current mac string, which must
				// be at least two characters long; for example mac "12" ticks "1203". Every other
				// row is unticked, so a recycled view never keeps a stale tick.
				if((mac != null && mac.length() > 1 && roomName.indexOf(mac) != -1)){
					viewHolder.ivCheck.setSelected(true);
				} else viewHolder.ivCheck.setSelected(false);
			}
            
			return convertView;
        }

        class ViewHolder {
            private TextView tvName;
            private ImageView ivCheck;
        }

    }

}
