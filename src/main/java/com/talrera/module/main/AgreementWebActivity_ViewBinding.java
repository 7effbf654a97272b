/*
 * Butter Knife binding that finds the activity's title bar, WebView and loading view by id and
 * stores them in its fields. unbind nulls those fields and forgets the target, so a second unbind
 * throws.
 */
package com.talrera.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.NewTitleBar;
import com.tencent.smtt.sdk.WebView;

public class AgreementWebActivity_ViewBinding implements Unbinder {
    private AgreementWebActivity target;

    @UiThread
    public AgreementWebActivity_ViewBinding(AgreementWebActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        AgreementWebActivity t = this.target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        t.titleBar = null;
        t.webView = null;
        t.gif_loading = null;
    }

    @UiThread
    public AgreementWebActivity_ViewBinding(AgreementWebActivity T, View source) {
        this.target = T;
        T.titleBar = Utils.findRequiredViewAsType(source, R.id.a_5, "field 'titleBar'", NewTitleBar.class);
        T.webView = Utils.findRequiredViewAsType(source, R.id.aj0, "field 'webView'", WebView.class);
        // The loading view is bound as a plain View without a type check, unlike the other two.
        T.gif_loading = Utils.findRequiredView(source, R.id.n_, "field 'gif_loading'");
    }
}
