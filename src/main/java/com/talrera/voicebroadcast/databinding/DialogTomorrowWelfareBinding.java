/*
 * Turns the dialog_tomorrow_welfare layout into one object with final, typed fields for its root
 * and five children: a nested ConstraintLayout, two images, a RecyclerView and a Space. Inflation
 * goes through inflate, which defers to bind. bind looks each child up by id under the given root,
 * fails on the first one absent, and otherwise passes all of them to the private constructor.
 * Callers then use the fields directly, and getRoot gives the view to show or attach.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class DialogTomorrowWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogTomorrowWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base, @NonNull ImageView ivClose, @NonNull ImageView ivHead,
      @NonNull RecyclerView rvList, @NonNull Space space) {
    this.rootView = rootView;
    this.base = base;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.rvList = rvList;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomorrowWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomorrowWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the layout root
    // rather than the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_tomorrow_welfare, parent, false);
    if (attachToParent) {
      // parent must not be null here, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomorrowWelfareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.base;
      // This nested ConstraintLayout is a child found by id, separate from the root, which is cast
      // further down.
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The Space is checked last, so it is reported only when every earlier child was found.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new DialogTomorrowWelfareBinding((ConstraintLayout) rootView, base, ivClose, ivHead,
          rvList, space);
    }
    // Reached only through a break, so id is the id of the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
