/*
 * Gives typed access to the dialog_report_comment view tree: an EditText, two ShapeText views
 * named negative and positive, and a TextView. Both inflate overloads end in bind, which resolves
 * et_reason, negative, positive and tv_content in order, stops at the first one missing, and
 * otherwise builds the binding through the private constructor.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of dialog_report_comment. The root must be a ConstraintLayout, and et_reason,
 * negative, positive, tv_content must all be present under it, or bind throws.
 */
public final class DialogReportCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so only bind can create an instance, and only after every argument was found
   * non-null.
   */
  private DialogReportCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etReason,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.negative = negative;
    this.positive = positive;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout params; attaching happens separately by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportCommentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when all children are present.
      return new DialogReportCommentBinding((ConstraintLayout) rootView, etReason, negative,
          positive, tvContent);
    }
    // Example: with et_reason missing, id is still R.id.et_reason, and negative, positive and
    // tv_content are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
