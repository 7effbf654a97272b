/*
 * Binds MsgCenterActivity's message list and marketing banner view by id, looking them up under
 * the window's decor view when no root is given, and releases both fields on unbind.
 */
package com.talrera.module.myinfo.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.MarketBannerView;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or has another type, and the message names the
    // field.
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.a39, "field 'rvMsg'", RecyclerView.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.ahd, "field 'vBanner'", MarketBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsg = null;
    target.vBanner = null;
  }
}
