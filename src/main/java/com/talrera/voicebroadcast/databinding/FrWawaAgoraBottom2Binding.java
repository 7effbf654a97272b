/*
 * Wraps fr_wawa_agora_bottom2, giving typed access to a nested coin container, eight ImageViews
 * and one TextView. inflate always goes through bind, which checks ids in declaration order and
 * throws naming the first one missing. rlBottom2 is not looked up: bind casts the root itself into
 * it, so rlBottom2 and getRoot() return the same ConstraintLayout object.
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

import com.talrera.voicebroadcast.R;

public final class FrWawaAgoraBottom2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found under cl_coin; it is a separate view from the root.
   */
  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ImageView ivBoard;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBuyAdd;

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
   * Holds the same object as rootView, not a child found by id, so it is set even when no
   * descendant carries a matching id.
   */
  @NonNull
  public final ConstraintLayout rlBottom2;

  @NonNull
  public final TextView tvYue2;

  /**
   * Callable only from bind, after all ten id lookups succeeded; rootView and rlBottom2 arrive as
   * the same reference.
   */
  private FrWawaAgoraBottom2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoin, @NonNull ImageView ivBoard, @NonNull ImageView ivBottom,
      @NonNull ImageView ivBuyAdd, @NonNull ImageView ivCoinSmall, @NonNull ImageView ivGo,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivUp,
      @NonNull ConstraintLayout rlBottom2, @NonNull TextView tvYue2) {
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.ivBoard = ivBoard;
    this.ivBottom = ivBottom;
    this.ivBuyAdd = ivBuyAdd;
    this.ivCoinSmall = ivCoinSmall;
    this.ivGo = ivGo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.rlBottom2 = rlBottom2;
    this.tvYue2 = tvYue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWawaAgoraBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaAgoraBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.fr_wawa_agora_bottom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaAgoraBottom2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search so that, after a break, it names the lookup that failed.
    missingId: {
      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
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

      id = R.id.iv_buy_add;
      ImageView ivBuyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyAdd == null) {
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

      // The root itself fills this field, so no lookup or break happens here. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException at this point, before tv_yue_2 is
      // checked.
      ConstraintLayout rlBottom2 = (ConstraintLayout) rootView;

      // The resource id is tv_yue_2 while the field is tvYue2; the underscore before the digit is
      // dropped in the field name only.
      id = R.id.tv_yue_2;
      TextView tvYue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYue2 == null) {
        break missingId;
      }

      return new FrWawaAgoraBottom2Binding((ConstraintLayout) rootView, clCoin, ivBoard, ivBottom,
          ivBuyAdd, ivCoinSmall, ivGo, ivLeft, ivRight, ivUp, rlBottom2, tvYue2);
    }
    // For example, if both iv_up and tv_yue_2 are missing, the lookups stop at iv_up, so only that
    // name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
