/*
 * Inflates the item_dolls_choose layout, or binds a view already inflated from it, and holds its
 * root ConstraintLayout, the civ_img CusImageView, the iv_lack image and the tv_name text. Both
 * inflate overloads pass through bind, so each of the three children is found once and then reused
 * from the final fields.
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

public final class ItemDollsChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final TextView tvName;

  /**
   * Private. bind calls it only after all three lookups have returned non-null views.
   */
  private ItemDollsChooseBinding(@NonNull ConstraintLayout root, @NonNull CusImageView civImg,
      @NonNull ImageView ivLack, @NonNull TextView tvName) {
    this.root = root;
    this.civImg = civImg;
    this.ivLack = ivLack;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDollsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dolls_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollsChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects the layout's top-level view to be a ConstraintLayout.
      return new ItemDollsChooseBinding((ConstraintLayout) rootView, civImg, ivLack, tvName);
    }
    // If civ_img and iv_lack are present but tv_name is missing, id is R.id.tv_name and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
