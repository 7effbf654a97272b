/*
 * Binds twenty-two required child views of the item_custom_doll_area_three layout, all under one
 * ConstraintLayout root, to typed final fields. inflate produces the tree and calls bind. bind
 * looks up each id against the root in a fixed sequence and constructs the instance only once
 * every lookup has succeeded. The first id not found makes bind throw a NullPointerException with
 * its resource name, so a partly filled binding never exists. Fields, constructor parameters and
 * the bind sequence all follow the same order.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class ItemCustomDollAreaThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base1;

  @NonNull
  public final ShapeView base2;

  @NonNull
  public final ShapeView base3;

  /**
   * The three nested ConstraintLayouts are required children found under the root like the leaf
   * views. Lookups are never scoped to them, so their children are searched from the root as well.
   */
  @NonNull
  public final ConstraintLayout cons1;

  @NonNull
  public final ConstraintLayout cons2;

  @NonNull
  public final ConstraintLayout cons3;

  /**
   * The old-price fields are plain TextViews, while the matching price fields below are
   * ComposeTextViews. Code writing to them must use the declared types.
   */
  @NonNull
  public final TextView ctvOldPrice11;

  @NonNull
  public final TextView ctvOldPrice12;

  @NonNull
  public final TextView ctvOldPrice2;

  @NonNull
  public final TextView ctvOldPrice3;

  @NonNull
  public final ComposeTextView ctvPrice11;

  @NonNull
  public final ComposeTextView ctvPrice12;

  @NonNull
  public final ComposeTextView ctvPrice2;

  @NonNull
  public final ComposeTextView ctvPrice3;

  @NonNull
  public final CusImageView ivImage11;

  @NonNull
  public final CusImageView ivImage12;

  @NonNull
  public final CusImageView ivImage2;

  @NonNull
  public final CusImageView ivImage3;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Takes twenty-three views, the root plus twenty-two children, in the order bind finds them.
   * Adding or removing a view in the layout means changing this list, the fields and the call in
   * bind together.
   */
  private ItemCustomDollAreaThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base1, @NonNull ShapeView base2, @NonNull ShapeView base3,
      @NonNull ConstraintLayout cons1, @NonNull ConstraintLayout cons2,
      @NonNull ConstraintLayout cons3, @NonNull TextView ctvOldPrice11,
      @NonNull TextView ctvOldPrice12, @NonNull TextView ctvOldPrice2,
      @NonNull TextView ctvOldPrice3, @NonNull ComposeTextView ctvPrice11,
      @NonNull ComposeTextView ctvPrice12, @NonNull ComposeTextView ctvPrice2,
      @NonNull ComposeTextView ctvPrice3, @NonNull CusImageView ivImage11,
      @NonNull CusImageView ivImage12, @NonNull CusImageView ivImage2,
      @NonNull CusImageView ivImage3, @NonNull TextView tvLook, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.base1 = base1;
    this.base2 = base2;
    this.base3 = base3;
    this.cons1 = cons1;
    this.cons2 = cons2;
    this.cons3 = cons3;
    this.ctvOldPrice11 = ctvOldPrice11;
    this.ctvOldPrice12 = ctvOldPrice12;
    this.ctvOldPrice2 = ctvOldPrice2;
    this.ctvOldPrice3 = ctvOldPrice3;
    this.ctvPrice11 = ctvPrice11;
    this.ctvPrice12 = ctvPrice12;
    this.ctvPrice2 = ctvPrice2;
    this.ctvPrice3 = ctvPrice3;
    this.ivImage11 = ivImage11;
    this.ivImage12 = ivImage12;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvLook = tvLook;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomDollAreaThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomDollAreaThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because attach is false. The returned view is
    // therefore this layout's root, which is what bind and its cast expect.
    View root = inflater.inflate(R.layout.item_custom_doll_area_three, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomDollAreaThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With twenty-two lookups in a row, the reported id is the earliest missing one in this
      // sequence. If cons_2 and tv_title_3 are both absent, the error names cons_2, and tv_title_3
      // is never searched for.
      id = R.id.base_1;
      ShapeView base1 = ViewBindings.findChildViewById(rootView, id);
      if (base1 == null) {
        break missingId;
      }

      id = R.id.base_2;
      ShapeView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.base_3;
      ShapeView base3 = ViewBindings.findChildViewById(rootView, id);
      if (base3 == null) {
        break missingId;
      }

      id = R.id.cons_1;
      // The generic lookup is assigned to a ConstraintLayout local. If a view with this id exists
      // but is another class, this line throws ClassCastException instead of taking the
      // missing-view path.
      ConstraintLayout cons1 = ViewBindings.findChildViewById(rootView, id);
      if (cons1 == null) {
        break missingId;
      }

      id = R.id.cons_2;
      ConstraintLayout cons2 = ViewBindings.findChildViewById(rootView, id);
      if (cons2 == null) {
        break missingId;
      }

      id = R.id.cons_3;
      ConstraintLayout cons3 = ViewBindings.findChildViewById(rootView, id);
      if (cons3 == null) {
        break missingId;
      }

      // Every lookup searches beneath the whole root, not inside cons_1 to cons_3. Ids must
      // therefore be unique across the nested groups, or the first match in child order is bound.
      id = R.id.ctv_old_price11;
      TextView ctvOldPrice11 = ViewBindings.findChildViewById(rootView, id);
      if (ctvOldPrice11 == null) {
        break missingId;
      }

      id = R.id.ctv_old_price12;
      TextView ctvOldPrice12 = ViewBindings.findChildViewById(rootView, id);
      if (ctvOldPrice12 == null) {
        break missingId;
      }

      id = R.id.ctv_old_price2;
      TextView ctvOldPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (ctvOldPrice2 == null) {
        break missingId;
      }

      id = R.id.ctv_old_price3;
      TextView ctvOldPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (ctvOldPrice3 == null) {
        break missingId;
      }

      id = R.id.ctv_price_11;
      ComposeTextView ctvPrice11 = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice11 == null) {
        break missingId;
      }

      id = R.id.ctv_price_12;
      ComposeTextView ctvPrice12 = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice12 == null) {
        break missingId;
      }

      id = R.id.ctv_price_2;
      ComposeTextView ctvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice2 == null) {
        break missingId;
      }

      id = R.id.ctv_price_3;
      ComposeTextView ctvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice3 == null) {
        break missingId;
      }

      id = R.id.iv_image_11;
      CusImageView ivImage11 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage11 == null) {
        break missingId;
      }

      id = R.id.iv_image_12;
      CusImageView ivImage12 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage12 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      CusImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image_3;
      CusImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // when all twenty-two children were found.
      return new ItemCustomDollAreaThreeBinding((ConstraintLayout) rootView, base1, base2, base3,
          cons1, cons2, cons3, ctvOldPrice11, ctvOldPrice12, ctvOldPrice2, ctvOldPrice3, ctvPrice11,
          ctvPrice12, ctvPrice2, ctvPrice3, ivImage11, ivImage12, ivImage2, ivImage3, tvLook,
          tvTitle1, tvTitle2, tvTitle3);
    }
    // The id here is the one set just before the failed lookup, so the message names exactly the
    // first missing view, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
