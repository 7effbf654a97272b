/*
 * Provides methods that script in a WebView page can call as a JavaScript bridge. From the page,
 * these methods close the host screen or dialog, log out, copy text and open WeChat, read account
 * info, sign a string, and open URLs. An instance wraps either a BaseActivity or an
 * ExposedDialogFragment, and the other field stays null. closePage and closePopup each check their
 * own target for null before using it.
 */
package com.talrera.util;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.ExposedDialogFragment;

import com.alibaba.fastjson.JSON;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.MD5;
import com.talrera.constant.MyConstants;
import com.talrera.guest.GuestHelper;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class WebCallAndroid {
    private BaseActivity activity;
    private ExposedDialogFragment dialogFragment;


    private WebCallAndroidListener webCallListener;

    public WebCallAndroid(BaseActivity activity) {
        this.activity = activity;
    }

    public WebCallAndroid(ExposedDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closePage() {
        // Only the activity constructor sets this field, so a bridge built around a dialog ignores
        // this call.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 关闭弹窗
     */
    @JavascriptInterface
    public void closePopup(int index) {
        // Dismissing with state loss avoids the exception that a plain dismiss throws once the
        // host's state has been saved.
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }


    /**
     * 登出
     */
    @JavascriptInterface
    public void appLogout() {
        // Guest sessions take a separate cleanup path from signed-in accounts.
        if (GuestHelper.isGuestMode()) {
            App.cleanAndFromH5(activity);
        } else {
            APPUtils.outLogin(activity, true);
        }
    }

    /**
     * 复制文案并打开微信
     */
    @JavascriptInterface
    public void shareCopywriting(String content) {
        // The text is copied before the WeChat check, so it stays on the clipboard even when no
        // launch follows.
        FormatUtils.copyText(activity, content, true);
        if (ComposeManager.getShareManager().checkWxConfig()) {
            Intent intent = new Intent();
            // Names WeChat's launcher activity explicitly, and NEW_TASK starts it in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void addExp(int times) {

    }

    @JavascriptInterface
    public String getAppInfo() {
        // Guests get an empty string. Signed-in users get JSON with sessionId, imei and username,
        // where username holds the account's userId.
        String msg = "";
        if (!GuestHelper.isGuestMode()) {
            Map<String, Object> tokenMap = new HashMap<>();
            tokenMap.put("sessionId", App.myAccount.data.sessionId);
            tokenMap.put("imei", MyConstants.IMEI);
            tokenMap.put("username", App.myAccount.data.userId);
            String token = JSON.toJSONString(tokenMap);
            msg = token;
        }
        return msg;
    }

    /**
     * 获取签名
     */
    @JavascriptInterface
    public String getSign(String token) {
        // The page passes the string to sign. For example, "a=1" is hashed as "a=1&key=" followed
        // by the fixed key, and the MD5 hex digest is returned.
        token = token + "&key=YOUR_SIGN_KEY";

        return MD5.hexDigest(token);
    }


    /**
     * 跳转到其他h5页面
     */
    @JavascriptInterface
    public void goToWebView(String url) {
        // Opens the URL inside the app's own WebViewActivity rather than an outside app.
        WebViewActivity.toWebView(activity, url);
    }


    /***
     * 调用外部浏览器
     */
    @JavascriptInterface
    public void qnJumpOutside(String url) {
        LogUtil.i("点击：" + url);
        // ACTION_VIEW lets the system choose the app that handles the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(url));
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void share(String query) {

    }

    /**
     * Replaces any listener set earlier.
     */
    public void setWebCallAndroidListener(WebCallAndroidListener webCallAndroidListener) {
        this.webCallListener = webCallAndroidListener;
    }

    /**
     * A callback with one method that takes a data string.
     */
    public interface WebCallAndroidListener {
        void webCallAndroid(String data);
    }
}
