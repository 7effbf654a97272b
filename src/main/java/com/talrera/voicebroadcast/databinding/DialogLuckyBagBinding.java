/*
 * Binds the dialog_lucky_bag layout, the largest of these dialogs, to ten typed child references
 * and its ConstraintLayout root. Callers inflate it through either inflate overload, which routes
 * the new tree to bind, or call bind directly on a tree they already have. bind requires every
 * child to be present and reports the first absent id through a NullPointerException. The instance
 * is immutable after construction, and each field refers to a view inside the same tree as
 * getRoot.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogLuckyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final View close;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stHasJoin;

  @NonNull
  public final ShapeText stTime;

  private DialogLuckyBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull View close, @NonNull ImageView ivImg, @NonNull ImageView ivTitle,
      @NonNull TextView message, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull Space space, @NonNull ShapeText stHasJoin, @NonNull ShapeText stTime) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivImg = ivImg;
    this.ivTitle = ivTitle;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
    this.stHasJoin = stHasJoin;
    this.stTime = stTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it is applied below with addView, which
    // throws when the flag is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyBagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names exactly the lookup that
      // returned null.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      // close is held as a plain View, so any view type under that id satisfies the lookup.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      // The same space id appears in the other dialog layouts, but the lookup here searches only
      // under this rootView.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_has_join;
      ShapeText stHasJoin = ViewBindings.findChildViewById(rootView, id);
      if (stHasJoin == null) {
        break missingId;
      }

      id = R.id.st_time;
      ShapeText stTime = ViewBindings.findChildViewById(rootView, id);
      if (stTime == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed, with the root cast to ConstraintLayout.
      return new DialogLuckyBagBinding((ConstraintLayout) rootView, base, close, ivImg, ivTitle,
          message, negative, positive, space, stHasJoin, stTime);
    }
    // With ten required views, the message shows only the first missing one in the order above,
    // such as the name for st_has_join when both it and st_time are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
