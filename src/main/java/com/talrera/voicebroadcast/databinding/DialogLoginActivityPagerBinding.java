/*
 * Binds the dialog_login_activity_pager layout, whose top view is a PercentRelativeLayout, to
 * typed fields: an ImageView close, two LinearLayout views and a GraceViewPager. Both inflate
 * overloads end in bind, which checks the four ids in order and only then builds the binding. Bind
 * can also be called on a tree inflated elsewhere.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lancewu.graceviewpager.GraceViewPager;
import com.talrera.voicebroadcast.R;

public final class DialogLoginActivityPagerBinding implements ViewBinding {
  /**
   * Typed as PercentRelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGuideGroup;

  @NonNull
  public final GraceViewPager viewPager;

  /**
   * Private; reached only from bind after all four views were found.
   */
  private DialogLoginActivityPagerBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout llBottom, @NonNull LinearLayout llGuideGroup,
      @NonNull GraceViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.llBottom = llBottom;
    this.llGuideGroup = llGuideGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginActivityPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginActivityPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters, and the view is attached afterwards so bind receives
    // it. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_login_activity_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginActivityPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_guide_group;
      LinearLayout llGuideGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The GraceViewPager type is taken from the variable, so a view with this id but of another
      // class fails here with ClassCastException.
      GraceViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Needs the layout's top view to be a PercentRelativeLayout, or the cast throws
      // ClassCastException.
      return new DialogLoginActivityPagerBinding((PercentRelativeLayout) rootView, close, llBottom,
          llGuideGroup, viewPager);
    }
    // With ll_guide_group absent, close and ll_bottom are found, view_pager is never checked, and
    // the message names ll_guide_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
