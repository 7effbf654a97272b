/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.UUID;

import openplatform.OpenPlatform;

/**
 * The Douyin app is not reached from here: an authorisation is answered by the open-platform
 * stand-in (openplatform.OpenPlatform) with this device's Douyin account, and the answer comes back,
 * as from the Douyin app, to the caller's entry activity (callerLocalEntry), whose intent
 * handleIntent reads. The auth code names the account ("{account}.{nonce}"), which the Douyin open
 * server (the stand-in's oauth endpoints) exchanges once for a token. Shares are not sent.
 */
public final class DouYinOpenApiFactory {

    private static final String TYPE = "douyin.type", ERROR = "douyin.errorCode", CODE = "douyin.authCode";

    private DouYinOpenApiFactory() {
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent == null || intent.getIntExtra(TYPE, 0) != Authorization.Response.TYPE_AUTHORIZATION) return false;
                Authorization.Response response = new Authorization.Response();
                response.errorCode = intent.getIntExtra(ERROR, 0);
                response.authCode = intent.getStringExtra(CODE);
                handler.onResp(response);
                return true;
            }

            @Override
            public boolean authorize(Authorization.Request request) {
                if (activity == null || request.callerLocalEntry == null) return false;
                OpenPlatform.signIn(activity, "douyin", request.scope, new OpenPlatform.Listener() {
                    @Override
                    public void onComplete(OpenPlatform.User user) {
                        answer(0, user.unionId + "." + UUID.randomUUID().toString().replace("-", ""));
                    }

                    @Override
                    public void onCancel() {
                        answer(-2, null);
                    }

                    private void answer(int errorCode, String code) {
                        activity.startActivity(new Intent().setComponent(new ComponentName(activity, request.callerLocalEntry))
                                .putExtra(TYPE, Authorization.Response.TYPE_AUTHORIZATION)
                                .putExtra(ERROR, errorCode).putExtra(CODE, code));
                    }
                });
                return true;
            }

            @Override
            public boolean share(Share.Request request) {
                return false;
            }

            @Override
            public boolean shareToContacts(ShareToContact.Request request) {
                return false;
            }

            @Override
            public boolean isSupportApi(int type, int version) {
                return false;
            }

            @Override
            public boolean isAppSupportShareToPublish() {
                return false;
            }
        };
    }
}
