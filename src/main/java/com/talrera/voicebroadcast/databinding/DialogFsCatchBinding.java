/*
 * Binds the dialog_fs_catch layout, giving callers typed access to eight child views, among them
 * the stButton ShapeText and the tvTime and tvAllNumTip labels. Callers either use inflate, which
 * creates the view tree and passes its root on, or call bind on an existing root. bind resolves
 * each id in declaration order and throws NullPointerException naming the first id not found.
 * Otherwise it hands every view to the private constructor.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogFsCatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  /**
   * Typed as a plain View, so bind accepts any view class for the bottom id.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ShapeText stButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAllNumTip;

  @NonNull
  public final TextView tvTime;

  private DialogFsCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull View bottom, @NonNull FrameLayout frContent, @NonNull ImageView ivBaojia,
      @NonNull ShapeText stButton, @NonNull TextView title, @NonNull TextView tvAllNumTip,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.frContent = frContent;
    this.ivBaojia = ivBaojia;
    this.stButton = stButton;
    this.title = title;
    this.tvAllNumTip = tvAllNumTip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFsCatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root's layout_ attributes have no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFsCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the returned value is the layout's own root
    // rather than the parent. The attach is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_fs_catch, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFsCatchBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource name.
    int id;
    // The eight checks form one block, so any failure jumps straight to the throw below with id
    // set to the last id tried.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      id = R.id.st_button;
      // A view that exists under st_button but is not a ShapeText throws ClassCastException here,
      // not the missing-view error.
      ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
      if (stButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all_num_tip;
      TextView tvAllNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNumTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all eight lookups found a view. A root that is not a ConstraintLayout
      // fails this cast.
      return new DialogFsCatchBinding((ConstraintLayout) rootView, base, bottom, frContent, ivBaojia,
          stButton, title, tvAllNumTip, tvTime);
    }
    // For example, with title absent, the lookups for base through st_button succeed, the sixth
    // one breaks out, and the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
