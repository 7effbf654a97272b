/*
 * Binds UserRegisterGiftDialog's base image view by id cv, sends debounced clicks on it to
 * onViewClicked, and undoes both in unbind. The lookup throws when cv is missing or is not an
 * ImageView.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class UserRegisterGiftDialog_ViewBinding implements Unbinder {
  private UserRegisterGiftDialog target;

  private View baseView;

  @UiThread
  public UserRegisterGiftDialog_ViewBinding(final UserRegisterGiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv, "field 'base' and method 'onViewClicked'");
    target.base = Utils.castView(view, R.id.cv, "field 'base'", ImageView.class);
    baseView = view;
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
    UserRegisterGiftDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base = null;

    // Removing the listener drops its reference to the dialog.
    baseView.setOnClickListener(null);
    baseView = null;
  }
}
