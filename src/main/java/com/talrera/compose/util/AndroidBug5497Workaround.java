package com.talrera.compose.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * In a full-screen (translucent status bar) window, adjustResize does not shrink the content when
 * the soft keyboard opens (Android issue 5497), so inputs in a web page end up under the keyboard.
 * This resizes the activity's content view to the part of the window the keyboard leaves visible.
 */
public class AndroidBug5497Workaround {

    private final View child;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        if (child == null) {
            // No content view set yet: nothing to resize.
            params = null;
            return;
        }
        params = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeIfNeeded);
    }

    private void resizeIfNeeded() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        // The window is laid out under the status bar, so the bottom edge is the usable height.
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightPrevious || usableHeight <= 0) return;
        int fullHeight = child.getRootView().getHeight();
        int hiddenByKeyboard = fullHeight - usableHeight;
        // More than a quarter of the screen hidden means the keyboard is up; less is only the
        // navigation bar, and the content takes the whole screen again.
        params.height = hiddenByKeyboard > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
