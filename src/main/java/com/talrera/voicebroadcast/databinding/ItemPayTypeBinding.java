/*
 * Gives typed access to the item_pay_type layout's ShapeText, legacy Space and background
 * ImageView. inflate creates the tree, may add it to parent, and then calls bind. bind requires
 * recommend, space_ali and view_bg, checked in that order, and throws naming the first one that is
 * absent.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemPayTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText recommend;

  /**
   * Typed as androidx.legacy.widget.Space. A view of another class under this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space spaceAli;

  @NonNull
  public final ImageView viewBg;

  private ItemPayTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText recommend,
      @NonNull Space spaceAli, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.recommend = recommend;
    this.spaceAli = spaceAli;
    this.viewBg = viewBg;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_pay_type, parent, false);
  // parent must be non-null whenever attachToParent is true, or addView throws
  // NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemPayTypeBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.recommend;
    ShapeText recommend = ViewBindings.findChildViewById(rootView, id);
    if (recommend == null) {
      break missingId;
    }

    id = R.id.space_ali;
    Space spaceAli = ViewBindings.findChildViewById(rootView, id);
    if (spaceAli == null) {
      break missingId;
    }

    id = R.id.view_bg;
    ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
    if (viewBg == null) {
      break missingId;
    }

    // All three lookups have succeeded by this point, so every field of the new binding is
    // non-null.
    return new ItemPayTypeBinding((ConstraintLayout) rootView, recommend, spaceAli, viewBg);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
