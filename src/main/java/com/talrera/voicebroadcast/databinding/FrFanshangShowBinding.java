/*
 * Binds the fr_fanshang_show layout, which holds two RecyclerViews and two text views, to typed
 * fields. inflate inflates the layout, attaches it to a parent only when asked, and passes the
 * root to bind. bind resolves the four children in order and builds the holder, or throws with the
 * resource name of the first child it could not find.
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

import com.talrera.voicebroadcast.R;

/**
 * Holds the views of fr_fanshang_show. The root must be a ConstraintLayout, and rv_head, rv_list,
 * tv_other_sc, tv_other_tips must all be present under it, or bind throws.
 */
public final class FrFanshangShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOtherSc;

  @NonNull
  public final TextView tvOtherTips;

  private FrFanshangShowBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHead,
      @NonNull RecyclerView rvList, @NonNull TextView tvOtherSc, @NonNull TextView tvOtherTips) {
    this.rootView = rootView;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.tvOtherSc = tvOtherSc;
    this.tvOtherTips = tvOtherTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than the parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fr_fanshang_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangShowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run rv_head, rv_list, tv_other_sc, tv_other_tips; id always holds the one being
    // tried, so if rv_list and tv_other_tips are both missing the message names rv_list.
    missingId: {
      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_other_sc;
      TextView tvOtherSc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSc == null) {
        break missingId;
      }

      id = R.id.tv_other_tips;
      TextView tvOtherTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTips == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new FrFanshangShowBinding((ConstraintLayout) rootView, rvHead, rvList, tvOtherSc,
          tvOtherTips);
    }
    // The message carries the package:id/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
