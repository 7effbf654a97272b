/*
 * Binds the view_live_room_banner layout: inflate() builds it and bind() finds the avf_banner
 * flipper, the iv_banner_close image and the ll_indicator container inside the ConstraintLayout
 * root, returning a binding only when all three exist.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class ViewLiveRoomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdapterViewFlipper avfBanner;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final LinearLayout llIndicator;

  /**
   * Private; reached only from bind() once every lookup has succeeded, so no field is null.
   */
  private ViewLiveRoomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterViewFlipper avfBanner, @NonNull ImageView ivBannerClose,
      @NonNull LinearLayout llIndicator) {
    this.rootView = rootView;
    this.avfBanner = avfBanner;
    this.ivBannerClose = ivBannerClose;
    this.llIndicator = llIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens next so bind() still
    // gets the layout root.
    View root = inflater.inflate(R.layout.view_live_room_banner, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomBannerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name the one that failed.
    int id;
    // Lookups run in the order avf_banner, iv_banner_close, ll_indicator; the first that returns
    // null breaks out here.
    missingId: {
      id = R.id.avf_banner;
      AdapterViewFlipper avfBanner = ViewBindings.findChildViewById(rootView, id);
      if (avfBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      ImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      return new ViewLiveRoomBannerBinding((ConstraintLayout) rootView, avfBanner, ivBannerClose,
          llIndicator);
    }
    // For example, a missing iv_banner_close gives "Missing required view with ID:
    // com.talrera.voicebroadcast:id/iv_banner_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
