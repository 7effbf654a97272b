/*
 * Contract for push registration: a single call taking a nullable Context and a click adapter,
 * implemented by PushManager in this package.
 */
package com.talrera.compose.push;

import android.content.Context;

import com.talrera.compose.anotation.Helper;
import com.dorsavik.push.MessageClickAdapter;

import org.jetbrains.annotations.Nullable;

@Helper("com.talrera.compose.push.PushManager")
public interface IPushService {


    /**
     * 注册推送消息
     */
    void registerPush(@Nullable Context context, @Nullable MessageClickAdapter adapter);
}
