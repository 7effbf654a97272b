/*
 * Binds the fr_catch_layout layout, whose root holds two CatchLayout children. The inflate methods
 * inflate the layout and delegate to bind. bind looks up catch_1 and then catch_2, and builds the
 * binding only if both are found.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.module.wwj.CatchLayout;
import com.talrera.voicebroadcast.R;

public final class FrCatchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CatchLayout catch1;

  @NonNull
  public final CatchLayout catch2;

  private FrCatchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CatchLayout catch1,
      @NonNull CatchLayout catch2) {
    this.rootView = rootView;
    this.catch1 = catch1;
    this.catch2 = catch2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrCatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_catch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCatchLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break leaves the id of the first absent CatchLayout
    // here, and it is reported below.
    int id;
    missingId: {
      id = R.id.catch_1;
      CatchLayout catch1 = ViewBindings.findChildViewById(rootView, id);
      if (catch1 == null) {
        break missingId;
      }

      id = R.id.catch_2;
      CatchLayout catch2 = ViewBindings.findChildViewById(rootView, id);
      if (catch2 == null) {
        break missingId;
      }

      // Both views were found; the root is assumed to be a ConstraintLayout.
      return new FrCatchLayoutBinding((ConstraintLayout) rootView, catch1, catch2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
