/*
 * Wraps the inflated dialog_compose_success layout, exposing seven children as typed final fields.
 * Among them are a LottieAnimationView from the Lottie library, the custom FrameAnimiImage,
 * CusImageView and ShapeText types, and an androidx.legacy Space. inflate hands the new tree to
 * bind, which finds the children in order, casts the root to ConstraintLayout and throws on the
 * first missing id. No animation is started and no text is set here; callers drive the views after
 * binding.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogComposeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  /**
   * lottieView is the Lottie library's view; this class only exposes it and neither loads nor
   * plays an animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * This Space is androidx.legacy.widget.Space; the found view is cast to that class on
   * assignment, so the layout must use it for this id.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final ShapeText tvSure;

  /**
   * Called only from bind once all seven views were found.
   */
  private DialogComposeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull FrameAnimiImage ivAnimGuang,
      @NonNull LottieAnimationView lottieView, @NonNull Space space, @NonNull TextView tvDollName,
      @NonNull ShapeText tvSure) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ivAnimGuang = ivAnimGuang;
    this.lottieView = lottieView;
    this.space = space;
    this.tvDollName = tvDollName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the addView below does it, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_compose_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Children are checked in the order their fields are declared; once one is missing, the ones
    // after it are not looked up.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new DialogComposeSuccessBinding((ConstraintLayout) rootView, base, civImg,
          ivAnimGuang, lottieView, space, tvDollName, tvSure);
    }
    // For example, a layout without lottie_view passes base, civ_img and iv_anim_guang, breaks on
    // the fourth lookup, and reports an id ending in :id/lottie_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
