/*
 * Inflates main_item_live, or binds an existing view, and returns a holder with its
 * ConstraintLayout root and seven required children in left/right pairs plus one plain View. The
 * flow is inflate, then bind, then the private constructor, and getRoot exposes the root. bind
 * checks the ids in a fixed order and throws, naming the first one that is absent. No instance
 * exists unless all seven views were found.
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

public final class MainItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card, image and count-down fields come in pairs ending in Left and Right, each looked up
   * with the matching left or right id.
   */
  @NonNull
  public final ConstraintLayout cardLeft;

  @NonNull
  public final ConstraintLayout cardRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCountDownLeft;

  @NonNull
  public final TextView tvCountDownRight;

  /**
   * Typed as plain View, so any widget type carrying the view_live_top id satisfies bind without a
   * cast failure.
   */
  @NonNull
  public final View viewLiveTop;

  private MainItemLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLeft, @NonNull ConstraintLayout cardRight,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvCountDownLeft,
      @NonNull TextView tvCountDownRight, @NonNull View viewLiveTop) {
    // Plain assignments with no checks; bind has already verified every argument is non-null.
    this.rootView = rootView;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvCountDownLeft = tvCountDownLeft;
    this.tvCountDownRight = tvCountDownRight;
    this.viewLiveTop = viewLiveTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachment is a separate addView call, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.main_item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order sets which id is reported. For example, with card_right and iv_left both
      // missing, card_right is found missing first and only it is named.
      id = R.id.card_left;
      ConstraintLayout cardLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft == null) {
        break missingId;
      }

      id = R.id.card_right;
      ConstraintLayout cardRight = ViewBindings.findChildViewById(rootView, id);
      if (cardRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_count_down_left;
      TextView tvCountDownLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownLeft == null) {
        break missingId;
      }

      id = R.id.tv_count_down_right;
      TextView tvCountDownRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownRight == null) {
        break missingId;
      }

      // With the result assigned to View, no narrowing cast is added, so this lookup fails only by
      // returning null.
      id = R.id.view_live_top;
      View viewLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveTop == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root is caught only after all seven
      // children are found.
      return new MainItemLiveBinding((ConstraintLayout) rootView, cardLeft, cardRight, ivLeft,
          ivRight, tvCountDownLeft, tvCountDownRight, viewLiveTop);
    }
    // Converts the id left by the break into its resource name for the message, then fails with an
    // unchecked exception; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
