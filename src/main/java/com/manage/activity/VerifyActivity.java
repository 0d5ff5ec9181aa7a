/*
 * Runs an SMS code check for the signed-in account. One request asks for a code to be sent to the
 * account's mobile, a second submits the typed code, and each outcome reaches handlerMessage as
 * result code 1 to 4. A loading dialog is shown before every request and dismissed when any result
 * arrives. The fields time and timer together hold the resend state, and success saves the login
 * data, opens MainActivity and closes this screen.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyActivity extends AppCompatActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * Non-null only while a resend countdown runs; checkCode and onDestroy set it back to null.
     */
    private Timer timer;

    private TextView userView;
    private EditText codeInputBox;
    private TextView codeView;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Seconds left on the countdown; 60 means idle, the value both codeAction and checkCode
     * require.
     */
    private int time = 60;
    /**
     * Latest loading dialog, replaced by each new request.
     */
    private Dialog dialog;

    @Override
    public void handlerMessage(Message msg) {
        // Any result ends the pending request, so the dialog goes first; a code outside 1 to 4
        // does nothing more.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (msg.what) {
            // code sent: start the countdown
            case 1:
                checkCode();
                break;
            // sending the code failed
            case 2:
                ToastUtils.showCenterViewToast(VerifyActivity.this, "获取失败", 1);
                break;
            // code verified
            case 3:
                ToastUtils.showCenterViewToast(VerifyActivity.this, "验证成功", 0);
                Tooles.saveLoginData(StaticDatas.accountData, VerifyActivity.this);
                boolean isVerify = StaticDatas.accountData.isPwdWeak()||StaticDatas.accountData.isPwdExpire();
                Intent intent = new Intent(VerifyActivity.this, MainActivity.class);
                intent.putExtra("isVerify",isVerify);
                startActivity(intent);
                finish();
                break;
            // verification failed
            case 4:
                // A message carried in msg.obj, read as a String, is shown in preference to the
                // generic failure toast.
                if (msg.obj != null) {
                    ToastUtils.showTextToast(VerifyActivity.this, (String) msg.obj);
                } else {
                    ToastUtils.showCenterViewToast(VerifyActivity.this, "验证失败", 1);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify);
        userView = findViewById(R.id.user);
        codeInputBox = findViewById(R.id.pw);
        codeView = findViewById(R.id.code);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAction();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        handler = new HandlerUtil.HandlerMessage(VerifyActivity.this);
        SysApplication.getInstance().addActivity(this);

        if (StaticDatas.accountData != null && StaticDatas.accountData.getMobile().length() > 0) {
            userView.setText(maskPhone(StaticDatas.accountData.getMobile()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null token removes all queued callbacks and messages, so no result reaches
        // handlerMessage after destroy.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * check() blocks an empty code before any dialog is shown or request is made.
     */
    public void saveAction() {
        if (check()) {
            String code = codeInputBox.getText().toString();
            dialog = Tooles.createLoadingDialog(VerifyActivity.this, "验证中. . .");
            dialog.show();
            IntefaceManager.sendSmsCodeVerify(code, handler);
        }
    }

    public void codeAction(View view) {
        // Ignored while a countdown runs, so a fresh code can be requested only once time is back
        // at 60 and timer is cleared.
        if (time == 60 && timer == null) {
            dialog = Tooles.createLoadingDialog(VerifyActivity.this, getString(R.string.s_processing));
            dialog.show();
            IntefaceManager.sendSmsCodeSend(handler);
        }
    }

    private String maskPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            // An 11-character number keeps its first three and last four characters: "12345678901"
            // becomes "123****8901"; other lengths and null come back unchanged.
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        } else {
            return phone;
        }
    }

    private void checkCode() {
        // Same idle guard as codeAction, so a repeated success result cannot start a second timer.
        if (time == 60 && timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so each tick moves to the UI
                    // thread before touching time and codeView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            // Trace: the label shows 60 at once, ticks show 59 down to 1, and the
                            // 60th tick takes time to 0, cancels the timer and restores the idle
                            // state.
                            if (time < 1) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                time = 60;
                                codeView.setText("获取验证码");
                            } else {
                                codeView.setText(time + "秒");
                            }
                        }
                    });
                }
            };
            codeView.setText(time + "秒");
            timer.scheduleAtFixedRate(task, 1000, 1000);
        }
    }

    private boolean check() {
        // An empty code shows a prompt and stops the request.
        if (codeInputBox.getText().toString().length() == 0) {
            ToastUtils.showTextToast(VerifyActivity.this, "请输入验证码");
            return false;
        }
        return true;
    }

}
