/*
 * Gives typed access to the ac_main_custom_view layout, whose only bound child is the bannerFrag
 * FragmentContainerView under a ConstraintLayout root. inflate creates the views and hands the
 * root to bind, which confirms the child exists before building the binding.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class AcMainCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView bannerFrag;

  private AcMainCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView bannerFrag) {
    this.rootView = rootView;
    this.bannerFrag = bannerFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_main_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainCustomViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.banner_frag;
      // findChildViewById searches beneath rootView, so the FragmentContainerView must be a
      // descendant of the root, not the root itself. If it is absent, bind throws an exception
      // naming banner_frag.
      FragmentContainerView bannerFrag = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrag == null) {
        break missingId;
      }

      return new AcMainCustomViewBinding((ConstraintLayout) rootView, bannerFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
