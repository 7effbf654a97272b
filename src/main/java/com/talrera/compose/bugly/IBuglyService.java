/*
 * Declares two calls, one registering with a context and an app ID, one attaching a user ID and
 * name; the @Helper value names a class by string.
 */
package com.talrera.compose.bugly;

import android.content.Context;

import com.talrera.compose.anotation.Helper;

import org.jetbrains.annotations.Nullable;

@Helper("com.talrera.compose.bugly.BuglyManager")
public interface IBuglyService {
    void registerBugly(@Nullable Context context, @Nullable String appId);

    void setUserInfo(@Nullable Context context, @Nullable String uid, @Nullable String userName);
}
