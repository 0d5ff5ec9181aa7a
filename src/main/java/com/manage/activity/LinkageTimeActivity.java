/*
 * Lets the user set a start and an end time, each prefilled from the intent or given a default.
 * Either value can be edited through a SmallDialog picker, which writes its confirmed result back
 * into the matching TextView. Saving returns both values joined as "start 至 end" with result code
 * 400 and closes the screen.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

/**
 * 定时时间长度设置界面
 *
 */
public class LinkageTimeActivity extends BaseActivity{
	private TextView tvStart,tvEnd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_linkage_time);
		// 初始界面
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	// 初始界面
	private void init() {
		String temp = "";// 临时变量

		String startTime = getIntent().getStringExtra("startTime");
		String endTime = getIntent().getStringExtra("endTime");



		// A missing or empty startTime falls back to Tooles.getDateTime(); a missing endTime
		// becomes the value of Tooles.getdaysAfter(1) followed by " 00:00".
		if (startTime == null || startTime.length() < 1) {
			temp = Tooles.getDateTime();
			startTime = temp;
		}
		if (endTime == null || endTime.length() < 1) {
			endTime = Tooles.getdaysAfter(1)+" 00:00";
		}

        tvStart = findViewById(R.id.tvStart);
        tvEnd = findViewById(R.id.tvEnd);

        tvStart.setText(startTime);
        tvEnd.setText(endTime);
	}



	/**
	 * 开始时间
	 * @param view
	 */
	public void startAction(View view) {
		// The picker opens on the text now shown, and its confirmed result replaces that text.
		String content = tvStart.getText().toString();
		SmallDialog dialog = new SmallDialog();
		dialog.setActivityTimeChoose(this,content,6);
		dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
			@Override
			public void confirm(String result) {
				tvStart.setText(result);
			}
		});
	}

	/**
	 * 结束时间
	 * @param view
	 */
	public void endAction(View view) {
		String content = tvEnd.getText().toString();
		SmallDialog dialog = new SmallDialog();
		dialog.setActivityTimeChoose(this, content,6);
		dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
			@Override
			public void confirm(String result) {
				tvEnd.setText(result);
			}
		});
	}

	/**
	 * 保存
	 * @param view
	 */
	public void saveAction(View view) {
		String startTime = tvStart.getText().toString();
		String endTime = tvEnd.getText().toString();
		Intent intent = new Intent();
		// Sends the visible texts as they are, so "A" and "B" become "A 至 B".
		intent.putExtra("time", startTime + " 至 " + endTime);
		setResult(400, intent);
		finish();

	}
}
