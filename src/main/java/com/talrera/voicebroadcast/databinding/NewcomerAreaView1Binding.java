/*
 * Inflates newcomer_area_view_1, or binds an existing view, and returns a holder with its
 * ConstraintLayout root and six required children: a nested ConstraintLayout, an ImageView, a
 * LinearLayout, a RecyclerView and two TextViews. The flow is inflate, then bind, then the private
 * constructor. bind checks the ids in a fixed order and throws, naming the first one that is
 * absent. getRoot returns the root for attaching.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class NewcomerAreaView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consArea;

  @NonNull
  public final ImageView ivMore;

  /**
   * Held as a LinearLayout; if the view with ll_area_title has another type, bind fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout llAreaTitle;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so callers must provide
   * both.
   */
  @NonNull
  public final RecyclerView rvNewcomerArea;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private NewcomerAreaView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consArea, @NonNull ImageView ivMore,
      @NonNull LinearLayout llAreaTitle, @NonNull RecyclerView rvNewcomerArea,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consArea = consArea;
    this.ivMore = ivMore;
    this.llAreaTitle = llAreaTitle;
    this.rvNewcomerArea = rvNewcomerArea;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcomerAreaView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewcomerAreaView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only determines the LayoutParams; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.newcomer_area_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcomerAreaView1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // cons_area comes first in the lookup order, so it is named whenever it is missing, even if
      // later ids are missing too.
      id = R.id.cons_area;
      ConstraintLayout consArea = ViewBindings.findChildViewById(rootView, id);
      if (consArea == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_area_title;
      LinearLayout llAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAreaTitle == null) {
        break missingId;
      }

      id = R.id.rv_newcomer_area;
      RecyclerView rvNewcomerArea = ViewBindings.findChildViewById(rootView, id);
      if (rvNewcomerArea == null) {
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

      // The root must itself be a ConstraintLayout; this cast runs only after all six children
      // have been found.
      return new NewcomerAreaView1Binding((ConstraintLayout) rootView, consArea, ivMore, llAreaTitle,
          rvNewcomerArea, tvSubTitle, tvTitle);
    }
    // Reached only through a break, with id still holding the first id that returned null, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
