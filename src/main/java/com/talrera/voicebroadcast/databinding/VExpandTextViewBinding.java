/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding a CustomNestedScrollView and
 * two TextViews, and exposes each child as a typed final field. Both inflate overloads load
 * R.layout.v_expand_text_view and pass the root to bind. bind looks up every child by ID, so an
 * instance exists only once all three views have been found.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CustomNestedScrollView;
import com.talrera.voicebroadcast.R;

public final class VExpandTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvOriginal;

  private VExpandTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNestedScrollView scrollView, @NonNull TextView tvExpand,
      @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvExpand = tvExpand;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VExpandTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VExpandTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view; the addView below attaches it only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v_expand_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VExpandTextViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed; with
    // scroll_view present and tv_expand absent, the exception names tv_expand.
    missingId: {
      id = R.id.scroll_view;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new VExpandTextViewBinding((ConstraintLayout) rootView, scrollView, tvExpand,
          tvOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
