/*
 * Binds the item_shop layout, whose ConstraintLayout root holds eight required children: a
 * ShapeableImageView, a NiceRatingBar, a RecyclerView and a RoundTextView, besides an ImageView
 * and three TextViews. bind looks each one up by id, and the private constructor only stores them,
 * so every instance comes from bind, directly or through inflate. Later code can then reach the
 * views through the public final fields without searching the tree again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrera.util.NiceRatingBar;
import com.talrera.view.RoundTextView;
import com.talrera.voicebroadcast.R;

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ShapeableImageView ivShopImage;

  @NonNull
  public final NiceRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RoundTextView tvAddress;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRenqi;

  @NonNull
  public final TextView tvShopName;

  private ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCollection,
      @NonNull ShapeableImageView ivShopImage, @NonNull NiceRatingBar ratingBar,
      @NonNull RecyclerView rvLabel, @NonNull RoundTextView tvAddress, @NonNull TextView tvIndex,
      @NonNull TextView tvRenqi, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivShopImage = ivShopImage;
    this.ratingBar = ratingBar;
    this.rvLabel = rvLabel;
    this.tvAddress = tvAddress;
    this.tvIndex = tvIndex;
    this.tvRenqi = tvRenqi;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root then gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false here lets parent shape the root's layout params while leaving
    // attaching to the step below.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_shop_image;
      ShapeableImageView ivShopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShopImage == null) {
        break missingId;
      }

      // Each step repeats the same pattern: record the id, look it up, break on null. Adding a
      // view to the layout means adding another such step and a matching constructor parameter.
      id = R.id.ratingBar;
      NiceRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_label;
      // As with the other lookups, finding rv_label only confirms it exists; no adapter or layout
      // manager is set here.
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      RoundTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_renqi;
      TextView tvRenqi = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqi == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new ItemShopBinding((ConstraintLayout) rootView, ivCollection, ivShopImage, ratingBar,
          rvLabel, tvAddress, tvIndex, tvRenqi, tvShopName);
    }
    // id still holds whichever lookup failed first, so with both rv_label and tv_index absent the
    // message names rv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
