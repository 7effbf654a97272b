/*
 * Wraps the inflated dialog_compose_doll layout and exposes its thirteen children as typed final
 * fields. These mix platform widgets (ImageView, TextView, ProgressBar), a RecyclerView, a nested
 * ConstraintLayout and the custom CusImageView, ComposeTextView and ShapeText types. inflate
 * always delegates to bind, which looks up each child in a fixed order under the root and either
 * builds the binding or throws for the first id it cannot find. Nothing is configured here: no
 * adapter, text or listener is set, so callers fill the views after construction.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogComposeDollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  /**
   * clChip is a ConstraintLayout nested inside the root, distinct from rootView, and is found by
   * its own id like any other child.
   */
  @NonNull
  public final ConstraintLayout clChip;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctvProgress;

  /**
   * Despite its prefix, ivBase is typed ShapeText while ivBase2 is an ImageView; the lookup casts
   * to the declared type, so the layout must use ShapeText for iv_base.
   */
  @NonNull
  public final ShapeText ivBase;

  @NonNull
  public final ImageView ivBase2;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * This class sets no adapter or layout manager on rvList; the caller has to supply both before
   * items show.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind with all thirteen views already found and non-null.
   */
  private DialogComposeDollBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civImg, @NonNull ConstraintLayout clChip, @NonNull ImageView close,
      @NonNull ComposeTextView ctvProgress, @NonNull ShapeText ivBase, @NonNull ImageView ivBase2,
      @NonNull ImageView ivButton, @NonNull ImageView ivTitle, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvList, @NonNull TextView tvButton, @NonNull TextView tvDollName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.clChip = clChip;
    this.close = close;
    this.ctvProgress = ctvProgress;
    this.ivBase = ivBase;
    this.ivBase2 = ivBase2;
    this.ivButton = ivButton;
    this.ivTitle = ivTitle;
    this.progressbar = progressbar;
    this.rvList = rvList;
    this.tvButton = tvButton;
    this.tvDollName = tvDollName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeDollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not resolved against a container and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call; parent only shapes layout params, and the
    // addView below attaches when asked. Passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_compose_doll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeDollBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each of the thirteen checks jump straight to the shared throw below,
    // with id still naming the lookup that failed.
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_chip;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
      // id placed on the root view would count as missing.
      ConstraintLayout clChip = ViewBindings.findChildViewById(rootView, id);
      if (clChip == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_progress;
      ComposeTextView ctvProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctvProgress == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ShapeText ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_base2;
      ImageView ivBase2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBase2 == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup passed; a root of another type
      // throws ClassCastException here.
      return new DialogComposeDollBinding((ConstraintLayout) rootView, civImg, clChip, close,
          ctvProgress, ivBase, ivBase2, ivButton, ivTitle, progressbar, rvList, tvButton,
          tvDollName, tvTip);
    }
    // For example, if only tv_tip is absent, the first twelve lookups pass, the thirteenth breaks
    // out and the message ends in :id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
