/*
 * Binds the dialog_exchange_doll_details layout to twelve typed child fields plus its
 * ConstraintLayout root. The two inflate methods create the view tree and feed its root to bind.
 * bind resolves each id in turn, stops at the first absent one to throw with that id's resource
 * name, and otherwise passes all the views to the private constructor. Fields are final and
 * assigned once, so a binding always refers to the tree it was bound to. Each lookup starts from
 * the root and finds a view at any depth below it, not only among direct children.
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

import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogExchangeDollDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  /**
   * A ConstraintLayout below the root; it is a field of its own, separate from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivAddressButton;

  /**
   * Typed as a plain View, unlike the ImageView fields around it, so ImageView methods on it would
   * need a cast.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  /**
   * bind only finds this RecyclerView; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind after all twelve children were found non-null.
   */
  private DialogExchangeDollDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ConstraintLayout clAddress, @NonNull ImageView close,
      @NonNull ImageView ivAddressButton, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull RecyclerView rvData, @NonNull ShapeView svAddress,
      @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvScore, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.clAddress = clAddress;
    this.close = close;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.rvData = rvData;
    this.svAddress = svAddress;
    this.tvAnnounce = tvAnnounce;
    this.tvScore = tvScore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance that was passed to bind, held as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root even when parent is given; parent
    // then only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_exchange_doll_details, parent, false);
    // Attaching here means the caller must pass a non-null parent whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // Order matters for the error: with base present but cl_address and tv_title both missing,
      // the break happens with id equal to R.id.cl_address, and no later lookup runs.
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

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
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

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the top element is not
      // a ConstraintLayout.
      return new DialogExchangeDollDetailsBinding((ConstraintLayout) rootView, base, clAddress,
          close, ivAddressButton, ivAddressPress, ivAddressTip, rvData, svAddress, tvAnnounce,
          tvScore, tvSubTitle, tvTitle);
    }
    // id still holds the lookup that failed, because each step assigns id before searching;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
