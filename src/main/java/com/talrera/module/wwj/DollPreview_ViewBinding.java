/*
 * Finds the preview fragment's image view, name text and bubble in its root view, and sets those
 * three fields to null on unbind.
 */
package com.talrera.module.wwj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class DollPreview_ViewBinding implements Unbinder {
  private DollPreview target;

  @UiThread
  public DollPreview_ViewBinding(DollPreview target, View source) {
    this.target = target;

    target.ivPvDoll = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ivPvDoll'", ImageView.class);
    target.tvPvDoll = Utils.findRequiredViewAsType(source, R.id.aeo, "field 'tvPvDoll'", TextView.class);
    // The bubble is fetched with findRequiredView and stays a plain View with no cast; DollPreview
    // only changes its alpha.
    target.vBubble = Utils.findRequiredView(source, R.id.ahm, "field 'vBubble'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DollPreview target = this.target;
    // A second call throws. DollPreview nulls its binder after unbinding, so onDestroyView calls
    // this at most once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPvDoll = null;
    target.tvPvDoll = null;
    target.vBubble = null;
  }
}
