/*
 * Shows the settings screen for one device (by mac): it hides one section, displays the shared
 * device name from StaticDatas, and opens EditSetupActivity for editing. handlerMessage handles
 * results posted to handler: 3 marks success, sets the refresh flag and shows the cycle label, 4
 * shows the server message if one is given, and 5 shows a network error.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActTslsetupSwyqBinding;
import com.manage.common.StaticDatas;
import com.manage.model.TlinkConfig;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;

public class TslSetupNameActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private ActTslsetupSwyqBinding _Binding;
	private HandlerUtil.HandlerMessage handler;
	public TlinkConfig tlinkConfig = null;
	private int equipmentType = 0;
	private String mac = "";
	/**
	 * Cycle length in hours, defaulting to "24". After a success the label reads, for example,
	 * "24" followed by the hour string.
	 */
	private String period = "24";
	private Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_Binding = DataBindingUtil.setContentView(this, R.layout.act_tslsetup_swyq);
		this.handler = new HandlerUtil.HandlerMessage(this);
		mac = this.getIntent().getStringExtra("mac");
		equipmentType = this.getIntent().getIntExtra("equipmentType", 0);
		init();
	}

	private void init() {
		_Binding.llSbzq1.setVisibility(View.GONE);
		// init needs a name longer than one character while onResume needs only a non-empty one,
		// so a one-character name appears through onResume.
		if (StaticDatas.macName != null && StaticDatas.macName.length() > 1) {
			_Binding.tvName.setText(StaticDatas.macName);
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 3:
			if(dialog!=null){
				dialog.dismiss();
			}
			StaticDatas.isRefresh=true;
			ToastUtils.showLeftBottomViewToast(TslSetupNameActivity.this, getString(R.string.s_submitted),0);
			if(period != null && period.length() > 0){
				_Binding.tvCycle.setText(period + getString(R.string.fit_hour));
			}
			break;
		case 4:
			if(dialog!=null){
				dialog.dismiss();
			}
			if(msg.obj!=null)ToastUtils.showTextToast(TslSetupNameActivity.this, (String) msg.obj);
			break;
		case 5:
			if(dialog!=null){
				dialog.dismiss();
			}
			ToastUtils.showTextToast(TslSetupNameActivity.this, getString(R.string.http_network_error));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (StaticDatas.macName != null && StaticDatas.macName.length() > 0) {
			_Binding.tvName.setText(StaticDatas.macName);
		} 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending result messages so none reach the activity after it is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	public void editorAction(View v){
		// Not started for result. A changed name comes back through StaticDatas.macName, which
		// onResume re-reads.
		Intent intent=new Intent(this, EditSetupActivity.class);
		intent.putExtra("mac", mac);
		startActivity(intent);
	}
}
