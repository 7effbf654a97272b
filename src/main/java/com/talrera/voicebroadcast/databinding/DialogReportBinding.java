/*
 * Binds the dialog_report layout to typed fields: a ConstraintLayout root with seven required
 * children that bind finds by id. The inflate overloads inflate the layout and hand the new root
 * to bind. bind stops at the first absent child and throws, naming its id, so a half-filled
 * binding is never returned.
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

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final LinearLayout llSilence;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPermanent;

  @NonNull
  public final TextView tvSix;

  /**
   * Reached only from bind, after every child has been found, so no field is ever null.
   */
  private DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull LinearLayout llSilence, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull TextView tvContent, @NonNull TextView tvPermanent, @NonNull TextView tvSix) {
    this.rootView = rootView;
    this.base = base;
    this.llSilence = llSilence;
    this.negative = negative;
    this.positive = positive;
    this.tvContent = tvContent;
    this.tvPermanent = tvPermanent;
    this.tvSix = tvSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for inflating without a container; the root is returned detached, and
    // its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params, and it keeps the
    // returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids; lookups search below rootView and do not
   * match rootView itself.
   */
  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.base;
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ll_silence;
      LinearLayout llSilence = ViewBindings.findChildViewById(rootView, id);
      if (llSilence == null) {
        break missingId;
      }

      id = R.id.negative;
      // Assigning to ShapeText checks the class, so a view with this id of another type throws a
      // ClassCastException here.
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_permanent;
      TextView tvPermanent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermanent == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      // The root is cast only at this point, after all seven lookups; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new DialogReportBinding((ConstraintLayout) rootView, base, llSilence, negative,
          positive, tvContent, tvPermanent, tvSix);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource of
    // these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
