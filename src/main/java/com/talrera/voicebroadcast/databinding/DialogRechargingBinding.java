/*
 * Inflates the dialog_recharging layout and holds its ConstraintLayout root, a LinearLayout
 * llRecharging and a TextView tvMessage. inflate goes through bind, which looks up both ids and
 * only then calls the private constructor, so neither field can be null. A missing view makes bind
 * throw instead.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class DialogRechargingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout llRecharging;
    @NonNull
    public final TextView tvMessage;

    private DialogRechargingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llRecharging, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.llRecharging = llRecharging;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRechargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recharging, parent, false);
        // Requires a non-null parent when attachToParent is true; addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // ll_recharging is checked first, so when both views are missing the error names
            // ll_recharging.
            id = R.id.ll_recharging;
            LinearLayout llRecharging = ViewBindings.findChildViewById(rootView, id);
            if (llRecharging == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogRechargingBinding((ConstraintLayout) rootView, llRecharging, tvMessage);
        }
        // getResourceName gives the id's resource name, such as package:id/tv_message, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
