/*
 * Holds typed references to the views of the fragment_search layout, so callers can reach them
 * without looking them up again. A caller either uses an inflate overload, which inflates the
 * layout and passes the root to bind, or calls bind directly on a view that already holds the
 * layout. bind resolves each required child by id and builds the holder. If any child is absent it
 * throws rather than returning a partial binding. getRoot hands back the same view that bind
 * received, typed as ConstraintLayout.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the view passed to bind, after the cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRank;

  @NonNull
  public final EditText editQuery;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvRenqiRank;

  @NonNull
  public final TextView tvScoreRank;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRank, @NonNull EditText editQuery, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvData, @NonNull View statusBar, @NonNull TextView tvRenqiRank,
      @NonNull TextView tvScoreRank) {
    this.rootView = rootView;
    this.consRank = consRank;
    this.editQuery = editQuery;
    this.ivSearch = ivSearch;
    this.rvData = rvData;
    this.statusBar = statusBar;
    this.tvRenqiRank = tvRenqiRank;
    this.tvScoreRank = tvScoreRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a parent and nothing
    // is attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not the parent, is returned. The parent is still
    // used to build layout params from the XML, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.cons_rank;
      ConstraintLayout consRank = ViewBindings.findChildViewById(rootView, id);
      if (consRank == null) {
        break missingId;
      }

      id = R.id.edit_query;
      EditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_renqi_rank;
      TextView tvRenqiRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqiRank == null) {
        break missingId;
      }

      id = R.id.tv_score_rank;
      TextView tvScoreRank = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRank == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException, even after all seven children were found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, consRank, editQuery, ivSearch,
          rvData, statusBar, tvRenqiRank, tvScoreRank);
    }
    // getResourceName turns the id into a "package:type/entry" name, such as one ending in
    // "id/rv_data" when the RecyclerView is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
