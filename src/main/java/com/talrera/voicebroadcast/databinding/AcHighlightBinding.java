/*
 * inflate inflates ac_highlight, attaches it to parent if asked, then hands it to bind. bind looks
 * up the required views one after another inside a labelled block. On the first one not found, it
 * breaks out with that view's id and throws. When all are found, it builds the binding around
 * them.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talrera.voicebroadcast.R;

/**
 * Holds the views of ac_highlight. The root must be a ConstraintLayout, and iv_down_arrow,
 * iv_download, iv_share, ll_empty, ll_icon, tv_my_highlight, tv_title, vp must all be present under
 * it, or bind throws.
 */
public final class AcHighlightBinding implements ViewBinding {
  /**
   * Private; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvMyHighlight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  private AcHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivDownload, @NonNull ImageView ivShare, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llIcon, @NonNull TextView tvMyHighlight, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.llEmpty = llEmpty;
    this.llIcon = llIcon;
    this.tvMyHighlight = tvMyHighlight;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view separately; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static AcHighlightBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_down_arrow;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.tv_my_highlight;
      TextView tvMyHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvMyHighlight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException rather than
      // the exception below.
      return new AcHighlightBinding((ConstraintLayout) rootView, ivDownArrow, ivDownload, ivShare,
          llEmpty, llIcon, tvMyHighlight, tvTitle, vp);
    }
    // getResourceName gives the full resource name, so the message says which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
