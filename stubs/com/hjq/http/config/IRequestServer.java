// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: the server every request
// goes to.
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}
