/*
 * Binds the item_custom_two_doll_sub layout, exposing an old-price text view, a ComposeTextView
 * price and a CusImageView image under a ConstraintLayout root. Both inflate methods create the
 * view tree and hand it to bind. Bind checks the three ids in order and either builds the binding
 * or throws with the missing id's resource name.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ItemCustomTwoDollSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ctvOldPrice;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final CusImageView ivImage;

  private ItemCustomTwoDollSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ctvOldPrice, @NonNull ComposeTextView ctvPrice,
      @NonNull CusImageView ivImage) {
    this.rootView = rootView;
    this.ctvOldPrice = ctvOldPrice;
    this.ctvPrice = ctvPrice;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTwoDollSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTwoDollSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's LayoutParams here. Attaching waits for the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_two_doll_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTwoDollSubBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ctv_old_price;
      // The result is cast to the type of the local variable. A view of another type under this id
      // fails with ClassCastException at this assignment, not with the error below.
      TextView ctvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvOldPrice == null) {
        break missingId;
      }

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

      return new ItemCustomTwoDollSubBinding((ConstraintLayout) rootView, ctvOldPrice, ctvPrice,
          ivImage);
    }
    // GetResourceName turns the int id into a package:type/name string ending in, for example,
    // id/iv_image, so the message shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
