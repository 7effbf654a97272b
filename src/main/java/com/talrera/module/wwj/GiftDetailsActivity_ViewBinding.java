/*
 * Binds GiftDetailsActivity's title and recycler view by id under a root view, and clears both in
 * unbind. The imported R is not the app's own, so the recycler view's id is written with the app's
 * full R class.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;

public class GiftDetailsActivity_ViewBinding implements Unbinder {
  private GiftDetailsActivity target;

  @UiThread
  public GiftDetailsActivity_ViewBinding(GiftDetailsActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailsActivity_ViewBinding(GiftDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvDollDetail = Utils.findRequiredViewAsType(source, com.dravitor.wheretogo.R.id.a31, "field 'rvDollDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvDollDetail = null;
  }
}
