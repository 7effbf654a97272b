/*
 * Connects the views of an inflated layout to fields of a MainWawaFragment, then later clears
 * those fields. The constructor looks up each view by resource id inside the source view, assigns
 * it to the matching fragment field, and keeps the fragment in its own field. A later unbind call
 * reads that field, sets it to null, and sets every bound fragment field to null. Binding must
 * happen on the UI thread after the layout exists.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.CusImageView;
import com.talrera.view.LoopViewPager;
import com.talrera.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Unbinder, so unbind is the one teardown call for every field set here.
 */
public class MainWawaFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind uses null here to mark that the bindings are
     * already cleared.
     */
    private MainWawaFragment fragment;

    @UiThread
    public MainWawaFragment_ViewBinding(MainWawaFragment target, View source) {
        fragment = target;
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.ck, "field 'bannerViewPager'", LoopViewPager.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.ci, "field 'bannerIndicator'", MagicIndicator.class);
        target.rvIcon = Utils.findRequiredViewAsType(source, R.id.a10, "field 'rvIcon'", RecyclerView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted; the same
        // holds for viewLiveTop.
        target.spaceIcon = Utils.findRequiredView(source, R.id.a3q, "field 'spaceIcon'");
        target.clIcon = Utils.findRequiredViewAsType(source, R.id.fm, "field 'clIcon'", ConstraintLayout.class);
        target.viewLiveTop = Utils.findRequiredView(source, R.id.afw, "field 'viewLiveTop'");
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.qg, "field 'ivLeft'", ImageView.class);
        target.tvCountDownLeft = Utils.findRequiredViewAsType(source, R.id.a_3, "field 'tvCountDownLeft'", TextView.class);
        target.cardLeft = Utils.findRequiredViewAsType(source, R.id.dz, "field 'cardLeft'", ConstraintLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.rc, "field 'ivRight'", ImageView.class);
        target.tvCountDownRight = Utils.findRequiredViewAsType(source, R.id.a_4, "field 'tvCountDownRight'", TextView.class);
        target.cardRight = Utils.findRequiredViewAsType(source, R.id.e0, "field 'cardRight'", ConstraintLayout.class);
        target.consLive = Utils.findRequiredViewAsType(source, R.id.gv, "field 'consLive'", ConstraintLayout.class);
        target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.ad_, "field 'tvSignTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.u2, "field 'llTitle'", LinearLayout.class);
        target.stDay = Utils.findRequiredViewAsType(source, R.id.a4d, "field 'stDay'", ShapeText.class);
        target.stHour = Utils.findRequiredViewAsType(source, R.id.a4k, "field 'stHour'", ShapeText.class);
        target.stMin = Utils.findRequiredViewAsType(source, R.id.a4q, "field 'stMin'", ShapeText.class);
        target.stSecond = Utils.findRequiredViewAsType(source, R.id.a50, "field 'stSecond'", ShapeText.class);
        target.tvNewcomerMore = Utils.findRequiredViewAsType(source, R.id.abe, "field 'tvNewcomerMore'", TextView.class);
        target.rvSign = Utils.findRequiredViewAsType(source, R.id.a1e, "field 'rvSign'", RecyclerView.class);
        target.consNewcomerReward = Utils.findRequiredViewAsType(source, R.id.gx, "field 'consNewcomerReward'", ConstraintLayout.class);
        target.rvNewcomerArea = Utils.findRequiredViewAsType(source, R.id.a16, "field 'rvNewcomerArea'", RecyclerView.class);
        target.civImg = Utils.findRequiredViewAsType(source, R.id.f8, "field 'civImg'", CusImageView.class);
    }

    /**
     * Valid once per binding. A second call finds fragment null and throws IllegalStateException
     * instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainWawaFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment reference first, so the binding stops reaching the fragment even
        // though the fields below are cleared after it.
        fragment = null;
        // Nulling each field keeps the fragment from holding old views once they are gone. Code
        // that reads these fields after unbind sees null.
        target.bannerViewPager = null;
        target.bannerIndicator = null;
        target.rvIcon = null;
        target.spaceIcon = null;
        target.clIcon = null;
        target.viewLiveTop = null;
        target.ivLeft = null;
        target.tvCountDownLeft = null;
        target.cardLeft = null;
        target.ivRight = null;
        target.tvCountDownRight = null;
        target.cardRight = null;
        target.consLive = null;
        target.tvSignTitle = null;
        target.llTitle = null;
        target.stDay = null;
        target.stHour = null;
        target.stMin = null;
        target.stSecond = null;
        target.tvNewcomerMore = null;
        target.rvSign = null;
        target.consNewcomerReward = null;
        target.rvNewcomerArea = null;
        target.civImg = null;
    }
}
