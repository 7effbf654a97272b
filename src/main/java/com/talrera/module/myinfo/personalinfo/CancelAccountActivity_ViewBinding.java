/*
 * Binds the three views of the cancel-account screen onto the activity's fields, and clears them
 * again on unbind. Every lookup is required, so a missing id or a wrong view type fails at bind
 * time instead of leaving a null field.
 */
package com.talrera.module.myinfo.personalinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Without an explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the view is missing or of
    // the wrong type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ro, "field 'ivHead'", CircleImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.aba, "field 'tvContent'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.aam, "field 'tvCancelAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvContent = null;
    target.tvCancelAccount = null;
  }
}
