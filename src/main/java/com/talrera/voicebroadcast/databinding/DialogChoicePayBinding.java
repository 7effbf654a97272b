/*
 * Binds the dialog_choice_pay layout, whose root is a FrameLayout, to typed fields for its close
 * image, its two LinearLayouts and its RelativeLayout. The inflate overloads load the layout and
 * hand its root to bind. bind resolves the four child views by id and builds the binding, or
 * throws naming the first one not found.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class DialogChoicePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RelativeLayout rlClose;

  private DialogChoicePayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llWxPay,
      @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoicePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoicePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the returned view is the layout root, not parent;
    // attaching is done by hand below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_choice_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoicePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order iv_close, ll_ali_pay, ll_wx_pay, rl_close decides which id is reported; if
    // both ll_wx_pay and rl_close are missing, only ll_wx_pay is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a FrameLayout.
      return new DialogChoicePayBinding((FrameLayout) rootView, ivClose, llAliPay, llWxPay,
          rlClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
