/*
 * Gives typed access to the dialog_report_next view tree, with ShapeText views named negative and
 * positive and a RecyclerView. inflate builds the tree and passes it to bind, which finds the
 * three views in that order and stores them with the root only when all exist.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of dialog_report_next. The root must be a ConstraintLayout, and negative,
 * positive, rv_list must all be present under it, or bind throws.
 */
public final class DialogReportNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final RecyclerView rvList;

  private DialogReportNextBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always gets the inflated
    // root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportNextBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // A view under rv_list that is not a RecyclerView throws ClassCastException here rather than
      // reaching the break.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogReportNextBinding((ConstraintLayout) rootView, negative, positive, rvList);
    }
    // If negative and positive resolve but rv_list does not, the exception names rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
