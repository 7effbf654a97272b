/*
 * WeChat version of PlatformShareActivity; it differs only in its start methods and the platform
 * name "wx".
 */
package com.talrera.compose.share;

import android.content.Context;

import com.talrera.compose.bean.ShareParams;

/**
 * WeChat sign-in and share, through its service (see PlatformShareActivity).
 */
public class WxShareActivity extends PlatformShareActivity {

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, ShareParams shareParams) {
        start(context, WxShareActivity.class, shareParams);
    }

    @Override
    String platform() {
        // This name is the one the responds carry, not WeChat's package name, which ShareManager
        // checks.
        return "wx";
    }
}
