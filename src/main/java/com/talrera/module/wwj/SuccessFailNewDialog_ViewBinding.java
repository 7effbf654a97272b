/*
 * Connects the views of a SuccessFailNewDialog layout to the dialog's fields, and routes taps on
 * four of them to the dialog's single onClick. The constructor resolves every field from the
 * source hierarchy by id; the clickable views are also kept in this binder's own fields. unbind
 * nulls the dialog's fields, detaches the four listeners and clears this binder, and a second call
 * throws because target is already null.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;

public class SuccessFailNewDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; null after unbind, which blocks a repeated unbind.
     */
    private SuccessFailNewDialog target;

    /**
     * The four views that receive click listeners, stored here so unbind can clear those
     * listeners.
     */
    private View negativeView;
    private View positiveView;
    private View ivCloseView;
    private View ivSwitchView;

    @UiThread
    public SuccessFailNewDialog_ViewBinding(final SuccessFailNewDialog target, View source) {
        this.target = target;

        // ivAnimGuang is cast to FrameAnimiImage, so the view at this id must be that class or a
        // subclass.
        target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.pt, "field 'ivAnimGuang'", FrameAnimiImage.class);
        target.base = Utils.findRequiredViewAsType(source, R.id.cv, "field 'base'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agg, "field 'tvTitle'", TextView.class);
        target.civImg = Utils.findRequiredViewAsType(source, R.id.fh, "field 'civImg'", CusImageView.class);
        View view;
        // negative is fetched as a plain View for the listener, then cast to ShapeText for the
        // dialog's field.
        view = Utils.findRequiredView(source, R.id.yv, "field 'negative' and method 'onClick'");
        target.negative = Utils.castView(view, R.id.yv, "field 'negative'", ShapeText.class);
        this.negativeView = view;
        // Debouncing means a tap arriving before the previous tap has been handled is dropped, so
        // onClick sees one call for a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // negative, positive, ivClose and ivSwitch all share this onClick, which receives
                // the tapped view to distinguish them.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a0e, "field 'positive' and method 'onClick'");
        target.positive = Utils.castView(view, R.id.a0e, "field 'positive'", ShapeText.class);
        this.positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qn, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.qn, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivTitle and ivBaojia are bound without listeners; only the four views with listeners
        // react to taps through this binder.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.tm, "field 'ivTitle'", ImageView.class);
        target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.px, "field 'ivBaojia'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tk, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.tk, "field 'ivSwitch'", ImageView.class);
        this.ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCaidai1 = Utils.findRequiredViewAsType(source, R.id.qa, "field 'ivCaidai1'", ImageView.class);
        target.ivCaidai2 = Utils.findRequiredViewAsType(source, R.id.qb, "field 'ivCaidai2'", ImageView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.qg, "field 'ivCenter'", ImageView.class);
        target.tvReverseTips = Utils.findRequiredViewAsType(source, R.id.aey, "field 'tvReverseTips'", TextView.class);
        target.ivShang = Utils.findRequiredViewAsType(source, R.id.ta, "field 'ivShang'", ImageView.class);
        // ctvShang's id comes from com.talrera.voicebroadcast.R, not the app's R class, and the
        // view must be a ComposeTextView.
        target.ctvShang = Utils.findRequiredViewAsType(source, com.talrera.voicebroadcast.R.id.ctv_shang, "field 'ctvShang'", ComposeTextView.class);
        target.ivTiYan = Utils.findRequiredViewAsType(source, R.id.tn, "field 'ivTiYan'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The dialog is copied to a local before this.target is cleared, so its fields can still
        // be reset afterwards.
        SuccessFailNewDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is reset here, so the dialog keeps no reference to
        // the views once unbound.
        target.ivAnimGuang = null;
        target.base = null;
        target.tvTitle = null;
        target.civImg = null;
        target.negative = null;
        target.positive = null;
        target.ivClose = null;
        target.ivTitle = null;
        target.ivBaojia = null;
        target.ivSwitch = null;
        target.ivCaidai1 = null;
        target.ivCaidai2 = null;
        target.ivCenter = null;
        target.tvReverseTips = null;
        target.ivShang = null;
        target.ctvShang = null;
        target.ivTiYan = null;

        // Each listener is set to null before the reference is dropped, so a later tap cannot
        // reach the unbound dialog.
        this.negativeView.setOnClickListener(null);
        this.negativeView = null;
        this.positiveView.setOnClickListener(null);
        this.positiveView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.ivSwitchView.setOnClickListener(null);
        this.ivSwitchView = null;
    }
}
