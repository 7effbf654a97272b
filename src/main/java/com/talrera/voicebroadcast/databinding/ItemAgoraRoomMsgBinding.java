/*
 * Binds the item_agora_room_msg layout, whose only required child is the ShapeText tvMsg. inflate
 * creates the root and passes it to bind. bind returns a holder for the root and that one view, or
 * throws when the view is absent.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemAgoraRoomMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText tvMsg;

  private ItemAgoraRoomMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgoraRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgoraRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching happens afterwards, so bind
    // always searches from the layout root.
    View root = inflater.inflate(R.layout.item_agora_room_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgoraRoomMsgBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.tv_msg;
      ShapeText tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails the cast with
      // ClassCastException.
      return new ItemAgoraRoomMsgBinding((ConstraintLayout) rootView, tvMsg);
    }
    // Reached only when tv_msg is missing, so the resource name in the message always refers to
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
