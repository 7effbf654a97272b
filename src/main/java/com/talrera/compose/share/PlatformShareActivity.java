package com.talrera.compose.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.talrera.compose.main.ComposeManager;

import openplatform.OpenPlatform;

/**
 * Sign-in and share of a platform (WeChat, Weibo, Google) through its service: started without
 * params it signs in and answers a ThirdPartyRespond with the platform's user (CODE_FAIL when the
 * user backs out, as there is no cancel code); started with params it shares them and answers a
 * ShareRespond. Both are posted by BaseShareActivity.finish.
 */
abstract class PlatformShareActivity extends BaseShareActivity implements OpenPlatform.Listener {

    /** The platform name the responds carry. */
    abstract String platform();

    static void start(Context context, Class<? extends BaseShareActivity> type, ShareParams shareParams) {
        Intent intent = new Intent(context, type);
        if (shareParams != null) intent.putExtra("params", shareParams);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        if (getShareParams() != null) {
            share();
        } else {
            OpenPlatform.signIn(this, platform(), "userinfo", this);
        }
    }

    @Override
    public void share() {
        OpenPlatform.share(this, platform(), content(getShareParams()), this);
    }

    /**
     * The share's content, with the picture ComposeManager.share kept aside.
     */
    static Bundle content(ShareParams params) {
        Bundle content = params.toBundle();
        content.putParcelable("bitmap", ComposeManager.shareBitmap);
        return content;
    }

    @Override
    public void onComplete(OpenPlatform.User user) {
        if (getShareParams() != null) {
            respondShare(this, platform(), ShareRespond.CODE_SUCCESS, "success");
        } else {
            ThirdPartyUser signedIn = new ThirdPartyUser();
            signedIn.setOpenId(user.openId);
            signedIn.setUnionId(user.unionId);
            signedIn.setAccessToken(user.accessToken);
            signedIn.setNick(user.nick);
            signedIn.setAvatar(user.avatar);
            respondSignIn(this, platform(), ThirdPartyRespond.CODE_SUCCESS, signedIn);
        }
        finish();
    }

    @Override
    public void onCancel() {
        if (getShareParams() != null) {
            respondShare(this, platform(), ShareRespond.CODE_CANCEL, "cancel");
        } else {
            respondSignIn(this, platform(), ThirdPartyRespond.CODE_FAIL, null);
        }
        finish();
    }

    static void respondShare(BaseShareActivity activity, String platform, int code, String msg) {
        ShareRespond respond = new ShareRespond();
        respond.sharePlatform = platform;
        respond.code = code;
        respond.msg = msg;
        activity.setShareRespond(respond);
    }

    static void respondSignIn(BaseShareActivity activity, String platform, int code, ThirdPartyUser user) {
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.platform = platform;
        respond.code = code;
        respond.user = user;
        activity.setThirdPartyRespond(respond);
    }

    /**
     * The platform takes the image by its URL or from the params, so nothing is fetched first.
     */
    @Override
    public void downloadImage() {
    }
}
