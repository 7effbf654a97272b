/*
 * Binds the ten child views of fr_flip_card_success to typed fields: images, a CusImageView, three
 * ShapeText views and two text views. inflate builds the layout, adds it to a parent when asked
 * and passes the root to bind. bind resolves the children one by one and either builds the holder
 * or throws naming the first id not found. Three fields use ids that differ from their names, so
 * an error message may name an id unlike any field.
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

import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of fr_flip_card_success. The root must be a ConstraintLayout, and base, civ_img,
 * iv_bj, iv_close, iv_point, negative, positive, st_point, tv_msg, tv_title must all be present
 * under it, or bind throws.
 */
public final class FrFlipCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivBj;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final ShapeText stPoint;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private FrFlipCardSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull ImageView ivBj, @NonNull ImageView ivClose,
      @NonNull ImageView ivPoint, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull ShapeText stPoint, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ivBj = ivBj;
    this.ivClose = ivClose;
    this.ivPoint = ivPoint;
    this.negative = negative;
    this.positive = positive;
    this.stPoint = stPoint;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFlipCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFlipCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fr_flip_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFlipCardSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is set before each lookup, so after a break it names the first missing view; only
    // descendants of rootView are searched. If iv_bj and tv_msg are both missing, bind stops at
    // iv_bj.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_bj;
      ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
      if (ivBj == null) {
        break missingId;
      }

      // The ivClose field is looked up under the id qn, so a missing close view is reported as qn.
      id = R.id.qn;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      // negative and positive use the ids yv and a0e, the same ids FrFlipCardFailBinding uses for
      // its fields of those names.
      id = R.id.yv;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.a0e;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.st_point;
      ShapeText stPoint = ViewBindings.findChildViewById(rootView, id);
      if (stPoint == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FrFlipCardSuccessBinding((ConstraintLayout) rootView, base, civImg, ivBj, ivClose,
          ivPoint, negative, positive, stPoint, tvMsg, tvTitle);
    }
    // getResourceName yields the package:id/name text for the message, e.g. one ending in id/qn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
