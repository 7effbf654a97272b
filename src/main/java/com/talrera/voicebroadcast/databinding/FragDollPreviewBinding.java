/*
 * Binds the frag_doll_preview layout: inflate builds the view tree, and bind fetches an ImageView,
 * a TextView and a plain View by id. It then wraps them with the root in one immutable holder,
 * reached through the public fields and getRoot.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class FragDollPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPvDoll;

  @NonNull
  public final TextView tvPvDoll;

  /**
   * Typed only as View, so any view class carrying the v_bubble id satisfies the lookup.
   */
  @NonNull
  public final View vBubble;

  private FragDollPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPvDoll,
      @NonNull TextView tvPvDoll, @NonNull View vBubble) {
    this.rootView = rootView;
    this.ivPvDoll = ivPvDoll;
    this.tvPvDoll = tvPvDoll;
    this.vBubble = vBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that attaching is left to the addView call below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_doll_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDollPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; the first null jumps past the return with id still set to that
    // view's id.
    missingId: {
      id = R.id.iv_pv_doll;
      ImageView ivPvDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivPvDoll == null) {
        break missingId;
      }

      id = R.id.tv_pv_doll;
      TextView tvPvDoll = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDoll == null) {
        break missingId;
      }

      id = R.id.v_bubble;
      View vBubble = ViewBindings.findChildViewById(rootView, id);
      if (vBubble == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; otherwise this cast throws
      // ClassCastException even though all three children were found.
      return new FragDollPreviewBinding((ConstraintLayout) rootView, ivPvDoll, tvPvDoll, vBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
