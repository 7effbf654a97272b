/*
 * Wraps the fr_user_coupon layout so callers get typed references to its eleven child views
 * instead of looking each one up by id. Both inflate overloads inflate the layout and hand the
 * result to bind. bind is the one place that resolves the views, and callers that already hold an
 * inflated view can call it directly. bind requires every listed id under a ConstraintLayout root
 * and throws otherwise, so a constructed instance never holds a null field.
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

import com.talrera.voicebroadcast.R;

public final class FrUserCouponBinding implements ViewBinding {
  /**
   * Top element of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivCoupon;

  /**
   * This is the androidx.legacy Space, not android.widget.Space. The view found under R.id.space
   * must be of this class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final TextView tvDeadTime;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvSpContent;

  @NonNull
  public final TextView tvTitle;

  private FrUserCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull ImageView ivCoupon, @NonNull Space space,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinName, @NonNull TextView tvCouponRule,
      @NonNull TextView tvDeadTime, @NonNull TextView tvLook, @NonNull TextView tvSpContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivCoupon = ivCoupon;
    this.space = space;
    this.tvCoin = tvCoin;
    this.tvCoinName = tvCoinName;
    this.tvCouponRule = tvCouponRule;
    this.tvDeadTime = tvDeadTime;
    this.tvLook = tvLook;
    this.tvSpContent = tvSpContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUserCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // parent's type without adding the view; attaching, if asked, happens just below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fr_user_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUserCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.base;
      // findChildViewById searches the root's descendants, skips the root itself, and returns null
      // when no descendant has the id.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_dead_time;
      TextView tvDeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadTime == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_sp_content;
      TextView tvSpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FrUserCouponBinding((ConstraintLayout) rootView, base, close, ivCoupon, space,
          tvCoin, tvCoinName, tvCouponRule, tvDeadTime, tvLook, tvSpContent, tvTitle);
    }
    // For example, if base exists but close is absent, id still holds R.id.close and the message
    // ends with that id's full resource name in package:id/close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
