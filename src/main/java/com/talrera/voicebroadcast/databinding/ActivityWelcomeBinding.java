/*
 * Inflates the activity_welcome layout, or wraps an existing root, and exposes its six child
 * views, including a ScalableVideoView, as non-null final fields. Both inflate overloads finish in
 * bind. bind looks up appname, tv_jump, tv_system_maintain, v_jump, video and view_bg in that
 * order. The first id not found ends the lookups and is named in a NullPointerException, so bind
 * never returns a half-filled binding.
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

import com.talrera.module.main.welcome.ScalableVideoView;
import com.talrera.voicebroadcast.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appname;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvSystemMaintain;

  /**
   * Declared as a plain View, so the v_jump lookup accepts any view class.
   */
  @NonNull
  public final View vJump;

  @NonNull
  public final ScalableVideoView video;

  @NonNull
  public final ImageView viewBg;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appname,
      @NonNull TextView tvJump, @NonNull TextView tvSystemMaintain, @NonNull View vJump,
      @NonNull ScalableVideoView video, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.appname = appname;
    this.tvJump = tvJump;
    this.tvSystemMaintain = tvSystemMaintain;
    this.vJump = vJump;
    this.video = video;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params. Passing true instead
    // would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // If appname, tv_jump and tv_system_maintain are found but v_jump is not, id is left at
    // R.id.v_jump and the video and view_bg lookups never run.
    missingId: {
      id = R.id.appname;
      TextView appname = ViewBindings.findChildViewById(rootView, id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_system_maintain;
      TextView tvSystemMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMaintain == null) {
        break missingId;
      }

      id = R.id.v_jump;
      View vJump = ViewBindings.findChildViewById(rootView, id);
      if (vJump == null) {
        break missingId;
      }

      id = R.id.video;
      // The found view is cast to ScalableVideoView on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      ScalableVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups have passed.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, appname, tvJump,
          tvSystemMaintain, vJump, video, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
