/* Stand-in for the ChinaPay (UnionPay) mobile payment SDK's payment screen (not served by any registry here): a billing service, not rebuilt; every order ends unpaid unless a test sets a provider that pays. */
package com.chinapay.mobilepayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Takes an order to ChinaPay's payment screen and comes back to the app (the package named by
 * utils.Utils.setPackageName), calling the listener on the main thread. No payment is made: it
 * answers unpaid. Only a test may set another provider, one that pays.
 */
public final class Payment {

    /** How the provider answers an order: true when it was paid. */
    public interface Provider {
        boolean pay(String orderId);
    }

    /** Back in the app after the payment screen. */
    public interface Listener {
        void onBack(boolean paid);
    }

    private static final Provider UNPAID = orderId -> false;
    private static volatile Provider provider = UNPAID;

    private Payment() {
    }

    /** Tests only: the provider that answers from now on; null restores the unpaid one. */
    public static void setProvider(Provider p) {
        provider = p == null ? UNPAID : p;
    }

    public static void start(Activity activity, String orderId, Listener listener) {
        Provider answering = provider;
        new Handler(Looper.getMainLooper()).post(() -> listener.onBack(answering.pay(orderId)));
    }
}
