/*
 * Wraps the dialog_flip_card_catch layout so callers reach its views through typed final fields.
 * Callers go through inflate, which calls bind, instead of looking up views one at a time. bind
 * checks ten child ids one after another and builds the instance only when every one is found. If
 * any is absent it throws, so a binding that exists always has all its view fields set. The root
 * must be a ConstraintLayout, which bind casts it to.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogFlipCardCatchBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, only cast, and getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivCaidai1;

  @NonNull
  public final ImageView ivCaidai2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private DialogFlipCardCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull ImageView ivCaidai1, @NonNull ImageView ivCaidai2,
      @NonNull ImageView ivTitle, @NonNull ShapeText positive, @NonNull Space space,
      @NonNull Space spaceLeft, @NonNull Space spaceRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ivCaidai1 = ivCaidai1;
    this.ivCaidai2 = ivCaidai2;
    this.ivTitle = ivTitle;
    this.positive = positive;
    this.space = space;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlipCardCatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no layout params for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlipCardCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can give the root layout params that suit the parent's
    // type, but it never attaches here. When attachToParent is true the addView below does the
    // attaching, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_flip_card_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlipCardCatchBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss: if base exists but civ_img does not,
    // id still holds R.id.civ_img at the break, so the message names civ_img and the other eight
    // ids are never searched.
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

      id = R.id.iv_caidai1;
      ImageView ivCaidai1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCaidai1 == null) {
        break missingId;
      }

      id = R.id.iv_caidai2;
      ImageView ivCaidai2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCaidai2 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new DialogFlipCardCatchBinding((ConstraintLayout) rootView, base, civImg, ivCaidai1,
          ivCaidai2, ivTitle, positive, space, spaceLeft, spaceRight, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message, so the failing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
