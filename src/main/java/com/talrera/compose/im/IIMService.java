/*
 * Declares one call that registers with a context, a server address and port, two class names
 * given as strings, and a protobuf message; the @Helper value names a class by string.
 */
package com.talrera.compose.im;

import android.content.Context;

import com.google.protobuf.MessageLite;
import com.talrera.compose.anotation.Helper;

import org.jetbrains.annotations.Nullable;

@Helper("com.talrera.compose.im.IMClient")
public interface IIMService {
    void registerIM(@Nullable Context context, @Nullable String server, int port, @Nullable String handlerClassName,
            @Nullable String userSdkClassName, @Nullable MessageLite messageLite);
}
