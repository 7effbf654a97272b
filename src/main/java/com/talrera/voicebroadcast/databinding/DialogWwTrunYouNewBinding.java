/*
 * Holds the dialog_ww_trun_you_new layout's root plus six children: two ImageViews, a CircleClock,
 * a TextView and two ShapeText views. Each is kept in a final, typed field. A tree built by either
 * inflate overload, or one supplied by the caller, goes through bind. bind looks each child up by
 * id in declaration order and creates the holder only if all six are present. If any is missing,
 * bind throws a NullPointerException carrying that child's resource name, and no holder is
 * created.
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

import com.talrera.view.CircleClock;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogWwTrunYouNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here base is an ImageView, so the lookup returns it typed as ImageView.
   */
  @NonNull
  public final ImageView base;

  @NonNull
  public final CircleClock ivClock;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  /**
   * Only bind invokes this, so every argument has already passed a null check.
   */
  private DialogWwTrunYouNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CircleClock ivClock, @NonNull ImageView ivTitle, @NonNull TextView message,
      @NonNull ShapeText negative, @NonNull ShapeText positive) {
    this.rootView = rootView;
    this.base = base;
    this.ivClock = ivClock;
    this.ivTitle = ivTitle;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWwTrunYouNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWwTrunYouNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, not the parent. The manual
    // addView below then does the attaching.
    View root = inflater.inflate(R.layout.dialog_ww_trun_you_new, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWwTrunYouNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The first check. A tree missing every child reports base, not a later id.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      CircleClock ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // negative precedes positive, so if both buttons are absent, negative is reported.
      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before the
      // holder exists.
      return new DialogWwTrunYouNewBinding((ConstraintLayout) rootView, base, ivClock, ivTitle,
          message, negative, positive);
    }
    // The numeric id of the failed lookup becomes its resource name here, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
