package com.manage.zxing;

import android.os.Handler;

/**
 * Stand-in for the camera driver of the scanner: the machines this app is built and tested on have
 * no camera device, so this keeps only the preview state and delivers no frames by itself. A frame
 * handed in through offerFrame answers the pending preview-frame request, as the camera's one-shot
 * preview callback would.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private CameraManager() {
    }

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void startPreview() {
        previewing = true;
    }

    /**
     * Also drops a frame request that is still pending.
     */
    public void stopPreview() {
        previewing = false;
        previewHandler = null;
    }

    /**
     * Asks for one frame while previewing: the next offerFrame goes to handler as message, with the
     * frame's width and height in arg1 / arg2 and its bytes in obj.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (previewing) {
            previewHandler = handler;
            previewMessage = message;
        }
    }

    /**
     * There is no lens to focus, so the request is dropped and the handler's focus loop stops here.
     */
    public void requestAutoFocus(Handler handler, int message) {
    }

    /**
     * Hands in one preview frame in the camera's format (NV21): its first width * height bytes are
     * the luminance of each pixel, row by row, so a plain grey-scale array of that size will do.
     * Returns false, and drops the frame, when no frame is requested.
     */
    public boolean offerFrame(byte[] data, int width, int height) {
        if (previewHandler == null) {
            return false;
        }
        previewHandler.obtainMessage(previewMessage, width, height, data).sendToTarget();
        previewHandler = null;
        return true;
    }
}
