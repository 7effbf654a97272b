/*
 * Binds the item_shangchi_list layout to typed fields. inflate builds the view tree and passes the
 * root to bind, which fetches six children by id one after another and wraps them with the root in
 * a new instance. A missing child ends the lookups and surfaces as a NullPointerException naming
 * its id. Callers therefore either get every field non-null or no binding at all.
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

public final class ItemShangchiListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeTextView ctShangType;

    @NonNull
    public final CusImageView ivImage;

    @NonNull
    public final ImageView ivShangIcon;

    @NonNull
    public final ShapeText stCount;

    @NonNull
    public final ShapeText stScore;

    @NonNull
    public final TextView tvName;

    /**
     * Private, reachable only from bind once every child is known to be present.
     */
    private ItemShangchiListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeTextView ctShangType, @NonNull CusImageView ivImage,
            @NonNull ImageView ivShangIcon, @NonNull ShapeText stCount, @NonNull ShapeText stScore,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ctShangType = ctShangType;
        this.ivImage = ivImage;
        this.ivShangIcon = ivShangIcon;
        this.stCount = stCount;
        this.stScore = stScore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShangchiListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching; the caller adds getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShangchiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout params here. The addView below does the
        // attaching so it is not done twice, and it needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_shangchi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShangchiListBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and reports the id last looked up.
        int id;
        missingId: {
            id = R.id.ct_shang_type;
            // Lookups search the views under rootView, not rootView itself, and the first one
            // missing decides the reported id.
            ComposeTextView ctShangType = ViewBindings.findChildViewById(rootView, id);
            if (ctShangType == null) {
                break missingId;
            }

            id = R.id.iv_image;
            CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_shang_icon;
            ImageView ivShangIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivShangIcon == null) {
                break missingId;
            }

            id = R.id.st_count;
            ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
            if (stCount == null) {
                break missingId;
            }

            id = R.id.st_score;
            ShapeText stScore = ViewBindings.findChildViewById(rootView, id);
            if (stScore == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemShangchiListBinding((ConstraintLayout) rootView, ctShangType, ivImage,
                ivShangIcon, stCount, stScore, tvName);
        }
        // Example: with st_count missing, id was last set to R.id.st_count, so st_score and
        // tv_name are never looked up and the message names st_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
