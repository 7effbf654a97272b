/*
 * Binds SpecialTopicActivity's four view fields. The one-argument constructor searches the
 * activity's decor view; the other searches the given source view, and each lookup requires the
 * view to exist with the stated type. unbind sets every bound field back to null. A second call to
 * unbind throws IllegalStateException, because target has already been cleared.
 */
package com.talrera.module.wawaList;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.CusRefreshLayout;

public class SpecialTopicActivity_ViewBinding implements Unbinder {
  private SpecialTopicActivity target;

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a view is missing or has the
    // wrong type.
    target.topImg = Utils.findRequiredViewAsType(source, R.id.a_g, "field 'topImg'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'rv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.a8f, "field 'swipeLayout'", CusRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.topImg = null;
    target.back = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
