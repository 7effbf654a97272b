/* Stand-in for the MSA OAID SDK (not served by any registry here): only the members this app calls.
 * It has no native library and no device service, so no certificate is accepted and InitSdk
 * answers that the device is not supported. With that code the SDK does not call the listener;
 * the caller then reports an unsupported IdSupplierImpl itself. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    /** Result of InitSdk: the device is not supported. */
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    private static volatile long globalTimeout;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
