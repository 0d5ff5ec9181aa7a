/*
 * Shows the privacy policy or the user agreement text from string resources, chosen by the "name"
 * extra.
 */
package com.manage.activity;

import android.os.Bundle;
import android.widget.TextView;

public class AboutAgreement1Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutagreement1);
		String nameStr=getIntent().getStringExtra("name");
		TextView tvTitle=findViewById(R.id.title);
		TextView tvAgreement=findViewById(R.id.tvAgreement);
		// Only "yszc" selects the privacy policy; any other value shows the user agreement.
		if (nameStr.equals("yszc")){
			tvTitle.setText("隐私政策");
			tvAgreement.setText(R.string.app_yszc);
		}else {
			tvTitle.setText("用户协议");
			tvAgreement.setText(R.string.app_yhxy);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
