/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.lifecycle.ApplicationLifecycle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Starts requests on OkHttp; their listeners hear back on the main thread while the owner lives. */
public final class EasyHttp {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner != null ? owner : ApplicationLifecycle.getInstance());
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner != null ? owner : ApplicationLifecycle.getInstance());
    }

    /** Runs the event on the main thread, unless the owner is destroyed by then. */
    static void post(LifecycleOwner owner, Runnable event) {
        MAIN.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) event.run();
        });
    }

    static Call newCall(Request request) {
        EasyConfig config = EasyConfig.getInstance();
        if (config.logEnabled) Log.d("EasyHttp", request.method() + " " + request.url());
        return config.client.newCall(request);
    }

    /** Sends the call, sending it again up to the configured count when the network fails. */
    static void enqueue(Call call, Callback callback) {
        enqueue(call, callback, EasyConfig.getInstance().retryCount);
    }

    private static void enqueue(Call call, Callback callback, int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (retriesLeft > 0 && !failed.isCanceled()) {
                    enqueue(failed.clone(), callback, retriesLeft - 1);
                } else {
                    callback.onFailure(failed, e);
                }
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                callback.onResponse(done, response);
            }
        });
    }
}
