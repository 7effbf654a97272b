/*
 * Binds the fr_ww_audience_item layout: inflate builds it, and bind looks up a CircleImageView and
 * a ShapeText by id under the root and keeps both with the ConstraintLayout root in a single
 * immutable object.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrWwAudienceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final ShapeText stId;

  private FrWwAudienceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cvAvatar, @NonNull ShapeText stId) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.stId = stId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWwAudienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWwAudienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here. Adding to it is done explicitly when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_ww_audience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWwAudienceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_avatar;
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      // Worked case: if cv_avatar is found and st_id is absent, id is left at R.id.st_id when the
      // break runs, so the exception below names st_id.
      id = R.id.st_id;
      ShapeText stId = ViewBindings.findChildViewById(rootView, id);
      if (stId == null) {
        break missingId;
      }

      return new FrWwAudienceItemBinding((ConstraintLayout) rootView, cvAvatar, stId);
    }
    // getResourceName returns the full name in package:type/entry form, ending here in id/st_id
    // for the case above, and that name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
