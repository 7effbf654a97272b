/*
 * Gives typed access to the dialog_register_pay_success view tree, with two ShapeText views and
 * two TextViews. inflate creates the tree and passes its root to bind, which looks up st_coin,
 * st_go, tv_desc and tv_title in that order; the private constructor then stores them, so callers
 * never see a binding with a missing view.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of dialog_register_pay_success. The root must be a ConstraintLayout, and st_coin,
 * st_go, tv_desc, tv_title must all be present under it, or bind throws.
 */
public final class DialogRegisterPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText stCoin;

  @NonNull
  public final ShapeText stGo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogRegisterPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText stCoin, @NonNull ShapeText stGo, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.stCoin = stCoin;
    this.stGo = stGo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_register_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterPaySuccessBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.st_coin;
      // The ShapeText type is taken from the assignment target, so a view of another type under
      // st_coin throws ClassCastException instead of the missing-view message.
      ShapeText stCoin = ViewBindings.findChildViewById(rootView, id);
      if (stCoin == null) {
        break missingId;
      }

      id = R.id.st_go;
      ShapeText stGo = ViewBindings.findChildViewById(rootView, id);
      if (stGo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRegisterPaySuccessBinding((ConstraintLayout) rootView, stCoin, stGo, tvDesc,
          tvTitle);
    }
    // If st_coin, st_go and tv_desc resolve but tv_title does not, id is R.id.tv_title and the
    // text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
