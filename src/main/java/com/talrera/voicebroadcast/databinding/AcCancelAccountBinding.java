/*
 * Holds typed references to the views of the ac_cancel_account layout: a CircleImageView, an
 * AutoToolbar, a RoundTextView and a TextView under a ConstraintLayout root. Callers either
 * inflate the layout, optionally adding it to a parent, or bind an existing view. Both routes go
 * through bind, which resolves every child before constructing the object, so no field is ever
 * null.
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

import com.talrera.view.AutoToolbar;
import com.talrera.view.RoundTextView;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AcCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final RoundTextView tvCancelAccount;

  @NonNull
  public final TextView tvContent;

  private AcCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull AutoToolbar toolbar, @NonNull RoundTextView tvCancelAccount,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.toolbar = toolbar;
    this.tvCancelAccount = tvCancelAccount;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCancelAccountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if iv_head exists but
    // toolbar does not, id still holds R.id.toolbar when the block is left, and only that name is
    // reported.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      RoundTextView tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AcCancelAccountBinding((ConstraintLayout) rootView, ivHead, toolbar,
          tvCancelAccount, tvContent);
    }
    // getResourceName yields the package:type/entry form, so the message names the exact resource
    // id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
