/*
 * Inflates the layout_main_topic layout, or takes a view that is already inflated, and looks up 27
 * child views by id so callers get typed, non-null fields instead of calling findViewById
 * themselves. The flow is inflate, then bind, then the private constructor; bind is the only way
 * in, so every instance holds all 27 views. The views come in three parallel sets whose names end
 * in 1, 2 and 3, with each set holding nine views of the same kinds. If any id is missing, bind
 * throws rather than returning a partial binding. getRoot hands back the inflated root for
 * attaching or for setting as content.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the one
 * view tree it was bound to; inflating again requires a new binding.
 */
public final class LayoutMainTopicBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields ending in 1, 2 or 3 form three sets, and each is looked up with an id ending in the
   * same digit, so cl_topic_2 feeds clTopic2.
   */
  @NonNull
  public final ConstraintLayout clTopic1;

  @NonNull
  public final ConstraintLayout clTopic2;

  @NonNull
  public final ConstraintLayout clTopic3;

  @NonNull
  public final ImageView ivNew1;

  @NonNull
  public final ImageView ivNew2;

  @NonNull
  public final ImageView ivNew3;

  @NonNull
  public final ImageView ivTopicRight1;

  @NonNull
  public final ImageView ivTopicRight2;

  @NonNull
  public final ImageView ivTopicRight3;

  /**
   * The binding only holds these RecyclerViews; it sets no adapter or layout manager, so callers
   * must supply both.
   */
  @NonNull
  public final RecyclerView rvTopic1;

  @NonNull
  public final RecyclerView rvTopic2;

  @NonNull
  public final RecyclerView rvTopic3;

  /**
   * These Space views are required like every other field, so deleting one from the layout makes
   * bind throw even though nothing here draws into it.
   */
  @NonNull
  public final Space sp1;

  @NonNull
  public final Space sp2;

  @NonNull
  public final Space sp3;

  @NonNull
  public final Space spTopic1;

  @NonNull
  public final Space spTopic2;

  @NonNull
  public final Space spTopic3;

  @NonNull
  public final TextView tvTopic1;

  @NonNull
  public final TextView tvTopic2;

  @NonNull
  public final TextView tvTopic3;

  @NonNull
  public final TextView tvTopicFindMore1;

  @NonNull
  public final TextView tvTopicFindMore2;

  @NonNull
  public final TextView tvTopicFindMore3;

  @NonNull
  public final TextView tvTopicTip1;

  @NonNull
  public final TextView tvTopicTip2;

  @NonNull
  public final TextView tvTopicTip3;

  /**
   * Private, so callers cannot pass nulls in; bind only reaches this point after every lookup has
   * returned non-null.
   */
  private LayoutMainTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopic1, @NonNull ConstraintLayout clTopic2,
      @NonNull ConstraintLayout clTopic3, @NonNull ImageView ivNew1, @NonNull ImageView ivNew2,
      @NonNull ImageView ivNew3, @NonNull ImageView ivTopicRight1, @NonNull ImageView ivTopicRight2,
      @NonNull ImageView ivTopicRight3, @NonNull RecyclerView rvTopic1,
      @NonNull RecyclerView rvTopic2, @NonNull RecyclerView rvTopic3, @NonNull Space sp1,
      @NonNull Space sp2, @NonNull Space sp3, @NonNull Space spTopic1, @NonNull Space spTopic2,
      @NonNull Space spTopic3, @NonNull TextView tvTopic1, @NonNull TextView tvTopic2,
      @NonNull TextView tvTopic3, @NonNull TextView tvTopicFindMore1,
      @NonNull TextView tvTopicFindMore2, @NonNull TextView tvTopicFindMore3,
      @NonNull TextView tvTopicTip1, @NonNull TextView tvTopicTip2, @NonNull TextView tvTopicTip3) {
    this.rootView = rootView;
    this.clTopic1 = clTopic1;
    this.clTopic2 = clTopic2;
    this.clTopic3 = clTopic3;
    this.ivNew1 = ivNew1;
    this.ivNew2 = ivNew2;
    this.ivNew3 = ivNew3;
    this.ivTopicRight1 = ivTopicRight1;
    this.ivTopicRight2 = ivTopicRight2;
    this.ivTopicRight3 = ivTopicRight3;
    this.rvTopic1 = rvTopic1;
    this.rvTopic2 = rvTopic2;
    this.rvTopic3 = rvTopic3;
    this.sp1 = sp1;
    this.sp2 = sp2;
    this.sp3 = sp3;
    this.spTopic1 = spTopic1;
    this.spTopic2 = spTopic2;
    this.spTopic3 = spTopic3;
    this.tvTopic1 = tvTopic1;
    this.tvTopic2 = tvTopic2;
    this.tvTopic3 = tvTopic3;
    this.tvTopicFindMore1 = tvTopicFindMore1;
    this.tvTopicFindMore2 = tvTopicFindMore2;
    this.tvTopicFindMore3 = tvTopicFindMore3;
    this.tvTopicTip1 = tvTopicTip1;
    this.tvTopicTip2 = tvTopicTip2;
    this.tvTopicTip3 = tvTopicTip3;
  }

  /**
   * Returns the same instance on every call, typed more narrowly than the View that ViewBinding
   * promises.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in the XML are dropped until the view is added somewhere.
   */
  @NonNull
  public static LayoutMainTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams, and false stops it from
    // attaching. Attaching happens just below, so attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached, so the result is the same in
    // both cases.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose root is a ConstraintLayout containing all 27 ids; a
   * wrong root type fails at the cast in the return statement, and a missing id fails with the
   * exception below.
   */
  @NonNull
  public static LayoutMainTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block is left normally only through the return, and any break skips that return and
    // lands on the error lines after the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if both cl_topic_2
      // and tv_topic_tip_3 are absent, id holds R.id.cl_topic_2 when the break fires, and only
      // that id is reported.
      id = R.id.cl_topic_1;
      ConstraintLayout clTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (clTopic1 == null) {
        break missingId;
      }

      id = R.id.cl_topic_2;
      ConstraintLayout clTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (clTopic2 == null) {
        break missingId;
      }

      id = R.id.cl_topic_3;
      ConstraintLayout clTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (clTopic3 == null) {
        break missingId;
      }

      id = R.id.iv_new_1;
      ImageView ivNew1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew1 == null) {
        break missingId;
      }

      id = R.id.iv_new_2;
      ImageView ivNew2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew2 == null) {
        break missingId;
      }

      id = R.id.iv_new_3;
      ImageView ivNew3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew3 == null) {
        break missingId;
      }

      id = R.id.iv_topic_right_1;
      ImageView ivTopicRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicRight1 == null) {
        break missingId;
      }

      id = R.id.iv_topic_right_2;
      ImageView ivTopicRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicRight2 == null) {
        break missingId;
      }

      id = R.id.iv_topic_right_3;
      ImageView ivTopicRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicRight3 == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to RecyclerView adds a cast; a view
      // with this id but of another type throws ClassCastException here instead of yielding null.
      id = R.id.rv_topic_1;
      RecyclerView rvTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic1 == null) {
        break missingId;
      }

      id = R.id.rv_topic_2;
      RecyclerView rvTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic2 == null) {
        break missingId;
      }

      id = R.id.rv_topic_3;
      RecyclerView rvTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic3 == null) {
        break missingId;
      }

      id = R.id.sp1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.sp2;
      Space sp2 = ViewBindings.findChildViewById(rootView, id);
      if (sp2 == null) {
        break missingId;
      }

      id = R.id.sp3;
      Space sp3 = ViewBindings.findChildViewById(rootView, id);
      if (sp3 == null) {
        break missingId;
      }

      id = R.id.sp_topic_1;
      Space spTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (spTopic1 == null) {
        break missingId;
      }

      id = R.id.sp_topic_2;
      Space spTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (spTopic2 == null) {
        break missingId;
      }

      id = R.id.sp_topic_3;
      Space spTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (spTopic3 == null) {
        break missingId;
      }

      id = R.id.tv_topic_1;
      TextView tvTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic1 == null) {
        break missingId;
      }

      id = R.id.tv_topic_2;
      TextView tvTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_3;
      TextView tvTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic3 == null) {
        break missingId;
      }

      id = R.id.tv_topic_find_more_1;
      TextView tvTopicFindMore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFindMore1 == null) {
        break missingId;
      }

      id = R.id.tv_topic_find_more_2;
      TextView tvTopicFindMore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFindMore2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_find_more_3;
      TextView tvTopicFindMore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFindMore3 == null) {
        break missingId;
      }

      id = R.id.tv_topic_tip_1;
      TextView tvTopicTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTip1 == null) {
        break missingId;
      }

      id = R.id.tv_topic_tip_2;
      TextView tvTopicTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTip2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_tip_3;
      TextView tvTopicTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTip3 == null) {
        break missingId;
      }

      // The root cast happens only after all 27 lookups succeed, so a root that is not a
      // ConstraintLayout is detected last.
      return new LayoutMainTopicBinding((ConstraintLayout) rootView, clTopic1, clTopic2, clTopic3,
          ivNew1, ivNew2, ivNew3, ivTopicRight1, ivTopicRight2, ivTopicRight3, rvTopic1, rvTopic2,
          rvTopic3, sp1, sp2, sp3, spTopic1, spTopic2, spTopic3, tvTopic1, tvTopic2, tvTopic3,
          tvTopicFindMore1, tvTopicFindMore2, tvTopicFindMore3, tvTopicTip1, tvTopicTip2,
          tvTopicTip3);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id such as the one for rv_topic_3 instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // This path always ends in an unchecked exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
