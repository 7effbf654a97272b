package com.talrera.compose.share;

import android.content.Context;

/**
 * Google sign-in, through its service (see PlatformShareActivity); Google shares nothing.
 */
public class GoogleLoginActivity extends PlatformShareActivity {

    public static void start(Context context) {
        start(context, GoogleLoginActivity.class, null);
    }

    @Override
    String platform() {
        return "google";
    }
}
