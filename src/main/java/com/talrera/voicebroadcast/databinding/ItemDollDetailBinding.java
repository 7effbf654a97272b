/*
 * Inflates the item_doll_detail layout, or binds an existing view from it, and keeps its root
 * RelativeLayout and the single iv_doll_detail image as final fields. Every creation path goes
 * through bind, so a layout without that image id fails at binding time rather than on first use.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class ItemDollDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivDollDetail;

  /**
   * Private. bind is the only caller and passes references it has already null-checked.
   */
  private ItemDollDetailBinding(@NonNull RelativeLayout root, @NonNull ImageView ivDollDetail) {
    this.root = root;
    this.ivDollDetail = ivDollDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so that addView below is the single place the view joins parent, and
    // only when asked.
    View root = inflater.inflate(R.layout.item_doll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_doll_detail;
      ImageView ivDollDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDollDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new ItemDollDetailBinding((RelativeLayout) rootView, ivDollDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
