/*
 * Holds typed references to the views of the fr_wawa_room_full_drawer layout. inflate builds the
 * view tree and passes its root to bind, which finds an ImageView, a RecyclerView and an
 * AutoToolbar by id and stores them with the root in final fields of a new instance. Callers then
 * use the public fields and getRoot, so no later findViewById calls are needed.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.AutoToolbar;
import com.talrera.voicebroadcast.R;

public final class FrWawaRoomFullDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final AutoToolbar toolbar;

  private FrWawaRoomFullDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightBack, @NonNull RecyclerView rvRecommend,
      @NonNull AutoToolbar toolbar) {
    this.rootView = rootView;
    this.ivRightBack = ivRightBack;
    this.rvRecommend = rvRecommend;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWawaRoomFullDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params from a container and is
    // added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaRoomFullDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false, so a given parent only supplies layout params.
    // Attaching is done by hand below, and in that case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fr_wawa_room_full_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaRoomFullDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id names the view that was not
    // found. If several are missing, the first one in this order is reported.
    missingId: {
      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even though all three children were found.
      return new FrWawaRoomFullDrawerBinding((ConstraintLayout) rootView, ivRightBack, rvRecommend,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
