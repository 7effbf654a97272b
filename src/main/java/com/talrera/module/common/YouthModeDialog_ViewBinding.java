/*
 * Binds YouthModeDialog's three text fields and sends debounced clicks on adm and ag0 to the same
 * onClick, which tells them apart by view id. A missing id or wrong view type makes the
 * constructor throw, and unbind clears the fields and both listeners.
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

public class YouthModeDialog_ViewBinding implements Unbinder {
  private YouthModeDialog target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View modeView;

  private View dismissView;

  @UiThread
  public YouthModeDialog_ViewBinding(final YouthModeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agg, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.aba, "field 'tvContent'", TextView.class);
    // adm is both a bound field and a click target, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.adm, "field 'tvMode' and method 'onClick'");
    target.tvMode = Utils.castView(view, R.id.adm, "field 'tvMode'", TextView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ag0, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthModeDialog target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvMode = null;

    modeView.setOnClickListener(null);
    modeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
