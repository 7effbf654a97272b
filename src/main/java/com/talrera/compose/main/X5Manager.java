package com.talrera.compose.main;

import android.content.Context;

import com.talrera.compose.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

/**
 * The X5 service behind IX5Service: starts the X5 web core. Until it is ready, or when it cannot
 * load, X5 web views use the system WebView.
 */
public class X5Manager implements IX5Service {

    public X5Manager() {
    }

    @Override
    public void registerX5(Context context) {
        try {
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    LogUtil.dx("X5 core init finished");
                }

                @Override
                public void onViewInitFinished(boolean isX5) {
                    LogUtil.dx("X5 view init finished, X5 core: " + isX5);
                }
            });
        } catch (Throwable e) {
            LogUtil.dx("X5 init failed: " + e.getMessage());
        }
    }
}
