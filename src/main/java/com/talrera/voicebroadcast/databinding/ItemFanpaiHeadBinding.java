/*
 * Binds the item_fanpai_head layout, which holds two CusImageViews, an ImageView, a ShapeText and
 * two TextViews under a ConstraintLayout root. Inflation routes through bind. Bind checks the six
 * ids one after another and either constructs the binding with all of them or throws for the first
 * one it misses. Fields are public and final, so callers read the views directly for as long as
 * that view tree is in use.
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
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemFanpaiHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView ivBk;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final ShapeText stProbability;

  @NonNull
  public final TextView tvDollCount;

  @NonNull
  public final TextView tvDollName;

  /**
   * CivDoll and ivBk share a type, and so do tvDollCount and tvDollName, so the compiler would not
   * catch a swap between them. Bind passes them in field order.
   */
  private ItemFanpaiHeadBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civDoll,
      @NonNull CusImageView ivBk, @NonNull ImageView ivLack, @NonNull ShapeText stProbability,
      @NonNull TextView tvDollCount, @NonNull TextView tvDollName) {
    this.rootView = rootView;
    this.civDoll = civDoll;
    this.ivBk = ivBk;
    this.ivLack = ivLack;
    this.stProbability = stProbability;
    this.tvDollCount = tvDollCount;
    this.tvDollName = tvDollName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanpaiHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanpaiHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, which bind needs. Parent is still used
    // for the root's LayoutParams, and attaching happens by hand only when asked.
    View root = inflater.inflate(R.layout.item_fanpai_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanpaiHeadBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The first miss in this sequence ends the lookups. A layout lacking both iv_lack and
      // tv_doll_name reports iv_lack.
      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.iv_bk;
      CusImageView ivBk = ViewBindings.findChildViewById(rootView, id);
      if (ivBk == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.st_probability;
      ShapeText stProbability = ViewBindings.findChildViewById(rootView, id);
      if (stProbability == null) {
        break missingId;
      }

      id = R.id.tv_doll_count;
      TextView tvDollCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDollCount == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      // All six children are known non-null here. The remaining failure is a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemFanpaiHeadBinding((ConstraintLayout) rootView, civDoll, ivBk, ivLack,
          stProbability, tvDollCount, tvDollName);
    }
    // Converts the failed id into its resource name for the exception text, for example one ending
    // in id/st_probability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
