package com.talrera.compose.share;

import android.content.Context;

import com.talrera.compose.bean.ShareParams;

/**
 * WeChat sign-in and share. The WeChat SDK is not part of this build (see AbsentSdkShareActivity).
 */
public class WxShareActivity extends AbsentSdkShareActivity {

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, ShareParams shareParams) {
        start(context, WxShareActivity.class, shareParams);
    }

    @Override
    String platform() {
        return "wx";
    }
}
