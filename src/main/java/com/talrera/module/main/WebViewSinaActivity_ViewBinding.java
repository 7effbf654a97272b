/*
 * Connects WebViewSinaActivity's web view and title bar fields to views found by id, and clears
 * them on unbind; unbind is allowed only once per binding.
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

public class WebViewSinaActivity_ViewBinding implements Unbinder {
  private WebViewSinaActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public WebViewSinaActivity_ViewBinding(WebViewSinaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewSinaActivity_ViewBinding(WebViewSinaActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.aj0, "field 'mWebView'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a_1, "field 'titleBar'", NewTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewSinaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.titleBar = null;
  }
}
