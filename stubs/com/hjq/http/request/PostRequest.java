// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: posts the fields of an
// IRequestApi as a form to the configured server and parses the JSON reply.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.gson.GsonFactory;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PostRequest {
    private final LifecycleOwner owner;
    private IRequestApi api;

    public PostRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public PostRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    /**
     * Sends the request; the reply is parsed into the type argument of the listener's class (e.g.
     * HttpData<MactotalData.Bean> for an anonymous HttpCallback<HttpData<MactotalData.Bean>>).
     */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> target = (OnHttpListener<Object>) listener;
        Type superType = listener.getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        EasyConfig config = EasyConfig.getInstance();
        Request request = new Request.Builder()
                .url(config.getServer().getHost() + api.getApi())
                .post(form())
                .build();
        // As with downloads, a destroyed owner only drops the listener calls here, while EasyHttp
        // cancels the request itself.
        config.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThread.post(owner, () -> target.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Gson parses the whole body straight into the listener's type, with no
                    // response handler in between, unlike EasyHttp, which hands the response to
                    // the IRequestHandler set in its EasyConfig.
                    Object result = GsonFactory.getSingletonGson().fromJson(body.string(), type);
                    MainThread.post(owner, () -> target.onSucceed(result));
                } catch (IOException | RuntimeException e) {
                    MainThread.post(owner, () -> target.onFail(e));
                }
            }
        });
    }

    /** Every non-null instance field, named by its @HttpRename or else by the field's name. */
    private FormBody form() {
        FormBody.Builder form = new FormBody.Builder();
        for (Field field : api.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(api);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value != null) {
                HttpRename rename = field.getAnnotation(HttpRename.class);
                form.add(rename != null ? rename.value() : field.getName(), String.valueOf(value));
            }
        }
        return form.build();
    }
}
