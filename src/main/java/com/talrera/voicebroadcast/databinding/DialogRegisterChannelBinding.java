/*
 * Gives typed access to the dialog_register_channel view tree, whose one required child is an
 * ImageView under the base id. inflate creates the tree and calls bind, which finds base and then
 * stores it with the root.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

/**
 * Holds the views of dialog_register_channel. The root must be a ConstraintLayout, and base must be
 * present under it, or bind throws.
 */
public final class DialogRegisterChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here base is an ImageView; other layouts use the same id name for other view types, and each
   * binding casts to its own.
   */
  @NonNull
  public final ImageView base;

  private DialogRegisterChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base) {
    this.rootView = rootView;
    this.base = base;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_register_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterChannelBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      return new DialogRegisterChannelBinding((ConstraintLayout) rootView, base);
    }
    // With a single required child, this message can only name base.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
