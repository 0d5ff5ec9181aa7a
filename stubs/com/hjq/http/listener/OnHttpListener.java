// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: receives a request's parsed
// reply or its failure, on the main thread.
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onSucceed(T result);

    void onFail(Exception e);
}
