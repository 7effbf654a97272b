/*
 * Binds the purchase dialog layout to eighteen typed, non-null view fields, including two nested
 * ConstraintLayouts, a RecyclerView and three Space views. inflate loads the layout and passes its
 * root to bind. bind looks each view up among the root's descendants in a fixed order and hands
 * them, with the root, to the private constructor. The first lookup to return null ends the walk,
 * and its ID becomes the resource name in a NullPointerException, so a partly built binding never
 * exists.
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

import com.talrera.view.CoinTextView;
import com.talrera.voicebroadcast.R;

public final class BuyPurchaseDialogBinding implements ViewBinding {
  /**
   * Root of the dialog content. It is typed ConstraintLayout like clOne and clTwo, but those two
   * are separate nested containers found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CoinTextView ctvCoin;

  @NonNull
  public final ImageView ivCatch;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spBase;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final Space spaceCoin;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  /**
   * bind calls this with the views in positional order. Neighbouring parameters share types
   * (several ImageViews, three Spaces), so swapping two in the call would still compile while
   * wiring fields to the wrong views; keep the parameter list and that call in step when a view is
   * added or removed.
   */
  private BuyPurchaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo, @NonNull ImageView close,
      @NonNull CoinTextView ctvCoin, @NonNull ImageView ivCatch, @NonNull ImageView ivJian,
      @NonNull ImageView ivReduce, @NonNull RecyclerView rvList, @NonNull Space spBase,
      @NonNull Space spaceAli, @NonNull Space spaceCoin, @NonNull TextView tvRecomend,
      @NonNull TextView tvTitle, @NonNull ImageView vAlipay, @NonNull ImageView vBg,
      @NonNull TextView vMore, @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.close = close;
    this.ctvCoin = ctvCoin;
    this.ivCatch = ivCatch;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.rvList = rvList;
    this.spBase = spBase;
    this.spaceAli = spaceAli;
    this.spaceCoin = spaceCoin;
    this.tvRecomend = tvRecomend;
    this.tvTitle = tvTitle;
    this.vAlipay = vAlipay;
    this.vBg = vBg;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root's layout attributes get no container to produce layout
   * params, and nothing is attached.
   */
  @NonNull
  public static BuyPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the view itself, so the return value is the dialog
   * root rather than the parent; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static BuyPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any failed lookup skips the constructor call entirely. Lookups search descendants only, so
   * none of these IDs may belong to the root view itself.
   */
  @NonNull
  public static BuyPurchaseDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id first and then looks up. After a break, id names the view that failed,
      // and the views found so far are simply discarded.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      CoinTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
        break missingId;
      }

      id = R.id.iv_catch;
      ImageView ivCatch = ViewBindings.findChildViewById(rootView, id);
      if (ivCatch == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      ImageView ivJian = ViewBindings.findChildViewById(rootView, id);
      if (ivJian == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sp_base;
      Space spBase = ViewBindings.findChildViewById(rootView, id);
      if (spBase == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.space_coin;
      Space spaceCoin = ViewBindings.findChildViewById(rootView, id);
      if (spaceCoin == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_alipay;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_wxpay;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // The eighteen views and the root go in positionally; the cast throws ClassCastException if
      // the layout's root is some other type.
      return new BuyPurchaseDialogBinding((ConstraintLayout) rootView, base, clOne, clTwo, close,
          ctvCoin, ivCatch, ivJian, ivReduce, rvList, spBase, spaceAli, spaceCoin, tvRecomend,
          tvTitle, vAlipay, vBg, vMore, vWxpay);
    }
    // For example, with v_more absent but every earlier view present, the message ends in the
    // v_more resource name, and v_wxpay is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
