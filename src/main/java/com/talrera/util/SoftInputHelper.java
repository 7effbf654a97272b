/*
 * Tracks the soft keyboard for an activity by listening to global layout passes on its decor view
 * and comparing the visible window frame with the screen height. The constructor registers the
 * listener, and clear removes it. Each layout pass recomputes the keyboard height and calls the
 * optional listener only when the shown state flips. normalKeyHeight keeps the largest height seen
 * so far.
 */
package com.talrera.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class SoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private int screenHeight;
    private int keyboardHeight;
    private int normalKeyHeight;
    private boolean keyboardShown;
    private Rect visibleFrame = new Rect();


    public SoftInputHelper(@NonNull Activity context) {
        this.activity = context;

        final View content = this.activity.getWindow().getDecorView();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyKeyboardListener() {

            // With no listener set, the shown state still updates but nothing is reported.
            if (keyboardListener != null) {
                keyboardListener.onKeyboard(keyboardShown, keyboardHeight);
            }

    }

    public void clear() {

        final View content = this.activity.getWindow().getDecorView();
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public int getNormalKeyHeight() {
        return normalKeyHeight;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        // The height comes from APPUtils once and is later widened if a visible frame ever reaches
        // lower.
        if (screenHeight <= 0) {
            screenHeight = APPUtils.getHeight(activity);
        }
        screenHeight = Math.max(screenHeight, visibleFrame.bottom);
        // Example: with a 2000 px screen and a frame bottom of 1200, the height is 800, which is
        // above the 400 threshold, so the keyboard counts as shown.
        keyboardHeight = screenHeight - visibleFrame.bottom;
        normalKeyHeight = Math.max(keyboardHeight, normalKeyHeight);

        // treat the keyboard as shown once it covers more than a fifth of the screen
        if (Math.abs(keyboardHeight) > screenHeight / 5) {
            // Only transitions notify, so repeated layouts while the keyboard stays open do not
            // call the listener again.
            if (!keyboardShown) {
                keyboardShown = true;
                notifyKeyboardListener();
            }
        } else {
            if (keyboardShown) {
                keyboardShown = false;
                notifyKeyboardListener();
            }
        }
    }

    private OnKeyboardListener keyboardListener;

    public void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface OnKeyboardListener {
        void onKeyboard(boolean shown, int height);
    }
}
