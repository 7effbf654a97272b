/*
 * Holds direct references to the views of the item_fudai_record layout. The inflate methods build
 * the view tree, then pass its root to bind. bind finds four required children by id and hands
 * them, with the root, to the private constructor, so every field is set once and is never null. A
 * child missing from the layout makes bind throw rather than return a partial object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ItemFudaiRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvNick;

  private ItemFudaiRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civAvatar,
      @NonNull ImageView ivIcon, @NonNull TextView tvDollName, @NonNull TextView tvNick) {
    this.root = rootView;
    this.civAvatar = civAvatar;
    this.ivIcon = ivIcon;
    this.tvDollName = tvDollName;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFudaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to size the root's layout params from, and the
    // result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFudaiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching keeps the layout params sized for it. A true attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_fudai_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFudaiRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing view, which the
    // message below reports. For example, if civ_avatar is found but iv_icon is not, the message
    // names iv_icon and tv_doll_name and tv_nick are never searched.
    missingId: {
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ItemFudaiRecordBinding((ConstraintLayout) rootView, civAvatar, ivIcon,
          tvDollName, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
