/*
 * Binds the six required children of the item_buy_purchase_two layout to typed final fields under
 * a ConstraintLayout root. inflate builds the tree and forwards it to bind. bind searches for each
 * id in turn and builds the instance only after all six are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.voicebroadcast.R;

public final class ItemBuyPurchaseTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet bind requires it like the
   * visible views, and its absence aborts binding.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final Space space;

  @NonNull
  public final ComposeTextView tvCoinAmount;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final ComposeTextView tvPrice;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private ItemBuyPurchaseTwoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glLine,
      @NonNull ImageView ivBg, @NonNull Space space, @NonNull ComposeTextView tvCoinAmount,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull ComposeTextView tvPrice) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.ivBg = ivBg;
    this.space = space;
    this.tvCoinAmount = tvCoinAmount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPurchaseTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPurchaseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false makes the inflater return the layout root
    // itself. The manual addView then attaches it when asked.
    View root = inflater.inflate(R.layout.item_buy_purchase_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPurchaseTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks stop at the first miss. If gl_line and tv_price are both absent, only gl_line
      // appears in the error.
      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      ComposeTextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException instead of returning a binding.
      return new ItemBuyPurchaseTwoBinding((ConstraintLayout) rootView, glLine, ivBg, space,
          tvCoinAmount, tvOriginalPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
