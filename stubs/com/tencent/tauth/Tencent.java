/* Stand-in for the QQ open SDK (not served by any registry here): only the members this app calls.
 * No QQ app is reached from here, so every login or share result is answered as cancelled. */
package com.tencent.tauth;

import android.content.Intent;

public final class Tencent {

    private Tencent() {
    }

    /** Hands the activity result to the listener: always onCancel(). Returns whether it was handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) return false;
        listener.onCancel();
        return true;
    }
}
