/*
 * Binds the item_shangchi layout. inflate inflates it and passes the root to bind, which looks up
 * eight children by id in a fixed order and keeps them as final fields for callers to fill in. The
 * first child not found stops the lookups and turns into a NullPointerException naming that id, so
 * a binding never exists with a null field. getRoot returns the root that bind received, cast to
 * ConstraintLayout.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.voicebroadcast.R;

public final class ItemShangchiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CusImageView ivIcon;

    @NonNull
    public final ImageView ivSBg;

    @NonNull
    public final CusImageView ivSoldOut;

    @NonNull
    public final ShapeText stPoint;

    @NonNull
    public final ShapeText stProbability;

    @NonNull
    public final ComposeTextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    /**
     * Private; instances come only from bind, which has checked each argument for null first.
     */
    private ItemShangchiBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView ivIcon,
            @NonNull ImageView ivSBg, @NonNull CusImageView ivSoldOut,
            @NonNull ShapeText stPoint, @NonNull ShapeText stProbability,
            @NonNull ComposeTextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSBg = ivSBg;
        this.ivSoldOut = ivSoldOut;
        this.stPoint = stPoint;
        this.stProbability = stProbability;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShangchiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container until it is
        // added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShangchiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the addView below, not by the inflater, so the root is
        // added exactly once. A true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_shangchi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShangchiBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and reports the id last looked up.
        int id;
        missingId: {
            id = R.id.iv_icon;
            // findChildViewById returns the type the variable asks for. A child with this id but
            // of another class therefore fails with ClassCastException here, rather than reaching
            // the missing-view message.
            CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_s_bg;
            ImageView ivSBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSBg == null) {
                break missingId;
            }

            id = R.id.iv_sold_out;
            CusImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
            if (ivSoldOut == null) {
                break missingId;
            }

            id = R.id.st_point;
            ShapeText stPoint = ViewBindings.findChildViewById(rootView, id);
            if (stPoint == null) {
                break missingId;
            }

            id = R.id.st_probability;
            ShapeText stProbability = ViewBindings.findChildViewById(rootView, id);
            if (stProbability == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            ComposeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, and the root cast needs the layout's top
            // element to be a ConstraintLayout.
            return new ItemShangchiBinding((ConstraintLayout) rootView, ivIcon, ivSBg, ivSoldOut,
                stPoint, stProbability, tvDesc, tvName, tvNum);
        }
        // Example: if iv_icon and tv_num are both absent, the block stops at iv_icon. The message
        // then names iv_icon, in the full package:id/iv_icon form that getResourceName gives.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
