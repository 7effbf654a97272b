/*
 * Binds the dialog_main_sign layout's 32 child views, plus its ConstraintLayout root, to public
 * final fields so callers reach each view without their own id lookups. inflate builds the view
 * tree and hands it to bind. bind resolves every id in a fixed order, stops at the first one
 * absent, and only constructs the binding when all are found. Because all fields are final and set
 * solely in the private constructor, a binding reflects exactly one inflated tree, and a second
 * inflate yields an independent binding with its own views.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogMainSignBinding implements ViewBinding {
  /**
   * The only private field; getRoot returns this same instance, typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView base2;

  /**
   * clContent, clSuccess and clTime are nested ConstraintLayouts found by id beneath the root;
   * they are distinct from rootView, which bind takes as given without any lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * close and ivClose are two separate required ImageButtons with different ids; bind fails if
   * either is absent.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivCoinLeft;

  @NonNull
  public final ImageView ivCoinLeft2;

  @NonNull
  public final ImageView ivCoinRight;

  @NonNull
  public final ImageView ivCoinRight2;

  @NonNull
  public final ImageView ivJiahao;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivJin;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  /**
   * The six ShapeText fields, tvCatch and tvCoin included, are assigned from lookups typed as
   * ShapeText, so if the layout puts one of these ids on a different view class, bind fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ShapeText stButton;

  @NonNull
  public final ShapeText stExtra;

  @NonNull
  public final ShapeText stLeft;

  @NonNull
  public final ShapeText stRight;

  @NonNull
  public final ShapeText tvCatch;

  @NonNull
  public final ShapeText tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final ImageView vBg2;

  /**
   * Private, so a binding can only come from bind, where every argument has already been found.
   * The 33 parameters follow field declaration order, and the call in bind must keep that order,
   * since many neighbouring parameters share a type and a swap would still compile.
   */
  private DialogMainSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView base2, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clSuccess, @NonNull ConstraintLayout clTime,
      @NonNull ImageButton close, @NonNull ImageButton ivClose, @NonNull ImageView ivCoinLeft,
      @NonNull ImageView ivCoinLeft2, @NonNull ImageView ivCoinRight,
      @NonNull ImageView ivCoinRight2, @NonNull ImageView ivJiahao, @NonNull ImageView ivJiantou,
      @NonNull ImageView ivJin, @NonNull ImageView ivReduce, @NonNull ImageView ivTop,
      @NonNull Space space, @NonNull Space space2, @NonNull ShapeText stButton,
      @NonNull ShapeText stExtra, @NonNull ShapeText stLeft, @NonNull ShapeText stRight,
      @NonNull ShapeText tvCatch, @NonNull ShapeText tvCoin, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvDesc4, @NonNull TextView tvTime, @NonNull TextView tvTimeTips,
      @NonNull ImageView vBg2) {
    this.rootView = rootView;
    this.base = base;
    this.base2 = base2;
    this.clContent = clContent;
    this.clSuccess = clSuccess;
    this.clTime = clTime;
    this.close = close;
    this.ivClose = ivClose;
    this.ivCoinLeft = ivCoinLeft;
    this.ivCoinLeft2 = ivCoinLeft2;
    this.ivCoinRight = ivCoinRight;
    this.ivCoinRight2 = ivCoinRight2;
    this.ivJiahao = ivJiahao;
    this.ivJiantou = ivJiantou;
    this.ivJin = ivJin;
    this.ivReduce = ivReduce;
    this.ivTop = ivTop;
    this.space = space;
    this.space2 = space2;
    this.stButton = stButton;
    this.stExtra = stExtra;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.tvCatch = tvCatch;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.vBg2 = vBg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no LayoutParams from its XML attributes until a
   * container adds it.
   */
  @NonNull
  public static DialogMainSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because LayoutInflater returns the parent instead of the new
    // root when it is true, which would make bind search and cast the wrong view; parent is still
    // passed so its LayoutParams are generated.
    View root = inflater.inflate(R.layout.dialog_main_sign, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainSignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // With 32 lookups in sequence, only the first absent id is reported: if both iv_jin and
    // tv_time are missing, the break happens at iv_jin and tv_time is never checked.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base2;
      ImageView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin_left;
      ImageView ivCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLeft == null) {
        break missingId;
      }

      id = R.id.iv_coin_left_2;
      ImageView ivCoinLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLeft2 == null) {
        break missingId;
      }

      id = R.id.iv_coin_right;
      ImageView ivCoinRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinRight == null) {
        break missingId;
      }

      id = R.id.iv_coin_right_2;
      ImageView ivCoinRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinRight2 == null) {
        break missingId;
      }

      id = R.id.iv_jiahao;
      ImageView ivJiahao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiahao == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_jin;
      ImageView ivJin = ViewBindings.findChildViewById(rootView, id);
      if (ivJin == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // space and space2 are Space views that draw nothing, yet they are required like every other
      // id.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.st_button;
      ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
      if (stButton == null) {
        break missingId;
      }

      id = R.id.st_extra;
      ShapeText stExtra = ViewBindings.findChildViewById(rootView, id);
      if (stExtra == null) {
        break missingId;
      }

      id = R.id.st_left;
      ShapeText stLeft = ViewBindings.findChildViewById(rootView, id);
      if (stLeft == null) {
        break missingId;
      }

      id = R.id.st_right;
      ShapeText stRight = ViewBindings.findChildViewById(rootView, id);
      if (stRight == null) {
        break missingId;
      }

      id = R.id.tv_catch;
      ShapeText tvCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCatch == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      ShapeText tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // tvDesc and tvDesc1 through tvDesc4 are five separate required TextViews; removing any one
      // from the layout makes bind throw, naming that id.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 32 views were found.
      id = R.id.v_bg_2;
      ImageView vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeded, so a root of
      // another type surfaces as ClassCastException, never as a missing-view error.
      return new DialogMainSignBinding((ConstraintLayout) rootView, base, base2, clContent,
          clSuccess, clTime, close, ivClose, ivCoinLeft, ivCoinLeft2, ivCoinRight, ivCoinRight2,
          ivJiahao, ivJiantou, ivJin, ivReduce, ivTop, space, space2, stButton, stExtra, stLeft,
          stRight, tvCatch, tvCoin, tvDesc, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvTime, tvTimeTips,
          vBg2);
    }
    // id is always the one whose lookup just returned null, because each step assigns id before
    // searching and breaks at once on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
