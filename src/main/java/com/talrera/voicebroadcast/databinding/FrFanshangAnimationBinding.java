/*
 * Binds the fr_fanshang_animation layout to typed fields so callers reach its nine child views
 * without repeated lookups. inflate builds the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks up each child by id in a fixed order, then either builds the holder
 * or throws naming the first id it could not find. Every field is final and set once by the
 * private constructor, which only bind calls.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of fr_fanshang_animation. The root must be a ConstraintLayout, and close,
 * ctv_shang, iv_anim_guang, iv_bg, iv_bg_guang, iv_img, iv_shang, title, tv_ok must all be present
 * under it, or bind throws.
 */
public final class FrFanshangAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctvShang;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final FrameAnimiImage ivBg;

  @NonNull
  public final FrameAnimiImage ivBgGuang;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivShang;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOk;

  /**
   * Reached only after every lookup in bind returned non-null, so no field here is ever null.
   */
  private FrFanshangAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ComposeTextView ctvShang, @NonNull FrameAnimiImage ivAnimGuang,
      @NonNull FrameAnimiImage ivBg, @NonNull FrameAnimiImage ivBgGuang, @NonNull ImageView ivImg,
      @NonNull ImageView ivShang, @NonNull TextView title, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.close = close;
    this.ctvShang = ctvShang;
    this.ivAnimGuang = ivAnimGuang;
    this.ivBg = ivBg;
    this.ivBgGuang = ivBgGuang;
    this.ivImg = ivImg;
    this.ivShang = ivShang;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs;
    // parent still lets the inflater build layout params for it. When attachToParent is true the
    // root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fr_fanshang_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangAnimationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found; only
    // views below rootView are searched. With iv_bg and tv_ok both absent, bind stops at iv_bg and
    // reports only that id.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_shang;
      ComposeTextView ctvShang = ViewBindings.findChildViewById(rootView, id);
      if (ctvShang == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      FrameAnimiImage ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_guang;
      FrameAnimiImage ivBgGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGuang == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_shang;
      ImageView ivShang = ViewBindings.findChildViewById(rootView, id);
      if (ivShang == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the exception below, if the root is not a
      // ConstraintLayout.
      return new FrFanshangAnimationBinding((ConstraintLayout) rootView, close, ctvShang,
          ivAnimGuang, ivBg, ivBgGuang, ivImg, ivShang, title, tvOk);
    }
    // getResourceName gives the package:id/name form, ending in id/iv_bg in the example above, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
