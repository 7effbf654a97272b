/*
 * Wraps the icon-list layout, a ConstraintLayout root holding one required RecyclerView. inflate
 * loads the layout, bind finds the list by ID below the root, and a missing list raises a
 * NullPointerException naming its resource.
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

public final class CustomActIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvIcon;

  private CustomActIconBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvIcon) {
    this.rootView = rootView;
    this.rvIcon = rvIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens via addView after inflation, so a null parent with attachToParent true fails
   * there.
   */
  @NonNull
  public static CustomActIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_act_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActIconBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_icon;
      RecyclerView rvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvIcon == null) {
        break missingId;
      }

      // The root cast runs only after rv_icon is found, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new CustomActIconBinding((ConstraintLayout) rootView, rvIcon);
    }
    // Only rv_icon can be missing here, so the message always ends in that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
