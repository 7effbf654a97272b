/* Stand-in for the ChinaPay (UnionPay) mobile payment SDK (not served by any registry here): only
 * the members this app calls. No payment is ever made through it. */
package com.chinapay.mobilepayment.utils;

public final class Utils {

    private static volatile String packageName;

    private Utils() {
    }

    /** Records the package name the SDK reports payments back to. */
    public static void setPackageName(String name) {
        packageName = name;
    }
}
