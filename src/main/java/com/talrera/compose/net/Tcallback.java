/*
 * Adapts a Retrofit callback so that every result reaches the single abstract onCallback(data,
 * code), where 200 means success and a negative code means failure. onResponse requires the body
 * to be a BaseEntity, stamps it with the response Date header, may toast its msg, and then maps
 * its code. HTTP statuses other than 200 and transport errors go through onFailure, which delivers
 * an empty BaseEntity with ERROR. The chainable setters are read only when a response arrives.
 */
package com.talrera.compose.net;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talrera.compose.R;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc 主要用来处理一些数据兼容的问题，
 */

public abstract class Tcallback<T> implements Callback<T> {
    /**
     * Codes in this list are kept from being toasted; the list is checked only when showToast is
     * on, the code is not 200 and msg is non-empty.
     */
    private List<Integer> ignoreCode;
    /**
     * Caller-owned value that the response handling here never reads; it only travels with the
     * callback.
     */
    private Object extra;
    private boolean showToast = true;
    private boolean acceptNullData = false;
    private boolean showSmsToast = false;// code==-8时默认不显示toast

    private boolean lifeCycleable = true; // 默认会判断生命周期
    private LifecycleOwner ctx;

    public static final int ERROR = -1;// 状态是-1，说明请求失败或者数据另有问题
    public static final int DATA_ERROR = -2;// 数据异常

    public Tcallback() {

    }

    public Tcallback(LifecycleOwner ctx) {
        this.ctx = ctx;
    }

    @Override public void onResponse(Call<T> call, Response<T> response) {

        // When an owner is given and its state is below CREATED (INITIALIZED or DESTROYED), the
        // response is dropped and onCallback is not called at all.
        if (lifeCycleable && ctx != null && !ctx.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return; // 页面被销毁了就不执行操作了
        }

        if (response.code() != 200) {
            onFailure(call, new Throwable("接口非200："));
            return;
        }

        // A null body also fails this check, so a missing body is reported as ERROR with null
        // data.
        if (!(response.body() instanceof BaseEntity)) {
            onCallback(null, ERROR);
            LogUtil.d(this.getClass().getSimpleName() + "的泛型T须是BaseEntity");
            return;
        }

        BaseEntity entity = (BaseEntity) response.body();// 因为针对的是BaseEntity

        if (entity != null && response.headers() != null) {
            entity.date = response.headers().getDate("Date");
        }

        if (entity == null) {
            entity = new BaseEntity<>();
            entity.code = DATA_ERROR;
            entity.msg = "数据错误";
            if (response.headers() != null) {
                entity.date = response.headers().getDate("Date");
            }

        } else if (showToast && entity.code != 200 && !TextUtils.isEmpty(entity.msg)) {

            int code = entity.code;
            boolean isIgnore = false;
            // Redirect and not-modified codes are always silent, and -8 stays silent unless
            // showSMSToast(true) was set.
            if (code == 304 || code == 302 || (code == -8 && !showSmsToast)) {
                isIgnore = true;
            } else if (ignoreCode != null && ignoreCode.contains(code)) {
                isIgnore = true;
            }
            if (!isIgnore) {
                ToastUtil.show(entity.msg);
            }
        }

        // Non-null data is delivered with its code negated, except that 200 and -200 become 200.
        // For example, 404 becomes -404 and -3 stays -3.
        if (entity.data != null) {
            int callbackCode = Math.abs(entity.code);
            if (entity.code == 302) {
                callbackCode = DATA_ERROR;
            }
            if (callbackCode != 200) {
                callbackCode = -Math.abs(entity.code);
            }
            onCallback((T) entity, callbackCode);
            return;
        }

        // 要是data==null， 而且code==200，但是这个接口允许为null时，正常执行，并判断code
        int code = entity.code;
        if (acceptNullData && code == 200) {
            onCallback((T) entity, 200);
        } else {
            // With null data, the result is capped at DATA_ERROR. For example, 200 without
            // acceptNullData becomes -200, while 0 and -1 both become -2.
            onCallback((T) entity, Math.min(-Math.abs(entity.code), DATA_ERROR));
        }
    }

    @Override public void onFailure(Call<T> call, Throwable t) {// 失败时统一以ERROR回调
        // This repeats the lifecycle check because onResponse also routes non-200 HTTP statuses
        // here.
        if (lifeCycleable && ctx != null && !ctx.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        LogUtil.dx(String.format("Tcallback 异常信息：%s, 请求的URL：%s", t.getMessage(), call.request().url()));

        // Data is never null on failure, so callers must check the code rather than test the data
        // for null.
        onCallback((T) new BaseEntity(), ERROR);
        if (showToast) {
            ToastUtil.show("" + ComposeManager.mContext.getString(R.string.http_network_error));
        }
    }

    /**
     * 表面上是成功失败，实际上是以非null的data为成功，负code为失败等
     *
     * @param code 200表示成功，负数表示失败
     */
    public abstract void onCallback(T data, int code);

    public Object getExtra() {
        return extra;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public Tcallback<T> setIgnoreCode(List<Integer> ignoreCode) {
        this.ignoreCode = ignoreCode;
        return this;
    }

    /**
     * 弹toast message 和code不等于200时才弹出toast
     */
    public Tcallback<T> showToast(boolean show) {
        showToast = show;
        return this;
    }

    /**
     * data==null时，code==200依然可以判断成功
     */
    public Tcallback<T> acceptNullData(boolean accept) {
        acceptNullData = accept;
        return this;
    }

    public Tcallback<T> showSMSToast(boolean show) {
        showSmsToast = show;
        return this;
    }

}
