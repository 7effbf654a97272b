/*
 * Holds typed references to the views of the dialog_daka_score layout: a rating bar, two rounded
 * text views and a plain text view, inside a constraint layout root. Both inflate methods end in
 * bind. bind looks up every child by id and builds the object only when all five are present.
 * After that, the fields and getRoot give direct access without further lookups.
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

import com.talrera.util.NiceRatingBar;
import com.talrera.view.RoundTextView;
import com.talrera.voicebroadcast.R;

public final class DialogDakaScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final NiceRatingBar ratingBar;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that only bind creates instances, which is why every field can be marked non-null.
   */
  private DialogDakaScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consButton, @NonNull NiceRatingBar ratingBar,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvOk, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.consButton = consButton;
    this.ratingBar = ratingBar;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDakaScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDakaScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment forced to false lets the parent supply layout params for the root
    // but delays adding it. A true flag therefore requires a non-null parent, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_daka_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDakaScoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are missing the error names the
      // earliest one. With both tv_ok and tv_text absent, the message reports tv_ok.
      id = R.id.cons_button;
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      NiceRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new DialogDakaScoreBinding((ConstraintLayout) rootView, consButton, ratingBar,
          tvCancel, tvOk, tvText);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception
    // names the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
