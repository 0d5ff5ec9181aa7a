/*
 * Edits a single timer, shown as a list of labelled rows. tigs holds the row labels in display
 * order: three rows for a single timer, four for a cycle timer, which adds a repeat row. datas
 * maps each label to its display text. initData fills both from defaults or from a passed
 * TimeData, and itemAction changes them through choice dialogs, SmallDialog or CycleActivity.
 * saveAction turns the display text back into stored values. In local mode (type 1) it writes
 * straight into TimerActivity.timeDatas and finishes. Otherwise it calls IntefaceManager, and
 * handlerMessage applies the reply: what 1 appends a timer, what 2 updates one, what 3 reports
 * failure.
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
import android.widget.Toast;

import com.manage.adapter.AddTimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.model.TimeData;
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

public class AddTimerActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
	/**
	 * Read from the "type" extra and defaults to 1. It decides whether saveAction writes locally
	 * or calls the server.
	 */
	private int type = 1;								//1:本地添加，2：服务器添加
	private Dialog dialog;
	
	private ListView listView;
	/**
	 * Needed only in server mode; saveAction returns without doing anything if it is null.
	 */
	private String sceneId;								//添加操作时用到
	
	/**
	 * Null means a new timer is being added. Non-null means an existing timer is being edited, and
	 * its position indexes TimerActivity.timeDatas.
	 */
	private TimeData timeData;							//用于存储传进来的数据，这个data要么为空，要么不空的
	/**
	 * Its size (3 or 4) decides what row tag 2 opens in itemAction.
	 */
	public List<String> tigs = new ArrayList<String>();
	/**
	 * Keys are the label strings from tigs and values are display strings. An entry under the
	 * repeat label is present only for cycle timers, which check() relies on.
	 */
	public HashMap<String, Object> datas = new HashMap<String, Object>();
	private AddTimerAdapter adapter;
	private HandlerUtil.HandlerMessage handler;
	
	@Override
	public void handlerMessage(Message msg) {
		if(dialog != null){
			dialog.dismiss();
		}
		String status = "", time = "", weekday = "";
		switch (msg.what) {
			case 1:
				status = msg.getData().getString("status");
				time = msg.getData().getString("time");
				weekday = msg.getData().getString("weekday");
				timeData = new TimeData();
				// The new timer's position is the current list size, which is the index it gets
				// when appended. saveAction only sends the request after checking that the list is
				// not null.
				timeData.setPosition(TimerActivity.timeDatas.size());
				timeData.setTime(time);
				timeData.setWeekday(weekday);
				timeData.setStatus(status);
				
				ToastUtils.showCenterViewToast(this, getString(R.string.s_save_succes), Toast.LENGTH_SHORT);
				TimerActivity.timeDatas.add(timeData);
				setResult(500, new Intent());				// 返回数据
				finish();
				break;
			case 2:
				status = msg.getData().getString("status");
				time = msg.getData().getString("time");
				weekday = msg.getData().getString("weekday");
				
				// timeData is non-null here, because a modify request is only sent when editing.
				// The intent extra is a separate object from the list element, so the element at
				// position is fetched and changed. If position is out of range, the intent's
				// object is changed instead.
				int position = timeData.getPosition();
				if(position > -1 && position < TimerActivity.timeDatas.size()){
					timeData = TimerActivity.timeDatas.get(position);
				}
				timeData.setTime(time);
				timeData.setWeekday(weekday);
				timeData.setStatus(status);
				
				ToastUtils.showCenterViewToast(this, getString(R.string.s_save_succes), Toast.LENGTH_SHORT);
				setResult(500, new Intent());	// 返回数据
				finish();
				break;
			case 3:
				ToastUtils.showCenterViewToast(this, getString(R.string.s_save_fail), Toast.LENGTH_LONG);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_timer);
		handler = new HandlerUtil.HandlerMessage(this);
		initData();
		
		listView = findViewById(R.id.list);
		adapter = new AddTimerAdapter(this);
		listView.setAdapter(adapter);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener(){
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
		// Clears the row data when the screen is destroyed.
		tigs.clear();
		datas.clear();						//清除所有数据
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		//收尾工作，整个应用关闭，回到后台再次回到前台时
		SysApplication.getInstance().removeActivity(this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CycleActivity returns the chosen days under "cycles", which are stored as the repeat
		// row's value.
		if(requestCode == 800 && resultCode == 500){
			L.i("onActivityResult");
			String cycles = data.getStringExtra("cycles");
			datas.put(getString(R.string.timer_repeat), cycles);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 初始化数据，很重要哦，在这传进来的数据，有两种，不存在和存在情况下，我们更新的时候，要替换掉
	 */
	private void initData(){
		Intent intent = this.getIntent();
		type = intent.getIntExtra("type", 1);
		sceneId = intent.getStringExtra("sceneId");
		timeData = (TimeData)intent.getSerializableExtra("TimerData");
		// A new timer defaults to single timing, the current date and time in "yyyy-MM-dd HH:mm"
		// form, and the closed state, with no repeat row.
		if(timeData == null){
			Date time1 = new Date();
			SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
			String t = simple.format(time1);
			
			tigs.clear();
			tigs.add(getString(R.string.timer_type));
			tigs.add(getString(R.string.timer_time));
			tigs.add(getString(R.string.timer_state));
			datas.put(getString(R.string.timer_type), getString(R.string.timer_single_timing));
			datas.put(getString(R.string.timer_time), t);
			datas.put(getString(R.string.timer_state), getString(R.string.timer_close));
		}else{
			String type1;
			String cycle = timeData.getWeekday();
			//去掉逗号
			if(cycle != null && cycle.length() > 0){
				// Commas are removed, e.g. "1,3,5" becomes "135", so each remaining character is
				// one day.
				cycle = cycle.replace(",", "");
			}
			
			// An empty value, "-1" or the literal "单次" means single timing, so the repeat row is
			// left out.
			if(cycle == null || cycle.length() == 0 || cycle.equals("-1") || cycle.equals("单次")){		//单次
				type1 = getString(R.string.timer_single_timing);
				tigs.clear();
				tigs.add(getString(R.string.timer_type));
				tigs.add(getString(R.string.timer_time));
				tigs.add(getString(R.string.timer_state));
			}else{
				type1 = getString(R.string.timer_cycle_timing);
				
				tigs.clear();
				tigs.add(getString(R.string.timer_type));
				tigs.add(getString(R.string.timer_time));
				tigs.add(getString(R.string.timer_repeat));
				tigs.add(getString(R.string.timer_state));
				
				// With fewer than seven days, each character gets a 周 prefix and they are joined,
				// e.g. "135" becomes "周1,周3,周5". Seven or more characters show the every-day
				// label.
				if(cycle.length() < 7){
					String c = "";
					for(int i = 0; i < cycle.length(); i++){
						char cha = cycle.charAt(i);
						if(c.length() == 0){
							c = "周" + cha;
						}else{
							c += ",周" + cha;
						}
					}
					datas.put(getString(R.string.timer_repeat), c);
				}else{
					datas.put(getString(R.string.timer_repeat), getString(R.string.timer_every_day));
				}
			}
			String time = timeData.getTime();
			if(time != null && time.length() > 0){
				// Drops the seconds for display, e.g. "08:30:00" becomes "08:30".
				String[] ts = time.split(":");
				if(ts.length == 3){
					time = ts[0] + ":" + ts[1];
				}
			}
			
			String status = timeData.getStatus();
			// Stored "true"/"false" become the open/closed labels; any other value is shown
			// unchanged.
			if(status.equals("true")){
				status = getString(R.string.timer_open);
			}else if(status.equals("false")){
				status = getString(R.string.timer_close);
			}
			datas.put(getString(R.string.timer_type), type1);
			datas.put(getString(R.string.timer_time), time);
			datas.put(getString(R.string.timer_state), status);
		}
	}
	
	/**
	 * 保存操作
	 */
	public void saveAction(){
		if(check()){
			String time = (String)datas.get(getString(R.string.timer_time));
			String status = (String)datas.get(getString(R.string.timer_state));
			// Undoes initData's formatting: stripping 周 turns "周1,周3,周5" into "1,3,5", and the
			// every-day label becomes the timer_weeks string. A single timer has no repeat entry
			// and sends "".
			String cycle = (String)datas.get(getString(R.string.timer_repeat));
			if(cycle != null){
				cycle = cycle.replace("周", "");
				if(cycle.equals(getString(R.string.timer_every_day))){
					cycle = getString(R.string.timer_weeks);
				}
			}else{
				cycle = "";
			}
			
			// Turns the labels back into "true"/"false" for storage and for the request.
			if(status.equals(getString(R.string.timer_open))){
				status = "true";
			}else if(status.equals(getString(R.string.timer_close))){
				status = "false";
			}
			
			if(type == 1){		//本地的情况
				if(TimerActivity.timeDatas == null){
					return;
				}
				// Adding appends at index size; editing changes the list element in place so
				// TimerActivity sees the change.
				if(timeData == null){
					timeData = new TimeData();
					timeData.setPosition(TimerActivity.timeDatas.size());
					timeData.setTime(time);
					timeData.setWeekday(cycle);
					timeData.setStatus(status);
					TimerActivity.timeDatas.add(timeData);
				}else{
					int position = timeData.getPosition();
					if(position > -1 && position < TimerActivity.timeDatas.size()){
						timeData = TimerActivity.timeDatas.get(position);
					}
					timeData.setTime(time);
					timeData.setWeekday(cycle);
					timeData.setStatus(status);
				}
				setResult(500, new Intent());				// 返回数据
				finish();
			}else{						// 服务器
				// Server mode: if either value is missing it returns with no message and no
				// dialog.
				if(sceneId == null || TimerActivity.timeDatas == null){
					return;
				}
				dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
				dialog.show();
				// Add sends {sceneId, status, time, cycle}. Modify adds the timer id, or "" when
				// it is null, as a fifth element.
				if(timeData == null){
					IntefaceManager.sendAddSceneTimer(new String[]{sceneId, status, time ,cycle}, handler);
				}else{
					String timer_id = timeData.getTime_id();
					if(timer_id == null){
						timer_id = "";
					}
					IntefaceManager.sendModSceneTimer(new String[]{sceneId, status, time, cycle, timer_id}, handler);
				}
			}
		}
	}
	
	/**
	 * 对应相应的列表，是对列表的
	 * @param v
	 */
	public void itemAction(View v){
		// The tag is the row index: 0 is the type, 1 the time, 2 the state or the repeat row
		// depending on tigs, and 3 the state, which exists only in the four-row cycle layout.
		int tag = (Integer)v.getTag();
		
		if(tag == 0){					//单次?定时器
			String type1 = (String)datas.get(getString(R.string.timer_type));
			int itemIndex = 0;
			if(type1 != null && type1.equals(getString(R.string.timer_cycle_timing))){
				itemIndex = 1;
			}
			final String[] array = new String[] { getString(R.string.timer_single_timing), getString(R.string.timer_cycle_timing) };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.timer_selection_type));
			builder.setSingleChoiceItems(array, itemIndex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String type = array[which];
					datas.put(getString(R.string.timer_type), type);
					// Any choice, even reselecting the current one, resets the time. Single uses
					// the full date and time and removes the repeat entry. Cycle uses "HH:mm" only
					// and sets the repeat to every day.
					if (which == 0) {
						tigs.clear();
						tigs.add(getString(R.string.timer_type));
						tigs.add(getString(R.string.timer_time));
						tigs.add(getString(R.string.timer_state));
						
						Date time1 = new Date();
						SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
						String t = simple.format(time1);
						datas.put(getString(R.string.timer_time), t);
						datas.remove(getString(R.string.timer_repeat));
					} else {
						tigs.clear();
						tigs.add(getString(R.string.timer_type));
						tigs.add(getString(R.string.timer_time));
						tigs.add(getString(R.string.timer_repeat));
						tigs.add(getString(R.string.timer_state));
						
						Date time1 = new Date();
						SimpleDateFormat simple = new SimpleDateFormat("HH:mm"); 
						String t = simple.format(time1);
						datas.put(getString(R.string.timer_time), t);
						datas.put(getString(R.string.timer_repeat), getString(R.string.timer_every_day));
					}
					adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});
			Dialog select = builder.create();
			select.show();
		}else if(tag == 1){					//时间
			String type1 = (String)datas.get(getString(R.string.timer_type));
			String time = (String)datas.get(getString(R.string.timer_time));
			
			int mode;
			// Mode 4 is passed for cycle timers and 6 for single timers, matching the time format
			// each type stores.
			if(type1 != null && type1.equals(getString(R.string.timer_cycle_timing))){
				mode = 4;				//时间--周期
			}else{
				mode = 6;				//单次
			}
			
			SmallDialog dialog = new SmallDialog();
			dialog.setActivityTimeChoose(this, time, mode);
			dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
				@Override
				public void confirm(String time) {
					datas.put(getString(R.string.timer_time), time);
					adapter.notifyDataSetChanged();
				}
			});
		}else if(tag == 2){
			// With three rows, row 2 is the state. With four, it is the repeat row, which opens
			// CycleActivity; its answer comes back through onActivityResult under request code
			// 800.
			if(tigs.size() == 3){
				String state = (String)datas.get(getString(R.string.timer_state));
				int itemIndex = 0;
				if(state != null && state.equals(getString(R.string.timer_close))){
					itemIndex = 1;
				}
				final String[] array = new String[] { getString(R.string.timer_open), getString(R.string.timer_close) };
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.timer_state));
				builder.setSingleChoiceItems(array, itemIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String type = array[which];
						datas.put(getString(R.string.timer_state), type);
						
						adapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				});
				Dialog selectTemp = builder.create();
				selectTemp.show();
			}else if(tigs.size() == 4){
				String cycle = (String)datas.get(getString(R.string.timer_repeat));
				Intent intent = new Intent(this, CycleActivity.class);
				intent.putExtra("cycles", cycle);
				this.startActivityForResult(intent, 800);
			}
		}else if(tag == 3){
			String state = (String)datas.get(getString(R.string.timer_state));
			int itemIndex = 0;
			if(state != null && state.equals(getString(R.string.timer_close))){
				itemIndex = 1;
			}
			final String[] array = new String[] { getString(R.string.timer_open), getString(R.string.timer_close) };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.timer_state));
			builder.setSingleChoiceItems(array, itemIndex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String type = array[which];
					datas.put(getString(R.string.timer_state), type);
					
					adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});
			Dialog selectTemp = builder.create();
			selectTemp.show();
		}
	}
	
	/**
	 * 判断数据合法性，时间有没有，状态有没有
	 * @return
	 */
	private boolean check(){
		// Requires a time and a state. When datas holds more than three entries, meaning the
		// repeat entry exists, it must also be non-empty. The network is checked last, even in
		// local mode.
		String time = (String)datas.get(getString(R.string.timer_time));
		String status = (String)datas.get(getString(R.string.timer_state));
		if(time == null || time.length() == 0){
			ToastUtils.showTextToast(this, getString(R.string.timer_select_time));
			return false;
		}else if(status == null || status.length() == 0){
			ToastUtils.showTextToast(this, getString(R.string.timer_select_state));
			return false;
		}else if(datas.size() > 3){
			String cycle = (String)datas.get(getString(R.string.timer_repeat));
			if(cycle == null || cycle.length() == 0){
				ToastUtils.showTextToast(this, getString(R.string.timer_select_repeat));
				return false;
			}
		}
		if(Tooles.checkNetState(this) == 0){
			ToastUtils.showTextToast(this, getString(R.string.http_no_network));
			return false;
		}
		return true;
	}
}
