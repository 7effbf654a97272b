/*
 * Connects GiftListDialog's annotated fields to views found in the inflated layout and wires the
 * close icon to its onClick. unbind undoes all of this. The constructor fills the fields, and
 * unbind may run once, after which the dialog's view fields are null.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrera.view.ShapeView;
import com.taobao.weex.R;

public class GiftListDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private GiftListDialog target;

  /**
   * Holds the close view so unbind can remove its listener after target.ivClose has been nulled.
   */
  private View ivCloseView;

  @UiThread
  public GiftListDialog_ViewBinding(final GiftListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type, naming the field in the message.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ShapeView.class);
    target.space = Utils.findRequiredViewAsType(source, com.dravitor.wheretogo.R.id.a5m, "field 'space'", Space.class);
    target.catchdoll = Utils.findRequiredViewAsType(source, com.dravitor.wheretogo.R.id.ec, "field 'catchdoll'", TextView.class);
    target.redeemableforpoints = Utils.findRequiredViewAsType(source, com.dravitor.wheretogo.R.id.a1o, "field 'redeemableforpoints'", TextView.class);
    target.tvBj = Utils.findRequiredViewAsType(source, com.dravitor.wheretogo.R.id.aae, "field 'tvBj'", TextView.class);
    target.line = Utils.findRequiredView(source, cn.forward.androids.R.id.line, "field 'line'");
    target.recylerview = Utils.findRequiredViewAsType(source, com.dravitor.wheretogo.R.id.a1n, "field 'recylerview'", RecyclerView.class);
    // Found once and then cast, so the same View serves both the ivClose field and the click
    // listener.
    view = Utils.findRequiredView(source, com.dravitor.wheretogo.R.id.qn, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, com.dravitor.wheretogo.R.id.qn, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so one quick
    // double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListDialog target = this.target;
    // A second unbind fails fast instead of nulling an already cleared dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.space = null;
    target.catchdoll = null;
    target.redeemableforpoints = null;
    target.tvBj = null;
    target.line = null;
    target.recylerview = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
