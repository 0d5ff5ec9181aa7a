// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: the HTTP method of a
// download.
package com.hjq.http.model;

public enum HttpMethod {
    GET
}
