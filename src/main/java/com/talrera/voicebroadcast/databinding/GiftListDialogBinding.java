/*
 * Binds the gift_list_dialog layout: the root is inflated or supplied, eight required children are
 * found by id in a fixed order and kept in final fields with the ConstraintLayout root. Both
 * inflate overloads funnel into bind, so an instance exists only when every lookup succeeded. The
 * first missing child ends binding with a NullPointerException that carries its resource name, and
 * the remaining ids are not searched.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class GiftListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final TextView catchdoll;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held only as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recylerview;

  @NonNull
  public final TextView redeemableforpoints;

  /**
   * Typed as android.widget.Space, so the layout must use exactly that class or a subclass for
   * this id.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBj;

  private GiftListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView bg,
      @NonNull TextView catchdoll, @NonNull ImageView ivClose, @NonNull View line,
      @NonNull RecyclerView recylerview, @NonNull TextView redeemableforpoints,
      @NonNull Space space, @NonNull TextView tvBj) {
    this.rootView = rootView;
    this.bg = bg;
    this.catchdoll = catchdoll;
    this.ivClose = ivClose;
    this.line = line;
    this.recylerview = recylerview;
    this.redeemableforpoints = redeemableforpoints;
    this.space = space;
    this.tvBj = tvBj;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root has no container layout params and stays detached until
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; parent only provides layout params, and the
    // addView below attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after the labeled block is left, it still holds the id
    // whose view was not found.
    int id;
    missingId: {
      id = R.id.bg;
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.catchdoll;
      TextView catchdoll = ViewBindings.findChildViewById(rootView, id);
      if (catchdoll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recylerview;
      // Assigning the lookup result to RecyclerView means a different view class under this id
      // throws ClassCastException rather than the missing-id exception.
      RecyclerView recylerview = ViewBindings.findChildViewById(rootView, id);
      if (recylerview == null) {
        break missingId;
      }

      id = R.id.redeemableforpoints;
      TextView redeemableforpoints = ViewBindings.findChildViewById(rootView, id);
      if (redeemableforpoints == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new GiftListDialogBinding((ConstraintLayout) rootView, bg, catchdoll, ivClose, line,
          recylerview, redeemableforpoints, space, tvBj);
    }
    // The resource name makes the message readable, e.g. a missing tv_bj is reported by its full
    // resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
