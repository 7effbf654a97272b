/*
 * Binds the fr_main_wawa layout, whose root is a LinearLayout holding one required
 * SafeRecyclerView with id rv_list; inflate builds the view tree and delegates to bind, which
 * either returns both views or throws.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.SafeRecyclerView;
import com.talrera.voicebroadcast.R;

public final class FrMainWawaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeRecyclerView rvList;

  private FrMainWawaBinding(@NonNull LinearLayout rootView, @NonNull SafeRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainWawaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainWawaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens separately below, and when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fr_main_wawa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainWawaBinding bind(@NonNull View rootView) {
    // The child view is required; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_list;
      SafeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FrMainWawaBinding((LinearLayout) rootView, rvList);
    }
    // Reached only when rv_list was not found, so id still holds R.id.rv_list and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
