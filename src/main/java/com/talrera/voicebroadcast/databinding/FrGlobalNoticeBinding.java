/*
 * Binds the fr_global_notice layout's avatar, pendant image, sv and content text to typed fields.
 * The avatar is a CircleImageView from the hdodenhof circleimageview library. inflate builds the
 * layout and passes the root to bind, which resolves the four children in order and throws naming
 * the first one missing.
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

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fr_global_notice. The root must be a ConstraintLayout, and civ_avatar,
 * iv_img_pendant, sv, tv_content must all be present under it, or bind throws.
 */
public final class FrGlobalNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivImgPendant;

  @NonNull
  public final ShapeView sv;

  @NonNull
  public final TextView tvContent;

  private FrGlobalNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivImgPendant, @NonNull ShapeView sv,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivImgPendant = ivImgPendant;
    this.sv = sv;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fr_global_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGlobalNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Order is civ_avatar, iv_img_pendant, sv, tv_content; with iv_img_pendant and tv_content both
    // absent, only iv_img_pendant is reported.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_img_pendant;
      ImageView ivImgPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivImgPendant == null) {
        break missingId;
      }

      // The view stored as sv is found under the id sv and must be a ShapeView.
      id = R.id.sv;
      ShapeView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException here when the root is not a ConstraintLayout.
      return new FrGlobalNoticeBinding((ConstraintLayout) rootView, civAvatar, ivImgPendant, sv,
          tvContent);
    }
    // The message uses the package:id/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
