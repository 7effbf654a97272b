/*
 * Wraps the views of the item_main_topic_3 layout so callers reach them through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which looks up the seven child
 * views by ID. It stops at the first one that is absent and reports that view's resource name in a
 * NullPointerException. The fields are set once in the private constructor and never change, so a
 * binding stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainTopic3Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivDoll;

  @NonNull
  public final ImageView ivStatusDot;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinBi;

  @NonNull
  public final TextView tvDollName;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already found to be non-null.
   */
  private ItemMainTopic3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivDoll, @NonNull ImageView ivStatusDot,
      @NonNull LinearLayout llCoin, @NonNull LinearLayout llStatus, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinBi, @NonNull TextView tvDollName) {
    this.rootView = rootView;
    this.ivDoll = ivDoll;
    this.ivStatusDot = ivStatusDot;
    this.llCoin = llCoin;
    this.llStatus = llStatus;
    this.tvCoin = tvCoin;
    this.tvCoinBi = tvCoinBi;
    this.tvDollName = tvDollName;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemMainTopic3Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemMainTopic3Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attach false lets the inflater build layout params from parent while still
  // returning the inflated root itself, which bind needs. Attaching is then done by hand, and only
  // if attachToParent is true, which requires a non-null parent.
  View root = inflater.inflate(R.layout.item_main_topic_3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemMainTopic3Binding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    id = R.id.iv_doll;
    RoundedImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
    if (ivDoll == null) {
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

    id = R.id.ll_status;
    LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
    if (llStatus == null) {
      break missingId;
    }

    id = R.id.tv_coin;
    TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
    if (tvCoin == null) {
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

    return new ItemMainTopic3Binding((ConstraintLayout) rootView, ivDoll, ivStatusDot, llCoin,
        llStatus, tvCoin, tvCoinBi, tvDollName);
  }
  // Example: if tv_coin is absent, the first four lookups succeed and id holds R.id.tv_coin at the
  // break, so the message ends with that ID's resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
