/*
 * Binds the dialog's img field to the view and routes its clicks to onClick through a debouncing
 * listener, so rapid repeated taps do not each advance the guide.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrera.compose.R;

public class PlayRoomGuideDialog_ViewBinding implements Unbinder {
  private PlayRoomGuideDialog target;

  private View imgView;

  @UiThread
  public PlayRoomGuideDialog_ViewBinding(final PlayRoomGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayRoomGuideDialog target = this.target;
    // Because the first unbind sets target to null, a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.img = null;

    // Removing the listener stops later clicks from calling onClick on a dialog whose bindings are
    // cleared.
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
