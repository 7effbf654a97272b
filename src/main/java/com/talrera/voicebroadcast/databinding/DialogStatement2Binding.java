/*
 * Gives typed access to the views of the second statement dialog layout: two nested
 * ConstraintLayouts, three content texts, a title and four ShapeText buttons. The inflate
 * overloads build the tree and pass its root to bind. bind resolves ten ids in a fixed order and
 * returns the binding only when every one is present. Otherwise it throws, naming the first
 * missing id.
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

public final class DialogStatement2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id below the root. It is a different object from the root,
   * which is held privately.
   */
  @NonNull
  public final ConstraintLayout cons2;

  @NonNull
  public final ConstraintLayout rlDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContentTip;

  /**
   * The two left and two right ShapeText views are separate fields with separate ids. Each must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final ShapeText tvLeftBtn;

  @NonNull
  public final ShapeText tvLeftBtn2;

  @NonNull
  public final ShapeText tvRightBtn;

  @NonNull
  public final ShapeText tvRightBtn2;

  @NonNull
  public final TextView tvTitle;

  private DialogStatement2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cons2, @NonNull ConstraintLayout rlDialog,
      @NonNull TextView tvContent, @NonNull TextView tvContent2, @NonNull TextView tvContentTip,
      @NonNull ShapeText tvLeftBtn, @NonNull ShapeText tvLeftBtn2, @NonNull ShapeText tvRightBtn,
      @NonNull ShapeText tvRightBtn2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cons2 = cons2;
    this.rlDialog = rlDialog;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvContentTip = tvContentTip;
    this.tvLeftBtn = tvLeftBtn;
    this.tvLeftBtn2 = tvLeftBtn2;
    this.tvRightBtn = tvRightBtn;
    this.tvRightBtn2 = tvRightBtn2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatement2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatement2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind gets the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_statement2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatement2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order matters only for which id is reported. If tv_left_btn2 and tv_right_btn are
    // both missing, the break happens at tv_left_btn2, so the message names it and tv_right_btn is
    // never searched.
    missingId: {
      id = R.id.cons_2;
      ConstraintLayout cons2 = ViewBindings.findChildViewById(rootView, id);
      if (cons2 == null) {
        break missingId;
      }

      id = R.id.rl_dialog;
      ConstraintLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_tip;
      TextView tvContentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTip == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      ShapeText tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_left_btn2;
      ShapeText tvLeftBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      ShapeText tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_right_btn2;
      ShapeText tvRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed. The root is then cast, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DialogStatement2Binding((ConstraintLayout) rootView, cons2, rlDialog, tvContent,
          tvContent2, tvContentTip, tvLeftBtn, tvLeftBtn2, tvRightBtn, tvRightBtn2, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
