/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Turns the server's answers into the results and errors that the listeners receive. */
public interface IRequestHandler {

    /**
     * Reads a received response (any HTTP code) into the listener's result type, on a worker
     * thread; the response is closed afterwards. A throw is passed to requestFail.
     */
    Object requestSuccess(IRequestApi api, Response response, Type type) throws Exception;

    /** Maps a network error, or a throw from requestSuccess, to what onHttpFail receives. */
    Throwable requestFail(IRequestApi api, Throwable throwable);
}
