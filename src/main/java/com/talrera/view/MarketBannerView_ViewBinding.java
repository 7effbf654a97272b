/*
 * Uses Butter Knife. The constructor looks up both views and assigns them to the target's fields,
 * throwing if either is missing or has the wrong type. unbind nulls them and may run only once.
 */
package com.talrera.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the pager and the indicator of MarketBannerView to ids in its inflated layout.
 */
public class MarketBannerView_ViewBinding implements Unbinder {
  private MarketBannerView target;

  @UiThread
  public MarketBannerView_ViewBinding(MarketBannerView target) {
    // Searches the target view itself for both ids.
    this(target, target);
  }

  @UiThread
  public MarketBannerView_ViewBinding(MarketBannerView target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketBannerView target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.indicator = null;
  }
}
