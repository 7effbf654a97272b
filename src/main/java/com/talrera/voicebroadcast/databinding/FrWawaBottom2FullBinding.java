/*
 * Binds R.layout.fr_wawa_bottom2_full to an object that holds its root ConstraintLayout and
 * sixteen child views as final fields. Among them are three androidx.legacy Space views and two
 * ShapeView instances. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks each required id in order and reuses the root for rlBottom2. It then either constructs
 * the binding or throws, naming the first id that was not found.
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

import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class FrWawaBottom2FullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Unlike FrWawaBottom2Binding, base must be a ShapeView here; a plain View with this id fails
   * the cast in bind.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView ivBoard;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBuyAdd2;

  @NonNull
  public final ImageView ivCoinSmall;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUp;

  /**
   * Holds the root view itself, the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlBottom2;

  /**
   * The Space fields are required like any other view: a layout lacking sp_add2, sp_top or sp_yue2
   * makes bind throw, even though these views draw nothing.
   */
  @NonNull
  public final Space spAdd2;

  @NonNull
  public final Space spTop;

  @NonNull
  public final Space spYue2;

  @NonNull
  public final ShapeText stSzhua2;

  @NonNull
  public final ShapeView svCoinFull;

  @NonNull
  public final TextView tvRoomNum2;

  @NonNull
  public final TextView tvYue2;

  private FrWawaBottom2FullBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView ivBoard, @NonNull ImageView ivBottom, @NonNull ImageView ivBuyAdd2,
      @NonNull ImageView ivCoinSmall, @NonNull ImageView ivGo, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivUp, @NonNull ConstraintLayout rlBottom2,
      @NonNull Space spAdd2, @NonNull Space spTop, @NonNull Space spYue2,
      @NonNull ShapeText stSzhua2, @NonNull ShapeView svCoinFull, @NonNull TextView tvRoomNum2,
      @NonNull TextView tvYue2) {
    this.rootLayout = rootView;
    this.base = base;
    this.ivBoard = ivBoard;
    this.ivBottom = ivBottom;
    this.ivBuyAdd2 = ivBuyAdd2;
    this.ivCoinSmall = ivCoinSmall;
    this.ivGo = ivGo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.rlBottom2 = rlBottom2;
    this.spAdd2 = spAdd2;
    this.spTop = spTop;
    this.spYue2 = spYue2;
    this.stSzhua2 = stSzhua2;
    this.svCoinFull = svCoinFull;
    this.tvRoomNum2 = tvRoomNum2;
    this.tvYue2 = tvYue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrWawaBottom2FullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaBottom2FullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout's root rather than parent; the
    // optional addView follows.
    View root = inflater.inflate(R.layout.fr_wawa_bottom2_full, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaBottom2FullBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides the reported id. For example, if both iv_up and sv_coin_full are
      // missing, only iv_up is named, because it is checked first.
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_board;
      ImageView ivBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivBoard == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_buy_add2;
      ImageView ivBuyAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyAdd2 == null) {
        break missingId;
      }

      id = R.id.iv_coin_small;
      ImageView ivCoinSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinSmall == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      // The root cast happens after nine lookups; a top element other than ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rlBottom2 = (ConstraintLayout) rootView;

      id = R.id.sp_add2;
      // The field type is the androidx.legacy Space class, so a layout that uses
      // android.widget.Space under this id fails the cast instead of binding.
      Space spAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (spAdd2 == null) {
        break missingId;
      }

      id = R.id.sp_top;
      Space spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.sp_yue2;
      Space spYue2 = ViewBindings.findChildViewById(rootView, id);
      if (spYue2 == null) {
        break missingId;
      }

      id = R.id.st_szhua2;
      ShapeText stSzhua2 = ViewBindings.findChildViewById(rootView, id);
      if (stSzhua2 == null) {
        break missingId;
      }

      id = R.id.sv_coin_full;
      ShapeView svCoinFull = ViewBindings.findChildViewById(rootView, id);
      if (svCoinFull == null) {
        break missingId;
      }

      id = R.id.tv_room_num2;
      TextView tvRoomNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum2 == null) {
        break missingId;
      }

      // The id is tv_yue_2, with an underscore, even though the field is tvYue2.
      id = R.id.tv_yue_2;
      TextView tvYue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYue2 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so every constructor argument is non-null.
      return new FrWawaBottom2FullBinding((ConstraintLayout) rootView, base, ivBoard, ivBottom,
          ivBuyAdd2, ivCoinSmall, ivGo, ivLeft, ivRight, ivUp, rlBottom2, spAdd2, spTop, spYue2,
          stSzhua2, svCoinFull, tvRoomNum2, tvYue2);
    }
    // The resource name of the id that failed becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
