package com.talrera.compose.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.util.LogUtil;

/**
 * Weibo sign-in and share. The Weibo SDK is not part of this build: a sign-in ends unsigned
 * (ThirdPartyRespond.CODE_FAIL, as it has no cancel code) and a share ends cancelled
 * (ShareRespond.CODE_CANCEL), both posted by BaseShareActivity.finish.
 */
public class SinaShareActivity extends BaseShareActivity {

    private static final String PLATFORM = "sina";

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, ShareParams shareParams) {
        Intent intent = new Intent(context, SinaShareActivity.class);
        if (shareParams != null) intent.putExtra("params", shareParams);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        if (getShareParams() != null) {
            share();
            return;
        }
        LogUtil.dx(PLATFORM + " 登录取消：未接入 SDK");
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.platform = PLATFORM;
        respond.code = ThirdPartyRespond.CODE_FAIL;
        setThirdPartyRespond(respond);
        finish();
    }

    @Override
    public void share() {
        LogUtil.dx(PLATFORM + " 分享取消：未接入 SDK");
        ShareRespond respond = new ShareRespond();
        respond.sharePlatform = PLATFORM;
        respond.code = ShareRespond.CODE_CANCEL;
        respond.msg = "cancel";
        setShareRespond(respond);
        finish();
    }

    /**
     * No SDK takes the image, so there is nothing to fetch.
     */
    @Override
    public void downloadImage() {
    }
}
