/*
 * Holds typed references to the nineteen required views of the fr_detail_head layout. These
 * include the cl_address and cl_choose sections, the rv_choose RecyclerView, the ExpandTextView
 * tvAnnounce and a set of plain TextViews. Views come either from an inflate overload, which
 * inflates the layout and then calls bind, or from a direct bind call on an existing view. bind
 * looks up each id in declaration order and returns a binding only when all are present; otherwise
 * it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

/**
 * Final with a private constructor, so the only public ways to get one are inflate and bind.
 */
@SuppressWarnings("all")
public final class FrDetailHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clChoose;

  @NonNull
  public final ImageView ivAddressButton;

  /**
   * Declared as plain View, so any view class with this id passes the lookup, but only View
   * members are reachable through this field.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvChoose;

  /**
   * This is android.widget.Space, unlike the androidx.legacy Space used in FrCatchDollBinding, so
   * each layout's element with the id space must match its own binding's type.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final TextView tvBaojiaTips;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvPostage;

  /**
   * bind is the only caller and has already null-checked every argument.
   */
  private FrDetailHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clChoose,
      @NonNull ImageView ivAddressButton, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull View line, @NonNull RecyclerView rvChoose,
      @NonNull Space space, @NonNull ShapeView svAddress, @NonNull ExpandTextView tvAnnounce,
      @NonNull TextView tvBaojiaTips, @NonNull TextView tvChoose, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinName, @NonNull TextView tvDetailName, @NonNull TextView tvName,
      @NonNull TextView tvPoint, @NonNull TextView tvPointName, @NonNull TextView tvPostage) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clChoose = clChoose;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.line = line;
    this.rvChoose = rvChoose;
    this.space = space;
    this.svAddress = svAddress;
    this.tvAnnounce = tvAnnounce;
    this.tvBaojiaTips = tvBaojiaTips;
    this.tvChoose = tvChoose;
    this.tvCoin = tvCoin;
    this.tvCoinName = tvCoinName;
    this.tvDetailName = tvDetailName;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvPointName = tvPointName;
    this.tvPostage = tvPostage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind; for an inflate call it is the root of the newly
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FrDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed so inflate only borrows parent for layout params. The
    // explicit addView below does the attaching and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fr_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDetailHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The last id checked is tv_postage, so a layout missing only that view still fails after
    // eighteen successful lookups. If tv_coin and tv_point were both absent, tv_coin would be
    // reported because it comes first.
    missingId: {
      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_choose;
      ConstraintLayout clChoose = ViewBindings.findChildViewById(rootView, id);
      if (clChoose == null) {
        break missingId;
      }

      id = R.id.iv_address_button;
      ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressButton == null) {
        break missingId;
      }

      id = R.id.iv_address_press;
      View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressPress == null) {
        break missingId;
      }

      id = R.id.iv_address_tip;
      ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sv_address;
      ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.tv_announce;
      ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_baojia_tips;
      TextView tvBaojiaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTips == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_postage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other class makes this cast throw
      // ClassCastException.
      return new FrDetailHeadBinding((ConstraintLayout) rootView, clAddress, clChoose,
          ivAddressButton, ivAddressPress, ivAddressTip, line, rvChoose, space, svAddress,
          tvAnnounce, tvBaojiaTips, tvChoose, tvCoin, tvCoinName, tvDetailName, tvName, tvPoint,
          tvPointName, tvPostage);
    }
    // getResourceName returns the qualified package:type/entry form, ending for example in
    // id/tv_postage, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so the failure surfaces while binding rather
    // than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
