/*
 * Gives typed access to the fr_fanpai_jc view tree, which has thirteen required children: two
 * images, a progress bar, two lists and eight TextViews. inflate builds the tree, adds it to the
 * parent only when asked, and passes its root to bind. bind looks up the children one at a time in
 * a fixed order, ends the search at the first one missing, and otherwise hands all thirteen to the
 * private constructor. Every field is final and non-null once built, so callers can use any of
 * them without checks.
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

import com.talrera.voicebroadcast.R;

/**
 * Holds the views of fr_fanpai_jc. The root must be a ConstraintLayout, and iv_bottom, iv_button,
 * progressbar, rv_head, rv_list, tv_bj, tv_left_num, tv_select, tv_select_content, tv_select_count,
 * tv_time, tv_tips, tv_title must all be present under it, or bind throws.
 */
public final class FrFanpaiJcBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; the thirteen child fields sit beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectContent;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private FrFanpaiJcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivButton, @NonNull ProgressBar progressbar, @NonNull RecyclerView rvHead,
      @NonNull RecyclerView rvList, @NonNull TextView tvBj, @NonNull TextView tvLeftNum,
      @NonNull TextView tvSelect, @NonNull TextView tvSelectContent,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivButton = ivButton;
    this.progressbar = progressbar;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.tvBj = tvBj;
    this.tvLeftNum = tvLeftNum;
    this.tvSelect = tvSelect;
    this.tvSelectContent = tvSelectContent;
    this.tvSelectCount = tvSelectCount;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanpaiJcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanpaiJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the returned root, not the parent; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fr_fanpai_jc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanpaiJcBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      // findChildViewById yields null when the id is absent under rootView. A view of another type
      // under the id throws ClassCastException at this assignment instead.
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      // Every lookup before this one must have passed; a missing tv_bj ends the search before
      // tv_left_num is checked.
      id = R.id.tv_left_num;
      TextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_content;
      TextView tvSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContent == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed, and it throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FrFanpaiJcBinding((ConstraintLayout) rootView, ivBottom, ivButton, progressbar,
          rvHead, rvList, tvBj, tvLeftNum, tvSelect, tvSelectContent, tvSelectCount, tvTime, tvTips,
          tvTitle);
    }
    // Example: if every view up to tv_tips is found but tv_title is missing, id is R.id.tv_title
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
