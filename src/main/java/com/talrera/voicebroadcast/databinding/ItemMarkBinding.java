/*
 * Gives typed access to the item_mark layout's rating bar and two text views. The inflate
 * overloads inflate item_mark and pass the root to bind. bind looks the three children up in the
 * order ratingBar, tv_date, tv_shop_name and throws for the first one not found. A successful bind
 * keeps the root and all three views in final fields.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.util.NiceRatingBar;
import com.talrera.voicebroadcast.R;

/**
 * Mark列表项
 */
public final class ItemMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceRatingBar ratingBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShopName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemMarkBinding(@NonNull ConstraintLayout rootView, @NonNull NiceRatingBar ratingBar,
      @NonNull TextView tvDate, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvDate = tvDate;
    this.tvShopName = tvShopName;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_mark, parent, false);
  // parent is @Nullable, yet passing true with a null parent makes addView throw
  // NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemMarkBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.ratingBar;
    NiceRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
    if (ratingBar == null) {
      break missingId;
    }

    id = R.id.tv_date;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      break missingId;
    }

    id = R.id.tv_shop_name;
    TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
    if (tvShopName == null) {
      break missingId;
    }

    // The cast needs the layout's top element to be a ConstraintLayout; otherwise it throws
    // ClassCastException.
    return new ItemMarkBinding((ConstraintLayout) rootView, ratingBar, tvDate, tvShopName);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
