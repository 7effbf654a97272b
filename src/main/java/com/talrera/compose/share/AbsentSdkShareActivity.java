package com.talrera.compose.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.util.LogUtil;

/**
 * Sign-in and share of a platform whose SDK is not part of this build: a sign-in ends unsigned
 * (ThirdPartyRespond.CODE_FAIL, as it has no cancel code) and a share ends cancelled
 * (ShareRespond.CODE_CANCEL), both posted by BaseShareActivity.finish.
 */
abstract class AbsentSdkShareActivity extends BaseShareActivity {

    /** The platform name the responds carry. */
    abstract String platform();

    static void start(Context context, Class<? extends AbsentSdkShareActivity> type, ShareParams shareParams) {
        Intent intent = new Intent(context, type);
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
        LogUtil.dx(platform() + " 登录取消：未接入 SDK");
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.platform = platform();
        respond.code = ThirdPartyRespond.CODE_FAIL;
        setThirdPartyRespond(respond);
        finish();
    }

    @Override
    public void share() {
        LogUtil.dx(platform() + " 分享取消：未接入 SDK");
        ShareRespond respond = new ShareRespond();
        respond.sharePlatform = platform();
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
