/*
 * Binds the home_head layout, which holds a BannerViewPager with a DrawableIndicator, two
 * FrameLayouts, two NiceSpinner views and two rank text views. inflate produces the root view and
 * passes it to bind. bind looks up eight children and returns a holder with all of them, or stops
 * at the first absent id and throws. The fields are final and public, so once bind succeeds
 * callers read the views directly and the references never change. getRoot returns the
 * ConstraintLayout the lookups started from.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.weiget.spinner.views.NiceSpinner;
import com.talrera.voicebroadcast.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public final class HomeHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final FrameLayout flSpinner1;

  @NonNull
  public final FrameLayout flSpinner2;

  @NonNull
  public final NiceSpinner spinner1;

  @NonNull
  public final NiceSpinner spinner2;

  @NonNull
  public final TextView tvRenqiRank;

  @NonNull
  public final TextView tvScoreRank;

  private HomeHeadBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
      @NonNull DrawableIndicator bannerIndicator, @NonNull FrameLayout flSpinner1,
      @NonNull FrameLayout flSpinner2, @NonNull NiceSpinner spinner1, @NonNull NiceSpinner spinner2,
      @NonNull TextView tvRenqiRank, @NonNull TextView tvScoreRank) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.flSpinner1 = flSpinner1;
    this.flSpinner2 = flSpinner2;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.tvRenqiRank = tvRenqiRank;
    this.tvScoreRank = tvScoreRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root comes back unattached, and its XML layout
    // params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching, if
    // asked for, is done just below.
    View root = inflater.inflate(R.layout.home_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The id variable is updated before each lookup, so after a break it still holds the id that
      // failed. For example, it holds R.id.spinner_1 if the first spinner is missing; views found
      // earlier in the block are then discarded.
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      DrawableIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.fl_spinner_1;
      FrameLayout flSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (flSpinner1 == null) {
        break missingId;
      }

      id = R.id.fl_spinner_2;
      FrameLayout flSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (flSpinner2 == null) {
        break missingId;
      }

      id = R.id.spinner_1;
      NiceSpinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner_2;
      NiceSpinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.tv_renqi_rank;
      TextView tvRenqiRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqiRank == null) {
        break missingId;
      }

      id = R.id.tv_score_rank;
      TextView tvScoreRank = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRank == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views. A root that is not a
      // ConstraintLayout fails the cast with ClassCastException.
      return new HomeHeadBinding((ConstraintLayout) rootView, banner, bannerIndicator, flSpinner1,
          flSpinner2, spinner1, spinner2, tvRenqiRank, tvScoreRank);
    }
    // Converts the failing id into its full resource name for the message, so a missing view is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
