/*
 * Binds the item_icon_list layout. inflate builds the view tree and passes its root to bind, which
 * looks up an ImageView and a TextView by id. It keeps them, with the ConstraintLayout root, in
 * final fields that callers read directly. A missing child stops binding with an exception instead
 * of leaving a null field.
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

public final class ItemIconListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvIcon;

    private ItemIconListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
                                @NonNull TextView tvIcon) {
        this.root = rootView;
        this.ivIcon = ivIcon;
        this.tvIcon = tvIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params from the layout file are not applied, and
        // the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_icon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order. For example, if iv_icon is found but tv_icon is not, id
        // still holds R.id.tv_icon when the break leaves the block, so the message names tv_icon.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_icon;
            TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvIcon == null) {
                break missingId;
            }

            return new ItemIconListBinding((ConstraintLayout) rootView, ivIcon, tvIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
