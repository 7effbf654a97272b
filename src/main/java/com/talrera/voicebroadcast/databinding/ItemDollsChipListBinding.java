/*
 * Inflates the item_dolls_chip_list layout, or binds a view from it, and keeps typed references to
 * the base ShapeText, the iv_image image and the tv_catch_time and tv_left_time texts. The clItem
 * field is the root view itself, so clItem and getRoot return the same object. bind performs the
 * four child lookups in order and throws on the first one that is missing.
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

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemDollsChipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeText base;

  /**
   * Set from the root view rather than from a child lookup, so it always equals root.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCatchTime;

  @NonNull
  public final TextView tvLeftTime;

  private ItemDollsChipListBinding(@NonNull ConstraintLayout root, @NonNull ShapeText base,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivImage, @NonNull TextView tvCatchTime,
      @NonNull TextView tvLeftTime) {
    this.root = root;
    this.base = base;
    this.clItem = clItem;
    this.ivImage = ivImage;
    this.tvCatchTime = tvCatchTime;
    this.tvLeftTime = tvLeftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDollsChipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollsChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Attaching, if requested, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dolls_chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollsChipListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base;
      ShapeText base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // clItem is taken as the root itself, so unlike the other views it cannot be missing. A root
      // that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_catch_time;
      TextView tvCatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchTime == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      return new ItemDollsChipListBinding((ConstraintLayout) rootView, base, clItem, ivImage,
          tvCatchTime, tvLeftTime);
    }
    // id tracks the latest lookup. For example, it is R.id.tv_catch_time when base and iv_image
    // were found but that text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
