/*
 * Binds the item_main_header layout, whose ConstraintLayout root holds a BannerViewPager with a
 * DrawableIndicator, two NiceSpinner views, two FrameLayouts, a nested ConstraintLayout and two
 * TextViews. inflate builds the tree and calls bind, which looks up all nine children by id in a
 * fixed order. bind passes them, with the root, to the private constructor. Every field is final
 * and set once, and no instance is created unless all nine views exist in the inflated layout.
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

public final class ItemMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  /**
   * consHead is a ConstraintLayout found under the root, not the root itself, which is reached
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout consHead;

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

  private ItemMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
      @NonNull ConstraintLayout consHead, @NonNull FrameLayout flSpinner1,
      @NonNull FrameLayout flSpinner2, @NonNull NiceSpinner spinner1, @NonNull NiceSpinner spinner2,
      @NonNull TextView tvRenqiRank, @NonNull TextView tvScoreRank) {
    this.root = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.consHead = consHead;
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
    return root;
  }

  @NonNull
  public static ItemMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout file are dropped and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done below, once, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups stop at the first null: id keeps the id just searched, so the exception
    // names that view and the remaining ids are never tried. For example, if spinner_2 is missing,
    // the six earlier views are found, the break leaves with id set to R.id.spinner_2, and
    // tv_renqi_rank and tv_score_rank are skipped.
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

      return new ItemMainHeaderBinding((ConstraintLayout) rootView, banner, bannerIndicator,
          consHead, flSpinner1, flSpinner2, spinner1, spinner2, tvRenqiRank, tvScoreRank);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
