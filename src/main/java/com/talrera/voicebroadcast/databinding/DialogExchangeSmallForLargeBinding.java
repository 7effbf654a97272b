/*
 * Holds typed references to the views of the dialog_exchange_small_for_large layout, made either
 * by inflating that layout or by binding a view tree already inflated from it. Both inflate
 * overloads end in bind, which looks up each required child by id and throws NullPointerException
 * naming the first absent one. So any instance that exists has all twelve public references set,
 * and none can be replaced because every field is final. The layout root must be a
 * ConstraintLayout, since bind casts it to that type.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogExchangeSmallForLargeBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and handed out only through getRoot so a caller can
   * attach or show it.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeView base;

  @NonNull public final ImageView close;

  @NonNull public final CusImageView ivImage;

  /**
   * A Guideline only positions constraints and draws nothing, yet bind still requires it to be
   * present.
   */
  @NonNull public final Guideline middleLine;

  @NonNull public final RecyclerView rvData;

  @NonNull public final ComposeTextView stLeftCount;

  @NonNull public final TextView tvGe;

  @NonNull public final ShapeText tvGoExchange;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvScore;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvTitleSub;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogExchangeSmallForLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ImageView close, @NonNull CusImageView ivImage,
      @NonNull Guideline middleLine, @NonNull RecyclerView rvData,
      @NonNull ComposeTextView stLeftCount, @NonNull TextView tvGe,
      @NonNull ShapeText tvGoExchange, @NonNull TextView tvName, @NonNull TextView tvScore,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivImage = ivImage;
    this.middleLine = middleLine;
    this.rvData = rvData;
    this.stLeftCount = stLeftCount;
    this.tvGe = tvGe;
    this.tvGoExchange = tvGoExchange;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeSmallForLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes get no parent layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeSmallForLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent;
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_exchange_small_for_large, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogExchangeSmallForLargeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found;
    // only a run where every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.base;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself; the assignment casts to ShapeView, so a view of another class under this id throws
      // ClassCastException rather than being reported as missing.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.middle_line;
      Guideline middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // Only the reference is stored; no adapter or layout manager is set on the list here.
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.st_left_count;
      ComposeTextView stLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (stLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_ge;
      TextView tvGe = ViewBindings.findChildViewById(rootView, id);
      if (tvGe == null) {
        break missingId;
      }

      id = R.id.tv_go_exchange;
      ShapeText tvGoExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvGoExchange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException here, after all child
      // lookups have passed.
      return new DialogExchangeSmallForLargeBinding((ConstraintLayout) rootView, base, close,
          ivImage, middleLine, rvData, stLeftCount, tvGe, tvGoExchange, tvName, tvScore, tvTitle,
          tvTitleSub);
    }
    // Reached only through a break; getResourceName turns the int id into a full name such as
    // package:id/close for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so it leaves bind and both inflate overloads
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
