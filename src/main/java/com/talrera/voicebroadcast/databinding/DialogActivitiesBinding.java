/*
 * Wraps the dialog_activities layout, a ConstraintLayout root with an ImageView close, a
 * MagicIndicator indy and a LoopViewPager vp. The inflate overloads produce the tree, and bind
 * finds the three children in that order. It keeps them in final fields or throws for the first
 * one that is absent.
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

import com.talrera.view.LoopViewPager;
import com.talrera.voicebroadcast.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The indicator and the pager are held as separate references; this class makes no link between
   * them.
   */
  @NonNull
  public final MagicIndicator indy;

  @NonNull
  public final LoopViewPager vp;

  private DialogActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MagicIndicator indy, @NonNull LoopViewPager vp) {
    this.rootView = rootView;
    this.close = close;
    this.indy = indy;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout parameters from a parent and is not attached; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indy;
      MagicIndicator indy = ViewBindings.findChildViewById(rootView, id);
      if (indy == null) {
        break missingId;
      }

      id = R.id.vp;
      LoopViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView is cast, not checked, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all three lookups succeeded.
      return new DialogActivitiesBinding((ConstraintLayout) rootView, close, indy, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
