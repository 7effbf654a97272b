/*
 * Binds the item_exchange_small_for_large layout: two images, a ComposeTextView and four text
 * views inside a ConstraintLayout root. The inflate overloads build the tree, optionally add it to
 * a parent, and pass it to bind. Bind resolves all seven ids in field order. The constructor is
 * private, so an instance exists only once every lookup in bind has succeeded.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ItemExchangeSmallForLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final ComposeTextView tvConsume;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvGe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Argument order matches the lookup order in bind. Four arguments are TextViews, so swapping two
   * of them would still compile but would bind fields to the wrong views.
   */
  private ItemExchangeSmallForLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivImage, @NonNull ImageView ivTo, @NonNull ComposeTextView tvConsume,
      @NonNull TextView tvExchange, @NonNull TextView tvGe, @NonNull TextView tvName,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivTo = ivTo;
    this.tvConsume = tvConsume;
    this.tvExchange = tvExchange;
    this.tvGe = tvGe;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeSmallForLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its layout_ attributes until a
    // container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeSmallForLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root. The parent.addView
    // below handles attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.item_exchange_small_for_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeSmallForLargeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups stop at the first missing id. With tv_exchange and tv_score both absent, only
      // tv_exchange reaches the message.
      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.tv_consume;
      ComposeTextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_ge;
      TextView tvGe = ViewBindings.findChildViewById(rootView, id);
      if (tvGe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only after all seven children are found. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemExchangeSmallForLargeBinding((ConstraintLayout) rootView, ivImage, ivTo,
          tvConsume, tvExchange, tvGe, tvName, tvScore);
    }
    // Id is the last one tried, so the message names exactly the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
