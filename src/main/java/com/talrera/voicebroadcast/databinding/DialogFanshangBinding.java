/*
 * Wraps the dialog_fanshang layout, whose root must be a ConstraintLayout, with typed references
 * to six required child views. inflate inflates without attaching, optionally adds the root to
 * parent by hand, and passes it to bind. bind resolves ids in a fixed order starting with close
 * and throws NullPointerException naming the first one it cannot find, so a binding that exists
 * holds no null reference.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogFanshangBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView close;

  @NonNull public final MagicIndicator indicator;

  @NonNull public final View other;

  /**
   * This Space is android.widget.Space, so the view under this id must be the framework class.
   */
  @NonNull public final Space space;

  /**
   * Plain View, like other, so any view class satisfies this lookup.
   */
  @NonNull public final View viewBg;

  @NonNull public final ViewPager viewpager;

  private DialogFanshangBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MagicIndicator indicator, @NonNull View other, @NonNull Space space,
      @NonNull View viewBg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.other = other;
    this.space = space;
    this.viewBg = viewBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_fanshang, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id set to that view's id; the return is reached only after
    // all six succeed.
    missingId: {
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

      id = R.id.other;
      View other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new DialogFanshangBinding((ConstraintLayout) rootView, close, indicator, other, space,
          viewBg, viewpager);
    }
    // Turns the int id into its full resource name, such as package:id/viewpager, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
