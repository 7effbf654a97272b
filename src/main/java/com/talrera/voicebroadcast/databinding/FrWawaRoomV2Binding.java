/*
 * Binds the fr_wawa_room_v2 layout, which nests two included layouts and a CustomDrawerLayout
 * under a ConstraintLayout root. Each included container is found by id and handed at once to its
 * own binding class's bind, so the nested bindings are built before the next lookup runs. A
 * missing view aborts with a NullPointerException naming the id that failed.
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

public final class FrWawaRoomV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a whole nested binding rather than a view, so the drawer's children are reached through
   * this field.
   */
  @NonNull
  public final FrWawaRoomFullDrawerBinding clDrawer;

  @NonNull
  public final FrWawaRoomV2MainBinding clMain;

  @NonNull
  public final CustomDrawerLayout drawer;

  private FrWawaRoomV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrWawaRoomFullDrawerBinding clDrawer, @NonNull FrWawaRoomV2MainBinding clMain,
      @NonNull CustomDrawerLayout drawer) {
    this.rootView = rootView;
    this.clDrawer = clDrawer;
    this.clMain = clMain;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWawaRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView does that when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fr_wawa_room_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaRoomV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_drawer;
      View clDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clDrawer == null) {
        break missingId;
      }
      // Binding the included layout runs immediately, so a missing view inside it throws from that
      // nested bind, naming the inner id, before cl_main or drawer are checked.
      FrWawaRoomFullDrawerBinding binding_clDrawer = FrWawaRoomFullDrawerBinding.bind(clDrawer);

      id = R.id.cl_main;
      View clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      // Same nesting as cl_drawer: errors inside the main include surface here, ahead of the
      // drawer lookup.
      FrWawaRoomV2MainBinding binding_clMain = FrWawaRoomV2MainBinding.bind(clMain);

      id = R.id.drawer;
      // Checked last, so when both includes are incomplete the reported id always comes from them
      // rather than from this one.
      CustomDrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      return new FrWawaRoomV2Binding((ConstraintLayout) rootView, binding_clDrawer, binding_clMain,
          drawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
