/*
 * Binds the view_game_control_v2 layout to typed fields. inflate() builds the view tree and hands
 * its root to bind(), which looks up nineteen required child views by ID and passes them, with the
 * root, to the private constructor. A binding exists only when every lookup succeeds, so all
 * public fields are non-null; a missing view makes bind() throw instead. Callers read the final
 * fields directly rather than calling findViewById.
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
import com.talrera.voicebroadcast.R;

public final class ViewGameControlV2Binding implements ViewBinding {
  /**
   * The layout's top view; bind() casts it to ConstraintLayout, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the androidx.legacy Space, unlike spCoin, which is the platform android.widget.Space;
   * the view in the layout must match each type, or the assignment in bind() throws
   * ClassCastException.
   */
  @NonNull
  public final Space base;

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
  public final android.widget.Space spCoin;

  /**
   * Held as plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View spTop;

  @NonNull
  public final ShapeText stSzhua2;

  @NonNull
  public final ShapeText svCoinFull;

  @NonNull
  public final TextView tvRoomNum2;

  @NonNull
  public final View vYgTouch;

  /**
   * Private, so bind() is the only way to get a binding, and only after all lookups have
   * succeeded.
   */
  private ViewGameControlV2Binding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clJoystick,
      @NonNull ImageView ivBottom, @NonNull ImageView ivBuyAdd2, @NonNull ImageView ivCoinSmall,
      @NonNull ImageView ivGo, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivUp, @NonNull ImageView ivYg, @NonNull ImageView ivYgIndictor,
      @NonNull ImageView ivYgQiu, @NonNull android.widget.Space spCoin, @NonNull View spTop,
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

  /**
   * With no parent, the root's layout_ attributes in the XML are ignored, since there is no
   * container to build layout params from.
   */
  @NonNull
  public static ViewGameControlV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameControlV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root gets fitting
    // layout params; attaching is done by hand below so bind() receives the layout root, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.view_game_control_v2, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameControlV2Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; lookups run in a fixed
    // order, so with several views missing only the first is reported, e.g. base before
    // cl_buttons.
    missingId: {
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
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
      android.widget.Space spCoin = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nineteen lookups returned views.
      return new ViewGameControlV2Binding((ConstraintLayout) rootView, base, clButtons, clJoystick,
          ivBottom, ivBuyAdd2, ivCoinSmall, ivGo, ivLeft, ivRight, ivUp, ivYg, ivYgIndictor,
          ivYgQiu, spCoin, spTop, stSzhua2, svCoinFull, tvRoomNum2, vYgTouch);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.talrera.voicebroadcast:id/iv_go, for the message; the NullPointerException reports a
    // layout lacking a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
