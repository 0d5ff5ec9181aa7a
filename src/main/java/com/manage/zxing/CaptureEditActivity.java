/*
 * Lets the user type a device code in place of scanning it. editAction checks the input, and on
 * the scan screen (showMapCode 330) it shows a dialog and starts a server lookup. Otherwise, text
 * that Tooles.isMac accepts opens PScanActivity. The lookup callback posts 55 or 66 to the inner
 * handler, which either opens MacMainEditActivity or sets result 100. Both paths then call
 * removeAllCaptureActivity on the application object, with which onCreate registered this
 * activity.
 */
package com.manage.zxing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.BaseActivity;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.MacMaintainActivity;
import com.manage.activity.PScanActivity;
import com.manage.activity.R;
import com.manage.application.SysApplication;
import com.manage.common.StaticDatas;
import com.manage.model.HttpData;
import com.manage.model.MactotalData;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.ClearableEditText;

public class CaptureEditActivity extends BaseActivity {
    /**
     * The text field that supplies the code that editAction reads.
     */
    private ClearableEditText edSearch;
    /**
     * The loading dialog shown during a lookup. The handler's 55 and 66 cases or the
     * multiple-record branch dismiss it.
     */
    private Dialog dialog=null;
    /*********************************************************************+
     * 覆写方法区
     *********************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scansedit);
        edSearch=findViewById(R.id.edSearch);
        // Registration puts this activity among those that removeAllCaptureActivity acts on once a
        // code has been handled.
        SysApplication.getInstance().addCaptureActivity(this);

    }
    @Override
    protected void onResume() {
        // The lifecycle overrides only call through to the base class.
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();



    }
    /*********************************************************************+
     * 输入查询
     *********************************************************************/
    public void editAction(View v) {
        // The input is trimmed before the check, so spaces alone count as empty.
        String str_code=edSearch.getText().toString().trim();
        // Codes of one character or fewer show the input prompt and nothing else. "a" is rejected,
        // and "ab" passes to the next step.
        if(str_code!=null && str_code.length()>1){
            Intent intent;
            if(StaticDatas.showMapCode==330){//判断是扫描界面
                dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
                dialog.show();
                // The handler field is passed in, so the reply is handled on the thread that
                // created this activity.
                getMacDatas(str_code, handler);

            }else {
                if (Tooles.isMac(str_code)) {
                    intent = new Intent(this, PScanActivity.class);
                    intent.putExtra("code", str_code);
                    startActivity(intent);
                    // A valid code in the non-scan case starts PScanActivity and then closes the
                    // registered capture screens.
                    SysApplication.getInstance().removeAllCaptureActivity();
                } else {
                    // A code that fails Tooles.isMac only shows a toast, and the screen stays open
                    // for another try.
                    ToastUtils.showTextToast(this, "输入的设备号有误！");
                }
            }

        }else{
            ToastUtils.showTextToast(this, getString(R.string.s_input_mac));
        }
    }
	 /*********************************************************************+
     *   interaction
     *********************************************************************/
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            switch (msg.what) {
                case 55:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // If obj is null, only the dialog closes, and the user stays on this screen.
                    if (msg.obj != null) {
                        MactotalData.Bean bean =(MactotalData.Bean) msg.obj;
                        intent = new Intent(CaptureEditActivity.this, MacMainEditActivity.class);
                        intent.putExtra("projectName", bean.getProjectName() );
                        intent.putExtra("projectCode", bean.getProjectCode());
                        intent.putExtra("mac", bean.getMac());
                        intent.putExtra("label", 0);
                        // Setting showMapCode to 21 before starting the edit screen changes the
                        // mode that later screens see.
                        StaticDatas.showMapCode=21;
                        startActivity(intent);
                        SysApplication.getInstance().removeAllCaptureActivity();
                    }
                    break;
                case 66:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The MacMaintainActivity intent is not started. It only carries label 0 as
                    // the data of result code 100.
                    intent = new Intent(CaptureEditActivity.this, MacMaintainActivity.class);
                    intent.putExtra("label", 0);
                    StaticDatas.showMapCode=22;
                    setResult(100, intent);
                    SysApplication.getInstance().removeAllCaptureActivity();

                    break;
            }
        }
    };
    /*********************************************************************+
     * get mac data
     *********************************************************************/
    private void getMacDatas(String mac,final Handler handler) {
        // Posts the same query as the scanner's lookup. One record sends 55, and no records or a
        // failure sends 66. More than one record closes the dialog, shows a toast and sends no
        // message.
        EasyHttp.post(this)
                .api(new MactotalData()
                        .setProjectCode("")//项目order
                        .setPageNo(1)//页码
                        .setPageSize("20")//每页多少条
                        .setEquipmentTypes("")//设备型号
                        .setMac(mac)

                )
                .request(new HttpCallback<HttpData<MactotalData.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<MactotalData.Bean> result) {
                        // An exception here is caught and discarded, so no message is sent and the
                        // dialog stays open.
                        try {
                            if (result != null && result.getDatas() != null  && result.getDatas().size() > 0) {

                                // Unlike the scanner, nothing is restarted here, because the user
                                // can edit the text and submit again.
                                if(result.getDatas().size()>1){//不止一条
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToastUtils.showTextToast(CaptureEditActivity.this, "输入的设备号有误，请重新输入");
                                }else{
                                    Message message = handler.obtainMessage();
                                    message.what = 55;
                                    message.obj = result.getDatas().get(0);
                                    handler.sendMessage(message);

                                }

                            }else{
                                handler.sendEmptyMessage(66);

                            }
                        } catch (Exception ex) {


                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed request sends 66, so it is handled the same as a lookup with no
                        // records.
                        handler.sendEmptyMessage(66);

                    }

                });
    }
}
