/*
 * Binds the item_banner_welfare layout: the root is inflated or supplied, an ImageView and a
 * ShapeText are found by id, and both are stored with the ConstraintLayout root. Both inflate
 * overloads end in bind, the single constructor path, so neither field is ever null. A missing
 * view raises a NullPointerException naming that id.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemBannerWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelfareIcon;

  @NonNull
  public final ShapeText tvWelfareLabel;

  private ItemBannerWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWelfareIcon, @NonNull ShapeText tvWelfareLabel) {
    this.rootView = rootView;
    this.ivWelfareIcon = ivWelfareIcon;
    this.tvWelfareLabel = tvWelfareLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_banner_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerWelfareBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so the exception names the missing one, iv_welfare_icon before
    // tv_welfare_label.
    int id;
    missingId: {
      id = R.id.iv_welfare_icon;
      ImageView ivWelfareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareIcon == null) {
        break missingId;
      }

      id = R.id.tv_welfare_label;
      // Assigning into ShapeText means another view class under this id throws ClassCastException
      // rather than a missing-id error.
      ShapeText tvWelfareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareLabel == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root for the cast.
      return new ItemBannerWelfareBinding((ConstraintLayout) rootView, ivWelfareIcon,
          tvWelfareLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
