/*
 * Edits one setting of a device node and saves it to the server. The launching Intent picks the
 * setting through "code": 0 renames the device, and 1 to 4 set upper or lower temperature and
 * humidity limits, with mac and nodeNo naming the target. saveAction checks the input, shows a
 * waiting dialog and posts a form through IntefaceManager. handlerMessage then either records
 * success in StaticDatas and closes the screen, or shows the failure and keeps it open.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import okhttp3.FormBody;

public class EditSetupActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private String title = "";
    private String mac = "";
    private String value = "";
    private String unit = "";
    private int nodeNo = 0;// 通道编号
    /**
     * Selects the setting: 0 name, 1 upper temperature, 2 lower temperature, 3 upper humidity, 4
     * lower humidity, matching the paramName values in saveAction.
     */
    private int code = 0;
    private Dialog dialog = null;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Save succeeded: StaticDatas.isRefresh is set to true. For a rename, the new name is
            // kept in StaticDatas.macName, so the next name edit is prefilled with it.
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }

                StaticDatas.isRefresh = true;
                ToastUtils.showCenterViewToast(EditSetupActivity.this, getString(R.string.s_save_succes),0);
                if (code == 0) {
                    StaticDatas.macName = value;
                }
                finish();
                break;
            // Save failed: a server message in obj goes to a tip dialog, otherwise a timeout toast
            // is shown, and the screen stays open for another try.
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (msg.obj != null) {
                    SmallDialog.createTipDialog(EditSetupActivity.this, (String) msg.obj);
                } else {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.http_server_out_time));
                }
                break;
        }
    }

    private EditText etValue;
    private HandlerUtil.HandlerMessage handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_editsetup);

        handler = new HandlerUtil.HandlerMessage(this);
        // Missing extras become null for strings and 0 for ints, so a missing code opens the name
        // editor.
        mac = getIntent().getStringExtra("mac");
        code = getIntent().getIntExtra("code", 0);
        title = getIntent().getStringExtra("title");
        value = getIntent().getStringExtra("value");
        unit = getIntent().getStringExtra("unit");
        nodeNo = getIntent().getIntExtra("nodeNo", 0);
        init();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Code 0 uses a plain text field prefilled from StaticDatas.macName and ignores the value
     * extra. Other codes show the title, value and unit that were passed in.
     */
    private void init() {
        etValue = this.findViewById(R.id.etValue);
        TextView tvUnit = this.findViewById(R.id.tvUnit);
        TextView tvTitle = this.findViewById(R.id.title);
        if (code == 0) {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT);
            etValue.setHint(getString(R.string.limit_hint));
            tvUnit.setText("");
            tvTitle.setText(getString(R.string.configname_title));
            if (StaticDatas.macName != null && StaticDatas.macName.length() > 0) {
                etValue.setText(StaticDatas.macName);
            }
        } else {
            tvUnit.setText(unit);
            etValue.setText(value);
            tvTitle.setText(title);
        }

    }

    /**
     * Reads the field into value, then starts a form whose mac and nodeId entries are the same for
     * every code.
     */
    public void saveAction(View v) {
        value = etValue.getText().toString();
        FormBody.Builder param = new FormBody.Builder();
        param.add("mac", mac);
        param.add("nodeId", nodeNo + "");
        param.add("Content-Type", "application/json");

        switch (code) {
            case 0:
                // Names need at least 3 characters: "ab" is rejected and "abc" is sent.
                if (value.length() <= 2) {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.toast_entername));
                    return;
                }

                param.add("name", etValue.getText().toString());
                if (value.length() < 1) {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.limit_hint));
                    return;
                }

                // A rename is posted here with sendBoxUpdateMacName; codes 1 to 4 are posted by
                // the code > 0 block below.
                dialog = Tooles.createLoadingDialog(EditSetupActivity.this, getString(R.string.s_waiting));
                dialog.show();
                IntefaceManager.sendBoxUpdateMacName(param, handler);
                break;
            case 1:
                if (etValue.getText().toString().length() <= 0) {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.toast_upper_temperature));
                    return;
                }
                // Limit codes send the field text under their paramName. Empty input stops with a
                // code-specific toast before any request is made.
                param.add("paramName", "temUpper");
                param.add("value", value);
                break;
            case 2:
                if (etValue.getText().toString().length() <= 0) {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.toast_lower_temperature));
                    return;
                }

                param.add("paramName", "temLower");
                param.add("value", value);
                break;
            case 3:
                if (etValue.getText().toString().length() <= 0) {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.toast_upper_humidity));
                    return;
                }

                param.add("paramName", "humUpper");
                param.add("value", value);
                break;
            case 4:
                if (etValue.getText().toString().length() <= 0) {
                    ToastUtils.showTextToast(EditSetupActivity.this, getString(R.string.toast_lower_humidity));
                    return;
                }

                param.add("paramName", "humLower");
                param.add("value", value);
                break;
        }

        // Only codes above 0 reach sendUpdateParam, so a rename is posted only once.
        if (code > 0) {
            dialog = Tooles.createLoadingDialog(EditSetupActivity.this, getString(R.string.s_waiting));
            dialog.show();
            IntefaceManager.sendUpdateParam(param, handler);
        }
    }
}
