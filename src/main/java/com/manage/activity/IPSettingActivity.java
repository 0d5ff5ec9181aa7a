/*
 * Lets the user choose which server base address the app uses. initview reads the stored address
 * through Tooles.readServerIP and labels it as production, test or a custom address. Each of the
 * three actions writes an address with Tooles.saveServerIP and closes the screen, so the choice
 * applies to later reads of that setting.
 */
package com.manage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

public class IPSettingActivity extends BaseActivity {
    private EditText server;
    private TextView tvPoint;
    private String IP = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipsetting);
        initview();
    }

    private void initview() {
        server = this.findViewById(R.id.server);
        tvPoint = this.findViewById(R.id.tv_point);
        IP = Tooles.readServerIP(IPSettingActivity.this);
        // The development address is labelled as a test server too.
        if (IP.equals("https://prod.example")) {
            tvPoint.setText("现在是指向生产服务器的");
        } else if (IP.equals("https://test.example") || IP.equals("https://dev.example")) {
            tvPoint.setText("现在是指向测试服务器的");
        } else {
            tvPoint.setText("服务器是指向" + IP);
        }
    }

    public void setServer(View view) {
        String url = server.getText().toString().toLowerCase();
        L.i("server====>" + getUrl(url));
        if (!getUrl(url)) {
            ToastUtils.showTextToast(IPSettingActivity.this, "网址必须加上http://或者https://");
            return;
        }

        if (url != null && url.length() > 3) {
            Tooles.saveServerIP(url, IPSettingActivity.this);
            ToastUtils.showTextToast(IPSettingActivity.this, "服务器指向" + url + "成功!");
            finish();
        } else {
            ToastUtils.showTextToast(IPSettingActivity.this, "请输入要指向的服务器地址");
        }
    }

    /**
     * Saves the fixed production address without any check.
     */
    public void setPointProduction(View view) {
        Tooles.saveServerIP("https://prod.example", IPSettingActivity.this);
        ToastUtils.showTextToast(IPSettingActivity.this, "指向生产服务器成功");
        finish();
    }

    public void setPointTest(View view) {
        Tooles.saveServerIP("https://test.example", IPSettingActivity.this);
        ToastUtils.showTextToast(IPSettingActivity.this, "指向测试服务器成功");
        finish();
    }

    /**
     * Case-insensitive scheme check; urlStr must not be null.
     */
    private boolean getUrl(String urlStr) {
        String str = urlStr.toLowerCase();
        return str.startsWith("http://") || str.startsWith("https://");
    }
}
