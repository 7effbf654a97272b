/*
 * Connects a WebViewFragment's view fields to views found by id under a given root, and clears
 * them again. The constructor looks up each required view as its declared type: web view, back
 * icon, title, no-network layout and toolbar. unbind nulls those fields and drops the target, so
 * it can succeed only once per binding.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.AutoToolbar;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or has another type, so the
    // layout must contain all five.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.aj0, "field 'mWebView'", WebView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.pv, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.agg, "field 'tv_title'", TextView.class);
    target.no_net = Utils.findRequiredViewAsType(source, R.id.z3, "field 'no_net'", ConstraintLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.a2f, "field 'rlHead'", AutoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.no_net = null;
    target.rlHead = null;
  }
}
