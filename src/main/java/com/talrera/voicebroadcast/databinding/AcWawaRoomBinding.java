/*
 * Binds the ac_wawa_room layout, exposing its FrameLayout flRoom and the ConstraintLayout root
 * under two names: getRoot and rootContainer refer to the same view. Inflation hands the root to
 * bind, which only needs to look up flRoom before building the binding.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class AcWawaRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoom;

  @NonNull
  public final ConstraintLayout rootContainer;

  private AcWawaRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRoom,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.flRoom = flRoom;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWawaRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWawaRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The separate addView means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_wawa_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWawaRoomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fl_room;
      FrameLayout flRoom = ViewBindings.findChildViewById(rootView, id);
      if (flRoom == null) {
        break missingId;
      }

      // rootContainer is the root view itself, taken by cast rather than searched for, since
      // findChildViewById only looks below the root.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Passing the same object twice makes rootContainer and getRoot() interchangeable.
      return new AcWawaRoomBinding((ConstraintLayout) rootView, flRoom, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
