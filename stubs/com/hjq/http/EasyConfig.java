/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/** The global settings that every request uses, built once and installed with into(). */
public final class EasyConfig {

    private static volatile EasyConfig instance;

    final OkHttpClient client;
    IRequestServer server;
    IRequestHandler handler;
    boolean logEnabled;
    int retryCount;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    /** How many times a request that failed to reach the server is sent again. */
    public EasyConfig setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public void into() {
        instance = this;
    }

    static EasyConfig getInstance() {
        if (instance == null) throw new IllegalStateException("EasyConfig.into() was not called");
        return instance;
    }
}
