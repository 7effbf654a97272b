/*
 * Binds the header_shangchi_top layout by inflating or accepting a root and finding three required
 * TextViews by id. Both inflate overloads pass through bind, which alone constructs the object, so
 * all fields are non-null afterwards. The first absent view raises a NullPointerException naming
 * its id.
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

import com.talrera.voicebroadcast.R;

public final class HeaderShangchiTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  private HeaderShangchiTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBj,
      @NonNull TextView tvText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvBj = tvBj;
    this.tvText = tvText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShangchiTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShangchiTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent supplies layout params and addView attaches on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_shangchi_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShangchiTopBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the error after the block names the first one
    // missing.
    int id;
    missingId: {
      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Checked last, so if tv_text is also absent, the report names tv_text and this id is never
      // tried.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HeaderShangchiTopBinding((ConstraintLayout) rootView, tvBj, tvText, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
