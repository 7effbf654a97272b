/*
 * Gives typed access to the nine child views of the dialog_fanpai layout plus its ConstraintLayout
 * root. A caller either inflates the layout through one of the two inflate overloads or passes an
 * inflated tree to bind; both paths meet in bind, which resolves every id in a fixed order and
 * stops at the first one absent. The final fields are filled once by the private constructor and
 * only read afterwards.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class DialogFanpaiBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind received, only cast.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CornerConstraintLayout base;

  @NonNull public final MagicIndicator indicator;

  @NonNull public final ImageView ivBj;

  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivHead;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull public final View other;

  /**
   * This Space comes from androidx.legacy.widget, so the view under this id must be that class or
   * a subclass.
   */
  @NonNull public final Space space;

  @NonNull public final TextView tvTitle;

  @NonNull public final ViewPager vp;

  private DialogFanpaiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerConstraintLayout base, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivBj, @NonNull ImageView ivClose, @NonNull ImageView ivHead,
      @NonNull View other, @NonNull Space space, @NonNull TextView tvTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.base = base;
    this.indicator = indicator;
    this.ivBj = ivBj;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.other = other;
    this.space = space;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root is free to be set as content or
    // added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root itself needs attachToParent false here; parent, when given, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_fanpai, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break carries control past the return to the throw below, with id set to the lookup that
    // failed; for example, a tree lacking iv_head stops there, and ivHead's lookup is the last one
    // made.
    missingId: {
      id = R.id.base;
      CornerConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.indicator;
      // MagicIndicator is a third-party view, so the lookup fails with ClassCastException if the
      // layout uses a different class under this id.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_bj;
      ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
      if (ivBj == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFanpaiBinding((ConstraintLayout) rootView, base, indicator, ivBj, ivClose,
          ivHead, other, space, tvTitle, vp);
    }
    // getResourceName gives the full resource name, so the message reads like package:id/vp rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
