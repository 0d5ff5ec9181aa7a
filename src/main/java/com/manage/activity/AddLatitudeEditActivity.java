/*
 * Edits a delay in seconds and returns it to the caller. init strips the fit_second suffix from
 * the "delay" extra so only the number is edited; saveAction appends it again and returns it as
 * "delay" with result code 300, the pair AddLatitudeTimerActivity checks for its request 300.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.manage.toole.ToastUtils;

public class AddLatitudeEditActivity extends BaseActivity {
	private EditText etValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_latitudetimer_edit);
		init();
	}
	private void init() {
		String delay = getIntent().getStringExtra("delay");
		etValue=findViewById(R.id.etValue);
		if(delay!=null&&delay.length()>0){
			delay=delay.replace(getString(R.string.fit_second), "");
		}
		etValue.setText(delay);
	}
	public void saveAction(View v) {
		String value=etValue.getText().toString().trim();
		// An empty entry shows a tip and keeps the screen open with no result set.
		if(value==null||value.length()<1){
			ToastUtils.showTextToast(this, getString(R.string.timer_tip1));
			return;
		}
		value+=getString(R.string.fit_second);
		Intent intent = new Intent();
		intent.putExtra("delay", value);
		setResult(300, intent);
		finish();
	}
	
}
