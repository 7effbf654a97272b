package com.talrera.compose.net;

import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * Upload callback: onHttpSuccess receives the uploaded file's key. Every event is ignored unless
 * a subclass overrides it.
 */
public abstract class HttpAdapter implements OnHttpListener<String> {

    @Override
    public void onHttpStart(Call call) {
    }

    @Override
    public void onHttpSuccess(String result) {
    }

    @Override
    public void onHttpFail(Throwable throwable) {
    }
}
