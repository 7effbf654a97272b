/*
 * Binds the item_newcomer_reward layout: two image views, a ShapeText and three text views.
 * inflate creates the tree, adds it to parent if asked, and hands the root to bind. bind checks
 * the six IDs in a fixed order. It builds the binding only when all six are found; otherwise it
 * throws with the name of the first one that is missing. The returned object keeps fixed
 * references to those views, so a caller can update them repeatedly without searching again.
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
import com.talrera.voicebroadcast.R;

public final class ItemNewcomerRewardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a typed ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ivRedPackage;

  @NonNull
  public final ShapeText tvButton;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvRewardTip2;

  private ItemNewcomerRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView ivRedPackage, @NonNull ShapeText tvButton, @NonNull TextView tvDay,
      @NonNull TextView tvRewardTip, @NonNull TextView tvRewardTip2) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivRedPackage = ivRedPackage;
    this.tvButton = tvButton;
    this.tvDay = tvDay;
    this.tvRewardTip = tvRewardTip;
    this.tvRewardTip2 = tvRewardTip2;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemNewcomerRewardBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemNewcomerRewardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent only supplies layout params here. With attach true, the inflater would return parent
  // itself, and bind would then search from parent.
  View root = inflater.inflate(R.layout.item_newcomer_reward, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemNewcomerRewardBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // Each lookup sets id first, so after a break id holds the ID of whichever lookup just failed.
    id = R.id.bg;
    ImageView bg = ViewBindings.findChildViewById(rootView, id);
    if (bg == null) {
      break missingId;
    }

    id = R.id.iv_red_package;
    ImageView ivRedPackage = ViewBindings.findChildViewById(rootView, id);
    if (ivRedPackage == null) {
      break missingId;
    }

    id = R.id.tv_button;
    ShapeText tvButton = ViewBindings.findChildViewById(rootView, id);
    if (tvButton == null) {
      break missingId;
    }

    id = R.id.tv_day;
    TextView tvDay = ViewBindings.findChildViewById(rootView, id);
    if (tvDay == null) {
      break missingId;
    }

    id = R.id.tv_reward_tip;
    TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
    if (tvRewardTip == null) {
      break missingId;
    }

    id = R.id.tv_reward_tip2;
    TextView tvRewardTip2 = ViewBindings.findChildViewById(rootView, id);
    if (tvRewardTip2 == null) {
      break missingId;
    }

    return new ItemNewcomerRewardBinding((ConstraintLayout) rootView, bg, ivRedPackage, tvButton,
        tvDay, tvRewardTip, tvRewardTip2);
  }
  // Example: with bg and iv_red_package present but tv_button absent, the third check breaks out
  // and the message names tv_button.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
