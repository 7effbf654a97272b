/*
 * Weibo version of PlatformShareActivity; it differs only in its start methods and the platform
 * name "sina".
 */
package com.talrera.compose.share;

import android.content.Context;

import com.talrera.compose.bean.ShareParams;

/**
 * Weibo sign-in and share, through its service (see PlatformShareActivity).
 */
public class SinaShareActivity extends PlatformShareActivity {

    /**
     * Without params the activity signs in instead of sharing.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, ShareParams shareParams) {
        start(context, SinaShareActivity.class, shareParams);
    }

    @Override
    String platform() {
        return "sina";
    }
}
