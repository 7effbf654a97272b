/*
 * Binds the item_inner_fudai layout: a CusImageView, an ImageView and two TextViews under a
 * ConstraintLayout root. The inflate overloads produce the view tree and pass it to bind, which
 * finds the four ids in order. Bind builds the binding only if all four exist and otherwise throws
 * naming the first absent one.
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

import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ItemInnerFudaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivSold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  /**
   * TvName and tvPoint are both TextViews, so their argument order here and in bind must stay in
   * step, or each field would point at the other view.
   */
  private ItemInnerFudaiBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg,
      @NonNull ImageView ivSold, @NonNull TextView tvName, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.ivSold = ivSold;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerFudaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnerFudaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the root. A true attachToParent then
    // adds that root to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_inner_fudai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerFudaiBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order of lookups decides which id is reported. If iv_sold and tv_point are both missing,
      // the message names iv_sold.
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_sold;
      ImageView ivSold = ViewBindings.findChildViewById(rootView, id);
      if (ivSold == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new ItemInnerFudaiBinding((ConstraintLayout) rootView, civImg, ivSold, tvName,
          tvPoint);
    }
    // Id holds the failed lookup, and its resource name makes the exception point at the exact
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
