/*
 * Callbacks for three buttons, left, center and right, plus one action receiving a
 * FragmentActivity.
 */
package com.talrera.compose.util;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface HelperListener {

    void onClickLeftButton();

    void onClickCenterButton();

    void onClickRightButton();

    void onAlipayHFMiddle(@NotNull FragmentActivity activity);
}
