/*
 * Binds the frag_enter_ank layout: inflate builds the tree, and bind finds five child views by id
 * and returns one immutable holder with them and the root. The root is exposed twice, through
 * getRoot and through the public root field, and both point to the same ConstraintLayout.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class FragEnterAnkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView gotoRoom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView rankNum;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root, with no id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvName;

  private FragEnterAnkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView gotoRoom, @NonNull ImageView icon, @NonNull TextView rankNum,
      @NonNull ConstraintLayout root, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bg = bg;
    this.gotoRoom = gotoRoom;
    this.icon = icon;
    this.rankNum = rankNum;
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEnterAnkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEnterAnkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_enter_ank, parent, false);
    // Attaches by hand after a detached inflate; with attachToParent true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEnterAnkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.goto_room;
      TextView gotoRoom = ViewBindings.findChildViewById(rootView, id);
      if (gotoRoom == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rank_num;
      TextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      // There is no lookup for root because it is the root itself, so it can never be the reported
      // missing id. The cast runs before tv_name is checked, so a non-ConstraintLayout root throws
      // ClassCastException even if tv_name is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragEnterAnkBinding((ConstraintLayout) rootView, bg, gotoRoom, icon, rankNum, root,
          tvName);
    }
    // Reached only through a break; id then holds the id of the first absent view among bg,
    // goto_room, icon, rank_num and tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
