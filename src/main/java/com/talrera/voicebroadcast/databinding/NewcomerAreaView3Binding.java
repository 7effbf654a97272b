/*
 * Binds the newcomer_area_view_3 layout, whose root must be a ConstraintLayout, to five required
 * child views exposed as public final fields. Whether the caller inflates through either inflate
 * overload or passes an existing view, construction always goes through bind. bind resolves the
 * children one id at a time in a fixed order and stops at the first one that is absent. It then
 * throws a NullPointerException with that view's resource name, so a binding is never returned
 * with a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class NewcomerAreaView3Binding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consNewcomerLimit;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvNewcomerLimit;

  @NonNull
  public final TextView tvNewcomerLimitSubTitle;

  @NonNull
  public final TextView tvNewcomerLimitTitle;

  /**
   * Reached only from bind, once all five views are known to exist.
   */
  private NewcomerAreaView3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consNewcomerLimit, @NonNull ImageView ivMore,
      @NonNull RecyclerView rvNewcomerLimit, @NonNull TextView tvNewcomerLimitSubTitle,
      @NonNull TextView tvNewcomerLimitTitle) {
    this.rootView = rootView;
    this.consNewcomerLimit = consNewcomerLimit;
    this.ivMore = ivMore;
    this.rvNewcomerLimit = rvNewcomerLimit;
    this.tvNewcomerLimitSubTitle = tvNewcomerLimitSubTitle;
    this.tvNewcomerLimitTitle = tvNewcomerLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcomerAreaView3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container-derived
    // LayoutParams; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewcomerAreaView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent is applied just below so the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.newcomer_area_view_3, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pairing true with a
    // parent must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcomerAreaView3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cons_newcomer_limit;
      // A null result here means the id is not found below rootView, for instance when bind is
      // handed a view from a different layout.
      ConstraintLayout consNewcomerLimit = ViewBindings.findChildViewById(rootView, id);
      if (consNewcomerLimit == null) {
        // Jumps past the return to the throw with id still set to cons_newcomer_limit's id.
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_newcomer_limit;
      RecyclerView rvNewcomerLimit = ViewBindings.findChildViewById(rootView, id);
      if (rvNewcomerLimit == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_limit_sub_title;
      TextView tvNewcomerLimitSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerLimitSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_limit_title;
      TextView tvNewcomerLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerLimitTitle == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewcomerAreaView3Binding((ConstraintLayout) rootView, consNewcomerLimit, ivMore,
          rvNewcomerLimit, tvNewcomerLimitSubTitle, tvNewcomerLimitTitle);
    }
    // Only the first missing id in lookup order is reported; if two views are absent, the later
    // one goes unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
