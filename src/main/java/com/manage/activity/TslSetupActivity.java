/*
 * Loads the channel list of one device (by mac) and lets the user edit and submit its alarm
 * thresholds. getDatas fetches the channels with EasyHttp, filters out some loop types into datas,
 * and posts message 1. handlerMessage then attaches a 112 or 104 adapter based on the first
 * channel's data category. saveAction encodes the channels as colon-separated records and posts
 * them with the STRL_THRESHOLD_SET command through IntefaceManager. The reply arrives as message 3
 * (success: set the refresh flag and close) or 4 (error toast).
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActTslsetupBinding;
import com.manage.adapter.TslSetup104Adapter;
import com.manage.adapter.TslSetup112Adapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.HttpAlarmData;
import com.manage.model.NorChannel;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 通道参数设置
 */

public class TslSetupActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private ActTslsetupBinding _Binding;
	/**
	 * Cleared before each load and never reassigned. handlerMessage and saveAction both read the
	 * category of its first element.
	 */
	public List<NorChannel.Bean> datas = new ArrayList<>();
	private HandlerUtil.HandlerMessage handler;
	private Dialog dialog;
	private TslSetup112Adapter adapter112 = null;
	private TslSetup104Adapter adapter104 = null;
	private String mac = "";
	/**
	 * The detect value of the loop-type-32 channel, later sent as value3. It stays "0" when no
	 * such channel arrives.
	 */
	private String loopType32 = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_Binding = DataBindingUtil.setContentView(this, R.layout.act_tslsetup);
		this.handler = new HandlerUtil.HandlerMessage(this);
		mac = this.getIntent().getStringExtra("mac");
		init();
	}

	private void init() {
		getDatas(true);
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The first channel's category picks the adapter: 112 uses the 112 adapter, and
			// anything else, including an empty list, uses the 104 adapter.
			if (datas != null && datas.size() > 0 && datas.get(0).getDataCategory() == 112) {
				// Each adapter and its layout manager are created once, and later loads only
				// notify the adapter.
				if (adapter112 == null) {
					adapter112 = new TslSetup112Adapter(TslSetupActivity.this);
					_Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
					_Binding.rvList.setAdapter(adapter112);
				}else {
					adapter112.notifyDataSetChanged();
				}
			}else {
				if (adapter104 == null) {
					adapter104 = new TslSetup104Adapter(TslSetupActivity.this);
					_Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
					_Binding.rvList.setAdapter(adapter104);
				}else {
					adapter104.notifyDataSetChanged();
				}
			}
			_Binding.rlLoading.setVisibility(View.GONE);
			break;
		case 3:
			if(dialog!=null){
				dialog.dismiss();
			}
			StaticDatas.isRefresh=true;
			ToastUtils.showLeftBottomViewToast(TslSetupActivity.this, getString(R.string.s_submitted),0);
			finish();
			break;
		case 4:
			if(dialog!=null){
				dialog.dismiss();
			}
			// msg.obj carries the server's message when present, otherwise the generic network
			// error text is shown.
			if(msg.obj!=null){
				ToastUtils.showTextToast(TslSetupActivity.this, (String)msg.obj);
			}else{
				ToastUtils.showTextToast(TslSetupActivity.this, getString(R.string.http_network_error));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * b only controls whether the loading overlay is shown, and the request runs in both cases.
	 */
	private void getDatas(boolean b) {
		if (b) {
			_Binding.rlLoading.setVisibility(View.VISIBLE);
		}
		EasyHttp.post(this).api(new NorChannel().setMac(mac)).request(new HttpCallback<HttpAlarmData<NorChannel.Bean>>(this) {

			@Override
			public void onSucceed(HttpAlarmData<NorChannel.Bean> result) {
				try {
					if (datas != null) datas.clear();
					if (result != null && result.getData() != null && result.getData().size() > 0) {
						// The first record's category decides the filter for every record.
						int dataCategory = result.getData().get(0).getDataCategory();
						for (int k = 0; k < result.getData().size(); k++) {
							int loopType = result.getData().get(k).getLoopType();
							if(dataCategory == 104) {
								// Category 104 drops loop types 0, 33, 34, 35, 40 and 41. Other
								// categories keep type 0 and record type 32's value. For example,
								// category 112 with types [1, 32, 33] keeps [1, 32] and sets
								// loopType32.
								if (loopType != 0 && loopType != 33 && loopType != 34 && loopType != 35 && loopType != 40 && loopType != 41) {
									datas.add(result.getData().get(k));
								}
							}else {
								if (loopType == 32) {
									loopType32 = result.getData().get(k).getDetectValue() + "";
								}
								if (loopType != 33 && loopType != 34 && loopType != 35 && loopType != 40 && loopType != 41) {
									datas.add(result.getData().get(k));
								}
							}
						}
					}
				} catch (Exception e) {
				}
				// Sent even after a swallowed exception, which leaves datas holding whatever was
				// added before the error. onFail also sends 1, so the overlay is always hidden.
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onFail(Exception e) {
				super.onFail(e);
				handler.sendEmptyMessage(1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a changed StaticDatas.macName shows when the user returns.
		if (StaticDatas.macName != null && StaticDatas.macName.length() > 0) {
			_Binding.tvName.setText(StaticDatas.macName);
		} 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public void saveAction(View v){
		if (datas == null || datas.isEmpty()) {
			return;
		}
		if (datas.get(0).getDataCategory() == 104) {
			String value1 = "";
			for (NorChannel.Bean channel : datas) {
				// Category 104 upper limits must be multiples of 5. For example, 25 passes, while
				// 27 aborts the whole save with a toast and nothing is sent.
				if (channel.getAlarmUpperLimt() % 5 != 0) {
					ToastUtils.showTextToast(TslSetupActivity.this, getString(R.string.fit_5multiple));
					return;
				}
				// Each record is "loopType,loopAddr,upperLimit,loopStatus,tripStatus:". Two
				// channels give, for example, "1,1,25,1,0:2,2,30,1,0:" before the trailing colon
				// is cut.
				value1 += channel.getLoopType() + "," + channel.getLoopAddr() + "," + channel.getAlarmUpperLimt() + "," + channel.getLoopStatus() + "," + channel.getTripStatus() + ":";
			}
			if (value1 != null && value1.length() > 1) {
				// Strips only the final colon, and an empty string is left unchanged.
				value1 = value1.substring(0, value1.length() - 1);
			}
			postDatas104(value1);
			L.i("104===>" + value1);
		}else {
			String value1 = "", value2 = "";
			String value3 = "";
			value3 = "" + loopType32;
			for (NorChannel.Bean channel : datas) {
				if (channel.getLoopType() == 1) {
					// value2 collects the lower limits of loop-type-1 channels as
					// "type,addr,lower" records.
					value2 += channel.getLoopType() + "," + channel.getLoopAddr() + "," + channel.getAlarmLowerLimit() + ":";
				}
				// The type 32 channel is left out of value1, because its value travels separately
				// as value3.
				if (channel.getLoopType() != 32) {
					value1 += channel.getLoopType() + "," + channel.getLoopAddr() + "," + channel.getAlarmUpperLimt() + "," + channel.getLoopStatus() + "," + channel.getTripStatus() + ":";
				}
			}
			if (value1 != null && value1.length() > 1) {
				value1 = value1.substring(0, value1.length() - 1);
			}
			if (value2 != null && value2.length() > 1) {
				value2 = value2.substring(0, value2.length() - 1);
			}
			L.i("json===>" + value1);
			L.i("json1===>" + value2);
			L.i("json2===>" + value3);
			postDatas112(value1, value2, value3);
		}
	}
	
	public void editorAction(View v){
		Intent intent=new Intent(this, EditSetupActivity.class);
		intent.putExtra("mac", mac);
		startActivity(intent);
	}
	
	private void postDatas104(String value1){
		// The dialog stays up until handlerMessage receives message 3 or 4.
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		FormBody.Builder build=new FormBody.Builder();
		build.add("mac", mac);
		build.add("cmd", "STRL_THRESHOLD_SET");
		build.add("value1", value1);
		build.add("Content-Type", "application/json");
		IntefaceManager.sendModifyThreshold(this, build, this.handler);
	}
	
	private void postDatas112(String value1, String value2, String value3){
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		FormBody.Builder build=new FormBody.Builder();
		build.add("mac", mac);
		build.add("cmd", "STRL_THRESHOLD_SET");
		build.add("value1", value1);
		build.add("value2", value2);
		build.add("value3", value3);
		build.add("Content-Type", "application/json");
		IntefaceManager.sendModifyThreshold(this, build, this.handler);
	}
	
}
