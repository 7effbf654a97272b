/*
 * Binds the banner layout to three required descendants, a MagicIndicator, a LoopViewPager and a
 * CardView, found by ID beneath a ConstraintLayout root. inflate loads the layout and delegates to
 * bind, which checks the views in order and throws a NullPointerException naming the first absent
 * one.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.LoopViewPager;
import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CustomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final LoopViewPager bannerViewPager;

  @NonNull
  public final CardView base;

  private CustomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator bannerIndicator, @NonNull LoopViewPager bannerViewPager,
      @NonNull CardView base) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.base = base;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; because addView is a separate
   * step, attachToParent true requires a non-null parent.
   */
  @NonNull
  public static CustomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order indicator, pager, card. If both the pager and the card are missing,
   * only banner_viewPager is reported, because the walk stops at the first null.
   */
  @NonNull
  public static CustomBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_indicator;
      MagicIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_viewPager;
      LoopViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.base;
      CardView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new CustomBannerBinding((ConstraintLayout) rootView, bannerIndicator, bannerViewPager,
          base);
    }
    // The resource name has package:type/entry form, e.g. ending in id/base when the card is the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
