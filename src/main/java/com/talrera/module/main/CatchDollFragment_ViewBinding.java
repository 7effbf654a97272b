/*
 * Wires a fragment's views to its fields by id and routes three clickable views to the fragment's
 * single onViewClick handler. Those three views are kept in this class's fields so unbind can
 * remove their listeners; every other view is only assigned to the fragment. unbind must run once:
 * it clears all fragment fields, detaches the listeners, and throws if called again after the
 * target was cleared.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CusRefreshLayout;
import com.talrera.view.DisplayAdsView;
import com.talrera.view.FallingView;
import com.talrera.view.LoopViewPager;
import com.talrera.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CatchDollFragment_ViewBinding implements Unbinder {
    private CatchDollFragment target;

    private View clMsgView;

    private View tvGoldView;

    private View clickView;

    @UiThread
    public CatchDollFragment_ViewBinding(final CatchDollFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a_b, "field 'toolbar'", AutoToolbar.class);
        target.statusBar = Utils.findRequiredView(source, R.id.a7n, "field 'statusBar'");
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.pb, "field 'iv2'", ImageView.class);
        target.stMessageCount = Utils.findRequiredViewAsType(source, R.id.a6q, "field 'stMessageCount'", ShapeText.class);

        // The description names both the field and the method, so a missing view reports every
        // binding that needs it.
        View clMsgViewLocal = Utils.findRequiredView(source, R.id.g5, "field 'clMsg' and method 'onViewClick'");
        target.clMsg = Utils.castView(clMsgViewLocal, R.id.g5, "field 'clMsg'", ConstraintLayout.class);
        clMsgView = clMsgViewLocal;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still blocking, which stops double taps from running onViewClick twice.
        clMsgViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share onViewClick, so the fragment must tell them
                // apart by the clicked view's id.
                target.onViewClick(p0);
            }
        });

        View tvGoldViewLocal = Utils.findRequiredView(source, R.id.acp, "field 'tvGold' and method 'onViewClick'");
        target.tvGold = Utils.castView(tvGoldViewLocal, R.id.acp, "field 'tvGold'", TextView.class);
        tvGoldView = tvGoldViewLocal;
        tvGoldViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.consGold = Utils.findRequiredViewAsType(source, R.id.h7, "field 'consGold'", ConstraintLayout.class);
        target.flLogo = Utils.findRequiredViewAsType(source, R.id.mh, "field 'flLogo'", ConstraintLayout.class);
        target.vpKill = Utils.findRequiredViewAsType(source, R.id.aiu, "field 'vpKill'", LoopViewPager.class);
        target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.ee, "field 'categoryIndicator'", MagicIndicator.class);
        target.dollPager = Utils.findRequiredViewAsType(source, R.id.air, "field 'dollPager'", ViewPager.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.a8f, "field 'swipeLayout'", CusRefreshLayout.class);
        target.fv = Utils.findRequiredViewAsType(source, R.id.n4, "field 'fv'", FallingView.class);
        target.dav = Utils.findRequiredViewAsType(source, R.id.ir, "field 'dav'", DisplayAdsView.class);

        // This view is bound only for its click and never assigned to a fragment field, so only
        // this binding keeps a reference to it.
        clickView = Utils.findRequiredView(source, R.id.t9, "method 'onViewClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CatchDollFragment t = this.target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw instead of clearing fields
        // twice.
        this.target = null;

        t.toolbar = null;
        t.statusBar = null;
        t.iv2 = null;
        t.stMessageCount = null;
        t.clMsg = null;
        t.tvGold = null;
        t.consGold = null;
        t.flLogo = null;
        t.vpKill = null;
        t.categoryIndicator = null;
        t.dollPager = null;
        t.swipeLayout = null;
        t.fv = null;
        t.dav = null;

        // The listeners hold the fragment as target, so removing them here stops the views from
        // keeping the fragment alive.
        clMsgView.setOnClickListener(null);
        clMsgView = null;

        tvGoldView.setOnClickListener(null);
        tvGoldView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
