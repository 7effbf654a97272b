/*
 * Looks up six child views of a CatchLayout and stores them in the layout's own fields: two avatar
 * images, two text views and two constraint containers. unbind sets all six fields to null and can
 * succeed only once per binding.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CatchLayout_ViewBinding implements Unbinder {
  private CatchLayout target;

  @UiThread
  public CatchLayout_ViewBinding(CatchLayout target) {
    // The custom view binds against itself, so the target is also the hierarchy searched for every
    // id.
    this(target, target);
  }

  @UiThread
  public CatchLayout_ViewBinding(CatchLayout target, View source) {
    this.target = target;

    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.im, "field 'cvAvatar'", CircleImageView.class);
    // Unlike the other five lookups, this id comes from a different module's R class, not from
    // this package's R.
    target.tvName = Utils.findRequiredViewAsType(source, io.dcloud.base.R.id.tv_name, "field 'tvName'", TextView.class);
    target.clCatch = Utils.findRequiredViewAsType(source, R.id.fm, "field 'clCatch'", ConstraintLayout.class);
    target.cvAvatar2 = Utils.findRequiredViewAsType(source, R.id.in, "field 'cvAvatar2'", CircleImageView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.acd, "field 'tvFail'", TextView.class);
    target.clFail = Utils.findRequiredViewAsType(source, R.id.fu, "field 'clFail'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatchLayout target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes any repeat call hit the check
    // above.
    this.target = null;

    target.cvAvatar = null;
    target.tvName = null;
    target.clCatch = null;
    target.cvAvatar2 = null;
    target.tvFail = null;
    target.clFail = null;
  }
}
