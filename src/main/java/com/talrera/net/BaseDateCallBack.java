package com.talrera.net;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Result of a request with the server's Date header. data is null and code -1 when the request
 * failed; date is null when the answer had no Date header.
 */
public interface BaseDateCallBack<T> {
    void onResult(@Nullable T data, int code, @Nullable Date date);
}
