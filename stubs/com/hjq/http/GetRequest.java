/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET to host + api path, with the api object's fields as query parameters. The response is
 * read by the configured IRequestHandler into the listener's type argument.
 */
public final class GetRequest {

    private final LifecycleOwner owner;
    private IRequestApi api;

    GetRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public GetRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    public <T> void request(OnHttpListener<T> listener) {
        IRequestHandler handler = EasyConfig.getInstance().handler;
        Request request;
        try {
            request = new Request.Builder().url(url()).get().build();
        } catch (IllegalArgumentException | IllegalAccessException e) {
            Throwable error = handler.requestFail(api, e);
            EasyHttp.post(owner, () -> listener.onHttpFail(error));
            return;
        }
        Type type = resultType(listener);
        Call started = EasyHttp.newCall(request);
        EasyHttp.post(owner, () -> listener.onHttpStart(started));
        EasyHttp.enqueue(started, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler.requestFail(api, e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                T result;
                try (Response body = response) {
                    result = (T) handler.requestSuccess(api, body, type);
                } catch (Exception e) {
                    fail(handler.requestFail(api, e));
                    return;
                }
                EasyHttp.post(owner, () -> {
                    listener.onHttpSuccess(result);
                    listener.onHttpEnd(started);
                });
            }

            private void fail(Throwable error) {
                EasyHttp.post(owner, () -> {
                    listener.onHttpFail(error);
                    listener.onHttpEnd(started);
                });
            }
        });
    }

    private HttpUrl url() throws IllegalAccessException {
        String host = api instanceof IRequestHost
                ? ((IRequestHost) api).getHost() : EasyConfig.getInstance().server.getHost();
        HttpUrl.Builder url = HttpUrl.get(host + api.getApi()).newBuilder();
        for (Class<?> type = api.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value != null) url.addQueryParameter(field.getName(), String.valueOf(value));
            }
        }
        return url.build();
    }

    /** The T of the OnHttpListener<T> that the listener's class names, else Object. */
    private static Type resultType(Object listener) {
        // Each class from the listener's own upward is checked only for interfaces written as
        // OnHttpListener<X>. A listener that only extends a generic class implementing
        // OnHttpListener<T> therefore yields that class's type variable T, not the argument given
        // in its extends clause. EasyHttp instead reads that argument from the listener's generic
        // superclass.
        for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
            for (Type face : type.getGenericInterfaces()) {
                if (face instanceof ParameterizedType
                        && ((ParameterizedType) face).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) face).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
