/*
 * Binds LivePlayShowDialog's text and scroll fields to views in its layout and routes clicks on
 * the close view to onViewClicked; unbind reverses this once.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class LivePlayShowDialog_ViewBinding implements Unbinder {
  private LivePlayShowDialog target;

  /**
   * Kept so unbind can detach the close listener, since no field on the dialog refers to this
   * view.
   */
  private View closeView;

  @UiThread
  public LivePlayShowDialog_ViewBinding(final LivePlayShowDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.aba, "field 'tvContent'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.a3p, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.taobao.weex.R.id.close, "method 'onViewClicked'");
    closeView = view;
    // The clicked view is passed through so onViewClicked can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayShowDialog target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.scroll = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
