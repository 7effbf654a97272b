/*
 * Binds the seven view fields of NewDollsTabFragment to views under the inflated root by id. Each
 * lookup is required and type-checked, so a missing id or a wrong view type fails at bind time.
 * unbind clears target first, which makes a second call throw IllegalStateException, and then
 * nulls every bound field.
 */
package com.talrera.module.wwj;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.MarketBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewDollsTabFragment_ViewBinding implements Unbinder {
  private NewDollsTabFragment target;

  @UiThread
  public NewDollsTabFragment_ViewBinding(NewDollsTabFragment target, View source) {
    this.target = target;

    target.indicatorHead = Utils.findRequiredViewAsType(source, R.id.oz, "field 'indicatorHead'", MagicIndicator.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.aiw, "field 'vpRecommend'", ViewPager.class);
    target.vpDolls = Utils.findRequiredViewAsType(source, R.id.ait, "field 'vpDolls'", ViewPager.class);
    target.indicatorBottom = Utils.findRequiredViewAsType(source, R.id.ox, "field 'indicatorBottom'", MagicIndicator.class);
    // The root id comes from the io.dcloud.base resource class, while the other ids come from the
    // app's own R.
    target.root = Utils.findRequiredViewAsType(source, io.dcloud.base.R.id.root, "field 'root'", ConstraintLayout.class);
    target.clHead = Utils.findRequiredViewAsType(source, R.id.fw, "field 'clHead'", ConstraintLayout.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.ahd, "field 'vBanner'", MarketBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDollsTabFragment target = this.target;
    // Checking and clearing target before touching the fields makes unbind work only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorHead = null;
    target.vpRecommend = null;
    target.vpDolls = null;
    target.indicatorBottom = null;
    target.root = null;
    target.clHead = null;
    target.vBanner = null;
  }
}
