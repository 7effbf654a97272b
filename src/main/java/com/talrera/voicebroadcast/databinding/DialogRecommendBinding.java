/*
 * Inflates the dialog_recommend layout and binds its ConstraintLayout root with seven children,
 * among them a CusImageView, an ImageButton, a Space and a ComposeTextView. Calls flow from
 * inflate into bind, which resolves the seven ids one after another and reaches the private
 * constructor only when every lookup succeeds. A binding therefore never carries a null view, and
 * a layout missing any of them makes bind throw with that view's resource name. The view tree is
 * reached through getRoot() and the public fields.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class DialogRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView base;
    @NonNull
    public final CusImageView civImg;
    @NonNull
    public final ImageButton close;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ComposeTextView tvPrice;
    @NonNull
    public final TextView tvSure;

    private DialogRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull CusImageView civImg, @NonNull ImageButton close, @NonNull Space space,
            @NonNull TextView tvName, @NonNull ComposeTextView tvPrice,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.base = base;
        this.civImg = civImg;
        this.close = close;
        this.space = space;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams for the root here. Attaching, when asked, is done
        // below with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups follow this order. With space and tv_price both absent, the block is left at
            // R.id.space and tv_name onward is never checked.
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.civ_img;
            CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
            if (civImg == null) {
                break missingId;
            }

            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            ComposeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
            return new DialogRecommendBinding((ConstraintLayout) rootView, base, civImg, close,
                    space, tvName, tvPrice, tvSure);
        }
        // Turns the int id into a resource name of the form package:id/entry, so the exception
        // text names the view, for example one ending in id/civ_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
