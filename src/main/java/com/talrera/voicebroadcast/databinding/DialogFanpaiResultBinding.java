/*
 * Gives typed access to the dialog_fanpai_result view tree, which has eleven required children: a
 * nested layout, images, a Lottie view, a progress bar, two lists, a spacer, a ShapeText, a
 * ShapeView and a text. inflate and bind share one path: inflate makes the tree and passes its
 * root to bind, which resolves the children one by one in a fixed order and hands all of them to
 * the private constructor. The fields are final and set only there, so a binding never holds a
 * partial set of views.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

/**
 * Holds the views of dialog_fanpai_result. The root must be a ConstraintLayout, and base,
 * iv_bottom, iv_close, lottie, progressbar, rv_head, rv_list, space, st_button, sv_bottom,
 * tv_left_num must all be present under it, or bind throws.
 */
public final class DialogFanpaiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, kept apart from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stButton;

  @NonNull
  public final ShapeView svBottom;

  @NonNull
  public final TextView tvLeftNum;

  private DialogFanpaiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base, @NonNull ImageView ivBottom, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottie, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvHead, @NonNull RecyclerView rvList, @NonNull Space space,
      @NonNull ShapeText stButton, @NonNull ShapeView svBottom, @NonNull TextView tvLeftNum) {
    this.rootView = rootView;
    this.base = base;
    this.ivBottom = ivBottom;
    this.ivClose = ivClose;
    this.lottie = lottie;
    this.progressbar = progressbar;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.space = space;
    this.stButton = stButton;
    this.svBottom = svBottom;
    this.tvLeftNum = tvLeftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent, so the root is neither attached
    // nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater and applied with addView afterwards, so the value
    // passed to bind is always the inflated root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fanpai_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiResultBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.base;
      // Lookups run in declaration order, and the first null ends the search; views listed after
      // it are not checked.
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_button;
      ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
      if (stButton == null) {
        break missingId;
      }

      id = R.id.sv_bottom;
      ShapeView svBottom = ViewBindings.findChildViewById(rootView, id);
      if (svBottom == null) {
        break missingId;
      }

      id = R.id.tv_left_num;
      TextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast here still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFanpaiResultBinding((ConstraintLayout) rootView, base, ivBottom, ivClose,
          lottie, progressbar, rvHead, rvList, space, stButton, svBottom, tvLeftNum);
    }
    // Example: if base through space are all found but st_button is missing, id is R.id.st_button
    // and the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
