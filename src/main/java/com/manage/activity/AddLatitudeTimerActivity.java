/*
 * Builds a sunrise- or sunset-triggered timing rule for a device channel and submits it. initData
 * fills tigs, the ordered row labels, and datas, a map from label to shown value, with defaults
 * for a new rule or from a TimingList extra for an edit. Tapping a row calls itemAction with the
 * row's tag; it opens a picker screen or dialog, and onActivityResult or the dialog callback
 * writes the choice into datas and refreshes the adapter. saveAction runs check, turns the shown
 * strings back into request values and posts them; on reply code 1 handlerMessage sets
 * StaticDatas.isRefresh and closes the screen.
 */
package com.manage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.manage.adapter.AddLatitudeTimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.TimingList;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class AddLatitudeTimerActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
	private TextView tvName;
	private ImageView ivSetLatitude;
	private ListView listView;
	private AddLatitudeTimerAdapter adapter;
	private TimingList data;
	/**
	 * 1 means a new rule: saveAction then sends autoid "0" whatever autoid holds. Defaults to 1
	 * when the extra is absent.
	 */
	private int type = 1;
	/**
	 * Set only in edit mode, from the TimingList.
	 */
	private String autoid = "";
	private String mac = "";
	/**
	 * Sent as the "channel" parameter; cleared whenever a different device is picked.
	 */
	private String channelAddr = "";
	private String channelName = "";
	/**
	 * Labels in row order: device, line, repeat, time, delay, action; itemAction reads tags 0 to 5
	 * in this same order.
	 */
	public List<String> tigs = new ArrayList<String>();
	/**
	 * Keyed by the localized label strings, so every read and write must use getString of the same
	 * resource.
	 */
	public HashMap<String, Object> datas = new HashMap<String, Object>();

	private HandlerUtil.HandlerMessage handler;
	private Dialog dialog;

	@Override
	public void handlerMessage(Message msg) {
		// Every reply code closes the loading dialog first.
		if (dialog != null) {
			dialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			ToastUtils.showCenterViewToast(this, getString(R.string.s_submitted), Toast.LENGTH_SHORT);
			StaticDatas.isRefresh = true;
			finish();
			break;
		case 2:
			// Code 2 shows the attached text in a tip dialog, or a network error toast when there
			// is none.
			if (msg.obj != null) {
				SmallDialog.createTipDialog(this, (String) msg.obj);
			} else {
				ToastUtils.showTextToast(this, getString(R.string.http_network_error));
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_latitude_timer);
		handler = new HandlerUtil.HandlerMessage(this);
		tvName = findViewById(R.id.tv_name);
		ivSetLatitude=findViewById(R.id.ivSetLatitude);
		listView = findViewById(R.id.list);
		initData();
		adapter = new AddLatitudeTimerAdapter(this);
		listView.setAdapter(adapter);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveAction();
			}
		});
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		tigs.clear();
		datas.clear();
		// Drops queued replies so none arrives after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code must pair with the result code its screen sets: 800/500 repeat picker,
		// 300/300 AddLatitudeEditActivity, 200/200 device list, 100/100 channel list; other pairs
		// are ignored.
		if (requestCode == 800 && resultCode == 500) {
			String cycles = data.getStringExtra("cycles");
			datas.put(getString(R.string.timer_repeat), cycles);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 300 && resultCode == 300) {
			String delay = data.getStringExtra("delay");
			datas.put(getString(R.string.timer_delay), delay);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 200 && resultCode == 200) {
			mac = data.getStringExtra("Mac");
			// The old channel is cleared, so check rejects a save until a channel is chosen for
			// the new device.
			channelAddr = "";
			channelName = "";
			datas.put(getString(R.string.timer_line), channelName);
			datas.put(getString(R.string.timer_device), mac);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 100 && resultCode == 100) {
			channelAddr = data.getStringExtra("channelAddr");
			channelName = data.getStringExtra("channelName");
			datas.put(getString(R.string.timer_line), channelName);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void initData() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		// No TimingList extra means add mode with default values.
		data = (TimingList) intent.getSerializableExtra("TimingList");
		if (data == null) {
			tvName.setText(getString(R.string.timer_addtimer1));
			// Hidden in add mode; latitudeAction also refuses to run until a device is set.
			ivSetLatitude.setVisibility(View.GONE);
			tigs.clear();
			tigs.add(getString(R.string.timer_device));
			tigs.add(getString(R.string.timer_line));
			tigs.add(getString(R.string.timer_repeat));
			tigs.add(getString(R.string.timer_time));
			tigs.add(getString(R.string.timer_delay));
			tigs.add(getString(R.string.timer_action));
			datas.put(getString(R.string.timer_device), "");
			datas.put(getString(R.string.timer_line), "");
			datas.put(getString(R.string.timer_time), getString(R.string.mac_sunrise_trigger));
			datas.put(getString(R.string.timer_repeat), getString(R.string.timer_every_day));
			// Default delay is "60" followed by the fit_second suffix, which saveAction strips
			// back off.
			datas.put(getString(R.string.timer_delay), "60" + getString(R.string.fit_second));
			datas.put(getString(R.string.timer_action), getString(R.string.mac_he));
		} else {
			tvName.setText(getString(R.string.timer_edittimer1));
			ivSetLatitude.setVisibility(View.VISIBLE);
			autoid = data.getAutoId() + "";
			mac = data.getMac();
			channelAddr = data.getChannelAddrs();
			channelName = data.getTitles();
			String weekday = data.getWeekday();
			// Removing commas leaves one character per day, e.g. "1,3,5" becomes "135".
			if (weekday != null && weekday.length() > 0) {
				weekday = weekday.replace(",", "");
			}
			tigs.clear();
			tigs.add(getString(R.string.timer_device));
			tigs.add(getString(R.string.timer_line));
			tigs.add(getString(R.string.timer_repeat));
			tigs.add(getString(R.string.timer_time));
			tigs.add(getString(R.string.timer_delay));
			tigs.add(getString(R.string.timer_action));
			// Null or seven or more days shows every_day; otherwise each char c becomes "周c", so
			// "135" shows as "周1,周3,周5". saveAction strips "周" and commas to get back "135".
			if (weekday == null || weekday.length() >= 7) {
				datas.put(getString(R.string.timer_repeat), getString(R.string.timer_every_day));
			} else {
				String cycles = "";
				for (int i = 0; i < weekday.length(); i++) {
					char c = weekday.charAt(i);
					if (cycles.length() == 0) {
						cycles += "周" + c;
					} else {
						cycles += "," + "周" + c;
					}
				}
				datas.put(getString(R.string.timer_repeat), cycles);
			}
			// Type 2 is shown as sunrise and any other type as sunset; saveAction maps sunset to 3
			// and anything else to 2.
			int time_type = data.getType();
			String time_name = getString(R.string.mac_sunset_trigger);
			if (time_type == 2) {
				time_name = getString(R.string.mac_sunrise_trigger);
			}
			// Server values "true" and "false" map to the mac_he and mac_fen labels; any other
			// value is shown unchanged.
			String state = data.getStatus();
			if (state.equals("true")) {
				state = getString(R.string.mac_he);
			} else if (state.equals("false")) {
				state = getString(R.string.mac_fen);
			}
			datas.put(getString(R.string.timer_device), mac);
			datas.put(getString(R.string.timer_line), channelName);
			datas.put(getString(R.string.timer_time), time_name);
			datas.put(getString(R.string.timer_delay), data.getTime() + getString(R.string.fit_second));
			datas.put(getString(R.string.timer_action), state);

		}
	}

	public void saveAction() {
		if (!check()) {
			return;
		}
		String state = (String) datas.get(getString(R.string.timer_action));
		String weeks = (String) datas.get(getString(R.string.timer_repeat));
		String time_name = (String) datas.get(getString(R.string.timer_time));
		String time = (String) datas.get(getString(R.string.timer_delay));
		// Removes the unit suffix, so "60" plus suffix is sent as "60".
		time = time.replace(getString(R.string.fit_second), "");
		int time_type = 2;
		if (time_name != null && time_name.equals(getString(R.string.mac_sunset_trigger))) {
			time_type = 3;
		}
		if (weeks != null) {
			weeks = weeks.replace("周", "");
			weeks = weeks.replace(",", "");
			// Once the markers are removed, the every_day label is replaced by the timer_weeks
			// string; a value like "周1,周3" becomes "13".
			if (weeks.equals(getString(R.string.timer_every_day))) {
				weeks = getString(R.string.timer_weeks);
			}
		} else {
			weeks = "";
		}
		if (state.equals(getString(R.string.mac_he))) {
			state = "true";
		} else if (state.equals(getString(R.string.mac_fen))) {
			state = "false";
		}
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		FormBody.Builder params = new FormBody.Builder();
		// In edit mode with an empty autoid, no autoid field is sent at all.
		if (type == 1) {
			params.add("autoid", "0");
		} else if (autoid != null && autoid.length() > 0) {
			params.add("autoid", autoid);
		}
		params.add("mac", mac);
		params.add("channel", channelAddr);
		params.add("weekday", weeks);
		params.add("time", time);
		params.add("type", time_type + "");
		params.add("status", state);
		params.add("Content-Type", "application/json");
		L.i("autoid：" + autoid + "---channel：" + channelAddr + "---weekday：" + weeks);
		L.i("time：" + time + "---type：" + time_type + "---status：" + state);
		IntefaceManager.sendTimingModifyTiming(params, handler);
	}

	public void addAction(View v) {
		// Opens a fresh instance in add mode, with type 1 and no TimingList.
		Intent intent = new Intent(this, AddLatitudeTimerActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
	}

	public void latitudeAction(View v) {
		if (mac==null||mac.length() < 1) {
			ToastUtils.showTextToast(this, getString(R.string.timer_select_mac));
			return;
		}
		Intent intent = new Intent(this, AddLatitudeActivity.class);
		intent.putExtra("mac", mac);
		startActivity(intent);
	}

	public void itemAction(View view) {
		int item = (Integer) view.getTag();
		if (item == 0) {
			// Without a ProjectCode the device row does nothing when tapped.
			if (StaticDatas.ProjectCode != null && StaticDatas.ProjectCode.length() > 0) {
				Intent intent = new Intent(this, ListDevice1Activity.class);
				intent.putExtra("projectCode", StaticDatas.ProjectCode);
				intent.putExtra("equipmentType", "1");
				intent.putExtra("attrFlag", "enableAdvancedTiming");
				startActivityForResult(intent, 200);
			}
		} else if (item == 1) {
			// The channel list needs a device, so the line row is blocked until one is picked.
			if (mac == null || mac.length() <= 0) {
				SmallDialog.createTipDialog(this, getString(R.string.timer_select_mac));
				return;
			}
			Intent intent = new Intent(this, ListChannelActivity.class);
			intent.putExtra("mac", mac);
			intent.putExtra("channelAddr", channelAddr);
			intent.putExtra("channelName", channelName);
			startActivityForResult(intent, 100);
		} else if (item == 2) {
			String cycles = (String) datas.get(getString(R.string.timer_repeat));
			Intent intent = new Intent(this, CycleActivity.class);
			intent.putExtra("cycles", cycles);
			startActivityForResult(intent, 800);
		} else if (item == 3) {
			SmallDialog dialog = new SmallDialog();
			dialog.dialog(this, "", getResources().getStringArray(R.array.sunriseORsunset));
			dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {

				@Override
				public void ItemClick(int position, String name) {
					// Position 0 of the sunriseORsunset array means sunrise; any other position
					// means sunset.
					if (position == 0) {
						datas.put(getString(R.string.timer_time), getString(R.string.mac_sunrise_trigger));
					} else {
						datas.put(getString(R.string.timer_time), getString(R.string.mac_sunset_trigger));
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			});
		} else if (item == 4) {
			String delay = (String) datas.get(getString(R.string.timer_delay));
			Intent intent = new Intent(this, AddLatitudeEditActivity.class);
			intent.putExtra("delay", delay);
			startActivityForResult(intent, 300);
		} else if (item == 5) {
			String state = (String) datas.get(getString(R.string.timer_action));
			// Preselects mac_fen (index 1) when it is the current value, otherwise mac_he (index
			// 0).
			int choose = 0;
			if (state != null && state.equals(getString(R.string.mac_fen))) {
				choose = 1;
			}
			final String[] array = new String[2];
			array[0] = getString(R.string.mac_he);
			array[1] = getString(R.string.mac_fen);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.mac_select_action));
			builder.setSingleChoiceItems(array, choose, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String name = array[which];
					datas.put(getString(R.string.timer_action), name);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					dialog.dismiss();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Checks device, channel, time, action, repeat and network in that order; the first failure
	 * shows its tip and returns false.
	 */
	private boolean check() {
		String time = (String) datas.get(getString(R.string.timer_time));
		String state = (String) datas.get(getString(R.string.timer_action));
		if (mac == null || mac.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_mac));
			return false;
		}
		if (channelAddr == null || channelAddr.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_line));
			return false;
		}
		if (time == null || time.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_time));
			return false;
		}
		if (state == null || state.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_state));
			return false;
		}
		// Both branches of initData put six keys, so this runs and an empty repeat value blocks
		// the save.
		if (datas.size() > 5) {
			String weeks = (String) datas.get(getString(R.string.timer_repeat));
			if (weeks == null || weeks.length() == 0) {
				SmallDialog.createTipDialog(this, getString(R.string.timer_select_repeat));
				return false;
			}
		}
		int netState = Tooles.checkNetState(this);
		// A result of 0 is treated as no network, and the save stops before the loading dialog
		// opens.
		if (netState == 0) {
			ToastUtils.showTextToast(this, getString(R.string.http_no_network));
			return false;
		}
		return true;
	}
}
