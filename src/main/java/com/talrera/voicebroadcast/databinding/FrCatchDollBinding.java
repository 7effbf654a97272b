/*
 * Holds typed references to the views of the fr_catch_doll layout, such as the app bar, toolbar,
 * refresh layout and its header, category indicator and the other views kept as fields. The two
 * inflate overloads create the view tree and hand it to bind. bind resolves nineteen child ids in
 * a fixed order and constructs the binding only when every one is found. The constructor is
 * private and bind is its only caller, so code holding an instance can use any field without null
 * checks.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CusRefreshLayout;
import com.talrera.view.DisplayAdsView;
import com.talrera.view.FallingView;
import com.talrera.view.LoopViewPager;
import com.talrera.view.RefreshLottieHeader;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Final and built only through bind, so the views it exposes are exactly the layout ids checked
 * there.
 */
@SuppressWarnings("all")
public final class FrCatchDollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator categoryIndicator;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ConstraintLayout consGold;

  @NonNull
  public final DisplayAdsView dav;

  @NonNull
  public final ConstraintLayout flLogo;

  @NonNull
  public final FallingView fv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RefreshLottieHeader refreshHeader;

  /**
   * This is androidx.legacy.widget.Space, so the layout element with this id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stMessageCount;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final CusRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final ShapeText viewBg;

  @NonNull
  public final ViewPager vp;

  @NonNull
  public final LoopViewPager vpKill;

  /**
   * Only bind calls this, after each of the nineteen lookups has succeeded, so no argument reaches
   * it as null.
   */
  private FrCatchDollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MagicIndicator categoryIndicator,
      @NonNull ConstraintLayout clMsg, @NonNull ConstraintLayout consGold,
      @NonNull DisplayAdsView dav, @NonNull ConstraintLayout flLogo, @NonNull FallingView fv,
      @NonNull ImageView iv2, @NonNull ImageView ivSearch,
      @NonNull RefreshLottieHeader refreshHeader, @NonNull Space space,
      @NonNull ShapeText stMessageCount, @NonNull View statusBar,
      @NonNull CusRefreshLayout swipeLayout, @NonNull AutoToolbar toolbar, @NonNull TextView tvGold,
      @NonNull ShapeText viewBg, @NonNull ViewPager vp, @NonNull LoopViewPager vpKill) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoryIndicator = categoryIndicator;
    this.clMsg = clMsg;
    this.consGold = consGold;
    this.dav = dav;
    this.flLogo = flLogo;
    this.fv = fv;
    this.iv2 = iv2;
    this.ivSearch = ivSearch;
    this.refreshHeader = refreshHeader;
    this.space = space;
    this.stMessageCount = stMessageCount;
    this.statusBar = statusBar;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvGold = tvGold;
    this.viewBg = viewBg;
    this.vp = vp;
    this.vpKill = vpKill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which for inflate is the freshly inflated
    // root.
    return rootView;
  }

  @NonNull
  public static FrCatchDollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped and the caller must set params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCatchDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still builds layout params from the parent's type.
    // Adding is deferred to the addView call below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fr_catch_doll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCatchDollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run top to bottom, so when several views are missing only the first is reported. For
    // example, if both cl_msg and tv_gold are absent, the exception names cl_msg.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.category_indicator;
      MagicIndicator categoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryIndicator == null) {
        break missingId;
      }

      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.cons_gold;
      ConstraintLayout consGold = ViewBindings.findChildViewById(rootView, id);
      if (consGold == null) {
        break missingId;
      }

      id = R.id.dav;
      DisplayAdsView dav = ViewBindings.findChildViewById(rootView, id);
      if (dav == null) {
        break missingId;
      }

      id = R.id.fl_logo;
      ConstraintLayout flLogo = ViewBindings.findChildViewById(rootView, id);
      if (flLogo == null) {
        break missingId;
      }

      id = R.id.fv;
      FallingView fv = ViewBindings.findChildViewById(rootView, id);
      if (fv == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      RefreshLottieHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_message_count;
      ShapeText stMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (stMessageCount == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      CusRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeText viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.vp_kill;
      LoopViewPager vpKill = ViewBindings.findChildViewById(rootView, id);
      if (vpKill == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new FrCatchDollBinding((ConstraintLayout) rootView, appBarLayout, categoryIndicator,
          clMsg, consGold, dav, flLogo, fv, iv2, ivSearch, refreshHeader, space, stMessageCount,
          statusBar, swipeLayout, toolbar, tvGold, viewBg, vp, vpKill);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/cl_msg rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers need no throws clause, and a missing
    // view fails at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
