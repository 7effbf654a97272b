/*
 * Binds the fragment_main layout: inflate builds the view tree, and bind looks up fifteen child
 * views by id. These include a BannerViewPager, a DrawableIndicator, three FrameLayouts, three
 * NiceSpinners, a RecyclerView and two TextViews. Once every lookup succeeds, bind passes them
 * with the root into the private constructor, which stores each in a final field. Callers then
 * read the views through the public fields and getRoot. An instance is only built whole: a layout
 * missing any of the fifteen ids fails in bind instead of yielding a partial binding.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.weiget.spinner.views.NiceSpinner;
import com.talrera.voicebroadcast.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final ConstraintLayout consHead;

  @NonNull
  public final FrameLayout flLogo;

  @NonNull
  public final FrameLayout flSpinner1;

  @NonNull
  public final FrameLayout flSpinner2;

  @NonNull
  public final FrameLayout flSpinner3;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView rvData;

  /**
   * spinner1, spinner2 and spinner3 are three distinct required ids, so the layout must contain
   * all three for bind to succeed.
   */
  @NonNull
  public final NiceSpinner spinner1;

  @NonNull
  public final NiceSpinner spinner2;

  @NonNull
  public final NiceSpinner spinner3;

  /**
   * Typed only as View, so any view class with the status_bar id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvRenqiRank;

  @NonNull
  public final TextView tvScoreRank;

  /**
   * Called only from bind after all fifteen lookups returned non-null, so no public field is ever
   * null and callers need no null checks.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
      @NonNull DrawableIndicator bannerIndicator, @NonNull ConstraintLayout consHead,
      @NonNull FrameLayout flLogo, @NonNull FrameLayout flSpinner1,
      @NonNull FrameLayout flSpinner2, @NonNull FrameLayout flSpinner3, @NonNull ImageView logo,
      @NonNull RecyclerView rvData, @NonNull NiceSpinner spinner1, @NonNull NiceSpinner spinner2,
      @NonNull NiceSpinner spinner3, @NonNull View statusBar, @NonNull TextView tvRenqiRank,
      @NonNull TextView tvScoreRank) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.consHead = consHead;
    this.flLogo = flLogo;
    this.flSpinner1 = flSpinner1;
    this.flSpinner2 = flSpinner2;
    this.flSpinner3 = flSpinner3;
    this.logo = logo;
    this.rvData = rvData;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.statusBar = statusBar;
    this.tvRenqiRank = tvRenqiRank;
    this.tvScoreRank = tvScoreRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done explicitly below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: with banner through spinner_1 all present and spinner_2 absent, id is
    // R.id.spinner_2 when the break runs. spinner_3 and the rest are never searched, and the
    // message ends with the name of spinner_2. Lookup order therefore decides which id is reported
    // when several are absent.
    missingId: {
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

      id = R.id.cons_head;
      ConstraintLayout consHead = ViewBindings.findChildViewById(rootView, id);
      if (consHead == null) {
        break missingId;
      }

      id = R.id.fl_logo;
      FrameLayout flLogo = ViewBindings.findChildViewById(rootView, id);
      if (flLogo == null) {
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

      id = R.id.fl_spinner_3;
      FrameLayout flSpinner3 = ViewBindings.findChildViewById(rootView, id);
      if (flSpinner3 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.spinner_1;
      // Assigning to the typed local casts the lookup result, so a view with this id that is not a
      // NiceSpinner throws ClassCastException, not the missing-view exception.
      NiceSpinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner_2;
      NiceSpinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner_3;
      NiceSpinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all fifteen children were found.
      return new FragmentMainBinding((ConstraintLayout) rootView, banner, bannerIndicator, consHead,
          flLogo, flSpinner1, flSpinner2, flSpinner3, logo, rvData, spinner1, spinner2, spinner3,
          statusBar, tvRenqiRank, tvScoreRank);
    }
    // getResourceName turns the stored int id into its package:id/entry name for the message; it
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
