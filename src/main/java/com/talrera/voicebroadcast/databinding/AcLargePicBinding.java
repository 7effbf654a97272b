/*
 * Binds the ac_large_pic layout to typed references: either inflate overload builds the view tree
 * and passes its root to bind, which finds five required children by id and wraps them with the
 * root in one object whose fields never change. A child that cannot be found stops binding with a
 * NullPointerException naming its id, so callers never see a partly filled binding.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.LargePicViewPager;
import com.talrera.voicebroadcast.R;

public final class AcLargePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LargePicViewPager viewpager;

  private AcLargePicBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull TextView tvCount, @NonNull View view1, @NonNull View view2,
      @NonNull LargePicViewPager viewpager) {
    this.rootView = rootView;
    this.space = space;
    this.tvCount = tvCount;
    this.view1 = view1;
    this.view2 = view2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLargePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLargePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attaching stays false because
    // attaching inside inflate would return the parent rather than the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.ac_large_pic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the one-argument inflate passes
      // null with false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLargePicBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id held when a lookup fails names the missing view.
    int id;
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      LargePicViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new AcLargePicBinding((ConstraintLayout) rootView, space, tvCount, view1, view2,
          viewpager);
    }
    // Only the first failure is reported: if tv_count is missing, id still holds R.id.tv_count
    // here and view1, view2 and viewpager are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
