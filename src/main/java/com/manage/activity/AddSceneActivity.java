/*
 * Collects a scene name, per-device channel choices and optional timers, then posts them to the
 * server as one form. The three public collections are shared by reference with
 * SelectSceneChannelActivity and TimerActivity through those classes' static fields, which
 * itemAction assigns before opening each editor with request code 800. onActivityResult only
 * refreshes the adapter, because the editors change the shared collections in place. saveAction
 * validates with check, turns devices and timers into JSON with Gson and passes the form to
 * IntefaceManager.sendAddScene; handlerMessage closes the screen on what 1 and shows an error
 * toast on what 2.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.manage.adapter.PAddSceneAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.DeviceData;
import com.manage.model.TimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

/**
 * 添加情景
 */
public class AddSceneActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
	private Dialog dialog;
	private ListView listView;
	private HandlerUtil.HandlerMessage handler;
	private PAddSceneAdapter adapter;
	
	/**
	 * Starts empty rather than null so check() can call length() on it, and check() refuses to
	 * save while it is empty.
	 */
	public String name = "";																//用于存储情景名称
	/**
	 * Each DeviceData has a MAC and a getDatas() map whose keys are channel strings. itemAction
	 * hands this same map to SelectSceneChannelActivity.deviceDatas, so that screen's edits appear
	 * here.
	 */
	public HashMap<String, DeviceData> deviceDatas = new HashMap<String, DeviceData>();		//用于存储选择的路由器、通道等
	/**
	 * Handed by reference to TimerActivity.timeDatas in itemAction, so timers added there land in
	 * this list.
	 */
	public List<TimeData> timeDatas = new ArrayList<TimeData>();							//用于存储定时器信息
	
	@Override
	public void handlerMessage(Message msg) {
		// The loading dialog is closed first, whatever the outcome.
		if(dialog != null){
			dialog.dismiss();
		}
		
		switch (msg.what) {
			case 1:
				ToastUtils.showCenterViewToast(this, getResources().getString(R.string.s_save_succes), Toast.LENGTH_SHORT);
				// Result 500 with an empty intent tells the caller that a scene was saved.
				setResult(500, new Intent());				// 返回数据
				finish();
				break;
			case 2:
				// When msg.obj is null, the generic network-error text is shown instead.
				if(msg.obj != null){
					ToastUtils.showTextToast(this, (String)msg.obj);
				}else{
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
		setContentView(R.layout.act_addscene);
		
		handler = new HandlerUtil.HandlerMessage(this);
		listView = findViewById(R.id.list);
		adapter = new PAddSceneAdapter(this);
		listView.setAdapter(adapter);
		
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {		//保存操作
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
		// itemAction pointed these statics at this screen's own collections, so clear() empties
		// those collections too. Setting them to null drops the static references.
		if(SelectSceneChannelActivity.deviceDatas != null){
			SelectSceneChannelActivity.deviceDatas.clear();
			SelectSceneChannelActivity.deviceDatas = null;
		}
		if(TimerActivity.timeDatas != null){
			TimerActivity.timeDatas.clear();
			TimerActivity.timeDatas = null;
		}
		// Drops pending messages so a late reply does not reach a destroyed activity.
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
		// All three editors use request code 800, and the result code tells them apart: 500 is the
		// name, 600 the channels, 700 the timers.
		if(requestCode == 800 && resultCode == 500){			// 名称
			name = data.getStringExtra("name");
			if(name != null){
				adapter.notifyDataSetChanged();
			}
		}else if(requestCode == 800 && resultCode == 600){		//选择相应联动的
			adapter.notifyDataSetChanged();
		}else if(requestCode == 800 && resultCode == 700){		//处理定时器
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 注意联动的通道一直是先以装置为标志
	 * 结构：为一个装置添加通道，相当于一个字典，只不过为装置的MAC添加一个list因为装置可以有不同的通道
	 * 例如，两个路由器装置，第一个路由器又有两个联动的通道，第二个路由器又有三个通道需要联动
	 */
	public void saveAction(){
		// Example: a device whose channel keys are {"10","2","1"} becomes {mac, addrs:[1,2,10]}. A
		// device with no MAC or no channels is dropped. If every device is dropped, devicesJson
		// stays "" and no request is sent.
		if(check()){
			dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
			dialog.show();
			
			//处理装置数据
			List<Map<String,Object>> devices = new ArrayList<Map<String,Object>>();
			Collection<DeviceData> collection = deviceDatas.values();
			for(DeviceData d: collection){
				String mac = d.getMac();
				if(mac == null || mac.length() == 0){
					continue;
				}
				if(d.getDatas().size() == 0){			//这里是没有选联动设备
					continue;
				}
				
				Map<String,Object> devicesMap = new HashMap<String,Object>();
				devicesMap.put("mac", mac);

				//将数据进行排序
				Set<String> setSet = d.getDatas().keySet();
				ArrayList<String> channelList = new ArrayList<String>(setSet);
				// Orders by length first, then alphabetically, which gives numeric order for digit
				// strings without leading zeros. For example "10","2","1" becomes "1","2","10",
				// where a plain string sort would give "1","10","2".
				Collections.sort(channelList, new Comparator<Object>(){
					@Override
					public int compare(Object arg0, Object arg1) {
						String str0 = (String)arg0;
						String str1 = (String)arg1;
						int len0 = str0.length();
						int len1 = str1.length();
						if(len0 < len1){		//是按长短排
							return -1;
						}else if(len0 == len1){
							return str0.compareTo(str1); //是按字母表的
						}else{
							return 1;
						}
					}
				});
				
				List<Integer> addrs = new ArrayList<Integer>();
				for(String c: channelList){
					if(c == null || c.length() == 0){
						continue;
					}
					// Keys that Tooles.isNumber rejects are skipped before parseInt is called.
					if(!Tooles.isNumber(c)){
						continue;
					}
					addrs.add(Integer.parseInt(c));
				}
				devicesMap.put("addrs", addrs);
				devices.add(devicesMap);
			}
			String devicesJson = "";
			int dls = devices.size();
			if(dls > 0){
				Gson gson=new Gson();
				devicesJson = gson.toJson(devices);
			}
			
			String timers = "";
			//处理定时器
			if(timeDatas.size() > 0){
				List<Map<String,Object>> timerList = new ArrayList<Map<String,Object>>();
				for(TimeData l: timeDatas){
					String status = l.getStatus();
					String hour = l.getTime();
					String weekday = l.getWeekday();
					if(weekday == null){
						weekday = "";
					}
					// Adds seconds when fewer than three colon-separated parts exist, e.g. "08:30"
					// becomes "08:30:00".
					if(hour != null && hour.length() > 0 && hour.split(":").length < 3){
						hour += ":00";
					}
					if(hour == null || hour.length() == 0){
						continue;
					}
					// A timer with no time or no status is left out. If none remain, timers stays
					// "" and the field is omitted from the form.
					if(status == null || status.length() == 0){
						continue;
					}
					Map<String,Object> timerMap = new HashMap<String,Object>();
					timerMap.put("status", status);
					timerMap.put("time", hour);
					timerMap.put("weekday", weekday);
					timerList.add(timerMap);
				}
				
				if(timerList.size() > 0){
					Gson gson2 = new Gson();
					timers = gson2.toJson(timerList);
				}
			}
			
			// The request is sent only if at least one device with a MAC and selected channels
			// survived. Otherwise message 2 carries a prompt to select channels.
			if(devicesJson != null && devicesJson.length() > 0){
				FormBody.Builder builder = new FormBody.Builder();
			    builder.add("projectCode", StaticDatas.ProjectCode);
				builder.add("sceneName", name);
				builder.add("devices", devicesJson);
				if(timers != null && timers.length() > 0){
					builder.add("timers", timers);
				}
				L.i("devices：："+devicesJson+"-----timers：："+"："+timers);
				IntefaceManager.sendAddScene(builder, handler);
			}else{
				// Sends a local message 2 so the error goes through handlerMessage, which also
				// closes the loading dialog.
				Message.obtain(handler, 2, getString(R.string.add_scene_select_route1)).sendToTarget();
			}
		}
	}
	
	/**
	 * 定义向下标准即可
	 * 1.情景名称
	 * 2.选择匹配的通道
	 * 3.选择定时器
	 * @param v
	 */
	public void itemAction(View v){
		// The tag on the row view selects the action: 1 opens the name editor, 2 the channel
		// selector, 3 the timers. Any other tag does nothing.
		int tag = (Integer)v.getTag();
		
		if(tag == 1){			//情景名称设置
			Intent intent = new Intent(this, SceneNameActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("name", name);
			this.startActivityForResult(intent, 800);
		}else if(tag == 2){		//选定相应的通道-这里必须是设备选完后，它的通道选完后放回到这个页面
			Intent intent = new Intent(this, SelectSceneChannelActivity.class);
			intent.putExtra("type", 1);
			SelectSceneChannelActivity.deviceDatas = deviceDatas;
			this.startActivityForResult(intent, 800);
		}else if(tag == 3){		//定时器设置
			Intent intent = new Intent(this, TimerActivity.class);
			intent.putExtra("type", 1);
			TimerActivity.timeDatas = timeDatas;
			this.startActivityForResult(intent, 800);
		}
	}
	
	/**
	 * 检查是否可以保存
	 * @return
	 */
	private boolean check(){
		// Checks run in order (name, then at least one device entry, then network), and only the
		// first failure is shown. Devices with no channels pass here but are filtered out later in
		// saveAction.
		if(name.length() == 0){						//添加情景有名称
			ToastUtils.showTextToast(this, getString(R.string.add_scene_name));
			return false;
		}else if(deviceDatas.size() == 0){			//要选择相应的需联动的通道
			ToastUtils.showTextToast(this, getString(R.string.add_scene_select_route1));
			return false;
		}else if(Tooles.checkNetState(this) == 0){	//判断网络状况
			ToastUtils.showTextToast(this, getString(R.string.http_no_network));
			return false;
		}
		return true;
	}
}
