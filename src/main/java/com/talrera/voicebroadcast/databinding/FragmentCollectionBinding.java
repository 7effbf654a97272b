/*
 * Binds the fragment_collection layout: inflate builds the view tree, and bind looks up seven
 * child views by id, among them an EditText, an ImageView, a RecyclerView and two TextViews. It
 * then stores them with the root in a new immutable instance. Each public field is set once in the
 * private constructor, which only bind calls and only after all seven lookups succeed, so none is
 * ever null.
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

public final class FragmentCollectionBinding implements ViewBinding {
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

  /**
   * Declared as View, so the status_bar entry may be any view class.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvRenqiRank;

  @NonNull
  public final TextView tvScoreRank;

  private FragmentCollectionBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only attach path; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if cons_rank through rv_data are found but status_bar is not, id holds
    // R.id.status_bar at the break and the message names status_bar. The last two TextViews are
    // then never searched.
    missingId: {
      id = R.id.cons_rank;
      ConstraintLayout consRank = ViewBindings.findChildViewById(rootView, id);
      if (consRank == null) {
        break missingId;
      }

      id = R.id.edit_query;
      // The typed local casts what findChildViewById returns, so a view with this id but another
      // class throws ClassCastException rather than reaching the break.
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

      return new FragmentCollectionBinding((ConstraintLayout) rootView, consRank, editQuery,
          ivSearch, rvData, statusBar, tvRenqiRank, tvScoreRank);
    }
    // getResourceName turns the int id left by the break into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
