/*
 * Binds CouponActivity's title bar, indicator and pager by view id into its package-visible
 * fields. With no source view given, the window's decor view is searched. unbind clears the fields
 * and may be called once.
 */
package com.talrera.module.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.NewTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // The decor view covers the whole activity layout, so every id set by setContentView can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.a54, "field 'mTitleBar'", NewTitleBar.class);
        target.indicator = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.acf, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // A repeated unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.indicator = null;
        target.mVp = null;
    }
}
