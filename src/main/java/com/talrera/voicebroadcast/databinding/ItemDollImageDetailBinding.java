/*
 * Binds the item_doll_image_detail layout, whose RelativeLayout root holds a single ImageView.
 * Inflation ends in bind, which finds that image by id and throws if it is absent, so a returned
 * binding always has a non-null ivDollDetail.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class ItemDollImageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDollDetail;

  private ItemDollImageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDollDetail) {
    this.rootView = rootView;
    this.ivDollDetail = ivDollDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDollImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doll_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollImageDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // With a single lookup, the error below can be reached only when iv_doll_detail is missing.
      id = R.id.iv_doll_detail;
      ImageView ivDollDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDollDetail == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout, even when
      // the image was found.
      return new ItemDollImageDetailBinding((RelativeLayout) rootView, ivDollDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
