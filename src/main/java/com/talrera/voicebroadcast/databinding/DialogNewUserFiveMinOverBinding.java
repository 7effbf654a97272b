/*
 * Binds a layout with a ConstraintLayout root to eleven typed descendants, including an
 * ImageButton, two androidx.legacy Space views and several ImageViews. The inflate overloads
 * create the tree and pass it to bind. bind resolves each id in a fixed order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

/**
 * Every field is final and assigned once, so a binding never changes which views it refers to.
 */
public final class DialogNewUserFiveMinOverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageButton, so the view with this id must be that class or one of its subclasses.
     */
    @NonNull
    public final ImageButton close;

    @NonNull
    public final ConstraintLayout consPay;

    @NonNull
    public final ImageView ivJiantou;

    @NonNull
    public final ImageView ivReduce;

    /**
     * space and space2 use Space from androidx.legacy.widget rather than android.widget. The views
     * in the layout must match that class for the casts in bind to succeed.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final Space space2;

    @NonNull
    public final TextView tvChooseType;

    /**
     * tvPay, tvPayAli and tvPayWx are all declared ImageView, so callers get image methods, not
     * text methods, on them.
     */
    @NonNull
    public final ImageView tvPay;

    @NonNull
    public final ImageView tvPayAli;

    @NonNull
    public final ImageView tvPayWx;

    @NonNull
    public final ImageView vBg;

    /**
     * This is private so that bind is the only way to obtain an instance with all eleven views
     * confirmed non-null.
     */
    private DialogNewUserFiveMinOverBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageButton close, @NonNull ConstraintLayout consPay,
                                            @NonNull ImageView ivJiantou, @NonNull ImageView ivReduce,
                                            @NonNull Space space, @NonNull Space space2,
                                            @NonNull TextView tvChooseType, @NonNull ImageView tvPay,
                                            @NonNull ImageView tvPayAli, @NonNull ImageView tvPayWx,
                                            @NonNull ImageView vBg) {
        this.rootView = rootView;
        this.close = close;
        this.consPay = consPay;
        this.ivJiantou = ivJiantou;
        this.ivReduce = ivReduce;
        this.space = space;
        this.space2 = space2;
        this.tvChooseType = tvChooseType;
        this.tvPay = tvPay;
        this.tvPayAli = tvPayAli;
        this.tvPayWx = tvPayWx;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root bind was given, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DialogNewUserFiveMinOverBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes produce no LayoutParams until the
        // view is attached elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserFiveMinOverBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root itself. Passing true would return the parent
        // and break bind's cast of the root.
        View root = inflater.inflate(R.layout.dialog_new_user_five_min_over, parent, false);
        // The parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserFiveMinOverBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Each failed lookup breaks out here. The id variable keeps the value of the last lookup
        // tried, which the error message then uses.
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.cons_pay;
            ConstraintLayout consPay = ViewBindings.findChildViewById(rootView, id);
            if (consPay == null) {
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
            // The generic lookup casts to the legacy Space type. A different Space class under
            // this id throws ClassCastException.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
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

            id = R.id.v_bg;
            ImageView vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The root itself must be a
            // ConstraintLayout for this cast to pass.
            return new DialogNewUserFiveMinOverBinding((ConstraintLayout) rootView, close, consPay,
                    ivJiantou, ivReduce, space, space2, tvChooseType, tvPay, tvPayAli, tvPayWx, vBg);
        }
        // getResourceName gives package:type/entry. For example, if tv_pay_ali is missing after
        // eight successful lookups, the message ends in ":id/tv_pay_ali" and tv_pay_wx and v_bg go
        // unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
