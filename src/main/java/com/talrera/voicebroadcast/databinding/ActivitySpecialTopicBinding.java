/*
 * Binds the special-topic layout, whose root is itself a CusRefreshLayout, to typed fields.
 * inflate loads the layout and hands it to bind, which finds five descendant views by ID in order
 * and throws a NullPointerException naming the first one missing. The root serves twice: as the
 * private rootView behind getRoot and as the public swipeLayout field.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusRefreshLayout;
import com.talrera.view.RefreshLottieHeader;
import com.talrera.voicebroadcast.R;

public final class ActivitySpecialTopicBinding implements ViewBinding {
  @NonNull
  private final CusRefreshLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RefreshLottieHeader refreshHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Space space;

  @NonNull
  public final CusRefreshLayout swipeLayout;

  @NonNull
  public final ImageView topImg;

  private ActivitySpecialTopicBinding(@NonNull CusRefreshLayout rootView, @NonNull ImageView back,
      @NonNull RefreshLottieHeader refreshHeader, @NonNull RecyclerView rv, @NonNull Space space,
      @NonNull CusRefreshLayout swipeLayout, @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.back = back;
    this.refreshHeader = refreshHeader;
    this.rv = rv;
    this.space = space;
    this.swipeLayout = swipeLayout;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public CusRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params during inflation. Attaching happens afterwards through
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivitySpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first lookup that returns null; the id variable carries that view's ID out
   * of the labeled block.
   */
  @NonNull
  public static ActivitySpecialTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      RefreshLottieHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView, so it
      // cannot return the root itself; the root is cast instead. A root of another type throws
      // ClassCastException at this line, before top_img is checked.
      CusRefreshLayout swipeLayout = (CusRefreshLayout) rootView;

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      return new ActivitySpecialTopicBinding((CusRefreshLayout) rootView, back, refreshHeader, rv,
          space, swipeLayout, topImg);
    }
    // When only the top image is absent, the message ends in the top_img resource name, since that
    // is the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
