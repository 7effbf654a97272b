package com.talrera.compose.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs.
 */
public class RomUtil {

    private RomUtil() {
    }

    /**
     * True on Huawei's EMUI (and HarmonyOS, which keeps the EMUI version property), or on a
     * device whose maker is Huawei or Honor.
     */
    public static boolean isEmui() {
        if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) return true;
        String maker = Build.MANUFACTURER;
        return "HUAWEI".equalsIgnoreCase(maker) || "HONOR".equalsIgnoreCase(maker);
    }

    /** Reads a system property through the hidden SystemProperties class; "" when it can't. */
    private static String getProp(String name) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
