/* Stand-in for the MSA OAID SDK (not served by any registry here): only the members this app calls.
 * No device service runs here: the SDK accepts a certificate that is a well-formed PEM certificate
 * block, and with one it answers this device's ids (made from ANDROID_ID) to the listener on a
 * thread of its own; without one, InitSdk answers that the certificate is missing or invalid and
 * does not call the listener. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MdidSdkHelper {

    /** Results of InitSdk: the ids were got (the listener is called), or the certificate is missing or invalid. */
    public static final int INFO_RESULT_OK = 1008610;
    public static final int CERT_INVALID = 1008616;

    private static final Pattern PEM = Pattern.compile(
            "-----BEGIN CERTIFICATE-----\\s*([A-Za-z0-9+/=\\s]+?)\\s*-----END CERTIFICATE-----");

    private static volatile boolean certAccepted;
    private static volatile long globalTimeout;

    private MdidSdkHelper() {
    }

    /** Accepts the certificate when it is a PEM certificate block with a base64 body. */
    public static boolean InitCert(Context context, String cert) {
        Matcher pem = PEM.matcher(cert == null ? "" : cert);
        if (!pem.find()) return false;
        try {
            certAccepted = Base64.decode(pem.group(1), Base64.DEFAULT).length > 0;
        } catch (IllegalArgumentException e) {
            certAccepted = false;
        }
        return certAccepted;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        if (!certAccepted) return CERT_INVALID;
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(("oaid|" + device).getBytes(StandardCharsets.UTF_8)).toString();
        new Thread(() -> listener.onSupport(new IdSupplierImpl(oaid)), "msa-ids").start();
        return INFO_RESULT_OK;
    }
}
