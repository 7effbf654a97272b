/*
 * Wraps a layout whose root is a ConstraintLayout and exposes thirteen of its descendant views as
 * typed, non-null public fields. Both inflate overloads lead to bind. bind looks up each child id
 * in a fixed order and only then calls the private constructor, so an instance exists only when
 * every listed view was found. A missing view ends in a NullPointerException naming its id, and
 * getRoot hands back the stored root.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views
 * found when it was built.
 */
public final class DialogLiveRoomPromptBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot so that the ViewBinding interface can return it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final ImageView close;

    /**
     * This is a nested ConstraintLayout found among the descendants, separate from the root held
     * in rootView.
     */
    @NonNull
    public final ConstraintLayout consStart;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    private DialogLiveRoomPromptBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
                                        @NonNull ImageView close, @NonNull ConstraintLayout consStart, @NonNull ImageView ivCheck,
                                        @NonNull ImageView ivImage, @NonNull ImageView ivLine, @NonNull TextView tv1,
                                        @NonNull TextView tv2, @NonNull TextView tvLink, @NonNull TextView tvName,
                                        @NonNull TextView tvPrice, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.close = close;
        this.consStart = consStart;
        this.ivCheck = ivCheck;
        this.ivImage = ivImage;
        this.ivLine = ivLine;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvLink = tvLink;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, already cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root get no LayoutParams built
        // for them until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutParams can be generated. Passing true here would make
        // inflate return the parent rather than the layout's root, which bind needs.
        View root = inflater.inflate(R.layout.dialog_live_room_prompt, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run on the freshly inflated tree, so a layout lacking any listed id fails
        // here instead of returning a partial binding.
        return bind(root);
    }

    @NonNull
    public static DialogLiveRoomPromptBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Any break leaves this block, skips the return and falls through to the error lines, with
        // id still holding the lookup that failed.
        missingId: {
            id = R.id.bg;
            // findChildViewById is generic, so its result is cast to the declared type. A view
            // that has the id but is of another class throws ClassCastException instead of the
            // missing-view error.
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.cons_start;
            ConstraintLayout consStart = ViewBindings.findChildViewById(rootView, id);
            if (consStart == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs the root itself to be a ConstraintLayout, and it is checked only
            // after all thirteen children were found.
            return new DialogLiveRoomPromptBinding((ConstraintLayout) rootView, bg, close, consStart,
                    ivCheck, ivImage, ivLine, tv1, tv2, tvLink, tvName, tvPrice, tvTips, tvTitle);
        }
        // getResourceName yields package:type/entry. For example, if the first eight lookups
        // succeed and tv_link is absent, the message ends in ":id/tv_link" and the last four ids
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
