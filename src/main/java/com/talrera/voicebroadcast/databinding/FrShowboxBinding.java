/*
 * Binds the fr_showbox layout: a ConstraintLayout root and fourteen required views inside it,
 * among them a RecyclerView, two ShapeView widgets and two different Space classes. inflate builds
 * the tree from R.layout.fr_showbox and delegates to bind. bind finds each view by id in
 * declaration order and throws NullPointerException naming the first absent one. Only a fully
 * resolved lookup reaches the private constructor, so every public field of a created binding is
 * non-null and always refers to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class FrShowboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView base2;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ImageView ivBuyAdd2;

  @NonNull
  public final ImageView ivCoinSmall;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final RecyclerView rvBuy;

  /**
   * Uses androidx.legacy.widget.Space, while space below uses android.widget.Space. Neither class
   * extends the other, so each id must point at the matching class in the layout.
   */
  @NonNull
  public final Space sp3;

  @NonNull
  public final android.widget.Space space;

  @NonNull
  public final TextView tagSeconds;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final ImageView tvPay;

  @NonNull
  public final ImageView vClose;

  private FrShowboxBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeView base2, @NonNull ConstraintLayout clCoin, @NonNull ImageView ivBuyAdd2,
      @NonNull ImageView ivCoinSmall, @NonNull ImageView ivReduce, @NonNull RecyclerView rvBuy,
      @NonNull Space sp3, @NonNull android.widget.Space space, @NonNull TextView tagSeconds,
      @NonNull TextView tvBalanceValue, @NonNull TextView tvChooseType, @NonNull ImageView tvPay,
      @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.base = base;
    this.base2 = base2;
    this.clCoin = clCoin;
    this.ivBuyAdd2 = ivBuyAdd2;
    this.ivCoinSmall = ivCoinSmall;
    this.ivReduce = ivReduce;
    this.rvBuy = rvBuy;
    this.sp3 = sp3;
    this.space = space;
    this.tagSeconds = tagSeconds;
    this.tvBalanceValue = tvBalanceValue;
    this.tvChooseType = tvChooseType;
    this.tvPay = tvPay;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is not attached, and its XML layout_ attributes get no LayoutParams
   * until a container adds it.
   */
  @NonNull
  public static FrShowboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShowboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed in every case, so the returned view is the layout root. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_showbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id of the last lookup attempted, so after a break it identifies the
   * failing view.
   */
  @NonNull
  public static FrShowboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base2;
      ShapeView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.iv_buy_add2;
      ImageView ivBuyAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyAdd2 == null) {
        break missingId;
      }

      id = R.id.iv_coin_small;
      ImageView ivCoinSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinSmall == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.rv_buy;
      RecyclerView rvBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvBuy == null) {
        break missingId;
      }

      id = R.id.sp3;
      // If sp3 in the layout is an android.widget.Space, this assignment throws ClassCastException
      // instead of reporting a missing view.
      Space sp3 = ViewBindings.findChildViewById(rootView, id);
      if (sp3 == null) {
        break missingId;
      }

      id = R.id.space;
      android.widget.Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tag_seconds;
      TextView tagSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tagSeconds == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_choose_type;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      // Named like a text view but bound as ImageView, so the layout's tv_pay must be an ImageView
      // or a subclass.
      id = R.id.tv_pay;
      ImageView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.v_close;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after all
      // fourteen children were found.
      return new FrShowboxBinding((ConstraintLayout) rootView, base, base2, clCoin, ivBuyAdd2,
          ivCoinSmall, ivReduce, rvBuy, sp3, space, tagSeconds, tvBalanceValue, tvChooseType, tvPay,
          vClose);
    }
    // For example, a layout lacking rv_buy passes the iv_reduce check and then breaks with id set
    // to R.id.rv_buy, so the message ends in ":id/rv_buy" and tag_seconds through v_close are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
