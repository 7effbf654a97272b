/* Stand-in for the payment SDKs the app's code does not name (Alipay, WeChat Pay, Huawei IAP, Honor IAP, Google Play Billing): a billing service, not rebuilt; every order handed to it ends unpaid unless a test sets a provider that pays. */
package paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A channel hands its order here as it would to its provider's SDK; the answer comes back later on
 * the main thread, as from the provider's screen. No payment is made: the provider answers unpaid
 * (the user left without paying). Only a test may set another provider, one that pays and sends
 * the pay server the provider's notice.
 */
public final class PaySdk {

    /** How the provider answers an order: true when it was paid. */
    public interface Provider {
        boolean pay(String channel, String orderId);
    }

    /** The provider's answer, on the main thread. */
    public interface Callback {
        void onResult(boolean paid);
    }

    private static final Provider UNPAID = (channel, orderId) -> false;
    private static volatile Provider provider = UNPAID;

    private PaySdk() {
    }

    /** Tests only: the provider that answers from now on; null restores the unpaid one. */
    public static void setProvider(Provider p) {
        provider = p == null ? UNPAID : p;
    }

    /** Hands the order to the provider of the channel (e.g. "alipay", "wechat"). */
    public static void pay(Activity activity, String channel, String orderId, Callback callback) {
        Provider answering = provider;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answering.pay(channel, orderId)));
    }
}
