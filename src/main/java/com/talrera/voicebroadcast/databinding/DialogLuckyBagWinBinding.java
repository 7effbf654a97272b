/*
 * Wraps the views of the dialog_lucky_bag_win layout so callers get typed, non-null references
 * instead of their own id lookups. Both inflate overloads end in bind, which resolves the six
 * child views by id in a fixed order and only then casts the root to ConstraintLayout. Every view
 * is captured once in the private constructor and never reassigned, so a binding stays tied to the
 * one view tree it was built from.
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

import com.talrera.view.FrameAnimiImage;
import com.talrera.voicebroadcast.R;

public final class DialogLuckyBagWinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvGold;

  private DialogLuckyBagWinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivButton, @NonNull ImageView ivImg,
      @NonNull Space space, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.base = base;
    this.ivAnimGuang = ivAnimGuang;
    this.ivButton = ivButton;
    this.ivImg = ivImg;
    this.space = space;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyBagWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyBagWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the layout's own root, and bind would then search and cast the wrong view;
    // passing parent still lets its LayoutParams be generated.
    View root = inflater.inflate(R.layout.dialog_lucky_bag_win, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyBagWinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, so only the earliest absent id is reported: with base present
    // and both iv_button and tv_gold missing, the message names iv_button.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogLuckyBagWinBinding((ConstraintLayout) rootView, base, ivAnimGuang,
          ivButton, ivImg, space, tvGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
