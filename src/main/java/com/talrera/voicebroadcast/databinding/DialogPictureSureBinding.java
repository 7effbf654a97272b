/*
 * Inflates the dialog_picture_sure layout and exposes its ConstraintLayout root plus five child
 * views: a ShapeView, two TextViews and two ShapeTexts. Each path runs inflate into bind, which
 * looks up the five ids in turn and builds the binding through the private constructor only after
 * all are found. A missing view stops bind with an exception naming that view, so no binding is
 * returned with a null field.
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

import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogPictureSureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeView base;
    @NonNull
    public final TextView message;
    @NonNull
    public final ShapeText negative;
    @NonNull
    public final ShapeText positive;
    @NonNull
    public final TextView title;

    private DialogPictureSureBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
            @NonNull TextView message, @NonNull ShapeText negative, @NonNull ShapeText positive,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.base = base;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; the caller must add getRoot() to a
     * view tree or dialog itself.
     */
    @NonNull
    public static DialogPictureSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPictureSureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_picture_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPictureSureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Order matters for error reporting. If negative and title are both missing, id equals
            // R.id.negative at the break, so negative is the one named.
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

            id = R.id.negative;
            ShapeText negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            ShapeText positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException instead if the layout's root is not a ConstraintLayout.
            return new DialogPictureSureBinding((ConstraintLayout) rootView, base, message,
                    negative, positive, title);
        }
        // The exception carries the resource name from getResourceName, of the form
        // package:id/entry, not the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
