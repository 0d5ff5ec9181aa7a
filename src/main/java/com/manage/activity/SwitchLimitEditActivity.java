/*
 * Lets the user edit one setting of a device or of one of its lines, and sends the change to the
 * server; the integer "code" extra picks which setting. onCreate reads the extras and init shows
 * the matching input group, prefilled from data1 and data2. saveAction checks the input, builds a
 * form body and passes it with the handler to IntefaceManager. Replies come back as messages to
 * handlerMessage, which dismisses the loading dialog and shows the result; a reply of 1 schedules
 * the success step three seconds later, and that step closes the screen. onDestroy drops any
 * queued messages so the delayed step cannot run afterwards.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActLimiteditBinding;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import okhttp3.FormBody;

public class SwitchLimitEditActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * Binding for act_limitedit; it is assigned in onCreate before init reads or writes any of its
     * views.
     */
    private ActLimiteditBinding _Binding;
    /**
     * mac is sent with every request; data1 prefills the first editable field, data2 prefills the
     * lower-limit field used only by code 3, and nodeNo is sent only when code is above 0.
     */
    private String mac = "";
    private String data1 = "";
    private String data2 = "";
    private String nodeNo = "";
    /**
     * Selects the screen: 0 is the main name, 1 a line name, and 2 to 6 a single limit, except 3,
     * which has an upper and a lower limit; it is 0 when the extra is missing.
     */
    private int code = 0;
    /**
     * Created in onCreate and passed to every request, so that replies land in handlerMessage.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Loading dialog shown while a request is in flight; it is dismissed by messages 2, 3 and 4
     * and in onDestroy.
     */
    private Dialog dialog;

    /**
     * 功能：处理有关UI的消息
     */
    @Override
    public void handlerMessage(Message msg) {
        // Message 1 leads to 3, the success path; 2 carries an error text or null, and 4 is a save
        // failure.
        switch (msg.what) {
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // On failure the screen stays open, so the user can change the value and save
                // again.
                ToastUtils.showCenterViewToast(SwitchLimitEditActivity.this, getString(R.string.s_save_fail),1);
                break;
            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(SwitchLimitEditActivity.this, getString(R.string.s_save_succes),0);
                finish();
                break;
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A non-null obj is cast to String and shown in a tip dialog; otherwise a generic
                // network error toast is shown.
                if (msg.obj != null) {
                    SmallDialog.createTipDialog(SwitchLimitEditActivity.this, (String) msg.obj);
                } else {
                    ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.http_network_error));
                }
                break;
            case 1:
                //保存主名称
                if (code == 0) {
                    StaticDatas.macName = _Binding.etValue1.getText().toString();
                }
                // The dialog is not dismissed here; the delayed message 3 dismisses it, shows the
                // success toast and finishes, so the loading dialog stays up for about three
                // seconds.
                handler.sendEmptyMessageDelayed(3, 3000);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mac = this.getIntent().getStringExtra("mac");
        this.code = this.getIntent().getIntExtra("code", 0);
        this.data1 = this.getIntent().getStringExtra("data1");
        this.data2 = this.getIntent().getStringExtra("data2");
        this.nodeNo = this.getIntent().getStringExtra("nodeNo");
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_limitedit);

        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the delayed message 3, so finish and the toast are not run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        // Codes 0 and 1 use the text group tag1, the others use the numeric group tag2, and code 3
        // also uses tag3; any other code leaves the layout as inflated, with nothing prefilled.
        switch (code) {
            //主名称
            case 0:
                _Binding.title.setText(getString(R.string.limit_mac_name));
                _Binding.tag1.setVisibility(View.VISIBLE);
                _Binding.etValue1.setText(data1);
                break;
            //线路名称
            case 1:
                _Binding.title.setText(getString(R.string.limit_mac_line1));
                _Binding.tag1.setVisibility(View.VISIBLE);
                _Binding.etValue1.setText(data1);
                break;
            //功率限额
            case 2:
                _Binding.title.setText(getString(R.string.limit_mac_glxe));
                _Binding.tag2.setVisibility(View.VISIBLE);
                _Binding.tvUnit2.setText("W");
                _Binding.etValue2.setText(data1);
                break;
            //电压限额
            case 3:
                _Binding.title.setText(getString(R.string.limit_mac_dy));
                _Binding.tag2.setVisibility(View.VISIBLE);
                _Binding.tag3.setVisibility(View.VISIBLE);
                _Binding.tvUnit2.setText("V");
                _Binding.tvUnit3.setText("V");
                _Binding.etValue2.setText(data1);
                _Binding.etValue3.setText(data2);
                break;
            //电流限额
            case 4:
                _Binding.title.setText(getString(R.string.limit_mac_dl));
                _Binding.tag2.setVisibility(View.VISIBLE);
                _Binding.tvUnit2.setText("A");
                _Binding.etValue2.setText(data1);
                break;
            //漏电流限额
            case 5:
                _Binding.title.setText(getString(R.string.limit_mac_ldl));
                _Binding.tag2.setVisibility(View.VISIBLE);
                _Binding.tvUnit2.setText("mA");
                _Binding.etValue2.setText(data1);
                break;
            //温度上限
            case 6:
                _Binding.title.setText(getString(R.string.limit_mac_wd));
                _Binding.tag2.setVisibility(View.VISIBLE);
                _Binding.tvUnit2.setText("℃");
                _Binding.etValue2.setText(data1);
                break;
            default:
                break;
        }
    }

    /**
     * 保存
     */
    public void saveAction(View view) {
        // Each failed check shows a toast and returns before any dialog or request is created.
        try {

            FormBody.Builder builder = new FormBody.Builder();
            // mac is sent in every case, nodeNo only for codes 1 to 6, and "_operate_at" only for
            // codes 2 to 6; for example, code 1 sends mac, nodeNo, the Content-Type field and
            // title.
            builder.add("mac", this.mac);
            if (code > 0) {
                builder.add("nodeNo", this.nodeNo);
            }
            if (code > 1) {
                builder.add("_operate_at", "5");
            }
            // FormBody.Builder.add makes this an ordinary form field named Content-Type.
            builder.add("Content-Type", "application/json");
            switch (code) {
                case 0:
                    // The main name must be longer than two characters: "ab" is rejected and "abc"
                    // is sent. This branch shows its own dialog and uses its own request, so the
                    // code > 0 block below skips it.
                    if (_Binding.etValue1.getText().toString().length() > 2) {
                        builder.add("name", _Binding.etValue1.getText().toString());
                        dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
                        dialog.show();
                        IntefaceManager.sendBoxUpdateMacName(builder, handler);
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_entername));
                        return;
                    }
                    break;
                case 1:
                    if (_Binding.etValue1.getText().toString().length() > 0) {
                        builder.add("title", _Binding.etValue1.getText().toString());
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_line_name));
                        return;
                    }
                    break;
                case 2:
                    //功率上限
                    builder.add("type", "0xC6");
                    if (_Binding.etValue2.getText().toString().length() > 0) {
                        builder.add("upper", _Binding.etValue2.getText().toString());
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_upper_power));
                        return;
                    }
                    break;
                case 3:
                    //电压上下限
                    builder.add("type", "0xC7");
                    // The upper field is checked first, so when both fields are empty only the
                    // upper-limit toast appears.
                    if (_Binding.etValue2.getText().toString().length() > 0) {
                        builder.add("upper", _Binding.etValue2.getText().toString());
                        if (_Binding.etValue3.getText().toString().length() > 0) {
                            builder.add("lower", _Binding.etValue3.getText().toString());
                        } else {
                            ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_voltage_lower));
                            return;
                        }
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_voltage_upper));
                        return;
                    }
                    break;
                case 4:
                    //电流上限
                    builder.add("type", "0xC8");
                    if (_Binding.etValue2.getText().toString().length() > 0) {
                        builder.add("upper", _Binding.etValue2.getText().toString());
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_current_upper));
                        return;
                    }
                    break;
                case 5:
                    //漏电流上限
                    builder.add("type", "0xC9");
                    if (_Binding.etValue2.getText().toString().length() > 0) {
                        builder.add("upper", _Binding.etValue2.getText().toString());
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_leakage_current));
                        return;
                    }
                    break;
                case 6:
                    //温度上限
                    builder.add("type", "0xCA");
                    if (_Binding.etValue2.getText().toString().length() > 0) {
                        builder.add("upper", _Binding.etValue2.getText().toString());
                    } else {
                        ToastUtils.showTextToast(SwitchLimitEditActivity.this, getString(R.string.toast_upper_temperature));
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Shared send for codes 1 to 6, with code passed along with the body. A code above 6
            // also reaches here, carrying only mac, nodeNo and the two fixed fields.
            if (code > 0) {
                dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
                dialog.show();
                IntefaceManager.sendUpdateChnlAttr(code, builder, handler);
            }


        } catch (Exception E) {

        }
    }


}
