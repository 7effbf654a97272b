/*
 * Binds the newcomer_area_view_2 layout to typed references for five required child views under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which is also the entry point
 * for a view that was inflated elsewhere. bind looks each child up by id and builds the binding
 * only once all five are found. A missing child raises a NullPointerException naming the resource,
 * so every public field is non-null once a binding exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class NewcomerAreaView2Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, so callers get the root typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consNewcomerView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvNewcomerView;

  @NonNull
  public final TextView tvNewcomerViewSubTitle;

  @NonNull
  public final TextView tvNewcomerViewTitle;

  /**
   * Private, so instances come only from bind after every required child has been located.
   */
  private NewcomerAreaView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consNewcomerView, @NonNull ImageView ivMore,
      @NonNull RecyclerView rvNewcomerView, @NonNull TextView tvNewcomerViewSubTitle,
      @NonNull TextView tvNewcomerViewTitle) {
    this.rootView = rootView;
    this.consNewcomerView = consNewcomerView;
    this.ivMore = ivMore;
    this.rvNewcomerView = rvNewcomerView;
    this.tvNewcomerViewSubTitle = tvNewcomerViewSubTitle;
    this.tvNewcomerViewTitle = tvNewcomerViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcomerAreaView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewcomerAreaView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root;
    // attaching is done by the next step, so the root returned is always the layout's own root.
    View root = inflater.inflate(R.layout.newcomer_area_view_2, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcomerAreaView2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cons_newcomer_view;
      // findChildViewById searches below rootView and yields null when no view carries the id.
      ConstraintLayout consNewcomerView = ViewBindings.findChildViewById(rootView, id);
      if (consNewcomerView == null) {
        // Leaves the labelled block and skips the constructor; id still holds the id that failed.
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_newcomer_view;
      RecyclerView rvNewcomerView = ViewBindings.findChildViewById(rootView, id);
      if (rvNewcomerView == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_view_sub_title;
      TextView tvNewcomerViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerViewSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_view_title;
      TextView tvNewcomerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new NewcomerAreaView2Binding((ConstraintLayout) rootView, consNewcomerView, ivMore,
          rvNewcomerView, tvNewcomerViewSubTitle, tvNewcomerViewTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing iv_more is reported
    // with a name ending in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
