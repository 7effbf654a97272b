/*
 * Binds the fr_main_conversion layout to typed fields. inflate turns the layout resource into a
 * view tree. bind then looks up each required child by id and passes them all to the private
 * constructor, which only stores them. The result keeps the ConstraintLayout root for getRoot,
 * plus three ConstraintLayouts, thirteen ImageViews and one CusImageView, all final and set once.
 * Both inflate overloads end in bind, so a root that lacks any listed id throws instead of
 * yielding a partly filled binding.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class FrMainConversionBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; getRoot hands it back so
   * callers can attach or display it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cons3;

  @NonNull
  public final ConstraintLayout cons4;

  @NonNull
  public final ConstraintLayout cons5;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv31;

  @NonNull
  public final ImageView iv32;

  @NonNull
  public final ImageView iv33;

  @NonNull
  public final ImageView iv41;

  @NonNull
  public final ImageView iv42;

  @NonNull
  public final ImageView iv43;

  @NonNull
  public final ImageView iv44;

  @NonNull
  public final ImageView iv51;

  @NonNull
  public final ImageView iv52;

  @NonNull
  public final ImageView iv53;

  @NonNull
  public final ImageView iv54;

  @NonNull
  public final ImageView iv55;

  @NonNull
  public final CusImageView ivBase;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null; it stores
   * the arguments and checks nothing itself.
   */
  private FrMainConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cons3, @NonNull ConstraintLayout cons4,
      @NonNull ConstraintLayout cons5, @NonNull ImageView iv11, @NonNull ImageView iv31,
      @NonNull ImageView iv32, @NonNull ImageView iv33, @NonNull ImageView iv41,
      @NonNull ImageView iv42, @NonNull ImageView iv43, @NonNull ImageView iv44,
      @NonNull ImageView iv51, @NonNull ImageView iv52, @NonNull ImageView iv53,
      @NonNull ImageView iv54, @NonNull ImageView iv55, @NonNull CusImageView ivBase) {
    this.rootView = rootView;
    this.cons3 = cons3;
    this.cons4 = cons4;
    this.cons5 = cons5;
    this.iv11 = iv11;
    this.iv31 = iv31;
    this.iv32 = iv32;
    this.iv33 = iv33;
    this.iv41 = iv41;
    this.iv42 = iv42;
    this.iv43 = iv43;
    this.iv44 = iv44;
    this.iv51 = iv51;
    this.iv52 = iv52;
    this.iv53 = iv53;
    this.iv54 = iv54;
    this.iv55 = iv55;
    this.ivBase = ivBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only lets the inflater build
    // LayoutParams for the root, and the call returns the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fr_main_conversion, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; a null one
      // throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainConversionBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id always holds the id being tried, so a break leaves it naming the absent view. Example: if
    // cons_3 and cons_4 are found but cons_5 is not, id equals R.id.cons_5 at the break, the later
    // lookups are skipped, and the message names cons_5.
    missingId: {
      id = R.id.cons_3;
      // findChildViewById returns a generic view type, so each assignment casts implicitly: a view
      // of another class at this id throws ClassCastException rather than breaking out of the
      // block.
      ConstraintLayout cons3 = ViewBindings.findChildViewById(rootView, id);
      if (cons3 == null) {
        break missingId;
      }

      id = R.id.cons_4;
      ConstraintLayout cons4 = ViewBindings.findChildViewById(rootView, id);
      if (cons4 == null) {
        break missingId;
      }

      id = R.id.cons_5;
      ConstraintLayout cons5 = ViewBindings.findChildViewById(rootView, id);
      if (cons5 == null) {
        break missingId;
      }

      id = R.id.iv_1_1;
      ImageView iv11 = ViewBindings.findChildViewById(rootView, id);
      if (iv11 == null) {
        break missingId;
      }

      id = R.id.iv_3_1;
      ImageView iv31 = ViewBindings.findChildViewById(rootView, id);
      if (iv31 == null) {
        break missingId;
      }

      id = R.id.iv_3_2;
      ImageView iv32 = ViewBindings.findChildViewById(rootView, id);
      if (iv32 == null) {
        break missingId;
      }

      id = R.id.iv_3_3;
      ImageView iv33 = ViewBindings.findChildViewById(rootView, id);
      if (iv33 == null) {
        break missingId;
      }

      id = R.id.iv_4_1;
      ImageView iv41 = ViewBindings.findChildViewById(rootView, id);
      if (iv41 == null) {
        break missingId;
      }

      id = R.id.iv_4_2;
      ImageView iv42 = ViewBindings.findChildViewById(rootView, id);
      if (iv42 == null) {
        break missingId;
      }

      id = R.id.iv_4_3;
      ImageView iv43 = ViewBindings.findChildViewById(rootView, id);
      if (iv43 == null) {
        break missingId;
      }

      id = R.id.iv_4_4;
      ImageView iv44 = ViewBindings.findChildViewById(rootView, id);
      if (iv44 == null) {
        break missingId;
      }

      id = R.id.iv_5_1;
      ImageView iv51 = ViewBindings.findChildViewById(rootView, id);
      if (iv51 == null) {
        break missingId;
      }

      id = R.id.iv_5_2;
      ImageView iv52 = ViewBindings.findChildViewById(rootView, id);
      if (iv52 == null) {
        break missingId;
      }

      id = R.id.iv_5_3;
      ImageView iv53 = ViewBindings.findChildViewById(rootView, id);
      if (iv53 == null) {
        break missingId;
      }

      id = R.id.iv_5_4;
      ImageView iv54 = ViewBindings.findChildViewById(rootView, id);
      if (iv54 == null) {
        break missingId;
      }

      id = R.id.iv_5_5;
      ImageView iv55 = ViewBindings.findChildViewById(rootView, id);
      if (iv55 == null) {
        break missingId;
      }

      id = R.id.iv_base;
      CusImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view; the cast requires the root passed
      // to bind to be a ConstraintLayout.
      return new FrMainConversionBinding((ConstraintLayout) rootView, cons3, cons4, cons5, iv11,
          iv31, iv32, iv33, iv41, iv42, iv43, iv44, iv51, iv52, iv53, iv54, iv55, ivBase);
    }
    // Reachable only through a break, since the block ends in a return; getResourceName turns the
    // numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
