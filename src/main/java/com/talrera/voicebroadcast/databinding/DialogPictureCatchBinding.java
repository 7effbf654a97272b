/*
 * Inflates the dialog_picture_catch layout and holds typed references to its root ConstraintLayout
 * and eight child views. Both inflate overloads end in bind, which finds every child by id before
 * calling the private constructor, so a binding exists only when all eight views are present;
 * otherwise bind throws. Callers display getRoot() and reach the views through the public final
 * fields.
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

public final class DialogPictureCatchBinding implements ViewBinding {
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
    public final ShapeText stSure;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTips;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private DialogPictureCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
            @NonNull TextView message, @NonNull ShapeText negative, @NonNull ShapeText positive,
            @NonNull ShapeText stSure, @NonNull TextView title, @NonNull TextView tvState,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.base = base;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        this.stSure = stSure;
        this.title = title;
        this.tvState = tvState;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
     * container and nothing is attached.
     */
    @NonNull
    public static DialogPictureCatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPictureCatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so the inflated root comes back rather than the parent. The
        // parent only supplies LayoutParams, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.dialog_picture_catch, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPictureCatchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checks run in this fixed order. With both message and tv_tips absent, id still holds
            // R.id.message when the block is left, so only message is reported.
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

            id = R.id.st_sure;
            ShapeText stSure = ViewBindings.findChildViewById(rootView, id);
            if (stSure == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Assumes the layout's root element is a ConstraintLayout; any other root fails here
            // with ClassCastException.
            return new DialogPictureCatchBinding((ConstraintLayout) rootView, base, message,
                    negative, positive, stSure, title, tvState, tvTips);
        }
        // Reached only by a break. getResourceName turns the int id into a name of the form
        // package:id/entry, so the message reads as, for example, one ending in id/tv_state rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
