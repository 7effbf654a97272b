/*
 * Binds the item_room_other_msg layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the avatar, message and nick children by id and keeps them in
 * final fields, so callers skip repeated lookups. bind either returns a binding with every field
 * set or throws, so no caller ever sees a partly filled one. getRoot hands back the same root that
 * bind was given.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.view.CusImageView;
import com.talrera.voicebroadcast.R;

public final class ItemRoomOtherMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CusImageView civAvatar;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvNick;

    /**
     * Private, so instances come only through bind, after all three children were found non-null.
     */
    private ItemRoomOtherMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull CusImageView civAvatar, @NonNull TextView tvMsg, @NonNull TextView tvNick) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.tvMsg = tvMsg;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomOtherMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomOtherMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout params from it.
        // Attaching happens below, so attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_room_other_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomOtherMsgBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and reports the id last looked up.
        int id;
        missingId: {
            id = R.id.civ_avatar;
            CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, and it throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ItemRoomOtherMsgBinding((ConstraintLayout) rootView, civAvatar, tvMsg,
                tvNick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
