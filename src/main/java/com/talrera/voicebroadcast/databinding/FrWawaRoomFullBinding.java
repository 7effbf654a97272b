/*
 * Binds R.layout.fr_wawa_room_full, whose root ConstraintLayout must contain a CustomDrawerLayout
 * with the id drawer. bind checks that one child, exposes the root twice (through getRoot and
 * through the root field), and throws naming the id if the child is absent.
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

import com.talrera.view.CustomDrawerLayout;
import com.talrera.voicebroadcast.R;

public final class FrWawaRoomFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CustomDrawerLayout drawer;

  /**
   * The same instance as rootLayout; bind casts rootView once for each field.
   */
  @NonNull
  public final ConstraintLayout root;

  private FrWawaRoomFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomDrawerLayout drawer, @NonNull ConstraintLayout root) {
    this.rootLayout = rootView;
    this.drawer = drawer;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrWawaRoomFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaRoomFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root; addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_wawa_room_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaRoomFullBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.drawer;
      CustomDrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a ConstraintLayout; the drawer check
      // above runs first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FrWawaRoomFullBinding((ConstraintLayout) rootView, drawer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
