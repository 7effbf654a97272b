/*
 * Binds the ac_search layout to fourteen typed child views plus its ConstraintLayout root. These
 * are three ConstraintLayout sections, an EditText, three ImageViews, a SafeRecyclerView and a
 * plain RecyclerView, a NestedScrollView, a TagFlowLayout, an AutoToolbar and two TextViews.
 * Construction always goes through bind, reached directly or via either inflate overload. bind
 * fills the private constructor only after every lookup succeeds, so callers never see a partly
 * bound instance. A single absent child aborts binding with an exception naming its resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.AutoToolbar;
import com.talrera.view.SafeRecyclerView;
import com.talrera.voicebroadcast.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class AcSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clSearchContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRecommendTip;

  @NonNull
  public final SafeRecyclerView rvList;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final NestedScrollView scContent;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchNull;

  private AcSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clSearchContent,
      @NonNull EditText etSearch, @NonNull ImageView ivClearContent, @NonNull ImageView ivDelete,
      @NonNull ImageView ivRecommendTip, @NonNull SafeRecyclerView rvList,
      @NonNull RecyclerView rvRecommend, @NonNull NestedScrollView scContent,
      @NonNull TagFlowLayout tagFlow, @NonNull AutoToolbar toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvSearchNull) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clHistory = clHistory;
    this.clSearchContent = clSearchContent;
    this.etSearch = etSearch;
    this.ivClearContent = ivClearContent;
    this.ivDelete = ivDelete;
    this.ivRecommendTip = ivRecommendTip;
    this.rvList = rvList;
    this.rvRecommend = rvRecommend;
    this.scContent = scContent;
    this.tagFlow = tagFlow;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvSearchNull = tvSearchNull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without a container's layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that attaching stays under attachToParent. When that
    // flag is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ac_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSearchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Fourteen lookups run in the constructor's parameter order, and each sets id first, so a
    // break leaves id on the failing view. For example, a layout missing both tv_cancel and
    // tv_search_null reports tv_cancel, the earlier of the two.
    missingId: {
      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_history;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.cl_search_content;
      ConstraintLayout clSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_recommend_tip;
      ImageView ivRecommendTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendTip == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // rv_list is typed as SafeRecyclerView while rv_recommend below is a plain RecyclerView. The
      // assignment target decides the class each lookup must return, and a mismatch throws
      // ClassCastException rather than taking the missing-view path.
      SafeRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.sc_content;
      NestedScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_null;
      TextView tvSearchNull = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNull == null) {
        break missingId;
      }

      // All fourteen references are known to be non-null at this point, which is what lets the
      // fields carry @NonNull. The cast of rootView still throws if the root is not a
      // ConstraintLayout.
      return new AcSearchBinding((ConstraintLayout) rootView, cl1, clHistory, clSearchContent,
          etSearch, ivClearContent, ivDelete, ivRecommendTip, rvList, rvRecommend, scContent,
          tagFlow, toolbar, tvCancel, tvSearchNull);
    }
    // Only the first missing id reaches the message. getResourceName renders it as
    // package:id/name, so for the case above the message ends in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
