/*
 * Gives typed access to the fourteen views of the dialog_join_shop layout: two ConstraintLayout
 * containers, four EditText fields, four LinearLayout rows, two TextView and two RoundTextView
 * views. Callers get a binding from one of the inflate overloads or from bind. Bind is the step
 * that verifies each required id exists before any field is set. Once built, the binding only
 * hands out the same view references through its public fields and getRoot.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.RoundTextView;
import com.talrera.voicebroadcast.R;

public final class DialogJoinShopBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and handed out only through getRoot. It is typed as
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final EditText edtAddr;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtShopName;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llShopAddress;

  @NonNull
  public final LinearLayout llShopName;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBaodiCoundown;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvOk;

  private DialogJoinShopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cons,
      @NonNull ConstraintLayout consButton, @NonNull EditText edtAddr, @NonNull EditText edtPhone,
      @NonNull EditText edtShopName, @NonNull EditText edtUserName,
      @NonNull LinearLayout llPeople, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llShopAddress, @NonNull LinearLayout llShopName, @NonNull TextView tv1,
      @NonNull TextView tvBaodiCoundown, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvOk) {
    this.rootView = rootView;
    this.cons = cons;
    this.consButton = consButton;
    this.edtAddr = edtAddr;
    this.edtPhone = edtPhone;
    this.edtShopName = edtShopName;
    this.edtUserName = edtUserName;
    this.llPeople = llPeople;
    this.llPhone = llPhone;
    this.llShopAddress = llShopAddress;
    this.llShopName = llShopName;
    this.tv1 = tv1;
    this.tvBaodiCoundown = tvBaodiCoundown;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, because there is no container
    // to turn them into layout parameters. The returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to create layout parameters. Attachment happens below so
    // that inflate still returns the new root rather than parent. Passing attachToParent true
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_join_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fourteen ids in a fixed order, from cons to tv_ok, and builds the binding only if
   * all are found. Views are searched for below rootView, so each id must be present inside this
   * layout's tree.
   */
  @NonNull
  public static DialogJoinShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cons;
      ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.cons_button;
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.edt_addr;
      EditText edtAddr = ViewBindings.findChildViewById(rootView, id);
      if (edtAddr == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_shop_name;
      EditText edtShopName = ViewBindings.findChildViewById(rootView, id);
      if (edtShopName == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout llPeople = ViewBindings.findChildViewById(rootView, id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_shop_address;
      LinearLayout llShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (llShopAddress == null) {
        break missingId;
      }

      id = R.id.ll_shop_name;
      LinearLayout llShopName = ViewBindings.findChildViewById(rootView, id);
      if (llShopName == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_baodi_coundown;
      TextView tvBaodiCoundown = ViewBindings.findChildViewById(rootView, id);
      if (tvBaodiCoundown == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes the layout's top view has that type. Any
      // other type ends in ClassCastException rather than the missing-view error.
      return new DialogJoinShopBinding((ConstraintLayout) rootView, cons, consButton, edtAddr,
          edtPhone, edtShopName, edtUserName, llPeople, llPhone, llShopAddress, llShopName, tv1,
          tvBaodiCoundown, tvCancel, tvOk);
    }
    // getResourceName gives the package-qualified name of the id, for example the entry for
    // edt_phone when that view is absent. Views found before it are discarded, and ids after it
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
