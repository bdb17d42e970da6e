// Stand-in for EasyHttp (com.hjq.http): not served on Maven Central here. Holds the OkHttpClient and server that
// requests go to: EasyConfig.with(client).setServer("https://host/path/").into().
package com.hjq.http.config;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static EasyConfig sConfig;

    private final OkHttpClient mClient;
    private String mServer;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig.with(client).setServer(url).into() was not called");
        }
        return sConfig;
    }

    public EasyConfig setServer(String server) {
        mServer = server;
        return this;
    }

    public void into() {
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public String getServer() {
        return mServer;
    }
}
