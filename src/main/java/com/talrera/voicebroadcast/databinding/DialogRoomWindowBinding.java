/*
 * Gives typed access to the views of the room window dialog layout, so callers never look up ids
 * themselves. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves ten required children by id and creates the binding through the private constructor.
 * bind can also wrap a tree inflated elsewhere. Every field is final and set once, so a binding
 * stays tied to the tree it was built from.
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

import com.talrera.voicebroadcast.R;

public final class DialogRoomWindowBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView morePay;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space sp2;

  @NonNull
  public final Space sp3;

  @NonNull
  public final Space svTop;

  @NonNull
  public final TextView tvChooseType;

  /**
   * Bound as an ImageView. The view with id tv_pay must be an ImageView, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvPay;

  private DialogRoomWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull ImageView ivReduce, @NonNull TextView morePay,
      @NonNull RecyclerView rvList, @NonNull Space sp2, @NonNull Space sp3, @NonNull Space svTop,
      @NonNull TextView tvChooseType, @NonNull ImageView tvPay) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivReduce = ivReduce;
    this.morePay = morePay;
    this.rvList = rvList;
    this.sp2 = sp2;
    this.sp3 = sp3;
    this.svTop = svTop;
    this.tvChooseType = tvChooseType;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no layout params from a container until someone adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because true would make the inflater return the
    // parent instead of the layout root. Attaching happens afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if base and close are
    // found but iv_reduce is not, id still holds R.id.iv_reduce, the later seven views are never
    // searched, and the message names iv_reduce.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.more_pay;
      TextView morePay = ViewBindings.findChildViewById(rootView, id);
      if (morePay == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sp2;
      Space sp2 = ViewBindings.findChildViewById(rootView, id);
      if (sp2 == null) {
        break missingId;
      }

      id = R.id.sp3;
      Space sp3 = ViewBindings.findChildViewById(rootView, id);
      if (sp3 == null) {
        break missingId;
      }

      id = R.id.sv_top;
      Space svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_choose_type;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      ImageView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new DialogRoomWindowBinding((ConstraintLayout) rootView, base, close, ivReduce,
          morePay, rvList, sp2, sp3, svTop, tvChooseType, tvPay);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
