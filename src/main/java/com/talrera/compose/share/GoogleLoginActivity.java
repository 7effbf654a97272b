package com.talrera.compose.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.util.LogUtil;

/**
 * Google sign-in. The Google sign-in SDK is not part of this build: a sign-in ends unsigned
 * (ThirdPartyRespond.CODE_FAIL, as it has no cancel code), posted by BaseShareActivity.finish.
 */
public class GoogleLoginActivity extends BaseShareActivity {

    private static final String PLATFORM = "google";

    public static void start(Context context) {
        Intent intent = new Intent(context, GoogleLoginActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        LogUtil.dx(PLATFORM + " 登录取消：未接入 SDK");
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.platform = PLATFORM;
        respond.code = ThirdPartyRespond.CODE_FAIL;
        setThirdPartyRespond(respond);
        finish();
    }

    /**
     * Google is a sign-in only: nothing is shared.
     */
    @Override
    public void share() {
        finish();
    }

    /**
     * No SDK takes the image, so there is nothing to fetch.
     */
    @Override
    public void downloadImage() {
    }
}
