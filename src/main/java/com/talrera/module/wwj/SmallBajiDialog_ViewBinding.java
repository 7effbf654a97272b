/*
 * Connects the views of a SmallBajiDialog layout to the dialog's fields, sends taps on five of
 * them to the dialog's onClick, and undoes both in unbind. The constructor finds each view by
 * resource id in the source hierarchy and assigns it to the matching field on target. The five
 * clickable views are also kept in this binder so unbind can detach their listeners after the
 * dialog's fields are cleared. unbind works once per binder.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class SmallBajiDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields this binder fills; it is set to null in unbind, which is how a
     * second unbind call is detected.
     */
    private SmallBajiDialog target;

    /**
     * Clickable views held here as plain View, separate from the dialog's typed fields, so unbind
     * can still reach them to remove listeners.
     */
    private View chooseTypeView;
    private View closeView;
    private View payView;
    private View payAliView;
    private View payWxView;

    @UiThread
    public SmallBajiDialog_ViewBinding(final SmallBajiDialog target, View source) {
        this.target = target;

        target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.s2, "field 'ivJiantou'", ImageView.class);
        View view;
        // Each clickable view is fetched untyped first and cast second, because it is needed both
        // as a View for the listener and as a typed field; the quoted text appears in the error
        // message if lookup fails.
        view = Utils.findRequiredView(source, R.id.ab0, "field 'tvChooseType' and method 'onClick'");
        target.tvChooseType = Utils.castView(view, R.id.ab0, "field 'tvChooseType'", TextView.class);
        this.chooseTypeView = view;
        // Butter Knife's debouncing listener ignores a tap that arrives before an earlier tap has
        // finished being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same onClick, passing the tapped view, so the
                // dialog must tell them apart by that view.
                target.onClick(p0);
            }
        });
        target.space = Utils.findRequiredViewAsType(source, R.id.a5m, "field 'space'", Space.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.age, "field 'tvTips'", TextView.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.agf, "field 'tvTips1'", TextView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.ahg, "field 'bg'", ImageView.class);
        // This id is taken from com.lihang.R rather than the app's R class, so it comes from that
        // package's resources.
        target.time = Utils.findRequiredViewAsType(source, com.lihang.R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qn, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.qn, "field 'close'", ImageView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ae8, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.ae8, "field 'tvPay'", ImageView.class);
        this.payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ae9, "field 'tvPayAli' and method 'onClick'");
        target.tvPayAli = Utils.castView(view, R.id.ae9, "field 'tvPayAli'", ImageView.class);
        this.payAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aea, "field 'tvPayWx' and method 'onClick'");
        target.tvPayWx = Utils.castView(view, R.id.aea, "field 'tvPayWx'", ImageView.class);
        this.payWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivReduce is bound as a field only and gets no click listener.
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.t1, "field 'ivReduce'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the dialog reachable for clearing its fields after this.target is
        // nulled.
        SmallBajiDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references stops the dialog from holding its views once the bindings are
        // cleared.
        target.ivJiantou = null;
        target.tvChooseType = null;
        target.space = null;
        target.tvTips = null;
        target.tvTips1 = null;
        target.bg = null;
        target.time = null;
        target.close = null;
        target.tvPay = null;
        target.tvPayAli = null;
        target.tvPayWx = null;
        target.ivReduce = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the dialog.
        this.chooseTypeView.setOnClickListener(null);
        this.chooseTypeView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.payView.setOnClickListener(null);
        this.payView = null;
        this.payAliView.setOnClickListener(null);
        this.payAliView = null;
        this.payWxView.setOnClickListener(null);
        this.payWxView = null;
    }
}
