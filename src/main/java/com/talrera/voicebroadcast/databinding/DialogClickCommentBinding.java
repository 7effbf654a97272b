/*
 * Binds the dialog_click_comment layout to typed fields for its negative and positive ShapeText
 * views and its content text. The inflate overloads load the layout and pass its root to bind.
 * bind finds the three views by id and builds the binding, or throws naming the first one missing.
 * The root must be a ConstraintLayout.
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

public final class DialogClickCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind is the only caller, after all three lookups succeed.
   */
  private DialogClickCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull TextView tvContent) {
    this.rootView = rootView;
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
  public static DialogClickCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, reaches bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_click_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run negative, positive, tv_content; the first missing one breaks out with id still
    // set, so if positive and tv_content are both absent only positive is reported.
    missingId: {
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

      // Cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogClickCommentBinding((ConstraintLayout) rootView, negative, positive,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
