/*
 * Wraps the dailog_pay_coin layout, a ConstraintLayout root plus thirteen child views: a
 * ComposeTextView, a ShapeText, two ImageViews, a LinearLayout and eight TextViews. The inflate
 * overloads build the tree and pass it to bind, which checks the thirteen ids one after another
 * and builds the binding only when every one is found. All fields are final and set once in the
 * constructor, so an instance refers to the views of one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DailogPayCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under ctv_coin is not a ComposeTextView, the assignment in bind fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCostTips;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final ShapeText tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTimeOut;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after each argument was checked against null.
   */
  private DailogPayCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeTextView ctvCoin, @NonNull ImageView ivClose, @NonNull ImageView ivReduce,
      @NonNull LinearLayout llCoupon, @NonNull TextView tvChooseType, @NonNull TextView tvCoin,
      @NonNull TextView tvCostTips, @NonNull TextView tvCouponType, @NonNull ShapeText tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvText, @NonNull TextView tvTimeOut,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ctvCoin = ctvCoin;
    this.ivClose = ivClose;
    this.ivReduce = ivReduce;
    this.llCoupon = llCoupon;
    this.tvChooseType = tvChooseType;
    this.tvCoin = tvCoin;
    this.tvCostTips = tvCostTips;
    this.tvCouponType = tvCouponType;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvText = tvText;
    this.tvTimeOut = tvTimeOut;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogPayCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPayCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the layout's own
    // root rather than parent, which the cast in bind needs. Attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.dailog_pay_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPayCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the listed order. With ctv_coin present but iv_close and tv_tip both
      // missing, the block stops at iv_close and the message names it, so tv_tip stays unreported
      // until iv_close is found.
      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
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

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_choose_type;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_cost_tips;
      TextView tvCostTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTips == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      // tv_pay must hold a ShapeText, not a plain TextView like its neighbours.
      id = R.id.tv_pay;
      ShapeText tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time_out;
      TextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many neighbours share the
      // TextView type, so a swap would still compile but bind the wrong views.
      return new DailogPayCoinBinding((ConstraintLayout) rootView, ctvCoin, ivClose, ivReduce,
          llCoupon, tvChooseType, tvCoin, tvCostTips, tvCouponType, tvPay, tvPrice, tvText,
          tvTimeOut, tvTip);
    }
    // id still holds the last id assigned before the break, which is exactly the lookup that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
