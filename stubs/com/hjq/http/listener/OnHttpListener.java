/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.listener;

import okhttp3.Call;

/** Receives one request's events on the main thread: start, then success or fail, then end. */
public interface OnHttpListener<T> {

    default void onHttpStart(Call call) {
    }

    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(Call call) {
    }
}
