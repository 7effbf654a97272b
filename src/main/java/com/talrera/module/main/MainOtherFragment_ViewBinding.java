/*
 * Butter Knife binding for MainOtherFragment: the constructor finds the required RecyclerView a38
 * in the source view and assigns mRecyclerView, while unbind clears it and the target.
 */
package com.talrera.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class MainOtherFragment_ViewBinding implements Unbinder {
  private MainOtherFragment target;

  @UiThread
  public MainOtherFragment_ViewBinding(MainOtherFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a38, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOtherFragment target = this.target;
    // A second unbind throws, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
