/*
 * Connects MainTopicFragment's fields to views in its inflated layout and sends taps on the three
 * section containers to onViewClicked. The constructor looks up each id in the source view, checks
 * its type and stores the view on the target. Each of the three containers is also kept in a
 * private field so its listener can be removed later. unbind clears the fields and then the
 * listeners, and may run only once per instance.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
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

public class MainTopicFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how a second unbind is
   * detected.
   */
  private MainTopicFragment target;

  /**
   * Kept apart from target.clTopic1 because unbind nulls the target's fields before it removes the
   * listeners.
   */
  private View topic1View;

  private View topic2View;

  private View topic3View;

  @UiThread
  public MainTopicFragment_ViewBinding(final MainTopicFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // missing or the view has a different type.
    target.ivNew1 = Utils.findRequiredViewAsType(source, R.id.rz, "field 'ivNew1'", ImageView.class);
    target.tvTopic1 = Utils.findRequiredViewAsType(source, R.id.afr, "field 'tvTopic1'", TextView.class);
    target.tvTopicTip1 = Utils.findRequiredViewAsType(source, R.id.afx, "field 'tvTopicTip1'", TextView.class);
    target.ivTopicRight1 = Utils.findRequiredViewAsType(source, R.id.t9, "field 'ivTopicRight1'", ImageView.class);
    target.tvTopicFindMore1 = Utils.findRequiredViewAsType(source, R.id.afu, "field 'tvTopicFindMore1'", TextView.class);
    target.rvTopic1 = Utils.findRequiredViewAsType(source, R.id.a2v, "field 'rvTopic1'", RecyclerView.class);
    View view;
    // The container is looked up once and used both for the field and for the click listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.g7, "field 'clTopic1' and method 'onViewClicked'");
    target.clTopic1 = Utils.castView(view, R.id.g7, "field 'clTopic1'", ConstraintLayout.class);
    topic1View = view;
    // DebouncingOnClickListener ignores clicks that follow the first in quick succession, so a
    // double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spTopic1 = Utils.findRequiredViewAsType(source, R.id.a4y, "field 'spTopic1'", Space.class);
    target.ivNew2 = Utils.findRequiredViewAsType(source, R.id.s0, "field 'ivNew2'", ImageView.class);
    target.tvTopic2 = Utils.findRequiredViewAsType(source, R.id.afs, "field 'tvTopic2'", TextView.class);
    target.tvTopicTip2 = Utils.findRequiredViewAsType(source, R.id.afy, "field 'tvTopicTip2'", TextView.class);
    target.ivTopicRight2 = Utils.findRequiredViewAsType(source, R.id.t_, "field 'ivTopicRight2'", ImageView.class);
    target.tvTopicFindMore2 = Utils.findRequiredViewAsType(source, R.id.afv, "field 'tvTopicFindMore2'", TextView.class);
    target.rvTopic2 = Utils.findRequiredViewAsType(source, R.id.a2w, "field 'rvTopic2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.g8, "field 'clTopic2' and method 'onViewClicked'");
    target.clTopic2 = Utils.castView(view, R.id.g8, "field 'clTopic2'", ConstraintLayout.class);
    topic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spTopic2 = Utils.findRequiredViewAsType(source, R.id.a4z, "field 'spTopic2'", Space.class);
    target.ivNew3 = Utils.findRequiredViewAsType(source, R.id.s1, "field 'ivNew3'", ImageView.class);
    target.tvTopic3 = Utils.findRequiredViewAsType(source, R.id.aft, "field 'tvTopic3'", TextView.class);
    target.tvTopicTip3 = Utils.findRequiredViewAsType(source, R.id.afz, "field 'tvTopicTip3'", TextView.class);
    target.ivTopicRight3 = Utils.findRequiredViewAsType(source, R.id.ta, "field 'ivTopicRight3'", ImageView.class);
    target.tvTopicFindMore3 = Utils.findRequiredViewAsType(source, R.id.afw, "field 'tvTopicFindMore3'", TextView.class);
    target.rvTopic3 = Utils.findRequiredViewAsType(source, R.id.a2x, "field 'rvTopic3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.g9, "field 'clTopic3' and method 'onViewClicked'");
    target.clTopic3 = Utils.castView(view, R.id.g9, "field 'clTopic3'", ConstraintLayout.class);
    topic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spTopic3 = Utils.findRequiredViewAsType(source, R.id.a50, "field 'spTopic3'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTopicFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the instance counts as unbound from this point on.
    this.target = null;

    target.ivNew1 = null;
    target.tvTopic1 = null;
    target.tvTopicTip1 = null;
    target.ivTopicRight1 = null;
    target.tvTopicFindMore1 = null;
    target.rvTopic1 = null;
    target.clTopic1 = null;
    target.spTopic1 = null;
    target.ivNew2 = null;
    target.tvTopic2 = null;
    target.tvTopicTip2 = null;
    target.ivTopicRight2 = null;
    target.tvTopicFindMore2 = null;
    target.rvTopic2 = null;
    target.clTopic2 = null;
    target.spTopic2 = null;
    target.ivNew3 = null;
    target.tvTopic3 = null;
    target.tvTopicTip3 = null;
    target.ivTopicRight3 = null;
    target.tvTopicFindMore3 = null;
    target.rvTopic3 = null;
    target.clTopic3 = null;
    target.spTopic3 = null;

    // Listeners are removed last, through the saved references, so the containers no longer call
    // into the fragment.
    topic1View.setOnClickListener(null);
    topic1View = null;
    topic2View.setOnClickListener(null);
    topic2View = null;
    topic3View.setOnClickListener(null);
    topic3View = null;
  }
}
