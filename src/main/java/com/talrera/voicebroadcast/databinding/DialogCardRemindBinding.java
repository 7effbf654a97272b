/*
 * Binds the dialog_card_remind layout: a ConstraintLayout root holding three ImageViews, a Space
 * anchor, two ShapeText views and six TextViews, all kept as public final fields. The two inflate
 * overloads produce the view tree and route it through bind. bind checks all twelve children in
 * declaration order and only then calls the private constructor. A caller therefore gets either a
 * binding whose every field is non-null or an exception naming the first child the layout lacks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class DialogCardRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final Space payChoiceContentAnchor;

  @NonNull
  public final ShapeText stUseCard;

  @NonNull
  public final ShapeText stUseGold;

  @NonNull
  public final TextView tvCardCondition;

  @NonNull
  public final TextView tvCardGold;

  @NonNull
  public final TextView tvCardGoldText;

  @NonNull
  public final TextView tvCardRemindText;

  @NonNull
  public final TextView tvCardTimes;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * Only bind calls this, after confirming each of the twelve children. The fields are final, so a
   * binding always holds the views found at bind time.
   */
  private DialogCardRemindBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull ImageView ivBg, @NonNull ImageView ivCardBg, @NonNull Space payChoiceContentAnchor,
      @NonNull ShapeText stUseCard, @NonNull ShapeText stUseGold, @NonNull TextView tvCardCondition,
      @NonNull TextView tvCardGold, @NonNull TextView tvCardGoldText,
      @NonNull TextView tvCardRemindText, @NonNull TextView tvCardTimes,
      @NonNull TextView tvCardTitle) {
    this.root = root;
    this.close = close;
    this.ivBg = ivBg;
    this.ivCardBg = ivCardBg;
    this.payChoiceContentAnchor = payChoiceContentAnchor;
    this.stUseCard = stUseCard;
    this.stUseGold = stUseGold;
    this.tvCardCondition = tvCardCondition;
    this.tvCardGold = tvCardGold;
    this.tvCardGoldText = tvCardGoldText;
    this.tvCardRemindText = tvCardRemindText;
    this.tvCardTimes = tvCardTimes;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCardRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. This way bind
    // receives the layout root itself rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.dialog_card_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      // A Space draws nothing, but bind still requires it. A layout without
      // pay_choice_content_anchor fails here even if every visible view is present.
      id = R.id.pay_choice_content_anchor;
      Space payChoiceContentAnchor = ViewBindings.findChildViewById(rootView, id);
      if (payChoiceContentAnchor == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below rootView, not just its direct children,
      // so these views may sit inside nested containers.
      id = R.id.st_use_card;
      ShapeText stUseCard = ViewBindings.findChildViewById(rootView, id);
      if (stUseCard == null) {
        break missingId;
      }

      id = R.id.st_use_gold;
      ShapeText stUseGold = ViewBindings.findChildViewById(rootView, id);
      if (stUseGold == null) {
        break missingId;
      }

      id = R.id.tv_card_condition;
      TextView tvCardCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCondition == null) {
        break missingId;
      }

      id = R.id.tv_card_gold;
      TextView tvCardGold = ViewBindings.findChildViewById(rootView, id);
      if (tvCardGold == null) {
        break missingId;
      }

      id = R.id.tv_card_gold_text;
      TextView tvCardGoldText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardGoldText == null) {
        break missingId;
      }

      id = R.id.tv_card_remind_text;
      TextView tvCardRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRemindText == null) {
        break missingId;
      }

      id = R.id.tv_card_times;
      TextView tvCardTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTimes == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all twelve lookups have passed.
      return new DialogCardRemindBinding((ConstraintLayout) rootView, close, ivBg, ivCardBg,
          payChoiceContentAnchor, stUseCard, stUseGold, tvCardCondition, tvCardGold, tvCardGoldText,
          tvCardRemindText, tvCardTimes, tvCardTitle);
    }
    // Example: if only tv_card_times is missing, ten lookups pass and the eleventh breaks with id
    // set to R.id.tv_card_times. The NullPointerException message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
