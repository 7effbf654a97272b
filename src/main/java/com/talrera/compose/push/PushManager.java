/*
 * Implements IPushService by handing the context and click adapter straight to the MixPushManager
 * singleton; it holds no fields, so instances are interchangeable.
 */
package com.talrera.compose.push;

import android.content.Context;

import com.dorsavik.push.MessageClickAdapter;
import com.dorsavik.push.MixPushManager;

import org.jetbrains.annotations.Nullable;

public final class PushManager implements IPushService {

    public PushManager() {
    }

    @Override
    public void registerPush(@Nullable Context context, @Nullable MessageClickAdapter adapter) {
        MixPushManager.getInstance().register(context, adapter);
    }

}
