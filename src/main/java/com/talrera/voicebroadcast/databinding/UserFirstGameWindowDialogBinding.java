/*
 * Binds the user_first_game_window_dialog layout. inflate creates the view tree and hands its root
 * to bind, which looks up thirteen children by id, from cons_pay to v_bg, and stores each in a
 * final field alongside the root. Lookups stop at the first child not found and report it through
 * a NullPointerException, so every field of a returned binding is non-null. Callers use getRoot as
 * the content view and the fields to reach the children; nothing here sets text, images or
 * listeners.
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

import com.talrera.voicebroadcast.R;

public final class UserFirstGameWindowDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found below the root, so it is a different view from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout consPay;

    @NonNull
    public final ImageButton ivClose;

    @NonNull
    public final ImageView ivJiantou;

    @NonNull
    public final ImageView ivReduce;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvChooseType;

    /**
     * tv_pay, tv_pay_ali and tv_pay_wx are typed ImageView, so the layout must declare each as an
     * ImageView or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvPay;

    @NonNull
    public final ImageView tvPayAli;

    @NonNull
    public final ImageView tvPayWx;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final ImageView vBg;

    /**
     * Private; bind is the only caller and passes the children in the same order the fields are
     * declared.
     */
    private UserFirstGameWindowDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consPay, @NonNull ImageButton ivClose,
            @NonNull ImageView ivJiantou, @NonNull ImageView ivReduce, @NonNull Space space,
            @NonNull TextView time, @NonNull TextView tvChooseType, @NonNull ImageView tvPay,
            @NonNull ImageView tvPayAli, @NonNull ImageView tvPayWx, @NonNull TextView tvTips,
            @NonNull TextView tvTips1, @NonNull ImageView vBg) {
        this.rootView = rootView;
        this.consPay = consPay;
        this.ivClose = ivClose;
        this.ivJiantou = ivJiantou;
        this.ivReduce = ivReduce;
        this.space = space;
        this.time = time;
        this.tvChooseType = tvChooseType;
        this.tvPay = tvPay;
        this.tvPayAli = tvPayAli;
        this.tvPayWx = tvPayWx;
        this.tvTips = tvTips;
        this.tvTips1 = tvTips1;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserFirstGameWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps no container layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserFirstGameWindowDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false lets the inflater build layout params from it without
        // attaching. The explicit addView below then attaches once, and it throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.user_first_game_window_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserFirstGameWindowDialogBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and reports the id last looked up.
        int id;
        missingId: {
            id = R.id.cons_pay;
            // findChildViewById looks under rootView's children, so a view nested inside cons_pay
            // or any other group is found the same way as a direct child.
            ConstraintLayout consPay = ViewBindings.findChildViewById(rootView, id);
            if (consPay == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_jiantou;
            ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
            if (ivJiantou == null) {
                break missingId;
            }

            id = R.id.iv_reduce;
            ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivReduce == null) {
                break missingId;
            }

            id = R.id.space;
            // Space here is the androidx.legacy widget class, so the layout's space element must
            // be that class or a subclass for the assignment to succeed.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_choose_type;
            TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseType == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            ImageView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_ali;
            ImageView tvPayAli = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAli == null) {
                break missingId;
            }

            id = R.id.tv_pay_wx;
            ImageView tvPayWx = ViewBindings.findChildViewById(rootView, id);
            if (tvPayWx == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips1;
            TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips1 == null) {
                break missingId;
            }

            id = R.id.v_bg;
            ImageView vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // All thirteen lookups have succeeded by this point. The root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new UserFirstGameWindowDialogBinding((ConstraintLayout) rootView, consPay,
                ivClose, ivJiantou, ivReduce, space, time, tvChooseType, tvPay, tvPayAli, tvPayWx,
                tvTips, tvTips1, vBg);
        }
        // Example: if tv_tips1 is absent, id holds R.id.tv_tips1 and v_bg is never looked up. The
        // message then ends with the full package:id/tv_tips1 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
