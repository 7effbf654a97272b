/*
 * Binds the fr_mainwawa_item layout to typed fields. bind looks up twenty-four required children
 * of a ConstraintLayout root in a fixed order and passes them to the private constructor, and both
 * inflate overloads end in bind. Besides plain Android widgets, the fields use library types such
 * as TagFlowLayout and RoundedImageView, a nested RecyclerView, the legacy Space widget, and the
 * project's CusImageView and ShapeText. Every field is final and non-null once construction
 * succeeds, so code that holds the binding can read the fields without checks. A layout missing
 * any id fails in bind, naming that id, rather than failing later.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FrMainwawaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final CusImageView ivDoll;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final RoundedImageView ivMarketingIcon;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivStatusDot;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ShapeText presaleTv;

  /**
   * A RecyclerView nested inside this item's root. Neither an adapter nor a layout manager is set
   * on it in this class, so the code holding the binding supplies them before it shows data.
   */
  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final Space spIcon;

  @NonNull
  public final ShapeText stSign;

  @NonNull
  public final TextView tvBjCount;

  @NonNull
  public final TextView tvCoinBi;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvEnsureCatch;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeText tvScore;

  @NonNull
  public final TextView tvSignCount;

  /**
   * Typed only as View, so bind accepts any view class at view_baojia; this lookup can fail only
   * by being absent, never by a cast.
   */
  @NonNull
  public final View viewBaojia;

  /**
   * Stores the arguments in the order bind passes them. The parameters include seven TextView,
   * three ShapeText, three ImageView and three LinearLayout parameters, so swapping two of the
   * same type would still compile but bind the wrong views.
   */
  private FrMainwawaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIcon, @NonNull ConstraintLayout clSign,
      @NonNull TagFlowLayout flowlayout, @NonNull CusImageView ivDoll, @NonNull ImageView ivHot,
      @NonNull RoundedImageView ivMarketingIcon, @NonNull ImageView ivSign,
      @NonNull ImageView ivStatusDot, @NonNull LinearLayout llCoin, @NonNull LinearLayout llName,
      @NonNull LinearLayout llStatus, @NonNull ShapeText presaleTv, @NonNull RecyclerView rvPeople,
      @NonNull Space spIcon, @NonNull ShapeText stSign, @NonNull TextView tvBjCount,
      @NonNull TextView tvCoinBi, @NonNull TextView tvDollName, @NonNull TextView tvEnsureCatch,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull ShapeText tvScore,
      @NonNull TextView tvSignCount, @NonNull View viewBaojia) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.clSign = clSign;
    this.flowlayout = flowlayout;
    this.ivDoll = ivDoll;
    this.ivHot = ivHot;
    this.ivMarketingIcon = ivMarketingIcon;
    this.ivSign = ivSign;
    this.ivStatusDot = ivStatusDot;
    this.llCoin = llCoin;
    this.llName = llName;
    this.llStatus = llStatus;
    this.presaleTv = presaleTv;
    this.rvPeople = rvPeople;
    this.spIcon = spIcon;
    this.stSign = stSign;
    this.tvBjCount = tvBjCount;
    this.tvCoinBi = tvCoinBi;
    this.tvDollName = tvDollName;
    this.tvEnsureCatch = tvEnsureCatch;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvSignCount = tvSignCount;
    this.viewBaojia = viewBaojia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainwawaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainwawaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item's own root for bind; a given parent
    // only contributes LayoutParams for that root.
    View root = inflater.inflate(R.layout.fr_mainwawa_item, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainwawaItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id always holds the id being tried. Example: if the first eleven lookups succeed and
    // presale_tv is absent, id equals R.id.presale_tv at the break, rv_people and the later ids
    // are never looked up, and the message names presale_tv even if other views are missing too.
    missingId: {
      id = R.id.cl_icon;
      // findChildViewById returns a generic view type, so each assignment in this block casts
      // implicitly: a view of another class at an id throws ClassCastException instead of taking
      // the break path.
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.cl_sign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.iv_doll;
      CusImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_marketingIcon;
      RoundedImageView ivMarketingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketingIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_status_dot;
      ImageView ivStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDot == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.presale_tv;
      ShapeText presaleTv = ViewBindings.findChildViewById(rootView, id);
      if (presaleTv == null) {
        break missingId;
      }

      id = R.id.rv_people;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = R.id.sp_icon;
      Space spIcon = ViewBindings.findChildViewById(rootView, id);
      if (spIcon == null) {
        break missingId;
      }

      id = R.id.st_sign;
      ShapeText stSign = ViewBindings.findChildViewById(rootView, id);
      if (stSign == null) {
        break missingId;
      }

      id = R.id.tv_bj_count;
      TextView tvBjCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBjCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_bi;
      TextView tvCoinBi = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBi == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_ensure_catch;
      TextView tvEnsureCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsureCatch == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_score;
      ShapeText tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.view_baojia;
      View viewBaojia = ViewBindings.findChildViewById(rootView, id);
      if (viewBaojia == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the cast requires the root passed
      // to bind to be a ConstraintLayout.
      return new FrMainwawaItemBinding((ConstraintLayout) rootView, clIcon, clSign, flowlayout,
          ivDoll, ivHot, ivMarketingIcon, ivSign, ivStatusDot, llCoin, llName, llStatus, presaleTv,
          rvPeople, spIcon, stSign, tvBjCount, tvCoinBi, tvDollName, tvEnsureCatch, tvOriginPrice,
          tvPrice, tvScore, tvSignCount, viewBaojia);
    }
    // Reachable only through a break, since the block ends in a return; the resource name makes
    // the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
