/*
 * Binds the dialog_idle_recommend layout to five typed fields: circleClock, ivBg, stBackRoom,
 * stOtherDoll and tvTips. inflate creates the view tree without attaching it, optionally adds it
 * to a parent, and passes the root to bind. bind resolves the ids in that order and fails fast on
 * the first missing one, so every field of a returned binding is non-null.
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

import com.talrera.view.CircleClock;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogIdleRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CircleClock, so the view under circle_clock must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleClock circleClock;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeText stBackRoom;

  @NonNull
  public final ShapeText stOtherDoll;

  @NonNull
  public final TextView tvTips;

  /**
   * Reachable only through bind, which supplies views it has already found.
   */
  private DialogIdleRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleClock circleClock, @NonNull ImageView ivBg, @NonNull ShapeText stBackRoom,
      @NonNull ShapeText stOtherDoll, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.circleClock = circleClock;
    this.ivBg = ivBg;
    this.stBackRoom = stBackRoom;
    this.stOtherDoll = stOtherDoll;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so inflate returns the layout root itself, which bind needs as its
    // rootView.
    View root = inflater.inflate(R.layout.dialog_idle_recommend, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdleRecommendBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource name.
    int id;
    // Checks stop at the first absent id. If both st_back_room and tv_tips are missing, only
    // st_back_room is named.
    missingId: {
      id = R.id.circle_clock;
      CircleClock circleClock = ViewBindings.findChildViewById(rootView, id);
      if (circleClock == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.st_back_room;
      ShapeText stBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (stBackRoom == null) {
        break missingId;
      }

      id = R.id.st_other_doll;
      ShapeText stOtherDoll = ViewBindings.findChildViewById(rootView, id);
      if (stOtherDoll == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a wrong
      // root type surfaces as ClassCastException here.
      return new DialogIdleRecommendBinding((ConstraintLayout) rootView, circleClock, ivBg,
          stBackRoom, stOtherDoll, tvTips);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
