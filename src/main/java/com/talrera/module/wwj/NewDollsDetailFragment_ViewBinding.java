/*
 * Binds NewDollsDetailFragment.rvList to the view with id a38 under the given root. unbind nulls
 * the field again, and since it clears target first, a second call throws IllegalStateException.
 */
package com.talrera.module.wwj;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class NewDollsDetailFragment_ViewBinding implements Unbinder {
  private NewDollsDetailFragment target;

  @UiThread
  public NewDollsDetailFragment_ViewBinding(NewDollsDetailFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.a38, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDollsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
