/*
 * Binds the dialog_discount_rule layout, exposing a shape view and three text views named title,
 * message and sure under a constraint layout root. Both inflate methods delegate to bind. bind
 * resolves the four children by id and either returns a filled binding or throws, naming the first
 * absent view.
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

import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogDiscountRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogDiscountRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull TextView message, @NonNull TextView sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.base = base;
    this.message = message;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot resolve the root's layout_ attributes, so the root
    // carries no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_discount_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountRuleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type fails here
      // with ClassCastException, even after all child lookups succeeded.
      return new DialogDiscountRuleBinding((ConstraintLayout) rootView, base, message, sure, title);
    }
    // The local string can share the name missingId with the block label because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
