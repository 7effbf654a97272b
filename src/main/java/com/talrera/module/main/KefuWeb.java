/*
 * Opens the H5Kefu web page in WebViewActivity from the given activity. When the bundle carries a
 * non-empty submitId, it is appended as a query, e.g. "42" opens H5Kefu + "?submitId=42".
 */
package com.talrera.module.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;

public class KefuWeb {

    private BaseActivity activity;

    private KefuWeb(BaseActivity act) {
        activity = act;
    }

    public static KefuWeb newInstance(BaseActivity act) {
        return new KefuWeb(act);
    }

    public void launchKefu(Bundle bundle) {
        if (bundle != null) {
            // Defaults to "" so a missing key, like a null bundle, falls through to the plain URL.
            String submitId = bundle.getString("submitId", "");
            if (!TextUtils.isEmpty(submitId)) {
                WebViewActivity.toWebView(activity, AppConfig.H5Kefu + "?submitId=" + submitId);
                return;
            }
        }
        WebViewActivity.toWebView(activity, AppConfig.H5Kefu);
    }
}
