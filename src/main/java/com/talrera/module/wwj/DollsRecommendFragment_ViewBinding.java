/*
 * Finds the recommend fragment's RecyclerView in its root view and sets the field back to null on
 * unbind.
 */
package com.talrera.module.wwj;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class DollsRecommendFragment_ViewBinding implements Unbinder {
  private DollsRecommendFragment target;

  @UiThread
  public DollsRecommendFragment_ViewBinding(DollsRecommendFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, so a wrong layout fails at
    // bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.a38, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsRecommendFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
