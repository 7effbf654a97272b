/*
 * ButterKnife binding for DisplayAdsView. The constructor finds the pager and the dot row by id
 * inside the source view, assigns them to the target's fields, and wires the close button to
 * onViewClick through a debouncing listener. unbind reverses all of this.
 */
package com.talrera.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class DisplayAdsView_ViewBinding implements Unbinder {
  private DisplayAdsView target;

  private View closeView;

  @UiThread
  public DisplayAdsView_ViewBinding(DisplayAdsView target) {
    this(target, target);
  }

  @UiThread
  public DisplayAdsView_ViewBinding(final DisplayAdsView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is absent, naming the field or method in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cq, "field 'viewPager'", ViewPager.class);
    target.llGuideGroup = Utils.findRequiredViewAsType(source, R.id.vf, "field 'llGuideGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.taobao.weex.R.id.close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayAdsView target = this.target;
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llGuideGroup = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
