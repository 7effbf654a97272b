/*
 * Binds TimeLimitDialog's views. The constructor looks up each view id in the inflated layout,
 * assigns it to the dialog's package-visible field, and attaches a DebouncingOnClickListener that
 * forwards clicks to onViewClicked. The clickable views are also kept here so unbind can detach
 * their listeners. unbind may run only once per binding.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class TimeLimitDialog_ViewBinding implements Unbinder {
    private TimeLimitDialog target;

    private View alipayView;
    private View wxpayView;
    private View closeView;

    @UiThread
    public TimeLimitDialog_ViewBinding(TimeLimitDialog target, View source) {
        this.target = target;
        // The description string appears in the exception thrown when the id is missing or the
        // view has the wrong type.
        target.vBg = Utils.findRequiredViewAsType(source, R.id.aba, "field 'vBg'", ImageView.class);

        View alipay = Utils.findRequiredView(source, R.id.ab9, "field 'vAlipay' and method 'onViewClicked'");
        target.vAlipay = Utils.castView(alipay, R.id.ab9, "field 'vAlipay'", ImageView.class);
        alipayView = alipay;
        alipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View wxpay = Utils.findRequiredView(source, R.id.abp, "field 'vWxpay' and method 'onViewClicked'");
        target.vWxpay = Utils.castView(wxpay, R.id.abp, "field 'vWxpay'", ImageView.class);
        wxpayView = wxpay;
        wxpay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The close view is not stored on the dialog. It is only given the click handler, and this
        // binding keeps the reference.
        View close = Utils.findRequiredView(source, R.id.o5, "method 'onViewClicked'");
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLimitDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBg = null;
        target.vAlipay = null;
        target.vWxpay = null;

        // Detaching the listeners drops the anonymous classes that still point at the dialog.
        alipayView.setOnClickListener(null);
        alipayView = null;
        wxpayView.setOnClickListener(null);
        wxpayView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
