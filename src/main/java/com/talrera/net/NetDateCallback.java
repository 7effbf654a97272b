/*
 * Adapts a Retrofit callback to a BaseDateCallBack, passing the body, HTTP status and the reply's
 * Date header together in one onResult call. Failures report null, -1 and null, then show a
 * network toast. Exceptions thrown by the receiving callback are caught and printed in both paths.
 */
package com.talrera.net;

import com.talrera.compose.util.ToastUtil;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetDateCallback<T> implements Callback<T> {

    private BaseDateCallBack<T> baseCallback;

    public NetDateCallback(BaseDateCallBack<T> callBack) {
        this.baseCallback = callBack;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            baseCallback.onResult(null, -1, null);// 请求失败
        }catch (Exception e){
            e.printStackTrace();
        }
        ToastUtil.show("未连接到网络，请检查网络状态");
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            Date date = null;
            // Each step is checked, so a missing Date header leaves date null instead of failing.
            if (response != null && response.headers() != null && response.headers().getDate("Date") != null) {
                date = response.headers().getDate("Date");
            }
            baseCallback.onResult(response.body(), response.code(), date);// 收到响应
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
