/*
 * Connects the dialog's ButterKnife fields and click handlers to views in the inflated layout. The
 * constructor looks up each required view, stores it on the target, and routes clicks on three
 * views to onViewClicked through debounced listeners. unbind undoes this once, clearing fields and
 * listeners; a second call throws.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class ShowBoxBuyDialog_ViewBinding implements Unbinder {
    private ShowBoxBuyDialog target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewClose;
    private View viewChooseType;
    private View viewPay;

    @UiThread
    public ShowBoxBuyDialog_ViewBinding(final ShowBoxBuyDialog target, View source) {
        this.target = target;

        View view;
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.aa7, "field 'tvBalanceValue'", TextView.class);
        target.rvBuy = Utils.findRequiredViewAsType(source, R.id.a2u, "field 'rvBuy'", RecyclerView.class);
        target.tag_seconds = Utils.findRequiredViewAsType(source, R.id.a92, "field 'tag_seconds'", TextView.class);
        // The same view serves as both a field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ab0, "field 'tvChooseType' and method 'onViewClicked'");
        target.tvChooseType = Utils.castView(view, R.id.ab0, "field 'tvChooseType'", TextView.class);
        viewChooseType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ae8, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.ae8, "field 'tvPay'", ImageView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.t1, "field 'ivReduce'", ImageView.class);
        // The close view has no field; it exists here only for its click handler.
        view = Utils.findRequiredView(source, R.id.ahp, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShowBoxBuyDialog target = this.target;
        // Clearing the target first makes a repeated unbind fail instead of silently running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalanceValue = null;
        target.rvBuy = null;
        target.tag_seconds = null;
        target.tvChooseType = null;
        target.tvPay = null;
        target.ivReduce = null;

        viewChooseType.setOnClickListener(null);
        viewChooseType = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
