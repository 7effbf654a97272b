/* Stand-in for the QQ open SDK (not served by any registry here): only the members this app calls.
 * No QQ app is reached from here: sign-in and share are answered by the open-platform stand-in
 * (openplatform.OpenPlatform), as the QQ app answers when the user comes back. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import openplatform.OpenPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tencent {

    private Tencent() {
    }

    /** Signs in: onComplete gets {openid, unionid, access_token, nickname, figureurl_qq}, or onCancel. */
    public static void login(Activity activity, String scope, IUiListener listener) {
        OpenPlatform.signIn(activity, "qq", scope, new OpenPlatform.Listener() {
            @Override
            public void onComplete(OpenPlatform.User user) {
                JSONObject values = new JSONObject();
                try {
                    values.put("openid", user.openId).put("unionid", user.unionId).put("access_token", user.accessToken)
                            .put("nickname", user.nick).put("figureurl_qq", user.avatar);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(values);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /** Shares the content (title, text, siteUrl, imageUrl, ...); onComplete gets {ret: 0}, or onCancel. */
    public static void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        OpenPlatform.share(activity, "qq", params, new OpenPlatform.Listener() {
            @Override
            public void onComplete(OpenPlatform.User user) {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /** Hands a QQ activity result to the listener; no QQ activity runs here, so it is answered as cancelled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) return false;
        listener.onCancel();
        return true;
    }
}
