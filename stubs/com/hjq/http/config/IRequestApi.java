// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: a request bean; its fields
// are sent as form fields to the server host plus getApi().
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
