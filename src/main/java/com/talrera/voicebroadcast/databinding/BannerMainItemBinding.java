/*
 * Inflates the banner_main_item layout, or binds an existing root, and exposes its only looked-up
 * child, a ShapeImageView with id iv_image, under a ConstraintLayout root.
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

import cn.forward.androids.views.ShapeImageView;

import com.talrera.voicebroadcast.R;

public final class BannerMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivImage;

  private BannerMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back; a true attachToParent
    // then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerMainItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_image;
      // The found view is cast to ShapeImageView on assignment, so an iv_image of another class
      // throws ClassCastException instead of hitting the null check.
      ShapeImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new BannerMainItemBinding((ConstraintLayout) rootView, ivImage);
    }
    // Reached only when iv_image is absent; getResourceName turns the id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
