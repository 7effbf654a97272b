/*
 * Finds the fragment's required RecyclerView in the inflated layout and assigns it to rvList.
 * unbind clears it and throws if it has already run.
 */
package com.talrera.module.wwj;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class NewDollsCatchFragment_ViewBinding implements Unbinder {
  private NewDollsCatchFragment target;

  @UiThread
  public NewDollsCatchFragment_ViewBinding(NewDollsCatchFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.a38, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDollsCatchFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
