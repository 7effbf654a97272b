/*
 * Butter Knife binder for CouponFragment. The constructor looks up the RecyclerView and refresh
 * layout by id and wires the R.id.a80 view to onClick through a debouncing listener; unbind
 * reverses all three.
 */
package com.talrera.module.coupon.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.CusRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  private View clickView;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.z8, "field 'mRv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.a3g, "field 'swipe'", CusRefreshLayout.class);
    // Kept in a field so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.a80, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Binding is single-use: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.swipe = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
