/*
 * Binds the share_new_live layout to five required child views under a ConstraintLayout root. One
 * child is a CusImageView, and another is held only as a plain View. Both inflate overloads hand
 * the inflated root to bind. bind resolves each child by id and builds the binding only when all
 * are found, otherwise throwing a NullPointerException naming the first missing id.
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

import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ShareNewLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under iv_doll must be a CusImageView, since bind assigns the lookup to that type.
   */
  @NonNull
  public final CusImageView ivDoll;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvTips;

  /**
   * Held as a plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View vBase;

  private ShareNewLiveBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView ivDoll,
      @NonNull ImageView ivQrcode, @NonNull TextView tvDollName, @NonNull TextView tvTips,
      @NonNull View vBase) {
    this.rootView = rootView;
    this.ivDoll = ivDoll;
    this.ivQrcode = ivQrcode;
    this.tvDollName = tvDollName;
    this.tvTips = tvTips;
    this.vBase = vBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareNewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so it is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareNewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only contributes LayoutParams here.
    View root = inflater.inflate(R.layout.share_new_live, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareNewLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_doll;
      CusImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        // Skips straight to the throw with id set to iv_doll's id.
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_base;
      View vBase = ViewBindings.findChildViewById(rootView, id);
      if (vBase == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new ShareNewLiveBinding((ConstraintLayout) rootView, ivDoll, ivQrcode, tvDollName,
          tvTips, vBase);
    }
    // The message carries the full package:type/entry name of the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
