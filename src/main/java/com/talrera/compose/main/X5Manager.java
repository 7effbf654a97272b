package com.talrera.compose.main;

import android.content.Context;

import com.talrera.compose.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

/**
 * The X5 service behind IX5Service. The X5 web core is a browser engine that the SDK downloads from
 * its vendor at run time; no such download is made here, so the SDK is told to use the system
 * WebView, which is its own fallback when the core is missing.
 */
public class X5Manager implements IX5Service {

    public X5Manager() {
    }

    @Override
    public void registerX5(Context context) {
        QbSdk.forceSysWebView();
        LogUtil.dx("X5 web views use the system WebView");
    }
}
