/*
 * Wraps the layout R.layout.fr_wawa_bottom1_full in an object whose final fields hold direct
 * references to its root ConstraintLayout and eighteen of its child views, plus the root again
 * under a second name. Both inflate overloads end in bind, which finds every field by id in a
 * fixed order. It then either builds the object through the private constructor or throws, naming
 * the first id it could not find. The fields are set once and never reassigned, so a binding stays
 * tied to the one view tree it was built from.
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
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class FrWawaBottom1FullBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it holds the same object as llBottom1, because bind passes the cast
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ConstraintLayout clCatchDoll;

  @NonNull
  public final ImageView ivBuyLebi;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivEndGame;

  @NonNull
  public final ImageView ivRun;

  /**
   * Not looked up by id: bind stores the root view itself here, so this is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llBottom1;

  @NonNull
  public final ShapeText mixNumInfo;

  @NonNull
  public final ImageView rlCatchDoll;

  @NonNull
  public final ShapeText stSzhua;

  @NonNull
  public final ShapeView svCoin;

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
  public final TextView tvSureSecond;

  @NonNull
  public final TextView tvSureTips;

  @NonNull
  public final TextView tvYue;

  /**
   * Private, so instances come only from bind, which checks that every argument was found and is
   * non-null before calling it.
   */
  private FrWawaBottom1FullBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg,
      @NonNull ConstraintLayout clCatchDoll, @NonNull ImageView ivBuyLebi,
      @NonNull ImageView ivDetail, @NonNull ImageView ivEndGame, @NonNull ImageView ivRun,
      @NonNull ConstraintLayout llBottom1, @NonNull ShapeText mixNumInfo,
      @NonNull ImageView rlCatchDoll, @NonNull ShapeText stSzhua, @NonNull ShapeView svCoin,
      @NonNull ComposeTextView tvCatchCount, @NonNull TextView tvFreeCount,
      @NonNull TextView tvPoint, @NonNull TextView tvRevive, @NonNull TextView tvRoomNum,
      @NonNull TextView tvSureSecond, @NonNull TextView tvSureTips, @NonNull TextView tvYue) {
    this.rootLayout = rootView;
    this.civImg = civImg;
    this.clCatchDoll = clCatchDoll;
    this.ivBuyLebi = ivBuyLebi;
    this.ivDetail = ivDetail;
    this.ivEndGame = ivEndGame;
    this.ivRun = ivRun;
    this.llBottom1 = llBottom1;
    this.mixNumInfo = mixNumInfo;
    this.rlCatchDoll = rlCatchDoll;
    this.stSzhua = stSzhua;
    this.svCoin = svCoin;
    this.tvCatchCount = tvCatchCount;
    this.tvFreeCount = tvFreeCount;
    this.tvPoint = tvPoint;
    this.tvRevive = tvRevive;
    this.tvRoomNum = tvRoomNum;
    this.tvSureSecond = tvSureSecond;
    this.tvSureTips = tvSureTips;
    this.tvYue = tvYue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrWawaBottom1FullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container; callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaBottom1FullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so that the call returns
    // the layout's own root rather than the parent; passing parent still lets the inflater build
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.fr_wawa_bottom1_full, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException after
    // the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a tree inflated elsewhere; it inflates nothing itself and only reads
   * the tree it is given.
   */
  @NonNull
  public static FrWawaBottom1FullBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so on a break id names exactly the view
    // that was null. For example, if both iv_detail and tv_yue are absent, the check order stops
    // at iv_detail, and only that name appears in the message.
    missingId: {
      id = R.id.civ_img;
      // findChildViewById searches beneath rootView, and the result is cast to the declared type.
      // A view with a matching id but a different class therefore fails with ClassCastException
      // instead of reaching the missing-id path.
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_catch_doll;
      ConstraintLayout clCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (clCatchDoll == null) {
        break missingId;
      }

      id = R.id.iv_buy_lebi;
      ImageView ivBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyLebi == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_end_game;
      ImageView ivEndGame = ViewBindings.findChildViewById(rootView, id);
      if (ivEndGame == null) {
        break missingId;
      }

      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      // The root is reused rather than searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the six earlier lookups have succeeded.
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

      id = R.id.sv_coin;
      ShapeView svCoin = ViewBindings.findChildViewById(rootView, id);
      if (svCoin == null) {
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

      id = R.id.tv_sure_second;
      TextView tvSureSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSureSecond == null) {
        break missingId;
      }

      id = R.id.tv_sure_tips;
      TextView tvSureTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTips == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new FrWawaBottom1FullBinding((ConstraintLayout) rootView, civImg, clCatchDoll,
          ivBuyLebi, ivDetail, ivEndGame, ivRun, llBottom1, mixNumInfo, rlCatchDoll, stSzhua,
          svCoin, tvCatchCount, tvFreeCount, tvPoint, tvRevive, tvRoomNum, tvSureSecond, tvSureTips,
          tvYue);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
