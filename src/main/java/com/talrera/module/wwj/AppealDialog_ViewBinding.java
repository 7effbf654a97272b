/*
 * View binding for AppealDialog, created by ButterKnife.bind in onCreateView. The constructor
 * finds each bound view in the inflated layout, stores it in the dialog's fields, and routes both
 * buttons to onViewClicked. unbind clears those fields and listeners, and may be called only once.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;

public class AppealDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog; set to null by unbind, which is how a second unbind is detected.
   */
  private AppealDialog dialog;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View negativeView;

  private View positiveView;

  @UiThread
  public AppealDialog_ViewBinding(final AppealDialog target, View source) {
    this.dialog = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'rvReason'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.ls, "field 'etReason'", EditText.class);
    target.bg = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.bg, "field 'bg'", ShapeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agg, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yv, "field 'negative' and method 'onViewClicked'");
    target.negative = Utils.castView(view, R.id.yv, "field 'negative'", ShapeText.class);
    negativeView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0e, "field 'positive' and method 'onViewClicked'");
    target.positive = Utils.castView(view, R.id.a0e, "field 'positive'", ShapeText.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.space = Utils.findRequiredViewAsType(source, R.id.a5m, "field 'space'", Space.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.ho, "field 'contentFrame'", ConstraintLayout.class);
    target.fullContent = Utils.findRequiredViewAsType(source, R.id.n1, "field 'fullContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealDialog target = this.dialog;
    // Calling unbind a second time throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    target.rvReason = null;
    target.etReason = null;
    target.bg = null;
    target.tvTitle = null;
    target.negative = null;
    target.positive = null;
    target.space = null;
    target.contentFrame = null;
    target.fullContent = null;

    // Clearing listeners stops the buttons from calling into the dialog after unbind.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
