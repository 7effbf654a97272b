/*
 * Finds two CatchLayout views in a fragment's root view, stores them in the fragment's catch1 and
 * catch2 fields, and sets both fields to null again on unbind.
 */
package com.talrera.module.wwj;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class CatchLayoutFragment_ViewBinding implements Unbinder {
  private CatchLayoutFragment target;

  @UiThread
  public CatchLayoutFragment_ViewBinding(CatchLayoutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a CatchLayout, so a
    // wrong layout fails here instead of leaving a null field.
    target.catch1 = Utils.findRequiredViewAsType(source, R.id.ea, "field 'catch1'", CatchLayout.class);
    target.catch2 = Utils.findRequiredViewAsType(source, R.id.eb, "field 'catch2'", CatchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatchLayoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catch1 = null;
    target.catch2 = null;
  }
}
