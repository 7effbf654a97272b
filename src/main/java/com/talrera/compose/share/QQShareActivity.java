package com.talrera.compose.share;

import android.content.Context;

import com.talrera.compose.bean.ShareParams;

/**
 * QQ sign-in and share. The QQ SDK is not part of this build (see AbsentSdkShareActivity).
 */
public class QQShareActivity extends AbsentSdkShareActivity {

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, ShareParams shareParams) {
        start(context, QQShareActivity.class, shareParams);
    }

    @Override
    String platform() {
        return "qq";
    }
}
