/*
 * Binds the dialog_catch_fail layout to twelve typed references under a ConstraintLayout root:
 * three ImageViews, a LinearLayout, a ProgressBar, five TextViews and two ShapeText views. Control
 * runs from either inflate overload into bind, which resolves the children one by one and
 * constructs the binding only when none is missing. The fields are public and final, so callers
 * read and update the views directly but cannot replace them.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogCatchFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView base;

  @NonNull
  public final LinearLayout guaranteeContent;

  @NonNull
  public final ProgressBar guaranteeProgress;

  @NonNull
  public final TextView guaranteeProgressText;

  @NonNull
  public final TextView guaranteeRemaining;

  @NonNull
  public final ImageView ivDollImage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvBaojiaTips;

  @NonNull
  public final TextView tvReverseTips;

  /**
   * Takes twelve children plus the root. The argument order must match the call at the end of
   * bind: several parameters share a type, so a swap would compile without error.
   */
  private DialogCatchFailBinding(@NonNull ConstraintLayout root, @NonNull ImageView base,
      @NonNull LinearLayout guaranteeContent, @NonNull ProgressBar guaranteeProgress,
      @NonNull TextView guaranteeProgressText, @NonNull TextView guaranteeRemaining,
      @NonNull ImageView ivDollImage, @NonNull ImageView ivTitle, @NonNull TextView message,
      @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull TextView tvBaojiaTips, @NonNull TextView tvReverseTips) {
    this.root = root;
    this.base = base;
    this.guaranteeContent = guaranteeContent;
    this.guaranteeProgress = guaranteeProgress;
    this.guaranteeProgressText = guaranteeProgressText;
    this.guaranteeRemaining = guaranteeRemaining;
    this.ivDollImage = ivDollImage;
    this.ivTitle = ivTitle;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
    this.tvBaojiaTips = tvBaojiaTips;
    this.tvReverseTips = tvReverseTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCatchFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves placement of the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. addView below is the only way the view gets
    // attached, and it is skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_catch_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatchFailBinding bind(@NonNull View rootView) {
    // Example: for a layout missing guarantee_progress, the base and guarantee_content lookups
    // pass. The third lookup then breaks with id equal to R.id.guarantee_progress, and the thrown
    // message reports that id's resource name.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.guarantee_content;
      LinearLayout guaranteeContent = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContent == null) {
        break missingId;
      }

      id = R.id.guarantee_progress;
      ProgressBar guaranteeProgress = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeProgress == null) {
        break missingId;
      }

      id = R.id.guarantee_progress_text;
      TextView guaranteeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeProgressText == null) {
        break missingId;
      }

      id = R.id.guarantee_remaining;
      TextView guaranteeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeRemaining == null) {
        break missingId;
      }

      id = R.id.iv_doll_image;
      ImageView ivDollImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDollImage == null) {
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

      // Each further check follows the same pattern. A view added to the binding needs id set
      // before its lookup, or a failure would be reported under the previous view's name.
      id = R.id.tv_baojia_tips;
      TextView tvBaojiaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTips == null) {
        break missingId;
      }

      id = R.id.tv_reverse_tips;
      TextView tvReverseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseTips == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which is what allows the
      // constructor's parameters to be marked non-null.
      return new DialogCatchFailBinding((ConstraintLayout) rootView, base, guaranteeContent,
          guaranteeProgress, guaranteeProgressText, guaranteeRemaining, ivDollImage, ivTitle,
          message, negative, positive, tvBaojiaTips, tvReverseTips);
    }
    // id always comes from R here, so getResourceName resolves it to the package:type/entry form
    // rather than throwing Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
