/*
 * Holds typed references to the fourteen required child views of the dialog_shang_doll_detailes
 * layout and its ConstraintLayout root. A caller gets an instance by inflating through one of the
 * inflate methods or by calling bind on a view it inflated itself. Both paths meet in bind, which
 * fetches each child by id in declaration order and constructs the binding only after all of them
 * are found. If any child is absent, bind throws a NullPointerException naming that child's
 * resource, and the views found before it are discarded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogShangDollDetailesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctShangType;

  @NonNull
  public final ImageView ivAddressButton;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivShangIcon;

  /**
   * Only the RecyclerView instance is bound here; its adapter and layout manager are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Private constructor called only by bind once all fourteen lookups have returned non-null
   * views; fields are never reassigned afterwards.
   */
  private DialogShangDollDetailesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ConstraintLayout clAddress, @NonNull ImageView close,
      @NonNull ComposeTextView ctShangType, @NonNull ImageView ivAddressButton,
      @NonNull View ivAddressPress, @NonNull ImageView ivAddressTip, @NonNull CusImageView ivImage,
      @NonNull ImageView ivShangIcon, @NonNull RecyclerView rvImage, @NonNull ShapeView svAddress,
      @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvName, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.base = base;
    this.clAddress = clAddress;
    this.close = close;
    this.ctShangType = ctShangType;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivImage = ivImage;
    this.ivShangIcon = ivShangIcon;
    this.rvImage = rvImage;
    this.svAddress = svAddress;
    this.tvAnnounce = tvAnnounce;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShangDollDetailesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent; the caller must add it to a
    // container or use it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShangDollDetailesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; passing parent still lets
    // it build matching layout params.
    View root = inflater.inflate(R.layout.dialog_shang_doll_detailes, parent, false);
    // Attaching is done by hand after inflation, and it dereferences parent, so attachToParent
    // true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several are missing: the
   * first missing one in this order wins.
   */
  @NonNull
  public static DialogShangDollDetailesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.base;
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

      id = R.id.ct_shang_type;
      ComposeTextView ctShangType = ViewBindings.findChildViewById(rootView, id);
      if (ctShangType == null) {
        break missingId;
      }

      id = R.id.iv_address_button;
      ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressButton == null) {
        break missingId;
      }

      id = R.id.iv_address_press;
      // Because the variable is typed View, the unchecked generic return can never fail the cast
      // here, unlike the typed lookups around it.
      View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressPress == null) {
        break missingId;
      }

      id = R.id.iv_address_tip;
      ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTip == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shang_icon;
      ImageView ivShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShangIcon == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root cast happens only at construction, after all fourteen lookups, so a
      // non-ConstraintLayout root is reported as a ClassCastException only when every child
      // exists.
      return new DialogShangDollDetailesBinding((ConstraintLayout) rootView, base, clAddress, close,
          ctShangType, ivAddressButton, ivAddressPress, ivAddressTip, ivImage, ivShangIcon, rvImage,
          svAddress, tvAnnounce, tvName, tvScore);
    }
    // Example: with cl_address absent, id still equals R.id.cl_address, so the message names
    // cl_address and the remaining twelve lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
