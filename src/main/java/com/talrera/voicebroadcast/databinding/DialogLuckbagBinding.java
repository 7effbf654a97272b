/*
 * Gives typed access to the dialog_luckbag layout: its root plus six required children, among them
 * an indicator and a ViewPager. The inflate overloads create the tree and delegate to bind. bind
 * resolves each id in turn and stops at the first it cannot find, so only a fully resolved tree
 * yields an instance.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrera.view.CornerConstraintLayout;
import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogLuckbagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerConstraintLayout base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final Space space;

  @NonNull
  public final ViewPager vp;

  private DialogLuckbagBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerConstraintLayout base, @NonNull ImageView close,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivHead, @NonNull Space space,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.indicator = indicator;
    this.ivHead = ivHead;
    this.space = space;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckbagBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; attaching
    // happens only under the flag, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_luckbag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckbagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If base and vp were both absent, the error would name base, because it is checked first.
      id = R.id.base;
      CornerConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new DialogLuckbagBinding((ConstraintLayout) rootView, base, close, indicator, ivHead,
          space, vp);
    }
    // Turns the failing numeric id into its resource name, so the exception names the view, for
    // example one of the form package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
