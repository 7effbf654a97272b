/*
 * Wraps a layout with a ConstraintLayout root and exposes twelve descendant views, including two
 * Lottie animation views and a CusImageView, as non-null final fields. Either inflate overload
 * produces the view tree and passes it to bind. bind resolves each id in order and builds the
 * binding only if all of them are present. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

/**
 * Instances come only from bind, so holding one guarantees that all twelve fields refer to live
 * views in the same tree.
 */
public final class DialogLuckBagSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout consResult;

    @NonNull
    public final ConstraintLayout constName;

    @NonNull
    public final ImageView ivBj;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Declared as CusImageView rather than ImageView, so the view with this id must be that class
     * or the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final CusImageView ivImage;

    /**
     * Both this field and lottieXing are LottieAnimationView. Nothing in this class loads or
     * starts an animation, so callers must do that.
     */
    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final LottieAnimationView lottieXing;

    @NonNull
    public final TextView negative;

    @NonNull
    public final TextView positive;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScore;

    /**
     * This is private so that every field reaches the caller already checked against null by bind.
     */
    private DialogLuckBagSuccessBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout consResult, @NonNull ConstraintLayout constName,
                                        @NonNull ImageView ivBj, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
                                        @NonNull CusImageView ivImage, @NonNull LottieAnimationView lottie,
                                        @NonNull LottieAnimationView lottieXing, @NonNull TextView negative,
                                        @NonNull TextView positive, @NonNull TextView tvName, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.consResult = consResult;
        this.constName = constName;
        this.ivBj = ivBj;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivImage = ivImage;
        this.lottie = lottie;
        this.lottieXing = lottieXing;
        this.negative = negative;
        this.positive = positive;
        this.tvName = tvName;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind was given, cast to ConstraintLayout, and never a parent it was
        // added to.
        return rootView;
    }

    @NonNull
    public static DialogLuckBagSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment. The root's layout_ attributes are therefore not
        // turned into LayoutParams at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckBagSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so that inflate returns the layout root. Attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.dialog_luck_bag_success, parent, false);
        // This line needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckBagSuccessBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // A labelled block gives every failed lookup a single exit. The id variable records which
        // lookup was running when the block was left.
        missingId: {
            id = R.id.cons_result;
            ConstraintLayout consResult = ViewBindings.findChildViewById(rootView, id);
            if (consResult == null) {
                break missingId;
            }

            id = R.id.const_name;
            ConstraintLayout constName = ViewBindings.findChildViewById(rootView, id);
            if (constName == null) {
                break missingId;
            }

            id = R.id.iv_bj;
            ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
            if (ivBj == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_image;
            // The generic lookup casts to CusImageView here, so a plain ImageView under this id
            // would throw ClassCastException rather than NullPointerException.
            CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.lottie;
            // This lookup and the next one fetch two separate animation views by different ids.
            // Both must be present for bind to succeed.
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.lottie_xing;
            LottieAnimationView lottieXing = ViewBindings.findChildViewById(rootView, id);
            if (lottieXing == null) {
                break missingId;
            }

            id = R.id.negative;
            TextView negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            TextView positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views. The root cast then requires a
            // ConstraintLayout at the top of the tree.
            return new DialogLuckBagSuccessBinding((ConstraintLayout) rootView, consResult, constName,
                    ivBj, ivClose, ivIcon, ivImage, lottie, lottieXing, negative, positive, tvName,
                    tvScore);
        }
        // Resolves the failing id to its full resource name. For example, a layout lacking
        // lottie_xing but having the six ids before it gives a message ending in
        // ":id/lottie_xing".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
