/*
 * Binds the item_map_choice layout, whose only required child is tv_map_name, to a typed object.
 * inflate creates the view tree and hands it to bind. If that child is missing, bind throws a
 * NullPointerException naming the ID; otherwise it wraps the root and the text view.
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

import com.talrera.voicebroadcast.R;

public final class ItemMapChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMapName;

  private ItemMapChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.tvMapName = tvMapName;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemMapChoiceBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemMapChoiceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is passed only for layout params. Because attach is false, the inflater returns the new
  // root rather than parent.
  View root = inflater.inflate(R.layout.item_map_choice, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemMapChoiceBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.tv_map_name;
    TextView tvMapName = ViewBindings.findChildViewById(rootView, id);
    if (tvMapName == null) {
      break missingId;
    }

    return new ItemMapChoiceBinding((ConstraintLayout) rootView, tvMapName);
  }
  // Reached only through the break, when tvMapName was null. getResourceName turns the int ID into
  // a readable name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
