/*
 * Adapts a Retrofit callback to a BaseCallBack, handing the result on first and then reacting to
 * it. A failure reports a null body with code -1, shows a toast and logs the URL. A response
 * passes on the body and HTTP status, then stamps a BaseEntity body with the reply's Date header
 * and broadcasts server codes 302 and 304 on the default EventBus.
 */
package com.talrera.net;

import com.google.gson.JsonSyntaxException;
import com.talrera.bean.ErrorCode;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.base.BaseCallBack;
import com.talrera.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetCallback<T> implements Callback<T> {

    private BaseCallBack<T> baseCallback;

    public NetCallback(BaseCallBack<T> callBack) {
        this.baseCallback = callBack;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 is never a real HTTP status, so callers can tell a failed call from any response.
        baseCallback.onResult(null, -1);// 请求失败
        if (t instanceof JsonSyntaxException) {
            ToastUtil.show("数据加载错误！！！");
        } else {
            ToastUtil.show(String.format("当前网络异常，请检查网络！\n%s", t.getMessage() + call.request().url().toString()));
        }
        t.printStackTrace();
        LogUtil.e(String.format("NetCallback 请求出现了异常：%s, 请求URL:%s", t.getMessage(), call.request().url().toString()));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // onResult runs before the date is set below, so during that call a BaseEntity body has
        // not yet had its date set from this reply; date is null if the header is absent.
        baseCallback.onResult(response.body(), response.code());// 收到响应
        Date date = response.headers().getDate("Date");
        if (response.body() != null) {
            T body = response.body();
            if (body instanceof BaseEntity) {
                BaseEntity baseEntity = (BaseEntity) body;
                baseEntity.date = date;
                if (baseEntity.code == 302 || baseEntity.code == 304) {
                    EventBus.getDefault().post(new ErrorCode(baseEntity.code));
                }
            }
        }
    }


}
