/*
 * Maps the ac_main_top_view layout onto eight typed view fields: a MagicIndicator and
 * LoopViewPager pair, a CardView, a CusImageView, two ConstraintLayouts and two RecyclerViews.
 * inflate builds the hierarchy and passes its root to bind. bind resolves the children one by one
 * and constructs the binding only when all eight are present; otherwise it throws naming the first
 * absent id. getRoot returns the ConstraintLayout that bind was given.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.view.LoopViewPager;
import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AcMainTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final LoopViewPager bannerViewPager;

  @NonNull
  public final CardView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout consLive;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final RecyclerView rvNewcomerArea;

  private AcMainTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator bannerIndicator, @NonNull LoopViewPager bannerViewPager,
      @NonNull CardView base, @NonNull CusImageView civImg, @NonNull ConstraintLayout clIcon,
      @NonNull ConstraintLayout consLive, @NonNull RecyclerView rvIcon,
      @NonNull RecyclerView rvNewcomerArea) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.base = base;
    this.civImg = civImg;
    this.clIcon = clIcon;
    this.consLive = consLive;
    this.rvIcon = rvIcon;
    this.rvNewcomerArea = rvNewcomerArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but false keeps the parent's layout params on the root without
    // adding it. The explicit addView that follows means parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_main_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainTopViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The eight lookups run in the same order as the constructor's parameters. Each reassigns id
    // before searching, so after a break id names the view that failed. For example, if base is
    // missing, id equals R.id.base even though banner_indicator and banner_viewPager were found.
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
      // Each lookup is typed by its assignment target, so a view with this id but a different
      // class would fail the implicit cast with ClassCastException rather than yield null.
      CardView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.cons_live;
      ConstraintLayout consLive = ViewBindings.findChildViewById(rootView, id);
      if (consLive == null) {
        break missingId;
      }

      id = R.id.rv_icon;
      RecyclerView rvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.rv_newcomer_area;
      RecyclerView rvNewcomerArea = ViewBindings.findChildViewById(rootView, id);
      if (rvNewcomerArea == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException instead of the missing-view error.
      return new AcMainTopViewBinding((ConstraintLayout) rootView, bannerIndicator, bannerViewPager,
          base, civImg, clIcon, consLive, rvIcon, rvNewcomerArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
