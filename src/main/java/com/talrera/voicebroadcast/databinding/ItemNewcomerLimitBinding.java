/*
 * Holds the views of the item_newcomer_limit layout: a CusImageView, a name text view and a
 * ComposeTextView price. inflate builds the tree and passes its root to bind. bind requires all
 * three children and throws a NullPointerException naming the first absent one, in the order
 * iv_image, tv_name, tv_price.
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

public final class ItemNewcomerLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ComposeTextView tvPrice;

  /**
   * Stores views that bind has already found; the constructor itself does no checks.
   */
  private ItemNewcomerLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivImage, @NonNull TextView tvName, @NonNull ComposeTextView tvPrice) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemNewcomerLimitBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemNewcomerLimitBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attach stays false so that inflate returns the item root and not parent; otherwise bind would
  // be handed parent and would search beneath it.
  View root = inflater.inflate(R.layout.item_newcomer_limit, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemNewcomerLimitBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.iv_image;
    // findChildViewById returns null rather than throwing when no view with this ID exists under
    // rootView, and the null checks rely on that.
    CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      break missingId;
    }

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tv_price;
    ComposeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      break missingId;
    }

    return new ItemNewcomerLimitBinding((ConstraintLayout) rootView, ivImage, tvName, tvPrice);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
