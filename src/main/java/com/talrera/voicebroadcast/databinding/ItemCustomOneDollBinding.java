/*
 * Gives typed access to the two views of the item_custom_one_doll layout: a price text and an
 * image inside a ConstraintLayout root. Both inflate overloads end in bind. Bind looks up each
 * required child by id and builds the binding only when both are found, so a caller gets either
 * two non-null views or an exception.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ItemCustomOneDollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final CusImageView ivImage;

  private ItemCustomOneDollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeTextView ctvPrice, @NonNull CusImageView ivImage) {
    this.rootView = rootView;
    this.ctvPrice = ctvPrice;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOneDollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOneDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout root, not parent.
    // Parent still supplies LayoutParams for the root, and the root is added by hand below. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_custom_one_doll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOneDollBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ctv_price;
      ComposeTextView ctvPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in does not have a ConstraintLayout
      // root, for example a view from another layout.
      return new ItemCustomOneDollBinding((ConstraintLayout) rootView, ctvPrice, ivImage);
    }
    // Id still holds the lookup that failed. If ctv_price is found but iv_image is not, the
    // message names iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
