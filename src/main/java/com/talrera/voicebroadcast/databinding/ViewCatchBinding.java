/*
 * Holds typed references to the eight required children of R.layout.view_catch: two
 * ConstraintLayout containers, two CircleImageViews, two ShapeViews and two TextViews, under a
 * ConstraintLayout root. Either inflate overload loads the layout and defers to bind, which
 * resolves each child by ID in a fixed order. Callers get a fully populated object or an
 * exception; no field is ever left null. The one-argument inflate passes a null parent, so the
 * root gets no layout params from a container.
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

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewCatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCatch;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final CircleImageView cvAvatar2;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeView shapeView2;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvName;

  private ViewCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCatch,
      @NonNull ConstraintLayout clFail, @NonNull CircleImageView cvAvatar,
      @NonNull CircleImageView cvAvatar2, @NonNull ShapeView shapeView,
      @NonNull ShapeView shapeView2, @NonNull TextView tvFail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clCatch = clCatch;
    this.clFail = clFail;
    this.cvAvatar = cvAvatar;
    this.cvAvatar2 = cvAvatar2;
    this.shapeView = shapeView;
    this.shapeView2 = shapeView2;
    this.tvFail = tvFail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can generate matching layout params, and attaching
    // is done separately below; bind runs on the root either way, since lookups search only
    // beneath it.
    View root = inflater.inflate(R.layout.view_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCatchBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Lookups run cl_catch, cl_fail, cv_avatar, cv_avatar2, shape_view, shape_view2, tv_fail,
    // tv_name, and stop at the first miss; if both cv_avatar and tv_fail are absent, only
    // cv_avatar is reported because tv_fail is never searched.
    missingId: {
      id = R.id.cl_catch;
      ConstraintLayout clCatch = ViewBindings.findChildViewById(rootView, id);
      if (clCatch == null) {
        break missingId;
      }

      id = R.id.cl_fail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.cv_avatar2;
      CircleImageView cvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar2 == null) {
        break missingId;
      }

      id = R.id.shape_view;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.shape_view2;
      ShapeView shapeView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeView2 == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast to
      // ConstraintLayout, which throws ClassCastException if the layout's top element is another
      // type.
      return new ViewCatchBinding((ConstraintLayout) rootView, clCatch, clFail, cvAvatar,
          cvAvatar2, shapeView, shapeView2, tvFail, tvName);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in id/ followed
    // by the missing entry, for example id/cv_avatar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
