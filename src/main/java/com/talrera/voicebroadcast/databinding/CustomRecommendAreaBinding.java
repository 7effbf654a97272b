/*
 * Binds the custom_recommend_area layout to typed references: a ShapeView, two CusImageView
 * images, a Guideline, a plain View and two HMSCountdownTimeView counters under a ConstraintLayout
 * root. bind resolves these seven children in a fixed order and builds the binding only when all
 * are present. The first one missing aborts the call with an exception that carries its resource
 * name.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.view.HMSCountdownTimeView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class CustomRecommendAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final CusImageView iv1;

  @NonNull
  public final CusImageView iv2;

  @NonNull
  public final Guideline line;

  @NonNull
  public final View lineV;

  @NonNull
  public final HMSCountdownTimeView tvCountDownLeft;

  @NonNull
  public final HMSCountdownTimeView tvCountDownRight;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private CustomRecommendAreaBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ConstraintLayout consRoot, @NonNull CusImageView iv1, @NonNull CusImageView iv2,
      @NonNull Guideline line, @NonNull View lineV, @NonNull HMSCountdownTimeView tvCountDownLeft,
      @NonNull HMSCountdownTimeView tvCountDownRight) {
    this.root = root;
    this.base = base;
    this.consRoot = consRoot;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line = line;
    this.lineV = lineV;
    this.tvCountDownLeft = tvCountDownLeft;
    this.tvCountDownRight = tvCountDownRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomRecommendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecommendAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater, but attaching is done manually, so attachToParent true
    // requires a non-null parent. bind validates the inflated view whether or not it was attached.
    View root = inflater.inflate(R.layout.custom_recommend_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecommendAreaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because each assignment comes before its lookup, a
    // break out of missingId leaves the id of the first absent view here.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // The root layout itself is exposed as consRoot
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.iv_1;
      CusImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      CusImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // The Guideline is looked up like any other child, so a layout without the line id makes
      // bind throw.
      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.tv_count_down_left;
      HMSCountdownTimeView tvCountDownLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownLeft == null) {
        break missingId;
      }

      id = R.id.tv_count_down_right;
      HMSCountdownTimeView tvCountDownRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownRight == null) {
        break missingId;
      }

      // The first argument and consRoot are the same object, so getRoot() and consRoot return one
      // view for every instance.
      return new CustomRecommendAreaBinding((ConstraintLayout) rootView, base, consRoot, iv1, iv2,
          line, lineV, tvCountDownLeft, tvCountDownRight);
    }
    // Example: if the layout lacks tv_count_down_right, the first six lookups succeed and id still
    // holds R.id.tv_count_down_right at the break. The message then ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
