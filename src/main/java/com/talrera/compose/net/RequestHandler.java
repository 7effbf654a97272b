package com.talrera.compose.net;

import android.content.Context;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.talrera.compose.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads EasyHttp responses: a String listener gets the body as it is, any other type is parsed
 * from the JSON body with Gson. An HTTP status outside 2xx is a failure.
 */
public class RequestHandler implements IRequestHandler {
    private final Gson gson = new Gson();

    /**
     * HttpManager hands in its context; reading a response needs none.
     */
    public RequestHandler(Context context) {
    }

    @Override
    public Object requestSuccess(IRequestApi api, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + response.request().url());
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) {
            return text;
        }
        // An empty body gives null.
        return gson.fromJson(text, type);
    }

    @Override
    public Throwable requestFail(IRequestApi api, Throwable throwable) {
        LogUtil.dx("EasyHttp 请求失败：" + throwable);
        return throwable;
    }
}
