/*
 * Wraps the dialog_free_item layout so callers reach its views through typed final fields. inflate
 * creates the view tree and hands it to bind. bind looks up six child ids in turn and throws on
 * the first one missing, so every field of a finished binding is set. The root view is cast to
 * ConstraintLayout.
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

import com.talrera.voicebroadcast.R;

public final class DialogFreeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, and it calls this only once all six views have been
   * found.
   */
  private DialogFreeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull Space spaceRight, @NonNull TextView tvAward, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.spaceRight = spaceRight;
    this.tvAward = tvAward;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, neither layout params from a parent nor attaching are possible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does it afterwards on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_free_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id in id. For example, if only tv_count is absent, the block
    // breaks with R.id.tv_count, and tv_desc and tv_title are never checked.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // The cast of rootView comes last, after every lookup, so a wrong root type shows up as
      // ClassCastException.
      return new DialogFreeItemBinding((ConstraintLayout) rootView, base, spaceRight, tvAward,
          tvCount, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
