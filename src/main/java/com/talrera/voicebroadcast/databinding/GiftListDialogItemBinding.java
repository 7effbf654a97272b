/*
 * Wraps the gift_list_dialog_item layout in a holder of final view references, including the
 * CusImageView and ShapeText views. The one-argument inflate forwards to the three-argument one,
 * which inflates the layout and hands the root to bind. bind can also be used alone on an existing
 * item view. It checks six children in a fixed order and either returns a complete holder or
 * throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class GiftListDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView avatar;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final View vLine;

  @NonNull
  public final ShapeText wwZhibojianLihejiTanchuangXuanta;

  private GiftListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView avatar, @NonNull ImageView ivLack, @NonNull TextView name,
      @NonNull TextView price, @NonNull View vLine,
      @NonNull ShapeText wwZhibojianLihejiTanchuangXuanta) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivLack = ivLack;
    this.name = name;
    this.price = price;
    this.vLine = vLine;
    this.wwZhibojianLihejiTanchuangXuanta = wwZhibojianLihejiTanchuangXuanta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, so the returned root is detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value as the inflated root.
    // With true, inflate would return the parent instead, and bind would search from the wrong
    // view.
    View root = inflater.inflate(R.layout.gift_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListDialogItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches. That null is what triggers the break below.
      CusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This id is checked last, so if it and an earlier id are both absent, the exception reports
      // only the earlier one.
      id = R.id.ww_zhibojian_liheji_tanchuang_xuanta;
      ShapeText wwZhibojianLihejiTanchuangXuanta = ViewBindings.findChildViewById(rootView, id);
      if (wwZhibojianLihejiTanchuangXuanta == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast still requires the root element to
      // be a ConstraintLayout.
      return new GiftListDialogItemBinding((ConstraintLayout) rootView, avatar, ivLack, name, price,
          vLine, wwZhibojianLihejiTanchuangXuanta);
    }
    // The id still holds the value assigned just before the failed lookup, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
