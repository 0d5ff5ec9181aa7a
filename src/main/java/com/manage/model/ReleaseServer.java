/*
 * Supplies the request host by reading StaticDatas.ServerIP each time getHost is called.
 */
package com.manage.model;

import com.hjq.http.config.IRequestServer;
import com.manage.common.StaticDatas;

public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return StaticDatas.ServerIP;
    }
}
