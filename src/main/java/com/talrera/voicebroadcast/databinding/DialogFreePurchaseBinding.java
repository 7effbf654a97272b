/*
 * Wraps the dialog_free_purchase layout so callers reach its views through typed final fields.
 * inflate builds the view tree and passes it to bind. bind looks up fourteen child ids in field
 * order and throws, naming the first id that is missing. The one exception is root, which bind
 * takes from the root view itself by a cast rather than a lookup. As a result, the public root
 * field and getRoot return the same ConstraintLayout object.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogFreePurchaseBinding implements ViewBinding {
  /**
   * Backs getRoot, and is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ImageView positive;

  /**
   * Set from the cast of rootView in bind, not found by id, so it is always the layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final ImageView tvPay;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind, which makes sure every view is present first, is the only caller.
   */
  private DialogFreePurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ComposeTextView ctvCoin, @NonNull ImageView ivClose, @NonNull ImageView ivReduce,
      @NonNull ShapeText negative, @NonNull ImageView positive, @NonNull ConstraintLayout root,
      @NonNull Space space, @NonNull Space spaceRight, @NonNull TextView tvChooseType,
      @NonNull TextView tvDesc, @NonNull TextView tvOriginal, @NonNull ImageView tvPay,
      @NonNull AppCompatTextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.ctvCoin = ctvCoin;
    this.ivClose = ivClose;
    this.ivReduce = ivReduce;
    this.negative = negative;
    this.positive = positive;
    this.root = root;
    this.space = space;
    this.spaceRight = spaceRight;
    this.tvChooseType = tvChooseType;
    this.tvDesc = tvDesc;
    this.tvOriginal = tvOriginal;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens through addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_free_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreePurchaseBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Ids are checked in field order, and the first one absent decides the message. For instance,
    // if base, ctv_coin and iv_close exist but iv_reduce does not, the break happens with id equal
    // to R.id.iv_reduce.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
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

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ImageView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // This cast runs between the positive and space lookups. So a root that is not a
      // ConstraintLayout throws ClassCastException, unless one of the first six ids was already
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tv_choose_type;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      ImageView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView again gives the same object as root, so rootView and root end up
      // referring to one view.
      return new DialogFreePurchaseBinding((ConstraintLayout) rootView, base, ctvCoin, ivClose,
          ivReduce, negative, positive, root, space, spaceRight, tvChooseType, tvDesc, tvOriginal,
          tvPay, tvPrice, tvTitle);
    }
    // Converts the id that caused the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
