/*
 * Binds the item_custom_two_doll layout: a ShapeView, a RecyclerView and three text views, all
 * children of a ConstraintLayout root. Inflation goes through bind, which resolves the five ids in
 * a fixed order. It returns a binding whose fields are all non-null, or throws naming the first id
 * it could not find. The instance holds no other state, so its fields stay tied to the one view
 * tree it was built from.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class ItemCustomTwoDollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final RecyclerView rvDollSub;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomTwoDollBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull RecyclerView rvDollSub, @NonNull TextView tvLook, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.rvDollSub = rvDollSub;
    this.tvLook = tvLook;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTwoDollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams. They come
    // from whichever container the caller later adds the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTwoDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build LayoutParams for the root. Attaching is done
    // below, so this call still yields the root view rather than parent.
    View root = inflater.inflate(R.layout.item_custom_two_doll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTwoDollBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both base and tv_title are
      // absent, only base is reported.
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.rv_doll_sub;
      RecyclerView rvDollSub = ViewBindings.findChildViewById(rootView, id);
      if (rvDollSub == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all five children were found, so a ClassCastException here
      // means the root itself is not a ConstraintLayout.
      return new ItemCustomTwoDollBinding((ConstraintLayout) rootView, base, rvDollSub, tvLook,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
