/*
 * Binds a layout with a ConstraintLayout root to twelve typed descendants, among them two
 * ShapeViews, an ExpandTextView and a RecyclerView. The inflate overloads build the tree and defer
 * to bind. bind checks each id in declaration order and constructs the binding only when every
 * lookup succeeds. The first missing id is reported in a NullPointerException and no binding is
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeView;
import com.talrera.voicebroadcast.R;

/**
 * All fields are final and non-null, and their views all sit beneath the same root that getRoot
 * returns.
 */
public final class DialogLuckbagDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * base and svAddress are both ShapeView, so each lookup casts to that type and fails with
     * ClassCastException if the layout uses a different class for that id.
     */
    @NonNull
    public final ShapeView base;

    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView ivAddressButton;

    /**
     * Typed as plain View even though its neighbours are ImageViews, so only View methods are
     * exposed without a cast.
     */
    @NonNull
    public final View ivAddressPress;

    @NonNull
    public final ImageView ivAddressTip;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Only found here. Nothing in this class sets an adapter or layout manager on it, so callers
     * must do that before it shows items.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ShapeView svAddress;

    /**
     * The declared type ExpandTextView decides the cast in bind, so the layout must use that class
     * for tv_announce.
     */
    @NonNull
    public final ExpandTextView tvAnnounce;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScore;

    private DialogLuckbagDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
                                       @NonNull ConstraintLayout clAddress, @NonNull ImageView close,
                                       @NonNull ImageView ivAddressButton, @NonNull View ivAddressPress,
                                       @NonNull ImageView ivAddressTip, @NonNull ImageView ivIcon,
                                       @NonNull RecyclerView rvList, @NonNull ShapeView svAddress,
                                       @NonNull ExpandTextView tvAnnounce, @NonNull TextView tvName,
                                       @NonNull TextView tvScore) {
        // Only bind reaches this constructor, after confirming every argument is non-null.
        this.rootView = rootView;
        this.base = base;
        this.clAddress = clAddress;
        this.close = close;
        this.ivAddressButton = ivAddressButton;
        this.ivAddressPress = ivAddressPress;
        this.ivAddressTip = ivAddressTip;
        this.ivIcon = ivIcon;
        this.rvList = rvList;
        this.svAddress = svAddress;
        this.tvAnnounce = tvAnnounce;
        this.tvName = tvName;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, so adding this view somewhere adds the whole tree the
        // fields point into.
        return rootView;
    }

    @NonNull
    public static DialogLuckbagDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, which leaves the root's layout_
        // attributes without generated LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckbagDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root, which bind requires.
        // The parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_luckbag_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckbagDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Breaking out skips the return and runs the error lines below with id set to the lookup
        // that failed.
        missingId: {
            id = R.id.base;
            ShapeView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.cl_address;
            ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
            if (clAddress == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.iv_address_button;
            ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressButton == null) {
                break missingId;
            }

            id = R.id.iv_address_press;
            // The generic lookup infers View here, so any view class under iv_address_press is
            // accepted.
            View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressPress == null) {
                break missingId;
            }

            id = R.id.iv_address_tip;
            ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressTip == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sv_address;
            ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
            if (svAddress == null) {
                break missingId;
            }

            id = R.id.tv_announce;
            ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnounce == null) {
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

            // Reached only after all twelve ids resolved. The root is then cast to
            // ConstraintLayout, which fails if the layout's top element is another type.
            return new DialogLuckbagDetailBinding((ConstraintLayout) rootView, base, clAddress, close,
                    ivAddressButton, ivAddressPress, ivAddressTip, ivIcon, rvList, svAddress,
                    tvAnnounce, tvName, tvScore);
        }
        // The message carries the full resource name. For example, if rv_list is the first id
        // absent, the text ends in ":id/rv_list" and sv_address, tv_announce, tv_name and tv_score
        // are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
