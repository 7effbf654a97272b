/*
 * Holds typed references to the views of the item_buy_purchase_three layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up seven children by id in a fixed order and only then calls the private
 * constructor, so an instance never has a null field. The first child not found stops bind with a
 * NullPointerException naming that id.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CoinTextView;
import com.talrera.view.ComposeTextView;
import com.talrera.voicebroadcast.R;

public final class ItemBuyPurchaseThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinTextView ctvCoinAmount;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final Space spHead;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final ComposeTextView tvPrice;

  private ItemBuyPurchaseThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinTextView ctvCoinAmount, @NonNull ImageView ivBg, @NonNull ImageView ivJiao,
      @NonNull Space spHead, @NonNull Space space, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull ComposeTextView tvPrice) {
    this.rootView = rootView;
    this.ctvCoinAmount = ctvCoinAmount;
    this.ivBg = ivBg;
    this.ivJiao = ivJiao;
    this.spHead = spHead;
    this.space = space;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPurchaseThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPurchaseThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_buy_purchase_three, parent, false);
    // A true flag with a null parent fails on addView with a NullPointerException, so attaching
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPurchaseThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both iv_bg and tv_price are absent, the
      // error names iv_bg, and tv_price is never searched for.
      id = R.id.ctv_coin_amount;
      CoinTextView ctvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoinAmount == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_jiao;
      ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.sp_head;
      Space spHead = ViewBindings.findChildViewById(rootView, id);
      if (spHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      ComposeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemBuyPurchaseThreeBinding((ConstraintLayout) rootView, ctvCoinAmount, ivBg,
          ivJiao, spHead, space, tvOriginalPrice, tvPrice);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // <package>:id/iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
