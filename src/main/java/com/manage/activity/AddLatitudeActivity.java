/*
 * Shows and edits a latitude/longitude pair for the device whose "mac" extra started the screen.
 * extractAction shows a loading dialog and requests the stored values. Replies come back through
 * the HandlerMessage into handlerMessage, which switches on msg.what: code 1 fills both fields, 2
 * sends a refresh request, 3 reports a save result and 4 a network error. saveAction checks both
 * fields before sending them. The dialog field is shared by the request methods and the handler,
 * which dismisses it.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.manage.common.IntefaceManager;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

public class AddLatitudeActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{
	/**
	 * Created in onCreate and passed to every IntefaceManager call, so replies reach
	 * handlerMessage; cleared in onDestroy.
	 */
	private HandlerUtil.HandlerMessage handler;
	private EditText etLongitude,etLatitude;
	String mac = "";
	/**
	 * Replaced by each new request; dismissed by codes 1, 3 and 4 and in onDestroy.
	 */
	private Dialog dialog = null;
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (dialog != null) {
				dialog.dismiss();
			}
			try {
				if (msg.obj != null) {
					String content = (String) msg.obj;
					if (content != null || content.length() > 0) {
						// reply format: "latitude--longitude"
						String contents[]=content.split("--");
						// For "31.2--121.5", contents[0] "31.2" goes to latitude and contents[1]
						// "121.5" to longitude; a reply without "--" throws here, and the empty
						// catch then skips the toast below.
						etLatitude.setText(contents[0]);
						etLongitude.setText(contents[1]);
					}
				}
				ToastUtils.showTextToast(this, getString(R.string.s_refresh));
			} catch (Exception e) {
			}
			break;
		case 2:
			// The loading dialog stays open here, and the same handler receives the reply to this
			// refresh request.
			IntefaceManager.sendLatitudeRefresh(mac, handler);
			break;
		case 3:
			if (dialog != null) {
				dialog.dismiss();
			}
			if (msg.obj != null) {
				ToastUtils.showTextToast(this, (String)msg.obj);
			}else{
				ToastUtils.showTextToast(this, getString(R.string.s_submitted));
			}
			break;
		case 4:
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showTextToast(this, getString(R.string.http_network_error));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_latitude_edit);
		handler = new HandlerUtil.HandlerMessage(this);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued replies so none is handled after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	private void init() {
		// getStringExtra returns null when the extra is absent; the value is used as is.
		mac = getIntent().getStringExtra("mac");
		etLongitude=findViewById(R.id.etLongitude);
		etLatitude=findViewById(R.id.etLatitude);
		TextView tv=findViewById(R.id.tvMac);
		tv.setText(mac);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveAction();
			}
		});
	}
	private void getDatas(){
		IntefaceManager.sendLatitudeGet(mac, handler);
	}
	public void extractAction(View v) {
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		getDatas();
	}
	/**
	 * Longitude is checked before latitude, so with both empty only the longitude tip shows;
	 * sendLatitudeSet takes latitude before longitude.
	 */
	public void saveAction() {
		String longitude=etLongitude.getText().toString().trim();
		if(longitude==null||longitude.length()<1){
			ToastUtils.showTextToast(this, getString(R.string.timer_tip2));
			return;
		}
		String latitude=etLatitude.getText().toString().trim();
		if(latitude==null||latitude.length()<1){
			ToastUtils.showTextToast(this, getString(R.string.timer_tip3));
			return;
		}
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		IntefaceManager.sendLatitudeSet(mac, latitude,longitude, handler);
	}

}
