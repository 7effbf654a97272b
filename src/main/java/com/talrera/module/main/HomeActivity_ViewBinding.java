/*
 * Binds four views from the activity's layout to its fields by id, using the window's decor view
 * when no root is given. unbind nulls those fields and clears the target, so a second call throws.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitor.wheretogo.R;
import com.talrera.view.FragmentTabHost;

public class HomeActivity_ViewBinding implements Unbinder {

  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view holds the whole content tree, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A null target means unbind already ran; failing loudly catches a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhost = null;
    target.rl_bottom_tab = null;
    target.contentPanel = null;
    target.lottie = null;
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tabhost = Utils.findRequiredViewAsType(source, R.id.a8s, "field 'tabhost'", FragmentTabHost.class);
    target.rl_bottom_tab = Utils.findRequiredViewAsType(source, R.id.a2b, "field 'rl_bottom_tab'", RelativeLayout.class);
    // This id comes from a library's R class rather than the app's own, so that library's layout
    // must supply the view.
    target.contentPanel = Utils.findRequiredViewAsType(source, com.lihang.R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.we, "field 'lottie'", LottieAnimationView.class);
  }
}
