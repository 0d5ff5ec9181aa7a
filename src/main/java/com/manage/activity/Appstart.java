/*
 * Acts as the launch screen and routes the user to login or the main screen. initData fills shared
 * StaticDatas values (language, save path, server IP, saved account) and then schedules one of
 * three delayed paths. A saved password leads to auto-login, an accepted policy goes straight to
 * LoginActivity, and otherwise the policy dialog is shown. Auto-login asks for a key first, and
 * handler code 4 sends the login with the password RSA-encrypted under that key. Codes 1 to 3 then
 * pass to removeLoadingBgView, which opens the next screen or clears the stored login.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.RSAUtils;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.io.File;
import java.util.Locale;

public class Appstart extends AppCompatActivity implements HandlerUtil.OnReceiveMessage {
    private HandlerUtil.HandlerMessage handler;
    private int currNetworkNetState;
    private ProgressBar progressBar;
    private boolean isPolicy = false;
    /**
     * Holds the saved password outside StaticDatas.accountData so it can be encrypted for the
     * login request and written back after a successful login.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tooles.setWindowStatusBarColor(this,R.color.app_start);
        setContentView(R.layout.appstart);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initData();
        // The client id is set after initData, but the work initData schedules runs at least one
        // second later, so the id is in place before any login request.
        StaticDatas.clientId = Tooles.getRandomUUID(this);
        System.out.println("---------clientId="+StaticDatas.clientId);
    }

    private void initData() {
        handler = new HandlerUtil.HandlerMessage(this);
        StaticDatas.language = Locale.getDefault().getLanguage();
        progressBar = findViewById(R.id.progressBar);
        StaticDatas.baseSaveUrl = Tooles.getBaseSaveUrl(this);
        File fid_o = new File(StaticDatas.baseSaveUrl + "/Cache/");
        if (!fid_o.exists()) {
            fid_o.mkdirs();
        }
        StaticDatas.ServerIP = Tooles.readServerIP(this);
        isPolicy = Tooles.readPolicy(Appstart.this);
        // SDK_INT is an int, so this holds for API level 22 and below.
        if (android.os.Build.VERSION.SDK_INT < 23.1) {//低版本默认同意
            isPolicy = true;
        }

        StaticDatas.accountData = Tooles.readLoginData(this);
        // Auto-login is only tried when a non-empty password was saved. Every later use of
        // StaticDatas.accountData in this class relies on this check having found an account.
        if(StaticDatas.accountData != null && StaticDatas.accountData.getPassword() != null
                && StaticDatas.accountData.getPassword().length() > 0){
            password = StaticDatas.accountData.getPassword();
            progressBar.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingBGView();
                }
            }, 2000);
        }else{
            if(isPolicy){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Appstart.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },1000);
            }else{
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogPolicy();
                    }
                },1500);
            }

        }
    }

    private void loadingBGView() {
        currNetworkNetState = Tooles.checkNetState(Appstart.this);
        // A network state of 0 skips the server entirely and proceeds as if logged in, using the
        // cached account.
        if (currNetworkNetState == 0) {
            removeLoadingBgView(1);
        } else {
            IntefaceManager.sendGBLInfo(handler);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The kept password is put back on the account before saving, so the stored login
                // still holds it for the next auto-login.
                StaticDatas.accountData.setPassword(password);
                Tooles.saveLoginData(StaticDatas.accountData,Appstart.this); //保存账户以及密码
                removeLoadingBgView(1);
                break;
            case 2:
                ToastUtils.showTextToast(Appstart.this, getString(R.string.s_login_failure));
                removeLoadingBgView(2);
                break;
            case 3:
                removeLoadingBgView(2);
                break;
            case 4:
                if (msg.obj != null) {
                    String _key = (String) msg.obj;
                    // A non-empty key in msg.obj means the password is encrypted with it before
                    // sending. An empty key sends the password as stored.
                    if (_key.length() > 0) {
                        String passwordEncrypt = "";
                        try {
                            passwordEncrypt = RSAUtils.getEncryptPublicKey(password, _key);
                        } catch (Exception e) {
                        }
                        IntefaceManager.sendAccountLogin(Appstart.this, StaticDatas.accountData.getUserName(), passwordEncrypt, handler);
                    } else {
                        IntefaceManager.sendAccountLogin(Appstart.this, StaticDatas.accountData.getUserName(), password, handler);
                    }
                } else {
                    // A null result means no key arrived, so the user sees a network error and the
                    // saved login is cleared through type 2.
                    ToastUtils.showTextToast(Appstart.this, getString(R.string.http_network_error));
                    removeLoadingBgView(2);
                }
                break;
        }
    }

    /**
     * Type 1 continues with the current account and type 2 wipes it. Each branch finishes this
     * activity after starting the next one.
     */
    private void removeLoadingBgView(int type) {
        if (type == 1) {
            boolean bLogin = false;
            // An account that still needs SMS verification goes back to LoginActivity with
            // isVerify true instead of into the main screen.
            if (StaticDatas.accountData.isHalfLogin() && StaticDatas.accountData.getHalfLoginFlag().equals("SMS_CODE_VERIFY")) {
                Intent centerIntent = new Intent(Appstart.this, LoginActivity.class);
                centerIntent.putExtra("isVerify", true);
                startActivity(centerIntent);
                finish();
            } else {
                // On the MainActivity route, the isVerify extra is true when the password is weak
                // or expired, and false otherwise.
                if (StaticDatas.accountData.isPwdWeak() || StaticDatas.accountData.isPwdExpire()) {
                    bLogin = true;
                }
                Intent centerIntent = new Intent(Appstart.this, MainActivity.class);
                centerIntent.putExtra("isVerify", bLogin);
                startActivity(centerIntent);
                finish();
            }
        } else {
            // Clearing the saved login and push registration makes sure the next launch does not
            // retry auto-login with credentials that failed.
            Tooles.saveLoginData(null, Appstart.this);
            Tooles.deleteXGPushAccount(Appstart.this);
            Tooles.registerXGPush("", 1);
            Intent centerIntent = new Intent(Appstart.this, LoginActivity.class);
            startActivity(centerIntent);
            finish();
        }
    }

    private void dialogPolicy() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_policy, null);
        String title = getString(R.string.s_xy_policy);
        SpannableStringBuilder builder = new SpannableStringBuilder(); // 创建SpannableStringBuilder对象
        builder.append(title);
        // len is the number of characters each clickable span covers, starting at a "《" in the
        // title. It is 6 when the language is Chinese or unknown and 16 for any other language.
        int len = 6;
        if (StaticDatas.language == null || StaticDatas.language.equals("zh")) {
            len = 6;
        }else{
            len = 16;
        }
        // The first "《" in the title starts the link that opens the agreement page with name
        // "yhxy".
        int index = title.indexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget){
                Intent intent = new Intent(Appstart.this, AboutAgreementActivity.class);
                intent.putExtra("name", "yhxy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF389FEA); // 颜色
                ds.setUnderlineText(false);// 去掉下划线
            }
        }, index, index + len, 0); // 设置点击事件

        // The last "《" starts the second link, which passes "yszc". With a single "《", both spans
        // would cover the same text.
        int index_t = title.lastIndexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Appstart.this, AboutAgreementActivity.class);
                intent.putExtra("name", "yszc");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF389FEA); // 颜色
                ds.setUnderlineText(false);// 去掉下划线
            }
        }, index_t, index_t + len, 0); // 设置点击事件

        TextView tvMsg = contentView.findViewById(R.id.tvData);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpans; without it
        // the links would not respond.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击的代码
        tvMsg.setText(builder, TextView.BufferType.SPANNABLE);
        contentView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the launch screen, so the app cannot be used until the policy
                // is accepted.
                Appstart.this.finish();
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The acceptance is saved, so readPolicy returns it on later launches and this
                // dialog is skipped.
                Tooles.savePolicy(true,Appstart.this);
                dialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Appstart.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },1000);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true for the back key consumes it, so back neither closes the dialog
                // nor leaves the activity.
                return keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });

        dialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // The dialog is the screen width minus 80dp, which leaves about 40dp on each side.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);//返回键不能使用
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }
}
