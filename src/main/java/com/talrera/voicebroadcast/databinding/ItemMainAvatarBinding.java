/*
 * Binds the item_main_avatar layout, keeping its CircleImageView and ShapeText children and the
 * ConstraintLayout root in final fields. inflate builds the tree and defers to bind, which needs
 * both children to be present and throws otherwise, so the public fields are never null once an
 * instance exists.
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

public final class ItemMainAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final ShapeText stCount;

  private ItemMainAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civImg, @NonNull ShapeText stCount) {
    this.root = rootView;
    this.civImg = civImg;
    this.stCount = stCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the view is added at most once.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_main_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If civ_img is missing, the break happens before st_count is searched, and the message names
    // civ_img. A failed lookup never reaches the cast or the constructor.
    missingId: {
      id = R.id.civ_img;
      CircleImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      return new ItemMainAvatarBinding((ConstraintLayout) rootView, civImg, stCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
