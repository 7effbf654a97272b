package com.talrera.compose.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.talrera.compose.databinding.DialogToastViewBinding;
import com.talrera.compose.main.ComposeManager;

/**
 * Shows a message in the compose toast view (dialog_toast_view), from any thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Toast current;

    private ToastUtil() {
    }

    /**
     * Shows msg as a short toast. A null or empty message, or a call before
     * ComposeManager.initZygote has set the context, shows nothing.
     */
    public static void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg) || ComposeManager.mContext == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg, duration);
        } else {
            MAIN.post(() -> showNow(msg, duration));
        }
    }

    private static void showNow(CharSequence msg, int duration) {
        Context context = ComposeManager.mContext.getApplicationContext() != null
                ? ComposeManager.mContext.getApplicationContext() : ComposeManager.mContext;
        DialogToastViewBinding binding = DialogToastViewBinding.inflate(LayoutInflater.from(context));
        binding.tvToast.setText(msg);
        // A new message replaces the one still on screen instead of queueing behind it.
        if (current != null) current.cancel();
        Toast toast = new Toast(context);
        View root = binding.getRoot();
        toast.setView(root);
        toast.setDuration(duration);
        toast.show();
        current = toast;
    }
}
