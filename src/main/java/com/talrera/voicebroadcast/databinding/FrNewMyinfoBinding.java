/*
 * Turns the fr_new_myinfo layout into one object holding typed references to its ConstraintLayout
 * root and twenty views inside it. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each view by id in a fixed order, then either passes all twenty to the private
 * constructor or throws on the first one it cannot find. Since bind is the only path to the
 * constructor, every field of an existing binding is set and non-null. Callers inflate or bind
 * once, then read the public final fields; nothing is looked up again later.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrera.voicebroadcast.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Holds no state beyond the views captured at bind time, and the fields are final, so the same
 * view objects are returned for the binding's whole lifetime.
 */
public final class FrNewMyinfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fixes the root's type as ConstraintLayout
   * for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final ConstraintLayout consCollection;

  @NonNull
  public final ConstraintLayout consDaka;

  @NonNull
  public final ConstraintLayout consLikeShop;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final LinearLayout llLikeShopText;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Typed as ImageView even though its id starts with rl_. The view with id rl_setting must be an
   * ImageView or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView rlSetting;

  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvCollectionText;

  @NonNull
  public final TextView tvDakaCount;

  @NonNull
  public final TextView tvDakaText;

  @NonNull
  public final TextView tvLikeShopText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShopDaka;

  @NonNull
  public final TextView tvShopName;

  /**
   * Declared as a plain View, so any widget class under v_top_bg satisfies bind.
   */
  @NonNull
  public final View vTopBg;

  /**
   * Private so that only bind can create an instance, and only after all twenty lookups have
   * succeeded.
   */
  private FrNewMyinfoBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
      @NonNull DrawableIndicator bannerIndicator, @NonNull ConstraintLayout consCollection,
      @NonNull ConstraintLayout consDaka, @NonNull ConstraintLayout consLikeShop,
      @NonNull ShapeableImageView image, @NonNull ImageView ivGo, @NonNull ImageView ivJoin,
      @NonNull LinearLayout llLikeShopText, @NonNull RelativeLayout rlHead,
      @NonNull ImageView rlSetting, @NonNull TextView tvCollectionCount,
      @NonNull TextView tvCollectionText, @NonNull TextView tvDakaCount,
      @NonNull TextView tvDakaText, @NonNull TextView tvLikeShopText, @NonNull TextView tvName,
      @NonNull TextView tvShopDaka, @NonNull TextView tvShopName, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.consCollection = consCollection;
    this.consDaka = consDaka;
    this.consLikeShop = consLikeShop;
    this.image = image;
    this.ivGo = ivGo;
    this.ivJoin = ivJoin;
    this.llLikeShopText = llLikeShopText;
    this.rlHead = rlHead;
    this.rlSetting = rlSetting;
    this.tvCollectionCount = tvCollectionCount;
    this.tvCollectionText = tvCollectionText;
    this.tvDakaCount = tvDakaCount;
    this.tvDakaText = tvDakaText;
    this.tvLikeShopText = tvLikeShopText;
    this.tvName = tvName;
    this.tvShopDaka = tvShopDaka;
    this.tvShopName = tvShopName;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams; this is the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static FrNewMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails with NullPointerException at addView, because
   * parent is used without a check.
   */
  @NonNull
  public static FrNewMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so the inflater returns the layout root itself
    // rather than the parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fr_new_myinfo, parent, false);
    // Attaching by hand here keeps root pointing at the layout's ConstraintLayout, which bind
    // needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree. Each id is stored in id before its lookup, so a break
   * leaves id naming the view that was not found.
   */
  @NonNull
  public static FrNewMyinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null when no view below rootView has the id. The result is cast
      // to the declared type, so a view of the wrong class surfaces as ClassCastException rather
      // than as a missing-view error.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      DrawableIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cons_collection;
      ConstraintLayout consCollection = ViewBindings.findChildViewById(rootView, id);
      if (consCollection == null) {
        break missingId;
      }

      id = R.id.cons_daka;
      ConstraintLayout consDaka = ViewBindings.findChildViewById(rootView, id);
      if (consDaka == null) {
        break missingId;
      }

      id = R.id.cons_like_shop;
      ConstraintLayout consLikeShop = ViewBindings.findChildViewById(rootView, id);
      if (consLikeShop == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_join;
      ImageView ivJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.ll_like_shop_text;
      LinearLayout llLikeShopText = ViewBindings.findChildViewById(rootView, id);
      if (llLikeShopText == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      ImageView rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.tv_collection_count;
      TextView tvCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCount == null) {
        break missingId;
      }

      id = R.id.tv_collection_text;
      TextView tvCollectionText = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionText == null) {
        break missingId;
      }

      id = R.id.tv_daka_count;
      TextView tvDakaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaCount == null) {
        break missingId;
      }

      id = R.id.tv_daka_text;
      TextView tvDakaText = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaText == null) {
        break missingId;
      }

      id = R.id.tv_like_shop_text;
      TextView tvLikeShopText = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeShopText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shop_daka;
      TextView tvShopDaka = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDaka == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. rootView must itself be a
      // ConstraintLayout; any other root type throws ClassCastException here, after every child
      // was found.
      return new FrNewMyinfoBinding((ConstraintLayout) rootView, banner, bannerIndicator,
          consCollection, consDaka, consLikeShop, image, ivGo, ivJoin, llLikeShopText, rlHead,
          rlSetting, tvCollectionCount, tvCollectionText, tvDakaCount, tvDakaText, tvLikeShopText,
          tvName, tvShopDaka, tvShopName, vTopBg);
    }
    // getResourceName gives the full package:type/entry name. For example, if cons_daka is absent,
    // the block breaks at its check with id equal to R.id.cons_daka, and the message ends in
    // ":id/cons_daka".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, and views after it are never looked up, so
    // correcting one id can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
