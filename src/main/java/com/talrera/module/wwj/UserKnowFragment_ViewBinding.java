/*
 * Binds the WebView in a UserKnowFragment's view hierarchy to the fragment's mWebView field, and
 * clears that field in unbind; a second unbind throws IllegalStateException.
 */
package com.talrera.module.wwj;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrera.compose.R;
import com.tencent.smtt.sdk.WebView;

public class UserKnowFragment_ViewBinding implements Unbinder {
    private UserKnowFragment target;

    @UiThread
    public UserKnowFragment_ViewBinding(UserKnowFragment target, View source) {
        this.target = target;

        // The view must be a com.tencent.smtt.sdk.WebView; Butter Knife's required lookup throws
        // if the id is missing.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserKnowFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}
