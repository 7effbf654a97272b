/*
 * Wraps an inflated custom_doll_area layout, whose root is a ConstraintLayout, and keeps a direct
 * reference to its rv_doll_area RecyclerView. Both inflate overloads lead into bind. bind looks
 * the list up once and throws if it is absent, so callers reach the list through the field rather
 * than through repeated id lookups.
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

import com.talrera.voicebroadcast.R;

public final class CustomDollAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvDollArea;

  private CustomDollAreaBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvDollArea) {
    this.root = root;
    this.rvDollArea = rvDollArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomDollAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDollAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. Attaching happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_doll_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDollAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_doll_area;
      RecyclerView rvDollArea = ViewBindings.findChildViewById(rootView, id);
      if (rvDollArea == null) {
        break missingId;
      }

      return new CustomDollAreaBinding((ConstraintLayout) rootView, rvDollArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
