/*
 * Generic callback that delivers a possibly null result with an integer status code.
 */
package com.talrera.module.base;

import androidx.annotation.Nullable;

public interface BaseCallBack<T> {
    void onResult(@Nullable T data, int code);
}
