/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class RuningAcitvityUtil {
    private RuningAcitvityUtil() {
    }

    /** Name of the process this code runs in; the package name when it cannot be found. */
    public static String getAppName(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        return name != null ? name : context.getPackageName();
    }
}
