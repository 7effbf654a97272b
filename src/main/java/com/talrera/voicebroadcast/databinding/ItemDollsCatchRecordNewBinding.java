/*
 * Inflates the item_dolls_catch_record_new layout, or binds a view already inflated from it, and
 * exposes its root ConstraintLayout plus five children: two CircleImageView images, a Space and
 * two TextViews. Each inflate overload finishes in bind, which looks up the children in a fixed
 * order and stops at the first one that is absent. The fields are final, so a binding always
 * refers to the views of the one tree it was built from.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDollsCatchRecordNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView ivImg;

  @NonNull
  public final CircleImageView ivImgPendant;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance has passed the five lookups in bind.
   */
  private ItemDollsCatchRecordNewBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView ivImg, @NonNull CircleImageView ivImgPendant, @NonNull Space space,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.root = root;
    this.ivImg = ivImg;
    this.ivImgPendant = ivImgPendant;
    this.space = space;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDollsCatchRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollsCatchRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built unattached. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_dolls_catch_record_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollsCatchRecordNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_img;
      CircleImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_pendant;
      CircleImageView ivImgPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivImgPendant == null) {
        break missingId;
      }

      // A Space draws nothing, yet it must still exist under this id or binding fails.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ItemDollsCatchRecordNewBinding((ConstraintLayout) rootView, ivImg, ivImgPendant,
          space, tvName, tvTime);
    }
    // If iv_img and iv_img_pendant are found but space is not, id is R.id.space, and tv_name and
    // tv_time are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
