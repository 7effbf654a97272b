/*
 * Inflates the activity_shop_details layout, or wraps a root that is already inflated, and exposes
 * its twenty child views as final fields that bind has checked against null. Both inflate
 * overloads end in bind. bind looks up each id in a fixed order under the root and hands the found
 * views to the private constructor. The first id that is not found stops the chain and becomes a
 * NullPointerException naming that id, so a returned binding holds every view. The root is cast to
 * ConstraintLayout, so the layout's top element has to be one.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.util.NiceRatingBar;
import com.talrera.voicebroadcast.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Instances only hold references: every field is final and set once in the constructor, from views
 * found under the same root.
 */
public final class ActivityShopDetailsBinding implements ViewBinding {
  /**
   * Top element of the bound layout, returned by getRoot. It is the view passed to bind, not a
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * banner and shopBanner share a type but come from separate ids, R.id.banner and
   * R.id.shop_banner, so each points at its own pager.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final DrawableIndicator bannerShopIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final NiceRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final BannerViewPager shopBanner;

  /**
   * Declared as a plain View, so the status_bar lookup accepts any view class under that id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBusinessHours;

  @NonNull
  public final TextView tvBusinessHoursText;

  @NonNull
  public final TextView tvDaka;

  @NonNull
  public final TextView tvDaohang;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvRenqi;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShoucang;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityShopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
      @NonNull DrawableIndicator bannerShopIndicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull NiceRatingBar ratingBar, @NonNull RecyclerView rvLabel,
      @NonNull BannerViewPager shopBanner, @NonNull View statusBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvBusinessHours,
      @NonNull TextView tvBusinessHoursText, @NonNull TextView tvDaka, @NonNull TextView tvDaohang,
      @NonNull TextView tvDetailAddress, @NonNull TextView tvRenqi, @NonNull TextView tvShopName,
      @NonNull TextView tvShoucang, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.bannerShopIndicator = bannerShopIndicator;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ratingBar = ratingBar;
    this.rvLabel = rvLabel;
    this.shopBanner = shopBanner;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvBusinessHours = tvBusinessHours;
    this.tvBusinessHoursText = tvBusinessHoursText;
    this.tvDaka = tvDaka;
    this.tvDaohang = tvDaohang;
    this.tvDetailAddress = tvDetailAddress;
    this.tvRenqi = tvRenqi;
    this.tvShopName = tvShopName;
    this.tvShoucang = tvShoucang;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so the inflater still builds layout params
    // from the parent and attaching is left to addView below. Passing true would make inflate
    // return the parent instead of the layout's own root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_shop_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all twenty ids beneath it. Otherwise this method
   * throws and never returns a partial binding.
   */
  @NonNull
  public static ActivityShopDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call to the throw
    // below; the only normal exit is the return. If every view through tv_shoucang is found but
    // tv_title is not, id still holds R.id.tv_title on exit, and that is the name reported.
    missingId: {
      id = R.id.banner;
      // Searches the views beneath rootView for the id. The result is cast to the declared type on
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      DrawableIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_shop_indicator;
      DrawableIndicator bannerShopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerShopIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      NiceRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.shop_banner;
      BannerViewPager shopBanner = ViewBindings.findChildViewById(rootView, id);
      if (shopBanner == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_business_hours;
      TextView tvBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHours == null) {
        break missingId;
      }

      id = R.id.tv_business_hours_text;
      TextView tvBusinessHoursText = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHoursText == null) {
        break missingId;
      }

      id = R.id.tv_daka;
      TextView tvDaka = ViewBindings.findChildViewById(rootView, id);
      if (tvDaka == null) {
        break missingId;
      }

      id = R.id.tv_daohang;
      TextView tvDaohang = ViewBindings.findChildViewById(rootView, id);
      if (tvDaohang == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_renqi;
      TextView tvRenqi = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqi == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shoucang;
      TextView tvShoucang = ViewBindings.findChildViewById(rootView, id);
      if (tvShoucang == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is cast only here, after all
      // lookups pass, so a wrong root type surfaces as a ClassCastException only once every child
      // was found.
      return new ActivityShopDetailsBinding((ConstraintLayout) rootView, banner, bannerIndicator,
          bannerShopIndicator, ivBack, ivShare, ratingBar, rvLabel, shopBanner, statusBar, toolbar,
          tvAddress, tvBusinessHours, tvBusinessHoursText, tvDaka, tvDaohang, tvDetailAddress,
          tvRenqi, tvShopName, tvShoucang, tvTitle);
    }
    // Turns the numeric id of the first missing view into its full resource name, of the form
    // package:id/entry, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
