/*
 * Binds the view_game_control_full layout, which shares most ids with view_game_control, and keeps
 * nineteen required children. Those children include a ShapeView base, a ShapeText sv_coin_full,
 * an android.widget.Space sp_coin and a plain View sp_top, and there is no iv_coin_bg2. Callers
 * either inflate through an overload or pass an already inflated root to bind. Every path ends in
 * bind, which resolves each id once in a fixed order. It builds the binding through the private
 * constructor only if every view exists, and otherwise throws with the first missing id's resource
 * name.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class ViewGameControlFullBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast means the layout root must be a ConstraintLayout or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeView here, unlike the other control binding, so a layout whose base is a plain
   * View fails this binding's cast even though the id exists.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clJoystick;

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

  @NonNull
  public final ImageView ivYg;

  @NonNull
  public final ImageView ivYgIndictor;

  @NonNull
  public final ImageView ivYgQiu;

  @NonNull
  public final Space spCoin;

  @NonNull
  public final View spTop;

  @NonNull
  public final ShapeText stSzhua2;

  /**
   * A ShapeText in this layout, where the other control binding expects a TextView; code holding
   * either binding must not assume the same class.
   */
  @NonNull
  public final ShapeText svCoinFull;

  @NonNull
  public final TextView tvRoomNum2;

  @NonNull
  public final View vYgTouch;

  /**
   * Only bind calls this; parameter order must match the call in bind, since neighbouring
   * parameters share types and a swap would compile unnoticed.
   */
  private ViewGameControlFullBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clJoystick,
      @NonNull ImageView ivBottom, @NonNull ImageView ivBuyAdd2, @NonNull ImageView ivCoinSmall,
      @NonNull ImageView ivGo, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivUp, @NonNull ImageView ivYg, @NonNull ImageView ivYgIndictor,
      @NonNull ImageView ivYgQiu, @NonNull Space spCoin, @NonNull View spTop,
      @NonNull ShapeText stSzhua2, @NonNull ShapeText svCoinFull, @NonNull TextView tvRoomNum2,
      @NonNull View vYgTouch) {
    this.rootView = rootView;
    this.base = base;
    this.clButtons = clButtons;
    this.clJoystick = clJoystick;
    this.ivBottom = ivBottom;
    this.ivBuyAdd2 = ivBuyAdd2;
    this.ivCoinSmall = ivCoinSmall;
    this.ivGo = ivGo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.ivYg = ivYg;
    this.ivYgIndictor = ivYgIndictor;
    this.ivYgQiu = ivYgQiu;
    this.spCoin = spCoin;
    this.spTop = spTop;
    this.stSzhua2 = stSzhua2;
    this.svCoinFull = svCoinFull;
    this.tvRoomNum2 = tvRoomNum2;
    this.vYgTouch = vYgTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameControlFullBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_* attributes go unused without a parent, so whoever later adds this view
    // must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameControlFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without attaching it. A true value would make inflate return parent instead of
    // this layout's root.
    View root = inflater.inflate(R.layout.view_game_control_full, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // A missing view makes bind throw after the root has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewGameControlFullBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks straight to the throw below; falling through to the return
    // proves all nineteen views exist.
    missingId: {
      id = R.id.base;
      // The generic result is cast on assignment, so a wrong view class throws ClassCastException
      // rather than being reported as missing.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cl_buttons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cl_joystick;
      ConstraintLayout clJoystick = ViewBindings.findChildViewById(rootView, id);
      if (clJoystick == null) {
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

      id = R.id.iv_yg;
      ImageView ivYg = ViewBindings.findChildViewById(rootView, id);
      if (ivYg == null) {
        break missingId;
      }

      id = R.id.iv_yg_indictor;
      ImageView ivYgIndictor = ViewBindings.findChildViewById(rootView, id);
      if (ivYgIndictor == null) {
        break missingId;
      }

      id = R.id.iv_yg_qiu;
      ImageView ivYgQiu = ViewBindings.findChildViewById(rootView, id);
      if (ivYgQiu == null) {
        break missingId;
      }

      id = R.id.sp_coin;
      // sp_coin must be an android.widget.Space; a different view class with this id fails the
      // cast.
      Space spCoin = ViewBindings.findChildViewById(rootView, id);
      if (spCoin == null) {
        break missingId;
      }

      id = R.id.sp_top;
      View spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.st_szhua2;
      ShapeText stSzhua2 = ViewBindings.findChildViewById(rootView, id);
      if (stSzhua2 == null) {
        break missingId;
      }

      id = R.id.sv_coin_full;
      ShapeText svCoinFull = ViewBindings.findChildViewById(rootView, id);
      if (svCoinFull == null) {
        break missingId;
      }

      id = R.id.tv_room_num2;
      TextView tvRoomNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum2 == null) {
        break missingId;
      }

      id = R.id.v_yg_touch;
      View vYgTouch = ViewBindings.findChildViewById(rootView, id);
      if (vYgTouch == null) {
        break missingId;
      }

      // rootView's cast to ConstraintLayout happens only after every child lookup succeeds.
      return new ViewGameControlFullBinding((ConstraintLayout) rootView, base, clButtons, clJoystick,
          ivBottom, ivBuyAdd2, ivCoinSmall, ivGo, ivLeft, ivRight, ivUp, ivYg, ivYgIndictor,
          ivYgQiu, spCoin, spTop, stSzhua2, svCoinFull, tvRoomNum2, vYgTouch);
    }
    // id holds the last id tried, which is the first one missing. For example, with sp_coin
    // absent, fourteen lookups would succeed and the message would name a resource like
    // package:id/sp_coin. Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
