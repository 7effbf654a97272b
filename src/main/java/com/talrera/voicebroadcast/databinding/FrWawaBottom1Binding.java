/*
 * Wraps fr_wawa_bottom1, giving typed access to sixteen descendant views found by id plus the
 * root, which is bound twice: as rootView and as llBottom1. Several fields use view classes from
 * com.talrera.view (CusImageView, ShapeText, ComposeTextView). The layout must use those exact
 * classes or subclasses, or the assignments in bind throw ClassCastException. Both inflate
 * overloads end in bind, which checks ids in field order and throws naming the first one missing,
 * so a built instance has no null field.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class FrWawaBottom1Binding implements ViewBinding {
  /**
   * Same object as llBottom1; both are the top element of the inflated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CusImageView in the layout, not a plain ImageView, for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ConstraintLayout clCatchDoll;

  @NonNull
  public final ImageView ivBuyAdd;

  @NonNull
  public final ImageView ivBuyLebi;

  @NonNull
  public final ImageView ivCoinBg;

  @NonNull
  public final ImageView ivDetail;

  /**
   * Set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout llBottom1;

  /**
   * mixNumInfo and stSzhua share the ShapeText type, but each is resolved by its own id.
   */
  @NonNull
  public final ShapeText mixNumInfo;

  /**
   * Typed ImageView, so the element under rl_catch_doll must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView rlCatchDoll;

  @NonNull
  public final ShapeText stSzhua;

  @NonNull
  public final ComposeTextView tvCatchCount;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRevive;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvYue;

  /**
   * Plain View, so any view type under v_blank is accepted; only its absence makes bind throw.
   */
  @NonNull
  public final View vBlank;

  /**
   * Reached only from bind after all sixteen lookups returned non-null; rootView and llBottom1 are
   * the same reference.
   */
  private FrWawaBottom1Binding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg,
      @NonNull ConstraintLayout clCatchDoll, @NonNull ImageView ivBuyAdd,
      @NonNull ImageView ivBuyLebi, @NonNull ImageView ivCoinBg, @NonNull ImageView ivDetail,
      @NonNull ConstraintLayout llBottom1, @NonNull ShapeText mixNumInfo,
      @NonNull ImageView rlCatchDoll, @NonNull ShapeText stSzhua,
      @NonNull ComposeTextView tvCatchCount, @NonNull TextView tvFreeCount,
      @NonNull TextView tvPoint, @NonNull TextView tvRevive, @NonNull TextView tvRoomNum,
      @NonNull TextView tvYue, @NonNull View vBlank) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.clCatchDoll = clCatchDoll;
    this.ivBuyAdd = ivBuyAdd;
    this.ivBuyLebi = ivBuyLebi;
    this.ivCoinBg = ivCoinBg;
    this.ivDetail = ivDetail;
    this.llBottom1 = llBottom1;
    this.mixNumInfo = mixNumInfo;
    this.rlCatchDoll = rlCatchDoll;
    this.stSzhua = stSzhua;
    this.tvCatchCount = tvCatchCount;
    this.tvFreeCount = tvFreeCount;
    this.tvPoint = tvPoint;
    this.tvRevive = tvRevive;
    this.tvRoomNum = tvRoomNum;
    this.tvYue = tvYue;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWawaBottom1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params for parent's type without adding the
    // view. Attaching follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fr_wawa_bottom1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaBottom1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order and id is written before each search. A break therefore
    // leaves id naming the first missing view.
    missingId: {
      id = R.id.civ_img;
      // findChildViewById looks only below rootView and returns null rather than throwing when the
      // id is absent.
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_catch_doll;
      ConstraintLayout clCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (clCatchDoll == null) {
        break missingId;
      }

      id = R.id.iv_buy_add;
      ImageView ivBuyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyAdd == null) {
        break missingId;
      }

      id = R.id.iv_buy_lebi;
      ImageView ivBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyLebi == null) {
        break missingId;
      }

      id = R.id.iv_coin_bg;
      ImageView ivCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBg == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      // No lookup here; the root is reused. A non-ConstraintLayout root throws ClassCastException
      // at this cast, before mix_num_info and the later ids are checked.
      ConstraintLayout llBottom1 = (ConstraintLayout) rootView;

      id = R.id.mix_num_info;
      ShapeText mixNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (mixNumInfo == null) {
        break missingId;
      }

      id = R.id.rl_catch_doll;
      ImageView rlCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchDoll == null) {
        break missingId;
      }

      id = R.id.st_szhua;
      ShapeText stSzhua = ViewBindings.findChildViewById(rootView, id);
      if (stSzhua == null) {
        break missingId;
      }

      id = R.id.tv_catch_count;
      ComposeTextView tvCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchCount == null) {
        break missingId;
      }

      id = R.id.tv_free_count;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_revive;
      TextView tvRevive = ViewBindings.findChildViewById(rootView, id);
      if (tvRevive == null) {
        break missingId;
      }

      id = R.id.tv_room_num;
      TextView tvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.v_blank;
      // The last required lookup; a miss here reports v_blank even though every earlier view was
      // found.
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one made for llBottom1. By this point it has
      // already succeeded, so it cannot fail here.
      return new FrWawaBottom1Binding((ConstraintLayout) rootView, civImg, clCatchDoll, ivBuyAdd,
          ivBuyLebi, ivCoinBg, ivDetail, llBottom1, mixNumInfo, rlCatchDoll, stSzhua, tvCatchCount,
          tvFreeCount, tvPoint, tvRevive, tvRoomNum, tvYue, vBlank);
    }
    // For example, if tv_point is the first absent id, id holds R.id.tv_point and the message ends
    // with its full name in package:id/tv_point form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
