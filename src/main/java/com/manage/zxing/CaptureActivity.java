package com.manage.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.manage.activity.BaseActivity;
import com.manage.activity.R;
import com.manage.application.SysApplication;

import java.util.Vector;

/**
 * 扫描二维码: shows the viewfinder while CaptureActivityHandler has the frames of CameraManager
 * decoded, and leads to what a decoded code opens. inputAction opens CaptureEditActivity for
 * typing the code instead.
 */
public class CaptureActivity extends BaseActivity {
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        viewfinderView = findViewById(R.id.viewfinderView);
        // Registered, because CaptureEditActivity closes this screen with removeAllCaptureActivity
        // once a typed code has been handled.
        SysApplication.getInstance().addCaptureActivity(this);
    }

    /**
     * The preview and the decode thread run only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        decodeFormats.add(BarcodeFormat.QR_CODE);
        handler = new CaptureActivityHandler(this, decodeFormats, "UTF-8");
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.quitSynchronously();
        handler = null;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * 手动输入
     */
    public void inputAction(View view) {
        startActivity(new Intent(this, CaptureEditActivity.class));
    }
}
