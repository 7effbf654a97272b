/*
 * Inflates the dialog_picture_detail layout and binds its ConstraintLayout root together with four
 * children: a ShapeView, two ImageViews and a ShapeText. inflate always leads into bind, which
 * must find all four ids before the private constructor runs, so a returned binding never holds a
 * null view. If any id is missing, bind throws and no binding is built.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

public final class DialogPictureDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeView base;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ShapeText title;

    private DialogPictureDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
            @NonNull ImageView close, @NonNull ImageView ivImg, @NonNull ShapeText title) {
        this.rootView = rootView;
        this.base = base;
        this.close = close;
        this.ivImg = ivImg;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only to build LayoutParams for the root. Attaching is done
        // separately below, so the returned root stays the inflated layout.
        View root = inflater.inflate(R.layout.dialog_picture_detail, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPictureDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookup order is base, close, iv_img, title. For example, if close is missing, iv_img
            // and title are never looked up.
            id = R.id.base;
            ShapeView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.title;
            ShapeText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogPictureDetailBinding((ConstraintLayout) rootView, base, close, ivImg,
                    title);
        }
        // getResourceName yields a readable name, such as one ending in id/iv_img, which is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
