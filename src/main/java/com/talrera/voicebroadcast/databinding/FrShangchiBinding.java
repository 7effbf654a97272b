/*
 * Binds the fr_shangchi layout by inflating it or wrapping an existing root, then finding five
 * required child views by id and keeping them in final fields beside the ConstraintLayout root.
 * Both inflate overloads end in bind, the only place an instance is built, so every field is
 * non-null once an object exists. A missing child stops binding with a NullPointerException naming
 * that id.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class FrShangchiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final ShapeText stCountdown;

  @NonNull
  public final TextView tvAllNumTip;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvTips;

  private FrShangchiBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frContent,
      @NonNull ShapeText stCountdown, @NonNull TextView tvAllNumTip, @NonNull TextView tvBj,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.frContent = frContent;
    this.stCountdown = stCountdown;
    this.tvAllNumTip = tvAllNumTip;
    this.tvBj = tvBj;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShangchiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShangchiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params and the explicit addView
    // does the attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fr_shangchi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShangchiBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so leaving the labeled block reports the first child
    // not found and later ids are never checked.
    int id;
    missingId: {
      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.st_countdown;
      ShapeText stCountdown = ViewBindings.findChildViewById(rootView, id);
      if (stCountdown == null) {
        break missingId;
      }

      id = R.id.tv_all_num_tip;
      TextView tvAllNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNumTip == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FrShangchiBinding((ConstraintLayout) rootView, frContent, stCountdown, tvAllNumTip,
          tvBj, tvTips);
    }
    // Converts the numeric id into its full resource name for the message, e.g. a missing
    // st_countdown is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
