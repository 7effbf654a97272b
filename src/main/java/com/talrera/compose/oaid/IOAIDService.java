package com.talrera.compose.oaid;

import android.content.Context;

import com.talrera.compose.anotation.Helper;

import org.jetbrains.annotations.Nullable;

@Helper("com.talrera.compose.oaid.OAIDManager")
public interface IOAIDService {

    void getLowIMEI();

    /**
     * @param shouldWait 是否需要等待
     */
    void setShouldWait(boolean shouldWait);

    /**
     * 注册厂商回调
     *
     * @param context          context
     * @param appIdsUpdaterTwo 回调
     */
    void registerOAIDInner(@Nullable Context context, @Nullable AppIdsUpdater appIdsUpdaterTwo);

    void refuseLowIMEI();

    /**
     * 重新获取oaid
     */
    void reqNewOAID();

    /**
     * 开始下载Pem
     *
     * @param url pem请求地址
     */
    void downloadPem(@Nullable String url);

}
