/*
 * Gives typed access to the dialog_fanpai_result_v2 view tree, holding a FrameLayout, a Lottie
 * view and the view under the stub id. bind checks fr_content, lottie and stub in that order and
 * builds the binding only when all three are present; inflate creates the tree and defers to bind.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of dialog_fanpai_result_v2. The root must be a ConstraintLayout, and fr_content,
 * lottie, stub must all be present under it, or bind throws.
 */
public final class DialogFanpaiResultV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Typed as plain View, so whatever view the layout places under stub is accepted.
   */
  @NonNull
  public final View stub;

  private DialogFanpaiResultV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frContent, @NonNull LottieAnimationView lottie, @NonNull View stub) {
    this.rootView = rootView;
    this.frContent = frContent;
    this.lottie = lottie;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fanpai_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiResultV2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fr_content;
      // A view under fr_content that is not a FrameLayout throws ClassCastException here, before
      // the null check.
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.stub;
      View stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The root cast comes after all three lookups.
      return new DialogFanpaiResultV2Binding((ConstraintLayout) rootView, frContent, lottie, stub);
    }
    // With fr_content and lottie present but stub missing, id is R.id.stub and the message names
    // stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
