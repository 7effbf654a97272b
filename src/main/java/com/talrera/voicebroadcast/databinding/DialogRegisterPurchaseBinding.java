/*
 * Gives typed access to the views of the dialog_register_purchase layout, so callers use fields
 * instead of repeated id lookups. Both inflate methods end in bind, and a caller may also pass an
 * already inflated view straight to bind. bind looks up each required child in a fixed order and
 * builds the binding only when every lookup succeeds. The first missing id ends the search and is
 * reported in a NullPointerException. All fields are final, so the object reflects the view tree
 * as it was at bind time.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class DialogRegisterPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ConstraintLayout consPay;

  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView tvPay;

  @NonNull
  public final ImageView tvPayAli;

  @NonNull
  public final ImageView tvPayWx;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked are non-null.
   */
  private DialogRegisterPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base, @NonNull ConstraintLayout consPay, @NonNull Guideline glLine,
      @NonNull ImageView ivClose, @NonNull ImageView ivReduce, @NonNull ConstraintLayout root,
      @NonNull TextView tvChooseType, @NonNull TextView tvDesc, @NonNull ImageView tvPay,
      @NonNull ImageView tvPayAli, @NonNull ImageView tvPayWx, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.consPay = consPay;
    this.glLine = glLine;
    this.ivClose = ivClose;
    this.ivReduce = ivReduce;
    this.root = root;
    this.tvChooseType = tvChooseType;
    this.tvDesc = tvDesc;
    this.tvPay = tvPay;
    this.tvPayAli = tvPayAli;
    this.tvPayWx = tvPayWx;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout_width and
    // layout_height attributes, so a container that adds the root later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated from it. Attaching stays false here
    // and is done below, because attaching during inflation would return the parent rather than
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.dialog_register_purchase, parent, false);
    // A true attachToParent requires a non-null parent; a null parent then fails with a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.base;
      // The view type is inferred from the variable, so a view with this id but a different class
      // fails with a ClassCastException, not a null.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cons_pay;
      ConstraintLayout consPay = ViewBindings.findChildViewById(rootView, id);
      if (consPay == null) {
        break missingId;
      }

      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      // The cast runs after the first five lookups, so a root that is not a ConstraintLayout
      // throws a ClassCastException only once those five views have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_choose_type;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      ImageView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_ali;
      ImageView tvPayAli = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAli == null) {
        break missingId;
      }

      id = R.id.tv_pay_wx;
      ImageView tvPayWx = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWx == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogRegisterPurchaseBinding((ConstraintLayout) rootView, base, consPay, glLine,
          ivClose, ivReduce, root, tvChooseType, tvDesc, tvPay, tvPayAli, tvPayWx, tvTime);
    }
    // Example: if iv_reduce is absent, id still holds R.id.iv_reduce and the later lookups never
    // run. The message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
