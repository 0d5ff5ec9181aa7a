/*
 * Runs the barcode scan loop on the thread that owns this Handler. The constructor starts a
 * DecodeThread and the camera preview, then asks for a frame to decode and an autofocus pass.
 * Decode results, autofocus ticks and lookup results all come back here as messages. The private
 * State gates whether autofocus repeats and whether decoding restarts. When
 * StaticDatas.showMapCode is 330, decoded text goes to an HTTP lookup whose callback posts 55, 66
 * or restart_preview. Otherwise, text that Tooles.isMac accepts opens PScanActivity. Call
 * quitSynchronously to stop the decode thread and drop pending results.
 */
package com.manage.zxing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.PScanActivity;
import com.manage.activity.R;
import com.manage.common.StaticDatas;
import com.manage.model.HttpData;
import com.manage.model.MactotalData;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.Vector;

/*******************************************************************************
 * Function:Scan QR codes Directed Handler
 ******************************************************************************/
public final class CaptureActivityHandler extends Handler implements OnHttpListener {

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * SUCCESS or DONE stops the autofocus loop. Only SUCCESS lets restartPreviewAndDecode request
     * a new frame.
     */
    private State state;

    /**
     * This holds the text of the most recent successful decode.
     */
    private String  str_result;
    /**
     * The loading dialog shown during a lookup. The 55 and 66 cases and the multiple-record branch
     * dismiss it.
     */
    private Dialog dialog = null;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet, new ViewfinderResultPointCallback(activity.getViewfinderView()));
        decodeThread.start();
        // The state starts at SUCCESS because restartPreviewAndDecode acts only from SUCCESS.
        // Without it, no first frame would be requested.
        state = State.SUCCESS;
        // Start a preview camera and decode
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    /**
     * This OnHttpListener callback and onFail below have empty bodies.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void handleMessage(Message message) {
        Intent intent; //意图对象：动作 + 数据
        switch (message.what) {
            // Autofocus is re-requested only while PREVIEW. After a decode succeeds or after
            // quitSynchronously, the loop stops.
            case R.id.auto_focus:
                // When one auto focus pass finishes, start another.
                // This is the closest thing to
                // continuous AF.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
            case R.id.restart_preview:
                restartPreviewAndDecode();
                break;
            case R.id.decode_succeeded:
                // 解码成功
                state = State.SUCCESS;
                str_result=((Result) message.obj).getText();

                if(StaticDatas.showMapCode==330){//扫描界面

                    // On the scan screen the decoded text is looked up on the server, and the
                    // reply comes back as message 55, 66 or restart_preview.
                    dialog = Tooles.createLoadingDialog(activity,activity.getString(R.string.s_waiting));
                    dialog.show();
                    getMacDatas(str_result, this);


                }else {
                    // Outside the scan screen, only text that Tooles.isMac accepts opens
                    // PScanActivity. The activity finishes in both outcomes.
                    if (Tooles.isMac(str_result)) {
                        intent = new Intent(activity, PScanActivity.class);
                        intent.putExtra("code", str_result);
                        activity.startActivity(intent);
                    } else {
                   ToastUtils.showTextToast(activity,"无法识别该二维码！");
                    }
                    activity.finish();
                }
                break;
            case R.id.decode_failed:
                // We're decoding as fast as possible, so when one decode fails,
                // start another.
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
            case R.id.return_scan_result://return
                activity.finish();
                break;

            // Message 55 carries the single matching record, which opens MacMainEditActivity with
            // its project name, code and MAC. If obj is null, only the dialog closes, and the
            // activity stays open with decoding paused.
            case 55:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (message.obj != null) {
                    MactotalData.Bean bean =(MactotalData.Bean) message.obj;
                    intent = new Intent(activity, MacMainEditActivity.class);
                    intent.putExtra("projectName", bean.getProjectName() );
                    intent.putExtra("projectCode", bean.getProjectCode());
                    intent.putExtra("mac", bean.getMac());
                    intent.putExtra("label", 0);
                    StaticDatas.showMapCode=21;
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case 66:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Message 66 covers no match and a failed request. It returns result code 100 with
                // an empty intent, sets showMapCode to 22 and closes the scanner.
                intent = new Intent();
                StaticDatas.showMapCode=22;
                activity.setResult(100, intent);
                activity.finish();

                break;

        }
    }

    public void quitSynchronously() {
        // DONE is set first so that late autofocus or restart messages cannot start decoding
        // again. The join then waits for the decode thread to handle quit and end.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // This acts only from SUCCESS, so a restart that arrives while already previewing does not
        // request a second frame.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
    /*********************************************************************+
     * get Mac code
     *********************************************************************/
    private void getMacDatas(String mac,final CaptureActivityHandler handler) {

        // Queries page 1 with size 20, filtered only by MAC. Exactly one record posts 55 with that
        // record, and no records or a failure posts 66. More than one record shows a toast,
        // closes the dialog and restarts decoding after 2 s, once the toast has been read.
        EasyHttp.post(activity)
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

                        // An exception in this block is caught and discarded. In that case no
                        // message is posted and the dialog stays open.
                        try {
                            if (result != null && result.getDatas() != null  && result.getDatas().size() > 0) {
                                if(result.getDatas().size()>1){//不止一条
                                    ToastUtils.showTextToast(activity, "输入的设备号有误，请重新输入");
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // The restart works because decode_succeeded already set the
                                    // state to SUCCESS, which restartPreviewAndDecode requires.
                                    handler.sendEmptyMessageDelayed(R.id.restart_preview, 2000);
                                }else{
                                    Message message = handler.obtainMessage();
                                        message.what = 55;
                                        // A single record is passed as the message object, which
                                        // the 55 case casts back to MactotalData.Bean.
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
                        // A failed request takes the same path as an empty result.
                        handler.sendEmptyMessage(66);

                    }

                });
    }

}
