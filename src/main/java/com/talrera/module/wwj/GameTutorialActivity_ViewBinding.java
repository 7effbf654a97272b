/*
 * Wires the views of GameTutorialActivity for ButterKnife. The constructors look up each id used
 * by its @BindView fields under a root view and assign the results, and unbind clears those fields
 * again. The ids and types here must match the activity's annotations.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;
import com.talrera.view.ShapeText;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class GameTutorialActivity_ViewBinding implements Unbinder {
  private GameTutorialActivity target;

  @UiThread
  public GameTutorialActivity_ViewBinding(GameTutorialActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameTutorialActivity_ViewBinding(GameTutorialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // names the field in the message.
    target.video = Utils.findRequiredViewAsType(source, R.id.ai4, "field 'video'", TXCloudVideoView.class);
    target.back = Utils.findRequiredViewAsType(source, com.taobao.weex.R.id.back, "field 'back'", ImageView.class);
    target.baocun = Utils.findRequiredViewAsType(source, R.id.cs, "field 'baocun'", ImageView.class);
    target.bofang = Utils.findRequiredViewAsType(source, R.id.dc, "field 'bofang'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, com.lihang.R.id.time, "field 'time'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.a0s, "field 'progressbar'", ProgressBar.class);
    target.stProgress = Utils.findRequiredViewAsType(source, R.id.a6y, "field 'stProgress'", ShapeText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTutorialActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.back = null;
    target.baocun = null;
    target.bofang = null;
    target.time = null;
    target.progressbar = null;
    target.stProgress = null;
  }
}
