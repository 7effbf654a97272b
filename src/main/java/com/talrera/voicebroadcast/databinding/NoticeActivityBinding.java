/*
 * Binds the notice_activity layout, whose root is a LinearLayout, to twenty-one required child
 * views. These cover a title bar, a RecyclerView, a ConstraintLayout and several ImageViews and
 * TextViews. Four groups share a pattern: activity, manghe, notice and order each have an icon, a
 * dot text, a title text (tvTile…) and a subtitle text (tvSubtile…). Both inflate overloads end in
 * bind, which looks up every id in a fixed order. It throws on the first one missing, so a
 * returned binding always holds all twenty-one views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.NewTitleBar;
import com.talrera.voicebroadcast.R;

public final class NoticeActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four icon views; the matching dot, title and subtitle TextViews follow the same
   * activity, manghe, notice, order naming.
   */
  @NonNull
  public final ImageView iconActivity;

  @NonNull
  public final ImageView iconManghe;

  @NonNull
  public final ImageView iconNotice;

  @NonNull
  public final ImageView iconOrder;

  @NonNull
  public final ImageView iv;

  /**
   * Declared as a ConstraintLayout despite its prefix; bind casts the found view to that type, so
   * the layout must use a ConstraintLayout for this id.
   */
  @NonNull
  public final ConstraintLayout llUserEmpty;

  /**
   * The RecyclerView; its adapter and layout manager are not set here and must be attached by
   * whoever owns the binding.
   */
  @NonNull
  public final RecyclerView rvShowMessages;

  /**
   * Typed as NewTitleBar, so the view with id titlebar in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final NewTitleBar titlebar;

  /**
   * The four …Dot TextViews pair one-to-one with the four icon views above.
   */
  @NonNull
  public final TextView tvActivityDot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMangheDot;

  @NonNull
  public final TextView tvNoticeDot;

  @NonNull
  public final TextView tvOrderDot;

  @NonNull
  public final TextView tvSubtileActivity;

  @NonNull
  public final TextView tvSubtileManghe;

  @NonNull
  public final TextView tvSubtileNotice;

  @NonNull
  public final TextView tvSubtileOrder;

  @NonNull
  public final TextView tvTileActivity;

  @NonNull
  public final TextView tvTileManghe;

  @NonNull
  public final TextView tvTileNotice;

  @NonNull
  public final TextView tvTileOrder;

  /**
   * Private constructor taking the root plus all twenty-one views in the same order as the fields;
   * only bind calls it.
   */
  private NoticeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconActivity,
      @NonNull ImageView iconManghe, @NonNull ImageView iconNotice, @NonNull ImageView iconOrder,
      @NonNull ImageView iv, @NonNull ConstraintLayout llUserEmpty,
      @NonNull RecyclerView rvShowMessages, @NonNull NewTitleBar titlebar,
      @NonNull TextView tvActivityDot, @NonNull TextView tvContent, @NonNull TextView tvMangheDot,
      @NonNull TextView tvNoticeDot, @NonNull TextView tvOrderDot,
      @NonNull TextView tvSubtileActivity, @NonNull TextView tvSubtileManghe,
      @NonNull TextView tvSubtileNotice, @NonNull TextView tvSubtileOrder,
      @NonNull TextView tvTileActivity, @NonNull TextView tvTileManghe,
      @NonNull TextView tvTileNotice, @NonNull TextView tvTileOrder) {
    this.rootView = rootView;
    this.iconActivity = iconActivity;
    this.iconManghe = iconManghe;
    this.iconNotice = iconNotice;
    this.iconOrder = iconOrder;
    this.iv = iv;
    this.llUserEmpty = llUserEmpty;
    this.rvShowMessages = rvShowMessages;
    this.titlebar = titlebar;
    this.tvActivityDot = tvActivityDot;
    this.tvContent = tvContent;
    this.tvMangheDot = tvMangheDot;
    this.tvNoticeDot = tvNoticeDot;
    this.tvOrderDot = tvOrderDot;
    this.tvSubtileActivity = tvSubtileActivity;
    this.tvSubtileManghe = tvSubtileManghe;
    this.tvSubtileNotice = tvSubtileNotice;
    this.tvSubtileOrder = tvSubtileOrder;
    this.tvTileActivity = tvTileActivity;
    this.tvTileManghe = tvTileManghe;
    this.tvTileNotice = tvTileNotice;
    this.tvTileOrder = tvTileOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a hierarchy, for example
    // through an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams for the root; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.notice_activity, parent, false);
    // addView is called on parent here, so attachToParent may be true only when a parent was
    // passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_activity;
      // Each lookup searches below rootView for the id and returns null if nothing matches; the
      // assignment casts to the declared type.
      ImageView iconActivity = ViewBindings.findChildViewById(rootView, id);
      if (iconActivity == null) {
        // Exits the labelled block with id still holding icon_activity's id, so the code after the
        // block reports that name.
        break missingId;
      }

      id = R.id.icon_manghe;
      ImageView iconManghe = ViewBindings.findChildViewById(rootView, id);
      if (iconManghe == null) {
        break missingId;
      }

      id = R.id.icon_notice;
      ImageView iconNotice = ViewBindings.findChildViewById(rootView, id);
      if (iconNotice == null) {
        break missingId;
      }

      id = R.id.icon_order;
      ImageView iconOrder = ViewBindings.findChildViewById(rootView, id);
      if (iconOrder == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_user_empty;
      ConstraintLayout llUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llUserEmpty == null) {
        break missingId;
      }

      id = R.id.rv_show_messages;
      RecyclerView rvShowMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvShowMessages == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // A view found under titlebar that is not a NewTitleBar makes the cast on assignment throw
      // ClassCastException instead of taking the missing-view path.
      NewTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_activity_dot;
      TextView tvActivityDot = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_manghe_dot;
      TextView tvMangheDot = ViewBindings.findChildViewById(rootView, id);
      if (tvMangheDot == null) {
        break missingId;
      }

      id = R.id.tv_notice_dot;
      TextView tvNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDot == null) {
        break missingId;
      }

      id = R.id.tv_order_dot;
      TextView tvOrderDot = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDot == null) {
        break missingId;
      }

      id = R.id.tv_subtile_activity;
      TextView tvSubtileActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtileActivity == null) {
        break missingId;
      }

      id = R.id.tv_subtile_manghe;
      TextView tvSubtileManghe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtileManghe == null) {
        break missingId;
      }

      id = R.id.tv_subtile_notice;
      TextView tvSubtileNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtileNotice == null) {
        break missingId;
      }

      id = R.id.tv_subtile_order;
      TextView tvSubtileOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtileOrder == null) {
        break missingId;
      }

      id = R.id.tv_tile_activity;
      TextView tvTileActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTileActivity == null) {
        break missingId;
      }

      id = R.id.tv_tile_manghe;
      TextView tvTileManghe = ViewBindings.findChildViewById(rootView, id);
      if (tvTileManghe == null) {
        break missingId;
      }

      id = R.id.tv_tile_notice;
      TextView tvTileNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTileNotice == null) {
        break missingId;
      }

      id = R.id.tv_tile_order;
      TextView tvTileOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTileOrder == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root must be a LinearLayout for
      // this cast to pass.
      return new NoticeActivityBinding((LinearLayout) rootView, iconActivity, iconManghe,
          iconNotice, iconOrder, iv, llUserEmpty, rvShowMessages, titlebar, tvActivityDot,
          tvContent, tvMangheDot, tvNoticeDot, tvOrderDot, tvSubtileActivity, tvSubtileManghe,
          tvSubtileNotice, tvSubtileOrder, tvTileActivity, tvTileManghe, tvTileNotice, tvTileOrder);
    }
    // The full resource name is used, so for example a missing tv_order_dot appears in the message
    // as a name ending in id/tv_order_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised right away rather than leaving a null field to fail later, when the
    // screen is drawn or updated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
