/*
 * Holds typed references to the five required views of the item_sc_record layout under its
 * ConstraintLayout root: a CircleImageView, two TextViews, a ComposeTextView and a plain View.
 * inflate builds the tree and hands it to bind. bind resolves each id in a fixed order and either
 * returns a fully populated instance or throws, so no field is ever left null.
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

import com.talrera.view.ComposeTextView;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemScRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ComposeTextView tvShang;

  @NonNull
  public final View viewBg;

  private ItemScRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull TextView tvDollName, @NonNull TextView tvNick, @NonNull ComposeTextView tvShang,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvDollName = tvDollName;
    this.tvNick = tvNick;
    this.tvShang = tvShang;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to create the root's layout params. The root is added in
    // the next step, and only if attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_sc_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a check breaks out, id holds the first missing
    // view in this order; if iv_head and tv_nick are both absent, the message names iv_head.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      ComposeTextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a root of another type would
      // raise ClassCastException here.
      return new ItemScRecordBinding((ConstraintLayout) rootView, ivHead, tvDollName, tvNick,
          tvShang, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
