/*
 * Signs in to QQ or shares to it, depending on whether share params were passed. With none,
 * Tencent.login runs and the QQ profile becomes a ThirdPartyRespond. With params,
 * Tencent.shareToQQ sends the content and its outcome becomes a ShareRespond. Both responds are
 * built by PlatformShareActivity's static helpers, and finish() follows each answer.
 */
package com.talrera.compose.share;

import android.content.Context;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in and share through the QQ SDK (Tencent); its answers come back on the main thread
 * through BaseUIListener and are posted by BaseShareActivity.finish.
 */
public class QQShareActivity extends BaseShareActivity {

    /**
     * The platform name that every sign-in and share respond carries.
     */
    private static final String PLATFORM = "qq";

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * PlatformShareActivity.start adds the params only when they are non-null, and adds
     * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
     */
    public static void start(Context context, ShareParams shareParams) {
        PlatformShareActivity.start(context, QQShareActivity.class, shareParams);
    }

    @Override
    public void initData() {
        // Params present means a share, so sign-in is skipped.
        if (getShareParams() != null) {
            share();
            return;
        }
        Tencent.login(this, "all", new BaseUIListener() {
            @Override
            protected void handleComplete(JSONObject values) {
                // optString gives an empty string for any key the login answer lacks, so a missing
                // field becomes "" and never null.
                ThirdPartyUser user = new ThirdPartyUser();
                user.setOpenId(values.optString("openid"));
                user.setUnionId(values.optString("unionid"));
                user.setAccessToken(values.optString("access_token"));
                user.setNick(values.optString("nickname"));
                user.setAvatar(values.optString("figureurl_qq"));
                PlatformShareActivity.respondSignIn(QQShareActivity.this, PLATFORM, ThirdPartyRespond.CODE_SUCCESS, user);
                finish();
            }

            @Override
            protected void handleCancel() {
                PlatformShareActivity.respondSignIn(QQShareActivity.this, PLATFORM, ThirdPartyRespond.CODE_FAIL, null);
                finish();
            }

            @Override
            protected void handleError(UiError error) {
                // A login error is answered like a cancel, with CODE_FAIL and no user, so the
                // receiver cannot tell an error from backing out.
                handleCancel();
            }
        });
    }

    @Override
    public void share() {
        // content() adds the bitmap that ComposeManager.share kept aside to the params' bundle.
        Tencent.shareToQQ(this, PlatformShareActivity.content(getShareParams()), new BaseUIListener() {
            @Override
            protected void handleComplete(JSONObject values) {
                answer(ShareRespond.CODE_SUCCESS, "success");
            }

            @Override
            protected void handleCancel() {
                answer(ShareRespond.CODE_CANCEL, "cancel");
            }

            @Override
            protected void handleError(UiError error) {
                // Unlike sign-in, a share error keeps its own code and QQ's message.
                answer(ShareRespond.CODE_FAIL, error.errorMessage);
            }
        });
    }

    /**
     * Every share outcome goes through here, so a ShareRespond is always set before finish().
     */
    private void answer(int code, String msg) {
        PlatformShareActivity.respondShare(this, PLATFORM, code, msg);
        finish();
    }

    /**
     * QQ takes the image by its URL, so nothing is fetched first.
     */
    @Override
    public void downloadImage() {
    }
}
