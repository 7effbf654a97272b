/*
 * Wraps the custom_model_frag layout: a ConstraintLayout root plus its rv_custom RecyclerView,
 * resolved once in bind and kept as a public final field. The inflate overloads only create the
 * view tree and hand it to bind, so every instance comes from a root that passed the lookup.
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

public final class CustomModelFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvCustom;

  private CustomModelFragBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvCustom) {
    this.root = root;
    this.rvCustom = rvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomModelFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomModelFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_model_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomModelFragBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a missing view. id is set before each lookup, so after
    // the break it still names the view that was not found, and getResourceName turns it into a
    // readable name for the exception.
    missingId: {
      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      return new CustomModelFragBinding((ConstraintLayout) rootView, rvCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
