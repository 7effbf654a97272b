/* Stand-in for the Hume channel SDK (not served by any registry here): only the members this app
 * calls. There is no Hume block in an APK built here, so the channel is read from the
 * application's manifest meta-data "HUME_CHANNEL"; null when it is not set. */
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("HUME_CHANNEL");
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
