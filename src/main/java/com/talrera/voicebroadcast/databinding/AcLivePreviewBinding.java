/*
 * Binds the ac_live_preview layout, a ConstraintLayout root with sixteen required children of
 * several view types, to one object with a final public field per child. Inflating builds the tree
 * and hands it to bind, the only caller of the private constructor, which resolves each child by
 * id in a fixed order and throws a NullPointerException with the resource name of the first id it
 * cannot resolve. Every field is therefore non-null once a binding exists, and none is reassigned.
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

import com.talrera.view.AutoToolbar;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class AcLivePreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView bottom;

  @NonNull
  public final ShapeView center;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ShapeView svPreview;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAgora;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTimeTips;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the call in bind, since many parameters share a type and a swap
   * such as tvTitle with tvSubTitle would still compile.
   */
  private AcLivePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeView bottom, @NonNull ShapeView center, @NonNull CusImageView civAvatar,
      @NonNull CusImageView civDoll, @NonNull ImageView line, @NonNull ImageView line2,
      @NonNull ShapeView svPreview, @NonNull AutoToolbar toolbar, @NonNull TextView tvAgora,
      @NonNull TextView tvAnchorName, @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime,
      @NonNull TextView tvLiveTimeTips, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.center = center;
    this.civAvatar = civAvatar;
    this.civDoll = civDoll;
    this.line = line;
    this.line2 = line2;
    this.svPreview = svPreview;
    this.toolbar = toolbar;
    this.tvAgora = tvAgora;
    this.tvAnchorName = tvAnchorName;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTimeTips = tvLiveTimeTips;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching gives the root layout params from the parent while
    // keeping the returned view the layout root; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.ac_live_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call, before any child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLivePreviewBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id held when a lookup fails names the missing view.
    int id;
    missingId: {
      id = R.id.base;
      // The found view is assigned to the declared type without a type check, so an id that names
      // a different kind of view fails with ClassCastException here, not with the missing-view
      // message.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      ShapeView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center;
      ShapeView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id, which decides what is reported: if civ_doll and
      // tv_title are both absent, the message names civ_doll and the remaining lookups are
      // skipped.
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.sv_preview;
      ShapeView svPreview = ViewBindings.findChildViewById(rootView, id);
      if (svPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agora;
      TextView tvAgora = ViewBindings.findChildViewById(rootView, id);
      if (tvAgora == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_time_tips;
      TextView tvLiveTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast needs the inflated root to be a
      // ConstraintLayout.
      return new AcLivePreviewBinding((ConstraintLayout) rootView, base, bottom, center, civAvatar,
          civDoll, line, line2, svPreview, toolbar, tvAgora, tvAnchorName, tvLiveStatus, tvLiveTime,
          tvLiveTimeTips, tvSubTitle, tvTitle);
    }
    // id still holds the last id tried, the failed one, which getResourceName turns into the
    // readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
