/*
 * Gives typed access to R.layout.viewpager_large_pic: two ImageViews, a ShapeText, a
 * ComposeTextView and two TextViews inside a ConstraintLayout root. The inflate overloads produce
 * the view tree and delegate to bind, which resolves the six children by ID. It then either
 * constructs the binding with all of them or throws naming the first absent one. Fields are final
 * and set once in the private constructor, so a binding never changes which views it points to.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ViewpagerLargePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSBg;

  @NonNull
  public final ShapeText stPoint;

  @NonNull
  public final ComposeTextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ViewpagerLargePicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic,
      @NonNull ImageView ivSBg, @NonNull ShapeText stPoint, @NonNull ComposeTextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivSBg = ivSBg;
    this.stPoint = stPoint;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerLargePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerLargePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false here; the view is added to parent
    // only below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_large_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerLargePicBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Six lookups run in the order iv_pic, iv_s_bg, st_point, tv_desc, tv_name, tv_num; setting id
    // before each one means a break leaves id on the failing view, e.g. st_point if the two images
    // exist but the ShapeText does not.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_s_bg;
      ImageView ivSBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSBg == null) {
        break missingId;
      }

      id = R.id.st_point;
      ShapeText stPoint = ViewBindings.findChildViewById(rootView, id);
      if (stPoint == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ComposeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // All six children are non-null here; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ViewpagerLargePicBinding((ConstraintLayout) rootView, ivPic, ivSBg, stPoint,
          tvDesc, tvName, tvNum);
    }
    // Reached only through a break; getResourceName turns the failing ID into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
