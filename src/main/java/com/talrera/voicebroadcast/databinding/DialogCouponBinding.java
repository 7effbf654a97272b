/*
 * Wraps the inflated dialog_coupon layout and exposes its ten children as typed final fields.
 * Three of them, contentFrame, ivTitle and vContent, are held only as View, so any view type with
 * those ids satisfies the binding; close is an ImageButton and titleAnchor a platform Space.
 * inflate delegates to bind, which looks the children up in a fixed order, casts the root to
 * ConstraintLayout, and throws on the first id that is absent. No text or listener is set here;
 * callers fill title, message, tvCount and tvTime afterwards.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * contentFrame, ivTitle and vContent are typed as plain View, so callers must cast them to reach
   * widget-specific methods.
   */
  @NonNull
  public final View contentFrame;

  @NonNull
  public final View ivTitle;

  @NonNull
  public final TextView message;

  /**
   * positive is a plain TextView here, unlike the ShapeText positive in
   * DialogCoinNotEnoughBinding.
   */
  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  /**
   * titleAnchor uses android.widget.Space, while DialogCoinNotEnoughBinding and
   * DialogComposeSuccessBinding use androidx.legacy.widget.Space; the lookup casts to this class,
   * so the layout must match.
   */
  @NonNull
  public final Space titleAnchor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vContent;

  /**
   * Called only from bind, after every one of the ten lookups returned a view.
   */
  private DialogCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close,
      @NonNull View contentFrame, @NonNull View ivTitle, @NonNull TextView message,
      @NonNull TextView positive, @NonNull TextView title, @NonNull Space titleAnchor,
      @NonNull TextView tvCount, @NonNull TextView tvTime, @NonNull View vContent) {
    this.rootView = rootView;
    this.close = close;
    this.contentFrame = contentFrame;
    this.ivTitle = ivTitle;
    this.message = message;
    this.positive = positive;
    this.title = title;
    this.titleAnchor = titleAnchor;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; parent, if given, only supplies layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order from close to v_content; the first failure stops the sequence.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_frame;
      View contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iv_title;
      // Because ivTitle is fetched as View, any view carrying iv_title passes this check
      // regardless of its class.
      View ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      Space titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_content;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all ten lookups; a root of another type throws
      // ClassCastException here.
      return new DialogCouponBinding((ConstraintLayout) rootView, close, contentFrame, ivTitle,
          message, positive, title, titleAnchor, tvCount, tvTime, vContent);
    }
    // For example, when only v_content is absent, nine lookups pass and the message ends in
    // :id/v_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
