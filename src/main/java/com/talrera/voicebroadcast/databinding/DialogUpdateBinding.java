/*
 * Builds the view holder for the dialog_update layout, which has two ShapeText buttons, a
 * ScrollView, two TextViews and a base view, all held in final public fields. The inflate
 * overloads create the tree and route it into bind. bind fetches the six children by id in a fixed
 * order and builds the object only if all are present. On the first absence it throws a
 * NullPointerException naming that id. getRoot returns the ConstraintLayout that everything hangs
 * from.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the base id satisfies the lookup.
   */
  @NonNull
  public final View base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final ScrollView scMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvVersionText;

  /**
   * Reached only from bind once all six children have been found non-null.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull ScrollView scMsg,
      @NonNull TextView tvMsg, @NonNull TextView tvVersionText) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.scMsg = scMsg;
    this.tvMsg = tvMsg;
    this.tvVersionText = tvVersionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned value as the layout root. With
    // true, inflate would hand back the parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // negative and positive are separate ids, so both buttons must exist in the layout.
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

      // scMsg and tvMsg are looked up on their own, so both must carry ids reachable under
      // rootView, not just the ScrollView.
      id = R.id.sc_msg;
      ScrollView scMsg = ViewBindings.findChildViewById(rootView, id);
      if (scMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Checked last. For example, a layout lacking only tv_version_text passes five checks and
      // then reports that id.
      id = R.id.tv_version_text;
      TextView tvVersionText = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, base, negative, positive, scMsg,
          tvMsg, tvVersionText);
    }
    // Converts the numeric id kept in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
