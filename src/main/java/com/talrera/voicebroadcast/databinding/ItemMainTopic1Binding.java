/*
 * Binds the item_main_topic_1 layout. It keeps seven child views, a RoundedImageView, an
 * ImageView, two LinearLayouts and three TextViews, with the ConstraintLayout root in final
 * fields. inflate builds the tree and calls bind, which searches for each child by id in
 * declaration order. The binding is constructed only when all seven exist, so callers can use the
 * public fields without null checks.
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

public final class ItemMainTopic1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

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

  private ItemMainTopic1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivDoll, @NonNull ImageView ivStatusDot, @NonNull LinearLayout llCoin,
      @NonNull LinearLayout llStatus, @NonNull TextView tvCoin, @NonNull TextView tvCoinBi,
      @NonNull TextView tvDollName) {
    this.root = rootView;
    this.ivDoll = ivDoll;
    this.ivStatusDot = ivStatusDot;
    this.llCoin = llCoin;
    this.llStatus = llStatus;
    this.tvCoin = tvCoin;
    this.tvCoinBi = tvCoinBi;
    this.tvDollName = tvDollName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainTopic1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTopic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating, so the view joins parent only when asked, and only once.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_main_topic_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTopic1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the view just searched. For example, if
    // iv_doll and iv_status_dot are found but ll_coin is null, the block ends there. ll_status
    // through tv_doll_name are never searched, and the message reports ll_coin.
    missingId: {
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

      // All seven views were found here. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemMainTopic1Binding((ConstraintLayout) rootView, ivDoll, ivStatusDot, llCoin,
          llStatus, tvCoin, tvCoinBi, tvDollName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
