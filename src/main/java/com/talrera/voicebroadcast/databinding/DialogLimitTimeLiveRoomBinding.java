/*
 * Binds the eleven views of the dialog_limit_time_live_room layout to public final fields: three
 * ImageView, seven TextView and one ComposeTextView. The inflate overloads create the tree and
 * pass it to bind, which looks each id up once and fails with the name of the first absent view.
 * Callers then reach the views only through these fields and the root from getRoot.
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
import com.talrera.voicebroadcast.R;

public final class DialogLimitTimeLiveRoomBinding implements ViewBinding {
  /**
   * Same object bind received; kept private so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final ComposeTextView tvPrice;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTimeTip;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private DialogLimitTimeLiveRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView ivClose, @NonNull ImageView ivReduce, @NonNull TextView tvCount,
      @NonNull TextView tvDiscount, @NonNull TextView tvPay, @NonNull TextView tvPayType,
      @NonNull ComposeTextView tvPrice, @NonNull TextView tvRewardTip, @NonNull TextView tvSecond,
      @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivClose = ivClose;
    this.ivReduce = ivReduce;
    this.tvCount = tvCount;
    this.tvDiscount = tvDiscount;
    this.tvPay = tvPay;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvRewardTip = tvRewardTip;
    this.tvSecond = tvSecond;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitTimeLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_ attributes are dropped, because no parent exists to build layout
    // parameters from. The caller must attach the returned root itself if it should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitTimeLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root. When
    // attachToParent is true the view is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_limit_time_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, rather than returning a partial binding, if any of the eleven ids
   * is absent below rootView.
   */
  @NonNull
  public static DialogLimitTimeLiveRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // findChildViewById is generic, so the type comes from the variable. A view with this id but
      // of another class would fail the implicit cast with ClassCastException.
      ComposeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout because getRoot promises that type.
      return new DialogLimitTimeLiveRoomBinding((ConstraintLayout) rootView, bg, ivClose, ivReduce,
          tvCount, tvDiscount, tvPay, tvPayType, tvPrice, tvRewardTip, tvSecond, tvTimeTip);
    }
    // Example: with tv_pay missing, tv_count and tv_discount are found first. The break then lands
    // here with id still holding R.id.tv_pay, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
