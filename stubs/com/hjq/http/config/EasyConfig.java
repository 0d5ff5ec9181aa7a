// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: the client and server that
// every request uses, set once by the application.
package com.hjq.http.config;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static EasyConfig sConfig;

    private final OkHttpClient client;
    private IRequestServer server;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    public void into() {
        sConfig = this;
    }
}
