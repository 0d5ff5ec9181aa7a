// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: downloads a URL into a file
// with OkHttp, reporting to an OnDownloadListener.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {
    private final LifecycleOwner owner;
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** onStart, then onProgress (percent), then onComplete or onError, and always onEnd. */
    public void start() {
        MainThread.post(owner, () -> listener.onStart(file));
        Request request = new Request.Builder().url(url).method(method.name(), null).build();
        // When the owner is destroyed, the transfer keeps running and only the listener calls are
        // dropped, unlike EasyHttp, which cancels an owner's requests on destroy.
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                MainThread.post(owner, () -> listener.onProgress(file, progress));
                            }
                        }
                    }
                    MainThread.post(owner, () -> {
                        listener.onComplete(file);
                        listener.onEnd(file);
                    });
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    private void fail(Exception e) {
        MainThread.post(owner, () -> {
            listener.onError(file, e);
            listener.onEnd(file);
        });
    }
}
