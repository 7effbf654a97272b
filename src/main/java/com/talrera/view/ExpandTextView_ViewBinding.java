/*
 * Binds the three child fields of `ExpandTextView` for ButterKnife: the constructor looks each one
 * up by id in `source` and assigns it to the target, and `unbind` clears them again.
 */
package com.talrera.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class ExpandTextView_ViewBinding implements Unbinder {
  private ExpandTextView target;

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target) {
    // The view is its own source, so lookups search its own hierarchy.
    this(target, target);
  }

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target, View source) {
    this.target = target;

    // Required lookups fail when a view with the id is absent or of another type; the quoted field
    // name is used in that error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.ae4, "field 'mText'", TextView.class);
    target.mExpandText = Utils.findRequiredViewAsType(source, R.id.acb, "field 'mExpandText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.a3t, "field 'scrollView'", CustomNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a second `unbind` call hits the exception above.
    this.target = null;

    target.mText = null;
    target.mExpandText = null;
    target.scrollView = null;
  }
}
