/*
 * Binds the ac_main_item_iv layout, a ConstraintLayout root holding one required CusImageView
 * found by the id civ_img; inflating passes the root to bind, which fails fast when that child is
 * absent.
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

import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class AcMainItemIvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  private AcMainItemIvBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg) {
    this.rootView = rootView;
    this.civImg = civImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainItemIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainItemIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so the layout root, not
    // the parent, reaches bind, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.ac_main_item_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainItemIvBinding bind(@NonNull View rootView) {
    // With a single required child no running id is kept; a miss throws a NullPointerException
    // whose message ends with the resource name of civ_img.
    CusImageView civImg = ViewBindings.findChildViewById(rootView, R.id.civ_img);
    if (civImg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.civ_img)));
    }
    return new AcMainItemIvBinding((ConstraintLayout) rootView, civImg);
  }
}
