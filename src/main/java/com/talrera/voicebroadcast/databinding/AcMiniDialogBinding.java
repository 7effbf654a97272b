/*
 * Wraps the inflated ac_mini_dialog layout in a binding object whose only reference is the
 * ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind, which
 * only checks the root for null and casts it, because this binding holds no child views.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.voicebroadcast.R;

public final class AcMiniDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AcMiniDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMiniDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMiniDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and addView runs only when requested, so bind
    // always gets the inflated layout and not the parent; passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ac_mini_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMiniDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AcMiniDialogBinding((ConstraintLayout) rootView);
  }
}
