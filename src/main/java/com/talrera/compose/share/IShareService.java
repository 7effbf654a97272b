/*
 * Declares one call that registers third-party login with a non-null Context; @Helper names
 * ShareManager.
 */
package com.talrera.compose.share;

import android.content.Context;

import com.talrera.compose.anotation.Helper;

import org.jetbrains.annotations.NotNull;

@Helper("com.talrera.compose.share.ShareManager")
public interface IShareService {

    /**
     * 注册第三方登录
     */
    void registerShare(@NotNull Context context);
}
