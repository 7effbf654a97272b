/*
 * Collects typed references to the views of the dialog_fanshang_detail layout in a single object.
 * Either inflate overload builds the view tree and hands its root to bind, or a caller passes an
 * existing root to bind directly. bind looks up thirteen child ids in a fixed order and either
 * builds the instance or throws on the first one it cannot find. All fields are final and set once
 * by the private constructor, so an instance refers to the single view tree it was bound from.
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

public final class DialogFanshangDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivAddressButton;

  /**
   * Declared as a plain View, so bind accepts any view class under this id, and callers get no
   * subtype methods without their own cast.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. It does no checks because bind has
   * already confirmed that every argument is non-null.
   */
  private DialogFanshangDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ConstraintLayout clAddress, @NonNull ImageView close,
      @NonNull ImageView ivAddressButton, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull RecyclerView rvList, @NonNull Space space,
      @NonNull ShapeView svAddress, @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvPoint,
      @NonNull TextView tvPointName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.clAddress = clAddress;
    this.close = close;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.rvList = rvList;
    this.space = space;
    this.svAddress = svAddress;
    this.tvAnnounce = tvAnnounce;
    this.tvPoint = tvPoint;
    this.tvPointName = tvPointName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, so showing it shows every view referenced
    // by the public fields.
    return rootView;
  }

  @NonNull
  public static DialogFanshangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params by
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left false here and done below, so the returned root is the layout's own view whether or not
    // it ends up attached.
    View root = inflater.inflate(R.layout.dialog_fanshang_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource name.
    int id;
    // Lookups run top to bottom and stop at the first null. If several ids are absent, only the
    // first in this order, starting with base, is reported, and id holds that failing id at the
    // break.
    missingId: {
      id = R.id.base;
      // findChildViewById is generic, so a view under this id that is not a ShapeView throws
      // ClassCastException on assignment rather than reaching the missing-view path.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cl_address;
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogFanshangDetailBinding((ConstraintLayout) rootView, base, clAddress, close,
          ivAddressButton, ivAddressPress, ivAddressTip, rvList, space, svAddress, tvAnnounce,
          tvPoint, tvPointName, tvTitle);
    }
    // The label and this local share a name but live in separate namespaces. getResourceName turns
    // the numeric id into a package:type/entry string, so a missing tv_title yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
