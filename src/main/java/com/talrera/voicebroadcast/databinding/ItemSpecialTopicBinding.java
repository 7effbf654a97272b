/*
 * Binds the item_special_topic layout to typed, final references to its root ConstraintLayout and
 * eighteen child views, so callers read views through fields instead of looking them up again.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up every
 * required child in a fixed order and only then calls the private constructor. Because bind is the
 * only way to get an instance, a returned binding has every field set, and a layout lacking any id
 * fails at once with an exception naming that id.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSpecialTopicBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the layout root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final RoundedImageView ivDoll;

  @NonNull
  public final RoundedImageView ivMarketingIcon;

  @NonNull
  public final ImageView ivStatusDot;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ShapeText presaleTv;

  @NonNull
  public final Space spIcon;

  @NonNull
  public final ShapeText stSign;

  @NonNull
  public final TextView tvCoinBi;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvEnsureCatch;

  @NonNull
  public final TextView tvMachineNo;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeText tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewBaojia;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and does no checks of its own.
   */
  private ItemSpecialTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIcon, @NonNull RoundedImageView ivDoll,
      @NonNull RoundedImageView ivMarketingIcon, @NonNull ImageView ivStatusDot,
      @NonNull LinearLayout llCoin, @NonNull LinearLayout llStatus, @NonNull ShapeText presaleTv,
      @NonNull Space spIcon, @NonNull ShapeText stSign, @NonNull TextView tvCoinBi,
      @NonNull TextView tvDollName, @NonNull TextView tvEnsureCatch, @NonNull TextView tvMachineNo,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull ShapeText tvScore,
      @NonNull TextView tvStatus, @NonNull View viewBaojia) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.ivDoll = ivDoll;
    this.ivMarketingIcon = ivMarketingIcon;
    this.ivStatusDot = ivStatusDot;
    this.llCoin = llCoin;
    this.llStatus = llStatus;
    this.presaleTv = presaleTv;
    this.spIcon = spIcon;
    this.stSign = stSign;
    this.tvCoinBi = tvCoinBi;
    this.tvDollName = tvDollName;
    this.tvEnsureCatch = tvEnsureCatch;
    this.tvMachineNo = tvMachineNo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.viewBaojia = viewBaojia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, which is the inflated layout root and not any parent
    // it was added to.
    return rootView;
  }

  @NonNull
  public static ItemSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML are not applied, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself, which bind
    // needs, while a given parent still supplies layout params; attaching is done by hand below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true and bind then throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's
    // resource id, and reaching the return inside means every view was found; because lookups stop
    // at the first failure, a layout lacking both iv_doll and tv_price reports only iv_doll.
    missingId: {
      id = R.id.cl_icon;
      // findChildViewById searches the root's children and their subtrees but never matches the
      // root itself, and yields null when no descendant carries the id.
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.iv_doll;
      RoundedImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        break missingId;
      }

      id = R.id.iv_marketingIcon;
      RoundedImageView ivMarketingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketingIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_dot;
      ImageView ivStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDot == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.presale_tv;
      ShapeText presaleTv = ViewBindings.findChildViewById(rootView, id);
      if (presaleTv == null) {
        break missingId;
      }

      id = R.id.sp_icon;
      Space spIcon = ViewBindings.findChildViewById(rootView, id);
      if (spIcon == null) {
        break missingId;
      }

      id = R.id.st_sign;
      ShapeText stSign = ViewBindings.findChildViewById(rootView, id);
      if (stSign == null) {
        break missingId;
      }

      id = R.id.tv_coin_bi;
      TextView tvCoinBi = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBi == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_ensure_catch;
      TextView tvEnsureCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsureCatch == null) {
        break missingId;
      }

      id = R.id.tv_machine_no;
      TextView tvMachineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineNo == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_score;
      ShapeText tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_baojia;
      View viewBaojia = ViewBindings.findChildViewById(rootView, id);
      if (viewBaojia == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here even though every child lookup passed.
      return new ItemSpecialTopicBinding((ConstraintLayout) rootView, clIcon, ivDoll,
          ivMarketingIcon, ivStatusDot, llCoin, llStatus, presaleTv, spIcon, stSign, tvCoinBi,
          tvDollName, tvEnsureCatch, tvMachineNo, tvOriginPrice, tvPrice, tvScore, tvStatus,
          viewBaojia);
    }
    // getResourceName gives the full name, for example "com.talrera.voicebroadcast:id/tv_price",
    // and that is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time with the view's name, rather than leaving a null field
    // that would only fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
