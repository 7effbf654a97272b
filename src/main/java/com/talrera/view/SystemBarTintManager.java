/*
 * Sets the window flags that setStatusBarColor needs, then sets the colour on this activity's
 * window.
 */
package com.talrera.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of one activity's window.
 */
public class SystemBarTintManager {

    private final Window window;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintColor(int color) {
        // setStatusBarColor takes effect only with the translucent status flag cleared and system
        // bar backgrounds drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
