/*
 * Holds final references to the views of the item_back_gigft layout: an ImageView, a Space, a
 * ShapeText, and four text views, one of them an AppCompatTextView. inflate creates the root,
 * attaches it only when asked, and passes it to bind. bind looks up seven children in field order
 * and builds the holder from them. If any child is absent, bind throws with the name of the first
 * missing id.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemBackGigftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  /**
   * findChildViewById is generic, so the cast happens on assignment. If the element with this id
   * is not an androidx.legacy Space, bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stNum;

  @NonNull
  public final TextView tvBaoyou;

  @NonNull
  public final TextView tvContent;

  /**
   * Unlike its sibling text views, this field is typed as AppCompatTextView, and the layout
   * element with this id must be that type or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final TextView tvCountBot;

  private ItemBackGigftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull Space space, @NonNull ShapeText stNum, @NonNull TextView tvBaoyou,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvCount,
      @NonNull TextView tvCountBot) {
    this.rootView = rootView;
    this.base = base;
    this.space = space;
    this.stNum = stNum;
    this.tvBaoyou = tvBaoyou;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvCountBot = tvCountBot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackGigftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackGigftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, when requested, is done just
    // below.
    View root = inflater.inflate(R.layout.item_back_gigft, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null parent makes this line throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackGigftBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_num;
      ShapeText stNum = ViewBindings.findChildViewById(rootView, id);
      if (stNum == null) {
        break missingId;
      }

      id = R.id.tv_baoyou;
      TextView tvBaoyou = ViewBindings.findChildViewById(rootView, id);
      if (tvBaoyou == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_bot;
      TextView tvCountBot = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBot == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a ConstraintLayout fails
      // the cast here.
      return new ItemBackGigftBinding((ConstraintLayout) rootView, base, space, stNum, tvBaoyou,
          tvContent, tvCount, tvCountBot);
    }
    // The id holds the value set just before the failed lookup. For example, if tv_baoyou is the
    // first absent id, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
