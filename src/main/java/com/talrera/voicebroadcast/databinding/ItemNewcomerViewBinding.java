/*
 * Binds the item_newcomer_view layout and exposes its image, name, price and background views as
 * final fields. Callers either inflate the layout through the inflate overloads or pass an already
 * inflated root to bind, and both paths end in the same four ID checks. The first ID not found
 * under the root stops the checks and is reported by name in a NullPointerException. As a result,
 * a binding object never holds a null view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class ItemNewcomerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ComposeTextView tvPrice;

  @NonNull
  public final ShapeView viewBg;

  /**
   * Private; the only caller is bind, and only after all four views were found.
   */
  private ItemNewcomerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull TextView tvName,
      @NonNull ComposeTextView tvPrice, @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.viewBg = viewBg;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemNewcomerViewBinding inflate(@NonNull LayoutInflater inflater) {
  // Same as passing a null parent and false, so the result has no parent and the attach branch is
  // skipped.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemNewcomerViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_newcomer_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemNewcomerViewBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.iv_image;
    ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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

    id = R.id.view_bg;
    ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
    if (viewBg == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new ItemNewcomerViewBinding((ConstraintLayout) rootView, ivImage, tvName, tvPrice,
        viewBg);
  }
  // Builds the message from the resource name of the last ID tried, for example view_bg when only
  // that lookup failed.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
