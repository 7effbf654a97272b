/*
 * Binds the layout R.layout.fr_wawa_bottom2 to an object that holds its root ConstraintLayout and
 * thirteen child views as final fields. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each child by id in a fixed order and stores the root itself under
 * rlBottom2. It builds the instance through the private constructor only when nothing is missing;
 * otherwise it throws, naming the first missing id.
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

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class FrWawaBottom2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as a plain View, so a widget of any class carrying the base id passes the lookup;
   * FrWawaBottom2FullBinding instead requires a ShapeView under the same id.
   */
  @NonNull
  public final View base;

  @NonNull
  public final ImageView ivBoard;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBuyAdd2;

  @NonNull
  public final ImageView ivCoinBg2;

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
   * The same object as the root returned by getRoot; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout rlBottom2;

  @NonNull
  public final ShapeText stSzhua2;

  @NonNull
  public final TextView tvRoomNum2;

  @NonNull
  public final TextView tvYue2;

  private FrWawaBottom2Binding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView ivBoard, @NonNull ImageView ivBottom, @NonNull ImageView ivBuyAdd2,
      @NonNull ImageView ivCoinBg2, @NonNull ImageView ivCoinSmall, @NonNull ImageView ivGo,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivUp,
      @NonNull ConstraintLayout rlBottom2, @NonNull ShapeText stSzhua2,
      @NonNull TextView tvRoomNum2, @NonNull TextView tvYue2) {
    this.rootLayout = rootView;
    this.base = base;
    this.ivBoard = ivBoard;
    this.ivBottom = ivBottom;
    this.ivBuyAdd2 = ivBuyAdd2;
    this.ivCoinBg2 = ivCoinBg2;
    this.ivCoinSmall = ivCoinSmall;
    this.ivGo = ivGo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.rlBottom2 = rlBottom2;
    this.stSzhua2 = stSzhua2;
    this.tvRoomNum2 = tvRoomNum2;
    this.tvYue2 = tvYue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrWawaBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller is responsible for placing the returned root
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the layout's own root comes back; the optional addView below
    // does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_wawa_bottom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only reads an existing tree; the order of the checks below decides which id is reported when
   * several are missing.
   */
  @NonNull
  public static FrWawaBottom2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // For example, with both iv_go and tv_yue_2 absent, iv_go is checked first, so the exception
      // names iv_go.
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_coin_bg2;
      ImageView ivCoinBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBg2 == null) {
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

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout; this
      // happens after the ten child lookups above.
      ConstraintLayout rlBottom2 = (ConstraintLayout) rootView;

      id = R.id.st_szhua2;
      ShapeText stSzhua2 = ViewBindings.findChildViewById(rootView, id);
      if (stSzhua2 == null) {
        break missingId;
      }

      id = R.id.tv_room_num2;
      TextView tvRoomNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum2 == null) {
        break missingId;
      }

      // The id carries an underscore before the 2 (tv_yue_2), while the field is tvYue2; the
      // layout must use the underscored id.
      id = R.id.tv_yue_2;
      TextView tvYue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYue2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed.
      return new FrWawaBottom2Binding((ConstraintLayout) rootView, base, ivBoard, ivBottom,
          ivBuyAdd2, ivCoinBg2, ivCoinSmall, ivGo, ivLeft, ivRight, ivUp, rlBottom2, stSzhua2,
          tvRoomNum2, tvYue2);
    }
    // Turns the last id assigned before the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
