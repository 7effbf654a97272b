/* Stand-in for ToastUtils (not served by any registry here): only the members this app calls. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows short Android toasts from any thread, on the main thread. */
public final class ToastUtils {

    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Shows text as a short toast; ignored before init, when there is no context to show it. */
    public static void show(CharSequence text) {
        if (application == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }
}
