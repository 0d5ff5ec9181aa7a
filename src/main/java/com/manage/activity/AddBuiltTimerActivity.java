/*
 * Creates a new timer or edits an existing one for a device channel, then submits it through
 * IntefaceManager. The form is driven by two shared structures: tigs holds the row labels in
 * display order, and datas maps each label to its shown value. The adapter is refreshed after each
 * change to them. Row taps in itemAction open pickers or child screens whose results return
 * through onActivityResult. saveAction validates with check, turns the display values back into
 * request fields and sends them, and handlerMessage handles the reply.
 */
package com.manage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.adapter.AddBuildTimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.TimingList;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class AddBuiltTimerActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	/**
	 * The timer passed in for editing; null means a new timer.
	 */
	private TimingList data;
	private Dialog dialog;
	private HandlerUtil.HandlerMessage handler;
	private ListView listView;
	/**
	 * Mode from the "type" extra. 1 sends autoid "0", and 3 takes the device from the "mac" extra
	 * and locks the device row. Other modes send the stored autoid.
	 */
	private int type = 1;
	/**
	 * Id of the edited timer as text; it stays empty for a new timer.
	 */
	private String autoid = "";
	private String mac = "";
	private String channelAddr = "";
	private String channelName = "";
	/**
	 * Row labels in display order: five rows for a single timer, six when the repeat row is
	 * present. itemAction relies on this count to tell what row 4 is.
	 */
	public List<String> tigs = new ArrayList<>();
	/**
	 * Display value for each label. The repeat key exists only for cycle timers, so the size is 5
	 * or 6, and check relies on that.
	 */
	public HashMap<String, Object> datas = new HashMap<>();
	private AddBuildTimerAdapter adapter;
	private TextView tvName;
	@Override
	public void handlerMessage(Message msg) {
		// The loading dialog from saveAction is closed for every reply.
		if (dialog != null)
			dialog.dismiss();
		switch (msg.what) {
			case 1:
				ToastUtils.showCenterViewToast(this, getString(R.string.s_submitted), 0);
				StaticDatas.isRefresh = true;
				finish();
				break;
			// On failure, a message in obj is shown in a tip dialog, otherwise a network error
			// toast.
			case 2:
				if (msg.obj != null) {
					SmallDialog.createTipDialog(AddBuiltTimerActivity.this, (String) msg.obj);
				} else {
					ToastUtils.showTextToast(AddBuiltTimerActivity.this, getString(R.string.http_network_error));
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_timer);
		handler = new HandlerUtil.HandlerMessage(this);
		tvName = findViewById(R.id.tv_name);
		listView = findViewById(R.id.list);
		initData();
		adapter = new AddBuildTimerAdapter(this, type);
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
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 800 returns repeat text from CycleActivity, 200 a device MAC from
		// ListDeviceActivity, and 100 a channel from ListChannelActivity. Each pair of codes must
		// match what those screens set.
		if (requestCode == 800 && resultCode == 500) {
			String cycles = data.getStringExtra("cycles");
			datas.put(getString(R.string.timer_repeat), cycles);
			if (adapter != null)
				adapter.notifyDataSetChanged();
		} else if (requestCode == 200 && resultCode == 200) {
			mac = data.getStringExtra("Mac");
			// Choosing a new device clears the channel, because the old channel address belonged
			// to the previous device.
			channelAddr = "";
			channelName = "";
			datas.put(getString(R.string.timer_line), channelName);
			datas.put(getString(R.string.timer_device), mac);
			if (adapter != null)
				adapter.notifyDataSetChanged();
		} else if (requestCode == 100 && resultCode == 100) {
			channelAddr = data.getStringExtra("channelAddr");
			channelName = data.getStringExtra("channelName");
			datas.put(getString(R.string.timer_line), channelName);
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// onCreate builds the adapter after this call, so the adapter gets the type read here.
		type = intent.getIntExtra("type", 1);
		data = (TimingList) intent.getSerializableExtra("TimingList");
		if (data == null) {
			// 新建
			tvName.setText(getString(R.string.timer_addtimer));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date currentTime = new Date();
			String datetime = sdf.format(currentTime);
			tigs.clear();
			tigs.add(getString(R.string.timer_device));
			tigs.add(getString(R.string.timer_line));
			tigs.add(getString(R.string.timer_type));
			tigs.add(getString(R.string.timer_time));
			tigs.add(getString(R.string.timer_action));
			if (type == 3) {
				mac=getIntent().getStringExtra("mac");
				datas.put(getString(R.string.timer_device), mac);
			} else {
				datas.put(getString(R.string.timer_device), "");
			}
			datas.put(getString(R.string.timer_line), "");
			datas.put(getString(R.string.timer_type), getString(R.string.timer_single_timing));
			datas.put(getString(R.string.timer_time), datetime);
			datas.put(getString(R.string.timer_action), getString(R.string.mac_he));
		} else {
			// 编辑
			tvName.setText(getString(R.string.timer_edittimer));
			autoid = data.getAutoId() + "";
			mac = data.getMac();
			channelAddr = data.getChannelAddrs();
			channelName = data.getTitles();
			String weekday = data.getWeekday();
			// Commas are stripped so each remaining character is one weekday, for example "1,3,5"
			// becomes "135".
			if (weekday != null && weekday.length() > 0) {
				weekday = weekday.replace(",", "");
			}
			L.i("weekday:"+weekday);
			String type = getString(R.string.timer_single_timing);
			// Null, empty, "-1" or "单次" mean a one-off timer with five rows. Anything else is a
			// cycle timer with the extra repeat row.
			if (weekday==null||weekday.length() == 0 || weekday.equals("-1")||weekday.equals("单次")) {
				type = getString(R.string.timer_single_timing);
				tigs.clear();
				tigs.add(getString(R.string.timer_device));
				tigs.add(getString(R.string.timer_line));
				tigs.add(getString(R.string.timer_type));
				tigs.add(getString(R.string.timer_time));
				tigs.add(getString(R.string.timer_action));
			} else {
				type = getString(R.string.timer_cycle_timing);
				tigs.clear();
				tigs.add(getString(R.string.timer_device));
				tigs.add(getString(R.string.timer_line));
				tigs.add(getString(R.string.timer_type));
				tigs.add(getString(R.string.timer_time));
				tigs.add(getString(R.string.timer_repeat));
				tigs.add(getString(R.string.timer_action));
				// Fewer than seven characters are listed as "周" plus each one, for example "135"
				// becomes "周1,周3,周5". Seven or more show the every-day label.
				if(weekday!=null&&weekday.length()<7){
					String str="";
					for (int i = 0; i < weekday.length(); i++) {
						char xingqi=weekday.charAt(i);
						if (str.length() == 0) {
							str = "周" + xingqi;
						} else {
							str = str + ",周" + xingqi;
						}
					}
					datas.put(getString(R.string.timer_repeat), str);
				}else {
					datas.put(getString(R.string.timer_repeat), getString(R.string.timer_every_day));
				}
			}
			String time = data.getTime();
			// Seconds are dropped for display, for example "08:30:00" becomes "08:30".
			if (time != null && time.length() > 0) {
				String[] times = time.split(":");
				if (times.length == 3) {
					time = times[0] + ":" + times[1];
				}
			}
			String status = data.getStatus();
			// The stored "true" or "false" status is shown as the mac_he or mac_fen label; any
			// other value is shown unchanged.
			if (status.equals("true")) {
				status = getString(R.string.mac_he);
			} else if (status.equals("false")) {
				status = getString(R.string.mac_fen);
			}
			datas.put(getString(R.string.timer_device), mac);
			datas.put(getString(R.string.timer_line), channelName);
			datas.put(getString(R.string.timer_type), type);
			datas.put(getString(R.string.timer_time), time);
			datas.put(getString(R.string.timer_action), status);
		}
	}

	public void saveAction() {
		if (!check())
			return;
		String status = (String) datas.get(getString(R.string.timer_action));
		// week is null for single timers, because the repeat key is removed for them.
		String week = (String) datas.get(getString(R.string.timer_repeat));
		String time = (String) datas.get(getString(R.string.timer_time));
		// Values shorter than 18 characters get seconds appended, for example "08:30" becomes
		// "08:30:00", and a 16-character date-time grows to 19.
		if(time.length()<18){
			time=time+":00";
		}
		String weekday = "";
		if (week != null) {
			// Reverses the display form: "周1,周3,周5" becomes "1,3,5", and the every-day label is
			// replaced by the timer_weeks string.
			weekday = week.replace("周", "");
			if(weekday.equals(getString(R.string.timer_every_day))){
				weekday=getString(R.string.timer_weeks);
			}
		}
		// Turns the action label back into "true" or "false", the inverse of the mapping in
		// initData.
		if (status.equals(getString(R.string.mac_he))) {
			status = "true";
		} else if (status.equals(getString(R.string.mac_fen))) {
			status = "false";
		}
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		final FormBody.Builder add = new FormBody.Builder();
		// Type 1 always sends autoid "0". Other modes send the stored id only when it is not
		// empty.
		if (type == 1) {
			add.add("autoid", "0");
		} else {
			if (autoid != null && autoid.length() > 0) {
				add.add("autoid", autoid);
			}
		}
		add.add("mac", mac);
		add.add("channel", channelAddr);
		add.add("weekday", weekday);
		add.add("time", time);
		add.add("status", status);
		add.add("Content-Type", "application/json");
		L.i("autoid："+autoid+"---channelAddr："+channelAddr+"---channelName："+channelName);
		// The reply comes back to handlerMessage, which dismisses the loading dialog shown above.
		IntefaceManager.sendTimingModifyTiming(add, handler);
	}

	/**
	 * 条目点击事件监听
	 */
	public void itemAction(View v) {
		// The tag is read as the row's index in tigs. Index 4 means the action row in the five-row
		// form and the repeat row in the six-row form.
		int tag = (int) v.getTag();
		if (tag == 0) {
			//设备
			if (type != 3) {
				if (StaticDatas.ProjectCode != null && StaticDatas.ProjectCode.length() > 0) {
					Intent intent = new Intent(AddBuiltTimerActivity.this, ListDeviceActivity.class);
					intent.putExtra("projectCode", StaticDatas.ProjectCode);
					intent.putExtra("equipmentType", "1");
					startActivityForResult(intent, 200);
				}
			}
		} else if (tag == 1) {
			// 回路选择
			if (mac == null || mac.length() <= 0) {
				SmallDialog.createTipDialog(this, getString(R.string.timer_select_mac));
				return;
			}
			Intent intent = new Intent(this, ListChannelActivity.class);
			intent.putExtra("mac", mac);
			intent.putExtra("channelAddr", channelAddr);
			intent.putExtra("channelName", channelName);
			startActivityForResult(intent, 100);
		} else if (tag == 2) {
			String checkedItem = (String) datas.get(getString(R.string.timer_type));
			int index = 0;
			// Preselects the current type: 0 for single, 1 for cycle.
			if (checkedItem != null && checkedItem.equals(getString(R.string.timer_cycle_timing))) {
				index = 1;
			}
			final String[] array = {getString(R.string.timer_single_timing), getString(R.string.timer_cycle_timing)};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.timer_selection_type));
			builder.setSingleChoiceItems(array, index, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String checkedItem = array[which];
					datas.put(getString(R.string.timer_type), checkedItem);
					// Switching to single resets the time to a full date-time and removes the
					// repeat key, so datas shrinks back to five entries. Switching to cycle keeps
					// only hour and minute and sets the repeat to every day.
					if (which == 0) {
						tigs.clear();
						tigs.add(getString(R.string.timer_device));
						tigs.add(getString(R.string.timer_line));
						tigs.add(getString(R.string.timer_type));
						tigs.add(getString(R.string.timer_time));
						tigs.add(getString(R.string.timer_action));
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Date currentTime = new Date();
						String datetime = sdf.format(currentTime);
						datas.put(getString(R.string.timer_time), datetime);
						datas.remove(getString(R.string.timer_repeat));
					} else {
						tigs.clear();
						tigs.add(getString(R.string.timer_device));
						tigs.add(getString(R.string.timer_line));
						tigs.add(getString(R.string.timer_type));
						tigs.add(getString(R.string.timer_time));
						tigs.add(getString(R.string.timer_repeat));
						tigs.add(getString(R.string.timer_action));
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						Date currentTime = new Date();
						String datetime = sdf.format(currentTime);
						datas.put(getString(R.string.timer_time), datetime);
						datas.put(getString(R.string.timer_repeat), getString(R.string.timer_every_day));
					}
					adapter.notifyDataSetChanged();
					// This dialog is the picker's own parameter, not the loading dialog field.
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else if ((tag == 3)) {
			// 设定时间
			String type = (String) datas.get(getString(R.string.timer_type));
			String time = (String) datas.get(getString(R.string.timer_time));
			int index = 6;
			if (type != null && type.equals(getString(R.string.timer_cycle_timing))) {
				index = 4;
			}
			SmallDialog smallDialog = new SmallDialog();
			smallDialog.setActivityTimeChoose(this, time, index);
			smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
				@Override
				public void confirm(String time) {
					datas.put(getString(R.string.timer_time), time);
					adapter.notifyDataSetChanged();
				}
			});
		} else if ((tag == 4 && tigs.size() == 5) || tag == 5) {
			//单次动作
			String checkedItem = (String) datas.get(getString(R.string.timer_action));
			int index = 0;
			if (checkedItem != null && checkedItem.equals(getString(R.string.mac_fen))) {
				index = 1;
			}
			final String[] array = {getString(R.string.mac_he), getString(R.string.mac_fen)};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.mac_select_action));
			builder.setSingleChoiceItems(array, index, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String camp = array[which];
					datas.put(getString(R.string.timer_action), camp);
					if (adapter != null)
						adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else if((tag == 4&&tigs.size() == 6)){
			//周期重复
			String cycles = (String) datas.get(getString(R.string.timer_repeat));
			Intent intent = new Intent(this, CycleActivity.class);
			intent.putExtra("cycles", cycles);
			startActivityForResult(intent, 800);
		}
	}

	/**
	 * 检查填写项
	 */
	private boolean check() {
		// The checks run in row order and stop at the first empty field, showing a tip for it.
		String status2 = (String) datas.get(getString(R.string.timer_time));
		String status4 = (String) datas.get(getString(R.string.timer_action));
		if (mac == null || mac.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_mac));
			return false;
		} else if (channelAddr == null || channelAddr.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_line));
			return false;
		} else if (status2 == null || status2.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_time));
			return false;
		} else if (status4 == null || status4.length() == 0) {
			SmallDialog.createTipDialog(this, getString(R.string.timer_select_state));
			return false;
		}else if (datas.size()>5){
			String week = (String) datas.get(getString(R.string.timer_repeat));
			if (week == null || week.length() == 0) {
				SmallDialog.createTipDialog(this, getString(R.string.timer_select_repeat));
				return false;
			}
		}
		// Without a network the request is not sent and no loading dialog appears.
		if (Tooles.checkNetState(this) == 0) {
			ToastUtils.showTextToast(this, getString(R.string.http_no_network));
			return false;
		}
		return true;
	}

}
