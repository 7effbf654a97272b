/*
 * Binds the fr_smart_operator layout: a root view is inflated or supplied, seven required children
 * are looked up by id in a fixed order, and the results are stored in final fields with the
 * ConstraintLayout root. Both inflate overloads delegate to bind, so construction always goes
 * through the same checks. The first child that cannot be found aborts binding with a
 * NullPointerException carrying that id's resource name; views after it are not searched.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talrera.voicebroadcast.R;

public final class FrSmartOperatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView ivCloseCenter;

  @NonNull
  public final ImageView ivTopBase;

  @NonNull
  public final ImageView ivTopClose;

  /**
   * Two progress indicators are held separately, so callers drive the centre and top ones
   * independently.
   */
  @NonNull
  public final CircularProgressIndicator pbCenter;

  @NonNull
  public final CircularProgressIndicator pbTop;

  @NonNull
  public final View tkBg;

  private FrSmartOperatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView ivCloseCenter, @NonNull ImageView ivTopBase,
      @NonNull ImageView ivTopClose, @NonNull CircularProgressIndicator pbCenter,
      @NonNull CircularProgressIndicator pbTop, @NonNull View tkBg) {
    this.rootView = rootView;
    this.base = base;
    this.ivCloseCenter = ivCloseCenter;
    this.ivTopBase = ivTopBase;
    this.ivTopClose = ivTopClose;
    this.pbCenter = pbCenter;
    this.pbTop = pbTop;
    this.tkBg = tkBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSmartOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSmartOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens only through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_smart_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSmartOperatorBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the exception after the block names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_close_center;
      ImageView ivCloseCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCenter == null) {
        break missingId;
      }

      id = R.id.iv_top_base;
      ImageView ivTopBase = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBase == null) {
        break missingId;
      }

      id = R.id.iv_top_close;
      ImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTopClose == null) {
        break missingId;
      }

      id = R.id.pb_center;
      // The lookup's result is assigned straight into the declared type, so a view with this id of
      // another class fails here with ClassCastException instead of a missing-id error.
      CircularProgressIndicator pbCenter = ViewBindings.findChildViewById(rootView, id);
      if (pbCenter == null) {
        break missingId;
      }

      id = R.id.pb_top;
      CircularProgressIndicator pbTop = ViewBindings.findChildViewById(rootView, id);
      if (pbTop == null) {
        break missingId;
      }

      id = R.id.tk_bg;
      // Declared as a plain View, so any view class carrying this id is accepted.
      View tkBg = ViewBindings.findChildViewById(rootView, id);
      if (tkBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new FrSmartOperatorBinding((ConstraintLayout) rootView, base, ivCloseCenter, ivTopBase,
          ivTopClose, pbCenter, pbTop, tkBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
