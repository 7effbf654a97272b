/*
 * Binds ShareDialog's annotated views from a source view. Each required lookup throws if the id is
 * missing or the view has the wrong type. The close icon gets a debouncing click listener that
 * forwards to onViewClicked. unbind clears the same fields and that listener, and can run only
 * once per binding.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewClose;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.llWxPengyouquan = Utils.findRequiredViewAsType(source, R.id.w5, "field 'llWxPengyouquan'", LinearLayout.class);
    target.llWxHaoyou = Utils.findRequiredViewAsType(source, R.id.w3, "field 'llWxHaoyou'", LinearLayout.class);
    // The close view is kept in viewClose so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.qn, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.qn, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.afk, "field 'tvShareTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.g9, "field 'llContainer'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWxPengyouquan = null;
    target.llWxHaoyou = null;
    target.ivClose = null;
    target.tvShareTitle = null;
    target.llContainer = null;

    // Removing the listener stops the view from calling back into a dialog whose fields are now
    // null.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
