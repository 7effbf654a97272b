/*
 * Binds R.layout.view_market_banner, exposing its CardView, MagicIndicator and LoopViewPager
 * children beneath a ConstraintLayout root as typed fields. The inflate overloads create the view
 * tree and pass it to bind, which finds each child by ID and throws naming the first one it cannot
 * find. getRoot returns that same root, so callers attach or display it through the binding.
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

public final class ViewMarketBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView base;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LoopViewPager viewpager;

  private ViewMarketBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView base,
      @NonNull MagicIndicator indicator, @NonNull LoopViewPager viewpager) {
    this.rootView = rootView;
    this.base = base;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; the view joins parent through the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_market_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketBannerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Each child is searched in the order base, indicator, viewpager, with id updated just before
    // its search, so the value left in id after a break names exactly the absent view.
    missingId: {
      id = R.id.base;
      CardView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      LoopViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new ViewMarketBannerBinding((ConstraintLayout) rootView, base, indicator, viewpager);
    }
    // Resolves the numeric ID back to its package:type/entry name so the exception reads, for
    // instance, Missing required view with ID: followed by a name ending in id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
