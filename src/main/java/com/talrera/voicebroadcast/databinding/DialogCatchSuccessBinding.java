/*
 * Binds the views of the dialog_catch_success layout to typed fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up all 20 required children by id and hands them to the private
 * constructor, together with the root cast to ConstraintLayout. Every field is final and set once,
 * so an instance cannot be repointed after construction. If any child is absent, bind throws
 * instead of building, so a caller holding an instance can use every field without null checks.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogCatchSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is non-null because bind refuses to construct the
   * binding when any lookup returns null.
   */
  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ComposeTextView ctvShang;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ImageView ivCaidai1;

  @NonNull
  public final ImageView ivCaidai2;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShang;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTiyan;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  /**
   * This is the androidx.legacy Space class; the lookup result is assigned to this type, so if the
   * layout declared a different Space class the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView tvReverseTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCatchSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull ComposeTextView ctvShang,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivBaojia,
      @NonNull ImageView ivCaidai1, @NonNull ImageView ivCaidai2, @NonNull ImageView ivCenter,
      @NonNull ImageView ivClose, @NonNull ImageView ivShang, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivTitle, @NonNull ImageView ivTiyan, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull Space space, @NonNull Space spaceLeft,
      @NonNull Space spaceRight, @NonNull TextView tvReverseTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ctvShang = ctvShang;
    this.ivAnimGuang = ivAnimGuang;
    this.ivBaojia = ivBaojia;
    this.ivCaidai1 = ivCaidai1;
    this.ivCaidai2 = ivCaidai2;
    this.ivCenter = ivCenter;
    this.ivClose = ivClose;
    this.ivShang = ivShang;
    this.ivSwitch = ivSwitch;
    this.ivTitle = ivTitle;
    this.ivTiyan = ivTiyan;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.tvReverseTips = tvReverseTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind; on the inflate paths that is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static DialogCatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout parameters from any
    // container, so the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout parameters for the
    // root, and the returned view stays the layout root rather than the parent. Attaching, when
    // asked, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_catch_success, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatchSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so the exception names the first missing id: with base
      // present but both civ_img and tv_title absent, id is R.id.civ_img at the break, and
      // tv_title is never checked.
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.ctv_shang;
      ComposeTextView ctvShang = ViewBindings.findChildViewById(rootView, id);
      if (ctvShang == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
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

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_shang;
      ImageView ivShang = ViewBindings.findChildViewById(rootView, id);
      if (ivShang == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_tiyan;
      ImageView ivTiyan = ViewBindings.findChildViewById(rootView, id);
      if (ivTiyan == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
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

      id = R.id.tv_reverse_tips;
      TextView tvReverseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded.
      return new DialogCatchSuccessBinding((ConstraintLayout) rootView, base, civImg, ctvShang,
          ivAnimGuang, ivBaojia, ivCaidai1, ivCaidai2, ivCenter, ivClose, ivShang, ivSwitch,
          ivTitle, ivTiyan, negative, positive, space, spaceLeft, spaceRight, tvReverseTips,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code guarding against a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
