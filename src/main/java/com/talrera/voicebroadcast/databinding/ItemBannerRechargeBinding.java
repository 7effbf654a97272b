/*
 * Binds the item_banner_recharge layout: inflates it or takes a root, then finds an icon, a
 * ShapeView background and two TextViews by id in a fixed order and stores them with the
 * ConstraintLayout root. Both inflate overloads go through bind, so every instance has all four
 * views present. If any is missing, binding stops at that view with a NullPointerException
 * carrying its resource name.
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

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class ItemBannerRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRechargeIcon;

  @NonNull
  public final ShapeView svRechargeBg;

  @NonNull
  public final TextView tvRechargeCount;

  @NonNull
  public final TextView tvRechargeTime;

  private ItemBannerRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRechargeIcon, @NonNull ShapeView svRechargeBg,
      @NonNull TextView tvRechargeCount, @NonNull TextView tvRechargeTime) {
    this.rootView = rootView;
    this.ivRechargeIcon = ivRechargeIcon;
    this.svRechargeBg = svRechargeBg;
    this.tvRechargeCount = tvRechargeCount;
    this.tvRechargeTime = tvRechargeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, for callers that attach getRoot()
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the explicit addView attaches,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_banner_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerRechargeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup underway, which is what the exception names after a break.
    int id;
    missingId: {
      id = R.id.iv_recharge_icon;
      ImageView ivRechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeIcon == null) {
        break missingId;
      }

      id = R.id.sv_recharge_bg;
      // The declared type is ShapeView, so this id must be that class or a subclass, or the
      // assignment throws ClassCastException.
      ShapeView svRechargeBg = ViewBindings.findChildViewById(rootView, id);
      if (svRechargeBg == null) {
        break missingId;
      }

      id = R.id.tv_recharge_count;
      TextView tvRechargeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time;
      TextView tvRechargeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTime == null) {
        break missingId;
      }

      // Only reached once all four views were found; the root must be a ConstraintLayout for the
      // cast.
      return new ItemBannerRechargeBinding((ConstraintLayout) rootView, ivRechargeIcon, svRechargeBg,
          tvRechargeCount, tvRechargeTime);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
