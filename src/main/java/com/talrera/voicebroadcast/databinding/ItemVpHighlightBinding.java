/*
 * Binds the views of the item_vp_highlight layout (a cover image, a play icon and a
 * TXCloudVideoView inside a ConstraintLayout) to typed fields. The inflate overloads inflate the
 * layout and pass the root to bind, which looks up each child by id and either builds the binding
 * or throws naming the first missing view.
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

import com.talrera.voicebroadcast.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ItemVpHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TXCloudVideoView video;

  private ItemVpHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView ivPlayIcon, @NonNull TXCloudVideoView video) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivPlayIcon = ivPlayIcon;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the view, so adding is done only on request just below.
    View root = inflater.inflate(R.layout.item_vp_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The three lookups run in order and the first null breaks out with id still holding that
    // view's id, so the error names exactly the view that failed.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.video;
      TXCloudVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemVpHighlightBinding((ConstraintLayout) rootView, cover, ivPlayIcon, video);
    }
    // getResourceName yields the full package:type/entry name, making the message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
