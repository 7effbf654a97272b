/*
 * Binds the item_newcomer_area layout: an image, a shaped background view and a price text view of
 * type ComposeTextView. Both inflate methods go through bind, which checks the three IDs one after
 * another and leaves the labelled block at the first failed lookup. That exit leaves id set to the
 * missing view, and the code after the block turns it into the exception message.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

/**
 * 新手专区
 */
public final class ItemNewcomerAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ShapeView textBg;

  @NonNull
  public final ComposeTextView tvPrice;

  private ItemNewcomerAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull ShapeView textBg,
      @NonNull ComposeTextView tvPrice) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.textBg = textBg;
    this.tvPrice = tvPrice;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemNewcomerAreaBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the inflater has no parent to build layout params from, and the
  // returned root is not attached to any container.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemNewcomerAreaBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_newcomer_area, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemNewcomerAreaBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.iv_image;
    ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      break missingId;
    }

    id = R.id.text_bg;
    ShapeView textBg = ViewBindings.findChildViewById(rootView, id);
    if (textBg == null) {
      break missingId;
    }

    id = R.id.tv_price;
    ComposeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      break missingId;
    }

    // Reached only when ivImage, textBg and tvPrice were all found.
    return new ItemNewcomerAreaBinding((ConstraintLayout) rootView, ivImage, textBg, tvPrice);
  }
  // If iv_image is missing, the very first check breaks out, so the message names iv_image even
  // when other IDs are absent too.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
