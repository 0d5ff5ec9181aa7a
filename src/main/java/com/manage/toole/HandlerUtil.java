package com.manage.toole;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler of the screens: requests answer on a HandlerMessage, which hands every message to its
 * screen on the main thread.
 */
public class HandlerUtil {

    public interface OnReceiveMessage {
        void handlerMessage(Message msg);
    }

    /**
     * Holds its screen weakly, so a late answer neither keeps a closed screen alive nor reaches it
     * once it is gone.
     */
    public static class HandlerMessage extends Handler {
        private final WeakReference<OnReceiveMessage> receiver;

        public HandlerMessage(OnReceiveMessage receiver) {
            super(Looper.getMainLooper());
            this.receiver = new WeakReference<>(receiver);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessage r = receiver.get();
            if (r != null) {
                r.handlerMessage(msg);
            }
        }
    }
}
