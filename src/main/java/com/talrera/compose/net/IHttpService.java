/*
 * Declares the app's HTTP calls: setup, GET requests, downloads and uploads. Downloads and uploads
 * report to HttpDownloadAdapter and HttpAdapter, which ignore every event their subclass does not
 * override.
 */
package com.talrera.compose.net;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.talrera.compose.anotation.Helper;
import com.talrera.compose.bean.UploadType;

/**
 * The Helper annotation names HttpManager, the class that implements these calls.
 */
@Helper("com.talrera.compose.net.HttpManager")
public interface IHttpService {

    /**
     * 初始化网络请求配置
     */
    void registerHttp(Context context);

    /**
     * GET请求，结果按listener的泛型解析
     */
    <T> void get(LifecycleOwner owner, IRequestApi api, OnHttpListener<T> listener);

    /**
     * 下载url到应用目录下的fileName
     */
    void download(LifecycleOwner owner, String url, String fileName, HttpDownloadAdapter adapter);

    /**
     * 上传文件到七牛，成功时回调文件的key
     */
    void upload(LifecycleOwner owner, UploadType type, HttpAdapter adapter);
}
