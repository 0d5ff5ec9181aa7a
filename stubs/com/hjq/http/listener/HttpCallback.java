// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: a listener whose type
// argument is the type the reply is parsed into; by default it hands on to the wrapped listener.
package com.hjq.http.listener;

public class HttpCallback<T> implements OnHttpListener<T> {
    private final OnHttpListener<Object> listener;

    @SuppressWarnings("unchecked")
    public HttpCallback(OnHttpListener<?> listener) {
        this.listener = (OnHttpListener<Object>) listener;
    }

    @Override
    public void onSucceed(T result) {
        listener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        listener.onFail(e);
    }
}
