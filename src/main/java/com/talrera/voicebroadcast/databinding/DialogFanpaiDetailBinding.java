/*
 * Binds the dialog_fanpai_detail layout: fourteen required child views plus the root, which must
 * be a ConstraintLayout. Both inflate overloads inflate without attaching, optionally add the root
 * to a parent, then call bind. bind looks up each id in declaration order and throws
 * NullPointerException on the first absent one, naming it by its resource name. Only when every
 * lookup succeeds does the private constructor store the references in final fields, so a returned
 * binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogFanpaiDetailBinding implements ViewBinding {
  /**
   * The root view passed to bind, exposed only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeView base;

  @NonNull public final CusImageView civDoll;

  /**
   * A nested ConstraintLayout inside the root; it is looked up by id like any other child and is
   * not the root itself.
   */
  @NonNull public final ConstraintLayout clAddress;

  @NonNull public final ImageView close;

  @NonNull public final ImageView ivAddressButton;

  /**
   * Typed as plain View rather than ImageView, so any view class under this id passes the lookup.
   */
  @NonNull public final View ivAddressPress;

  @NonNull public final ImageView ivAddressTip;

  @NonNull public final CusImageView ivBk;

  @NonNull public final RecyclerView rvList;

  /**
   * androidx.legacy.widget.Space, so a framework Space under this id would fail the cast.
   */
  @NonNull public final Space space;

  @NonNull public final ShapeView svAddress;

  /**
   * ExpandTextView is a project view class; bind only stores the reference and sets no text.
   */
  @NonNull public final ExpandTextView tvAnnounce;

  @NonNull public final TextView tvDollName;

  @NonNull public final TextView tvPoint;

  /**
   * Every parameter has already been checked for null by bind; the constructor only stores them.
   */
  private DialogFanpaiDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull CusImageView civDoll, @NonNull ConstraintLayout clAddress, @NonNull ImageView close,
      @NonNull ImageView ivAddressButton, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull CusImageView ivBk, @NonNull RecyclerView rvList,
      @NonNull Space space, @NonNull ShapeView svAddress, @NonNull ExpandTextView tvAnnounce,
      @NonNull TextView tvDollName, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.base = base;
    this.civDoll = civDoll;
    this.clAddress = clAddress;
    this.close = close;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivBk = ivBk;
    this.rvList = rvList;
    this.space = space;
    this.svAddress = svAddress;
    this.tvAnnounce = tvAnnounce;
    this.tvDollName = tvDollName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.dialog_fanpai_detail, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here, because addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Exit by break means a lookup failed and id names it; for example, if only tv_point is
    // absent, all thirteen earlier lookups succeed and id is R.id.tv_point when the throw below
    // runs.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      // The assignment casts to CusImageView, so a view of another class under civ_doll throws
      // ClassCastException instead of taking the missing-id path.
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.cl_address;
      // findChildViewById searches below rootView, so this matches the nested layout and never the
      // root itself.
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.iv_bk;
      CusImageView ivBk = ViewBindings.findChildViewById(rootView, id);
      if (ivBk == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout root has another
      // class.
      return new DialogFanpaiDetailBinding((ConstraintLayout) rootView, base, civDoll, clAddress,
          close, ivAddressButton, ivAddressPress, ivAddressTip, ivBk, rvList, space, svAddress,
          tvAnnounce, tvDollName, tvPoint);
    }
    // getResourceName maps the int id to its full name, for example package:id/tv_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
