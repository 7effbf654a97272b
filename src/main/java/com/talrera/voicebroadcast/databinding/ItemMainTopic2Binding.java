/*
 * Binds the item_main_topic_2 layout, keeping a RoundedImageView, a LinearLayout and two TextViews
 * with the ConstraintLayout root in final fields. inflate builds the tree and calls bind. bind
 * looks up the same iv_doll, ll_coin, tv_coin and tv_coin_bi ids that ItemMainTopic1Binding uses,
 * but none of its other three, and throws if any of the four is missing.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainTopic2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivDoll;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinBi;

  private ItemMainTopic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivDoll, @NonNull LinearLayout llCoin, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinBi) {
    this.root = rootView;
    this.ivDoll = ivDoll;
    this.llCoin = llCoin;
    this.tvCoin = tvCoin;
    this.tvCoinBi = tvCoinBi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainTopic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added to it only below, when attachToParent
    // is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_main_topic_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTopic2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing id ends the block. For example, with iv_doll and ll_coin present but
    // tv_coin absent, id is R.id.tv_coin, tv_coin_bi is not searched, and the exception names
    // tv_coin.
    missingId: {
      id = R.id.iv_doll;
      RoundedImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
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

      // Reached only when all four views were found.
      return new ItemMainTopic2Binding((ConstraintLayout) rootView, ivDoll, llCoin, tvCoin,
          tvCoinBi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
