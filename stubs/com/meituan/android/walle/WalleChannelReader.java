/* Stand-in for Walle (not served by any registry here): only the members this app calls.
 * There is no channel block in an APK built here, so the channel is read from the application's
 * manifest meta-data "CHANNEL", else "UMENG_CHANNEL"; null when neither is set. */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) return null;
            Object channel = meta.get("CHANNEL");
            if (channel == null) channel = meta.get("UMENG_CHANNEL");
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
