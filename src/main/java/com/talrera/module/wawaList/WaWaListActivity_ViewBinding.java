/*
 * Binds WaWaListActivity's three view fields. The one-argument constructor searches the activity's
 * decor view; the other searches the given source view, and each lookup requires the view to exist
 * with the stated type. unbind sets every bound field back to null. A second call to unbind throws
 * IllegalStateException, because target has already been cleared.
 */
package com.talrera.module.wawaList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.DisplayAdsView;

public class WaWaListActivity_ViewBinding implements Unbinder {
  private WaWaListActivity target;

  @UiThread
  public WaWaListActivity_ViewBinding(WaWaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaWaListActivity_ViewBinding(WaWaListActivity target, View source) {
    this.target = target;

    // The quoted name is used only in the error raised when a view is missing or has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a38, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a8f, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.displayAdsView = Utils.findRequiredViewAsType(source, R.id.ir, "field 'dav'", DisplayAdsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaWaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat unbind call fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.displayAdsView = null;
  }
}
