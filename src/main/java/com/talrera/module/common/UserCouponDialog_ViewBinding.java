/*
 * Connects UserCouponDialog's annotated fields to views in its layout, sends clicks on adf to
 * onViewClicked, and clears both in unbind. Each lookup is a required one that throws when the id
 * is missing or the view has the wrong type, so layout and field types must match.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class UserCouponDialog_ViewBinding implements Unbinder {
  private UserCouponDialog target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View clickView;

  @UiThread
  public UserCouponDialog_ViewBinding(final UserCouponDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agg, "field 'tvTitle'", TextView.class);
    target.tvSpContent = Utils.findRequiredViewAsType(source, R.id.afs, "field 'tvSpContent'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.ab3, "field 'tvCoin'", TextView.class);
    target.tvCouponRule = Utils.findRequiredViewAsType(source, R.id.abi, "field 'tvCouponRule'", TextView.class);
    target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.abt, "field 'tvDeadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adf, "method 'onViewClicked'");
    clickView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponDialog target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSpContent = null;
    target.tvCoin = null;
    target.tvCouponRule = null;
    target.tvDeadTime = null;

    // Removing the listener drops the reference the anonymous listener holds to the dialog.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
