/*
 * Shows and edits the timers of a device or scene, which are kept in the static list timeDatas
 * that this class reads but never fills. Adding and editing open AddTimerActivity with request
 * code 800, and a 500 result redraws the list. Deleting with type 1 removes the row locally. With
 * any other type and a scene id, a deletion is confirmed in a dialog and sent to the server, and
 * the reply comes back to handlerMessage. Any change reports result code 700 to the caller.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.manage.adapter.TimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.model.TimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.List;

/**
 * 定时设置
 */
public class TimerActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private LinearLayout loadingBgView;
	private ListView listView;
	private TimerAdapter adapter;
	private Dialog _dialog;
	/**
	 * Read from the "type" extra, defaulting to 1. Type 1 deletes rows locally only, and type 2
	 * also clears the shared list in onDestroy.
	 */
	private int type = 1;
	
	private HandlerUtil.HandlerMessage handler;
	
	/**
	 * Public and static, and set here only to null in onDestroy, so every read depends on it being
	 * filled before this screen opens.
	 */
	public static List<TimeData> timeDatas;
	private String sceneId;

	@Override
	public void handlerMessage(Message msg) {
		// Dismissed first so the loading dialog closes on both success and failure replies.
		if (this._dialog != null)
			_dialog.dismiss();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				// msg.obj is the position string sent as the third request element in
				// deleteAction. For example, "2" removes the third row, and an index no longer in
				// range skips the removal but still shows the success toast.
				String position = (String) msg.obj;
				if (position != null && position.length() > 0
						&& Tooles.isNumber(position)) {
					int index = Integer.parseInt(position);
					if (index < TimerActivity.timeDatas.size() && index > -1) {
						TimerActivity.timeDatas.remove(index);
						adapter.notifyDataSetChanged();
					}
				}
			}
			ToastUtils.showCenterViewToast(TimerActivity.this, getString(R.string.s_delete_succes),0);
			// Result code 700 tells the calling screen that the timer list changed.
			setResult(700, new Intent());
			break;
		case 3:
			ToastUtils.showCenterViewToast(TimerActivity.this, getString(R.string.s_delete_fail),1);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		this.type = intent.getIntExtra("type", 1);
		sceneId = intent.getStringExtra("sceneId");
		setContentView(R.layout.act_timer);
		handler = new HandlerUtil.HandlerMessage(this);
		loadingBgView = this.findViewById(R.id.loadingbg);
		listView = this.findViewById(R.id.list);
		// Nothing loads on this screen, so the loading overlay is hidden at once.
		loadingBgView.setVisibility(View.GONE);
		adapter = new TimerAdapter(this);
		listView.setAdapter(adapter);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only type 2 drops the shared list, and type 1 leaves timeDatas in place after the screen
		// closes.
		if (this.type == 2) {
			if (timeDatas != null) {
				timeDatas.clear();
				timeDatas = null;
			}
		} 
		// Drops pending replies so a late server answer does not touch a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		if (_dialog != null && _dialog.isShowing()) {
			_dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 800) {
			// 500 from the editor means the data changed. The rows are redrawn from timeDatas,
			// since the result Intent itself is not read.
			if (resultCode == 500) {
				adapter.notifyDataSetChanged();
				setResult(700, new Intent());
			}
		}
	}
	
	public void addAction(View v){
		Intent intent = new Intent(this, AddTimerActivity.class);
		intent.putExtra("type", this.type);
		if(sceneId != null) intent.putExtra("sceneId", sceneId);
		startActivityForResult(intent, 800);
	}
	
	public void itemAction(View v){
		// Each row view must carry its row index as an Integer tag, because a missing tag fails
		// the unboxing.
		int position = (Integer) v.getTag();
		if(timeDatas != null && position < timeDatas.size()){
			TimeData timerData = timeDatas.get(position);
			Intent intent = new Intent(this, AddTimerActivity.class);
			intent.putExtra("type", this.type);
			if(sceneId != null) intent.putExtra("sceneId", sceneId);
			Bundle bundle = new Bundle();
			// The selected timer is passed serialized under "TimerData", so the editor opens with
			// its current values.
			bundle.putSerializable("TimerData", timerData);
			intent.putExtras(bundle);
			startActivityForResult(intent, 800);
		}
	}
	
	public void deleteAction(final View v){
		final int position = (Integer) v.getTag();
		if(timeDatas != null && position < timeDatas.size()){
			if(type == 1){
				timeDatas.remove(position);
				adapter.notifyDataSetChanged();
				setResult(700, new Intent());
			}else{
				// Without a scene id, a non-type-1 delete does nothing.
				if(this.sceneId != null){
					SmallDialog isDelete = new SmallDialog();
					isDelete.createBoxDialog(this,
							getString(R.string.dialog_tip),
							getString(R.string.dialog_delete_road));

					isDelete.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
						@Override
						public void qr() {
							_dialog = Tooles.createLoadingDialog(TimerActivity.this, getString(R.string.s_waiting));
							_dialog.show();
							String timerId = timeDatas.get(position).getTime_id();
							if(timerId == null){
								// A null timer id is sent as an empty string, so the request array
								// holds no null.
								timerId = "";
							}
							// The row position goes as the third element so that the reply can
							// name the row to remove in handlerMessage case 1.
							IntefaceManager.sendDeleteSceneTimer(new String[]{sceneId, timerId,position + ""}, handler);
						}
						@Override
						public void qx() {
							
						}
					});
				}
			}
		}
	}

}
