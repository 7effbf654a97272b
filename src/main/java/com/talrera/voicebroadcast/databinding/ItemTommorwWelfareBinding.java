/*
 * Binds the item_tommorw_welfare layout to its root ConstraintLayout plus eleven typed child
 * references, among them the stHour, stMin and stSecond ShapeText views. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves each child by id in a fixed order
 * and only then calls the private constructor, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class ItemTommorwWelfareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view handed to bind, so getRoot returns the
   * inflated layout root, not a parent it may have been added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ConstraintLayout clWelfare;

  @NonNull
  public final ImageView ivGou;

  @NonNull
  public final ShapeText stHour;

  @NonNull
  public final ShapeText stMin;

  @NonNull
  public final ShapeText stNotFinish;

  @NonNull
  public final ShapeText stSecond;

  @NonNull
  public final ShapeText stTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvZs;

  private ItemTommorwWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ConstraintLayout clWelfare, @NonNull ImageView ivGou, @NonNull ShapeText stHour,
      @NonNull ShapeText stMin, @NonNull ShapeText stNotFinish, @NonNull ShapeText stSecond,
      @NonNull ShapeText stTop, @NonNull TextView tvDesc, @NonNull TextView tvFinish,
      @NonNull TextView tvZs) {
    this.rootView = rootView;
    this.base = base;
    this.clWelfare = clWelfare;
    this.ivGou = ivGou;
    this.stHour = stHour;
    this.stMin = stMin;
    this.stNotFinish = stNotFinish;
    this.stSecond = stSecond;
    this.stTop = stTop;
    this.tvDesc = tvDesc;
    this.tvFinish = tvFinish;
    this.tvZs = tvZs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTommorwWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTommorwWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root for bind; a given parent only
    // supplies layout params, and the addView below needs it non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_tommorw_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTommorwWelfareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A null from any lookup breaks out here with id left at that lookup, so the lookup order
    // decides which id is reported: if st_hour and tv_zs are both absent, only st_hour appears in
    // the message.
    missingId: {
      id = R.id.base;
      // findChildViewById walks the root's children and their subtrees but does not match the root
      // itself, so base has to be a descendant of the layout root.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cl_welfare;
      ConstraintLayout clWelfare = ViewBindings.findChildViewById(rootView, id);
      if (clWelfare == null) {
        break missingId;
      }

      id = R.id.iv_gou;
      ImageView ivGou = ViewBindings.findChildViewById(rootView, id);
      if (ivGou == null) {
        break missingId;
      }

      id = R.id.st_hour;
      ShapeText stHour = ViewBindings.findChildViewById(rootView, id);
      if (stHour == null) {
        break missingId;
      }

      id = R.id.st_min;
      ShapeText stMin = ViewBindings.findChildViewById(rootView, id);
      if (stMin == null) {
        break missingId;
      }

      id = R.id.st_not_finish;
      ShapeText stNotFinish = ViewBindings.findChildViewById(rootView, id);
      if (stNotFinish == null) {
        break missingId;
      }

      id = R.id.st_second;
      ShapeText stSecond = ViewBindings.findChildViewById(rootView, id);
      if (stSecond == null) {
        break missingId;
      }

      id = R.id.st_top;
      ShapeText stTop = ViewBindings.findChildViewById(rootView, id);
      if (stTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_zs;
      TextView tvZs = ViewBindings.findChildViewById(rootView, id);
      if (tvZs == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not a ConstraintLayout, even after
      // all eleven lookups have passed.
      return new ItemTommorwWelfareBinding((ConstraintLayout) rootView, base, clWelfare, ivGou,
          stHour, stMin, stNotFinish, stSecond, stTop, tvDesc, tvFinish, tvZs);
    }
    // The message carries the full name, for example "com.talrera.voicebroadcast:id/st_min".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
