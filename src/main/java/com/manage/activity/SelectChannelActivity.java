/*
 * Lets the user pick a building, unit and room, connects to that room's device, and lists its
 * channels so that one can be chosen. On startup the first building is selected, then its first
 * unit and first room; that sets mac and calls updateData, and each later popup choice repeats the
 * cascade from its own level. updateData drops any RealTime connection and starts a new one for
 * mac. Channel lists arrive through the LiveDataBus keys "realChannel" and "noRealChannel", which
 * post to the handler to redraw the grid or show the empty view. Tapping a channel returns the
 * mac, title and address with result code 700.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.adapter.SelectChannelAdapter;
import com.manage.common.RealTime;
import com.manage.common.StaticDatas;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.BuildData;
import com.manage.model.ChannelData;
import com.manage.model.RealTimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.view.BuildsPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通道选择页面
 */

public class SelectChannelActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private TextView buildView, unitView, roomView;
	public List<ChannelData> datas = new ArrayList<ChannelData>();
	private RealTime realTime;
	private SelectChannelAdapter adapter;
	/**
	 * Selected channel address taken from the "ChannelId" extra, -1 when that extra is absent or
	 * empty; selectChannel overwrites it.
	 */
	public int channelId = -1;
	/**
	 * Device mac passed in as "mac3", set to "" rather than null in onCreate; selectChannel sets
	 * it to the chosen mac.
	 */
	public String mac1 = "";
	/**
	 * Mac of the currently chosen room; both the live connection and the returned result use it.
	 */
	public String mac;
	public int position = 0;
	/**
	 * Reused list handed to the room popup; it is cleared and refilled each time the popup opens.
	 */
	private List<String> rooms = new ArrayList<String>();
	/**
	 * Maps of the current building's units and the current unit's rooms; setUnit and setRoom
	 * replace them, and the popups and selectChannel read them.
	 */
	private HashMap<String, BuildData.Bean.Unit> hashUnit = new HashMap<String, BuildData.Bean.Unit>();
	private HashMap<String, BuildData.Bean.Unit.Room> hashRoom = new HashMap<String, BuildData.Bean.Unit.Room>();
	private RelativeLayout rlLoading;
	private RecyclerView rvList;
	private LinearLayout llNoneMac;
	private HandlerUtil.HandlerMessage handler;

	@Override
	public void handlerMessage(Message msg) {
		// what 1 means channels loaded, so the loading and empty views are hidden and the grid
		// redrawn; what 2 means no data for this mac, so the empty view is shown.
		switch (msg.what) {
		case 1:
			rlLoading.setVisibility(View.GONE);
			llNoneMac.setVisibility(View.GONE);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			rlLoading.setVisibility(View.GONE);
			llNoneMac.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_channel);
		handler = new HandlerUtil.HandlerMessage(this);
		mac1 = getIntent().getStringExtra("mac3");
		String channel = getIntent().getStringExtra("ChannelId");
		// Normalises missing extras: mac1 becomes "" and channelId becomes -1, while an extra of
		// "12" gives channelId 12.
		if (mac1 == null || mac1.length() < 1) {
			mac1 = "";
		}
		if (channel == null || channel.length() < 1) {
			channelId = -1;
		} else {
			channelId = Integer.parseInt(channel);
		}
		init();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		// Stops the RealTime connection so that it does not outlive the screen.
		closeConnection();
	}

	private void init() {
		buildView = findViewById(R.id.selectbuild);
		unitView = findViewById(R.id.selectunit);
		roomView = findViewById(R.id.selectroom);
		rlLoading = findViewById(R.id.rlLoading);
		rvList = findViewById(R.id.rvList);
		llNoneMac = findViewById(R.id.llNoneMac);
		try {
			// Seeds the cascade with the first building; any exception stops the cascade wherever
			// it occurred.
			if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
				BuildData.Bean b = StaticDatas.hashBuilds.get(StaticDatas.builds.get(0));
				if (b != null) {
					buildView.setText(b.getBuild());
				}
				setUnit(b);
			}
		} catch (Exception e) {
		}
		adapter = new SelectChannelAdapter(this);
		// Channels are shown three per row.
		rvList.setLayoutManager(new GridLayoutManager(this, 3));
		rvList.setAdapter(adapter);
		adapter.setOnItemClickListener(new RvOnItemClickLitener() {
			@Override
			public void rvOnItemClick(View view, int position) {
				try {
					ChannelData d = datas.get(position);
					L.i("mac：" + d.getMac() + "----addr：" + d.getAddr());
					selectChannel(d);
				} catch (Exception e) {

				}
			}
		});
		// Each delivery replaces the list with only the channels marked visible and then posts
		// what 1. A null payload or a null list clears the list without posting, so the loading
		// view stays up.
		LiveDataBus.get().with("realChannel", RealTimeData.class).observe(SelectChannelActivity.this,
				new Observer<RealTimeData>() {
					@Override
					public void onChanged(RealTimeData dataBean) {
						L.i(mac + "-------realChannel-");
						if (datas != null) {
							datas.clear();
						}
						if (dataBean != null && dataBean.getDatas() != null) {
							for (ChannelData c : dataBean.getDatas()) {
								if (c.isVisibility()) {
									datas.add(c);
								}
							}
							handler.sendEmptyMessage(1);
						}
					}
				});
		// Any value on this key posts what 2, which shows the empty view.
		LiveDataBus.get().with("noRealChannel", String.class).observe(SelectChannelActivity.this, new Observer<String>() {
			@Override
			public void onChanged(String dataBean) {
				handler.sendEmptyMessage(2);
			}
		});
		updateData();
	}

	private void updateData() {
		// Nothing happens until a room has supplied a mac.
		if (mac != null && mac.length() > 0) {
			// Closing first is needed because openConnection only creates a RealTime when none
			// exists; without it, a room change would keep the connection to the old mac.
			closeConnection();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (datas != null) {
				datas.clear();
			}
			rlLoading.setVisibility(View.VISIBLE);
			llNoneMac.setVisibility(View.GONE);
			openConnection();
		}
	}

	private void openConnection() {
		if (mac != null && mac.length() > 0) {
			if (realTime == null) {
				realTime = new RealTime(this, mac);
				realTime.start();
			}
		}
	}

	private void closeConnection() {
		if (realTime != null) {
			realTime.kill();
			realTime = null;
		}
	}

	private void setUnit(BuildData.Bean b) {
		// Takes the first unit of building b and cascades into setRoom; when the building has no
		// units, hashUnit becomes null and the grid is only redrawn.
		List<String> list = b.getListUnit();
		if (list != null && list.size() > 0 && b.getHashUnit() != null) {
			hashUnit = b.getHashUnit();
			BuildData.Bean.Unit u2 = b.getHashUnit().get(list.get(0));
			if (u2 != null) {
				unitView.setText(u2.getUnit());
				setRoom(u2);
			} else {
				hashRoom = null;
			}
		} else {
			hashUnit = null;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void setRoom(BuildData.Bean.Unit unit) {
		// Takes the unit's first room, labels it as "room(mac)", e.g. room 101 with mac M shows as
		// "101(M)", and reconnects to that mac.
		List<String> list = unit.getListRoom();
		if (list != null && list.size() > 0) {
			if (unit.getHashRoom() != null) {
				hashRoom = unit.getHashRoom();
				BuildData.Bean.Unit.Room r = unit.getHashRoom().get(list.get(0));
				roomView.setText(r.getRoom() + "(" + r.getMac() + ")");
				mac = r.getMac();
				updateData();
			}
		}
	}

	public void selectBuildAction(View v) {
		BuildsPopupWindow window = new BuildsPopupWindow(SelectChannelActivity.this, v, buildView, 1);
		window.setBuilds(StaticDatas.builds);
		window.setPopupListener(buildListener);
		window.show();
	}

	public void selectUnitAction(View v) {
		// Units come from the building currently named in its label; if no building is found, the
		// popup gets null.
		String build = buildView.getText().toString();
		List<String> list = null;
		if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
			BuildData.Bean b = StaticDatas.hashBuilds.get(build);
			if (b != null) {
				list = b.getListUnit();
			}
		}
		BuildsPopupWindow window = new BuildsPopupWindow(SelectChannelActivity.this, v, unitView, 2);
		window.setBuilds(list);
		window.setPopupListener(unitListener);
		window.show();
	}

	public void selectRoomAction(View v) {
		// 房间
		try {
			String name = unitView.getText().toString();
			// Rooms come from the unit named in the unit label; any exception, such as one from an
			// unknown unit name, skips showing the popup.
			if (hashUnit != null && hashUnit.size() > 0) {
				BuildData.Bean.Unit u = hashUnit.get(name);
				if (rooms != null) {
					rooms.clear();
				}
				rooms.addAll(u.getListRoom());
			}
			BuildsPopupWindow window = new BuildsPopupWindow(SelectChannelActivity.this, v, roomView, 3);
			window.setBuilds(rooms);
			window.setPopupListener(roomListener);
			window.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 选择通道
	 * 
	 * @param channel
	 */
	public void selectChannel(ChannelData channel) {
		// The returned ChannelId is this address as a string, e.g. addr 5 gives "5".
		int id = channel.getAddr();
		String name = roomView.getText().toString();
		// The room label is used as a key to refresh mac; if the label is not a key (setRoom
		// writes "room(mac)" text), the mac from the last room choice stays.
		if (hashRoom != null && hashRoom.size() > 0) {
			if (hashRoom.get(name) != null) {
				mac = hashRoom.get(name).getMac();
			}
		}
		mac1 = mac;
		channelId = id;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		Intent intent = new Intent();
		intent.putExtra("mac3", mac);
		intent.putExtra("name", channel.getTitle());
		intent.putExtra("ChannelId", id + "");
		// Result code 700 with the extras "mac3", "name" and "ChannelId", the same keys onCreate
		// reads.
		setResult(700, intent);
		finish();
	}

	/**
	 * Sets the label from the tapped item, replaces it with the building's own name when the
	 * building is found, then cascades to that building's first unit and room.
	 */
	BuildsPopupWindow.PopupListener buildListener = new BuildsPopupWindow.PopupListener() {

		@Override
		public void onPopupClick(TextView tv) {
			String name = tv.getText().toString();
			buildView.setText(name);
			if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
				BuildData.Bean b = StaticDatas.hashBuilds.get(name);
				if (b != null) {
					buildView.setText(b.getBuild());
				}
				setUnit(b);
			}
		}
	};
	/**
	 * Cascades to the chosen unit's first room; an unknown name throws inside setRoom, which is
	 * caught here, and the previous room and connection stay.
	 */
	BuildsPopupWindow.PopupListener unitListener = new BuildsPopupWindow.PopupListener() {

		@Override
		public void onPopupClick(TextView tv) {
			String name = tv.getText().toString();
			unitView.setText(name);
			try {
				if (hashUnit != null && hashUnit.size() > 0) {
					BuildData.Bean.Unit u = hashUnit.get(name);
					setRoom(u);
				}
			} catch (Exception e) {
			}
		}
	};
	/**
	 * Switches mac to the tapped room and reconnects; unlike setRoom, this leaves the label as the
	 * plain tapped text.
	 */
	BuildsPopupWindow.PopupListener roomListener = new BuildsPopupWindow.PopupListener() {

		@Override
		public void onPopupClick(TextView tv) {
			String name = tv.getText().toString();
			roomView.setText(name);
			try {
				if (hashRoom != null && hashRoom.size() > 0) {
					BuildData.Bean.Unit.Room r = hashRoom.get(name);
					mac = r.getMac();
					updateData();
				}
			} catch (Exception e) {
			}
		}
	};

}
