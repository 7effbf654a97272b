package com.talrera.compose.share;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

/**
 * The share service behind IShareService. The platforms' sign-in and share services take no
 * registration here (see PlatformShareActivity), so registering keeps only the context.
 */
public class ShareManager implements IShareService {

    private static final String WX_PACKAGE = "com.tencent.mm";

    private Context context;

    public ShareManager() {
    }

    @Override
    public void registerShare(@NotNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Whether WeChat can be opened: it is installed on this device.
     */
    public boolean checkWxConfig() {
        if (context == null) return false;
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
