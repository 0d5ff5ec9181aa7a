// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: runs listener calls on the
// main thread while the request's owner lives.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

final class MainThread {

    private MainThread() {
    }

    static void post(LifecycleOwner owner, Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }
}
