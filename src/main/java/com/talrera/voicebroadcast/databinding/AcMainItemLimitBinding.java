/*
 * Binds the ac_main_item_limit layout, a ConstraintLayout root with eight required children
 * including an HMSCountdownTimeView and a ShapeView, to one object with a final field per child.
 * Inflating builds the tree and passes the root to bind, which resolves each child by id in turn
 * and throws a NullPointerException naming the first id it cannot resolve, so a binding always
 * holds all eight views.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.HMSCountdownTimeView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class AcMainItemLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final HMSCountdownTimeView hmsLimit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvLimitPrice;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final ShapeView viewPriceBg;

  /**
   * Private, so the only way to get an instance is bind; its argument order must match the call
   * there, as several parameters share ImageView or TextView.
   */
  private AcMainItemLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView bg, @NonNull HMSCountdownTimeView hmsLimit, @NonNull ImageView ivClose,
      @NonNull TextView tvLimitCount, @NonNull TextView tvLimitPrice, @NonNull TextView tvLimitTip,
      @NonNull ShapeView viewPriceBg) {
    this.rootView = rootView;
    this.base = base;
    this.bg = bg;
    this.hmsLimit = hmsLimit;
    this.ivClose = ivClose;
    this.tvLimitCount = tvLimitCount;
    this.tvLimitPrice = tvLimitPrice;
    this.tvLimitTip = tvLimitTip;
    this.viewPriceBg = viewPriceBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainItemLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainItemLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while inflate
    // still returns the layout root; attaching follows only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ac_main_item_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainItemLimitBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id held when a lookup fails names the missing view.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.hms_limit;
      // The result is assigned to HMSCountdownTimeView without a check, so a view of another class
      // under hms_limit fails with ClassCastException rather than the missing-view message.
      HMSCountdownTimeView hmsLimit = ViewBindings.findChildViewById(rootView, id);
      if (hmsLimit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView tvLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_limit_price;
      TextView tvLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPrice == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.view_price_bg;
      ShapeView viewPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // runs only after all eight lookups succeed.
      return new AcMainItemLimitBinding((ConstraintLayout) rootView, base, bg, hmsLimit, ivClose,
          tvLimitCount, tvLimitPrice, tvLimitTip, viewPriceBg);
    }
    // Only the first gap is reported: if tv_limit_price is missing, id holds R.id.tv_limit_price
    // here and tv_limit_tip and view_price_bg are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
