/*
 * Binds the join_msg_footer layout, whose ConstraintLayout root holds one required ShapeText,
 * tvFootMsg. inflate builds the tree and passes its root to bind, which looks up that view and
 * either builds the binding through the private constructor or throws an exception naming the
 * missing id.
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

public final class JoinMsgFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText tvFootMsg;

  private JoinMsgFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText tvFootMsg) {
    this.rootView = rootView;
    this.tvFootMsg = tvFootMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMsgFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinMsgFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.join_msg_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMsgFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit: finding tv_foot_msg returns the binding, and a
    // null result breaks out with id still set to tv_foot_msg for the error message.
    missingId: {
      id = R.id.tv_foot_msg;
      ShapeText tvFootMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFootMsg == null) {
        break missingId;
      }

      return new JoinMsgFooterBinding((ConstraintLayout) rootView, tvFootMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
