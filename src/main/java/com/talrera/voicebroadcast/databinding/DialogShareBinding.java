/*
 * Gives typed access to the views of the share dialog layout, whose root is itself exposed as a
 * field. The inflate overloads build the tree and hand its root to bind. bind takes the root by
 * cast, looks up five children in order, and either returns the binding or throws, naming the
 * first missing id.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, since bind assigns it by casting rootView rather than searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llWxHaoyou;

  @NonNull
  public final LinearLayout llWxPengyouquan;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvShareTitle;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose,
      @NonNull LinearLayout llWxHaoyou, @NonNull LinearLayout llWxPengyouquan,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.llWxHaoyou = llWxHaoyou;
    this.llWxPengyouquan = llWxPengyouquan;
    this.rlTop = rlTop;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the layout root, not the parent, reaches bind. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is taken by cast because findChildViewById searches below the root, not the root
      // itself. This cast runs before any lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The first lookup. If it fails, id is R.id.iv_close and none of the other four views are
      // searched.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_wx_haoyou;
      LinearLayout llWxHaoyou = ViewBindings.findChildViewById(rootView, id);
      if (llWxHaoyou == null) {
        break missingId;
      }

      id = R.id.ll_wx_pengyouquan;
      LinearLayout llWxPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (llWxPengyouquan == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_shareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, clRoot, ivClose, llWxHaoyou,
          llWxPengyouquan, rlTop, tvShareTitle);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
