/*
 * Generic wrapper for an HTTP result: a code, a message and an optional payload, plus response
 * headers that stay null until setResponseHeaders stores them.
 */
package com.talrera.compose.bean;

import androidx.annotation.Nullable;

import java.util.Map;

public class HttpData<T> {
    private int errorCode;
    private String errorMsg;
    // empty状态码时，此字段会为空
    @Nullable
    private T data;

    @Nullable
    private Map<String, String> responseHeaders;

    public int getCode() {
        return errorCode;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public String getMessage() {
        return errorMsg;
    }

    @Nullable
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * Success means the code is exactly zero; any other value counts as failure, including 1001.
     */
    public boolean isRequestSuccess() {
        return errorCode == 0;
    }

    /**
     * token无效
     */
    public boolean isTokenInvalidation() {
        return errorCode == 1001;
    }

    /**
     * 设置响应头
     */
    public void setResponseHeaders(@Nullable Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
