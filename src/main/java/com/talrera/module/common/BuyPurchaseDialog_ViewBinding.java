/*
 * Connects the four views of BuyPurchaseDialog's layout to its fields by resource id and clears
 * them again on unbind. The target is held until unbind is called.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class BuyPurchaseDialog_ViewBinding implements Unbinder {
  private BuyPurchaseDialog target;

  @UiThread
  public BuyPurchaseDialog_ViewBinding(BuyPurchaseDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has a different
    // type, so the layout must contain all four views.
    target.vBg = Utils.findRequiredViewAsType(source, R.id.ae_, "field 'vBg'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.ab7, "field 'tvPay'", ImageView.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.a94, "field 'tvChooseType'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.r3, "field 'ivReduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPurchaseDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.tvPay = null;
    target.tvChooseType = null;
    target.ivReduce = null;
  }
}
