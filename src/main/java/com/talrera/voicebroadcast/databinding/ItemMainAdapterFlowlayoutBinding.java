/*
 * Binds the item_main_adapter_flowlayout layout, a ConstraintLayout root holding one ShapeText tag
 * view. Inflation ends in bind, which finds tv_tag or throws with its resource name.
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

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemMainAdapterFlowlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText tvTag;

  private ItemMainAdapterFlowlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAdapterFlowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams until a container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAdapterFlowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_adapter_flowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAdapterFlowlayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // This is the only lookup, so the error below means tv_tag is missing or not found among the
      // root's children.
      id = R.id.tv_tag;
      ShapeText tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind does not have a ConstraintLayout
      // root.
      return new ItemMainAdapterFlowlayoutBinding((ConstraintLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
