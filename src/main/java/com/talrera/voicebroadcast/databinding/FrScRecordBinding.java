/*
 * Holds typed references to the root ConstraintLayout, a RecyclerView and a TextView of the
 * fr_sc_record layout. The binding is built either from an existing view through bind or by
 * inflating the layout first. bind checks both children and throws, naming the first id it cannot
 * find. Both inflate overloads end in bind, so the same check applies to them.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrera.voicebroadcast.R;

public final class FrScRecordBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvRecord;

    private FrScRecordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.tvRecord = textView;
    }

    @NonNull
    public static FrScRecordBinding bind(@NonNull View view) {
        // i tracks the id currently being looked up, so the exception below names whichever view
        // was missing: recyclerView if both are absent, tv_record if only that one is.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.tv_record;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_record);
            if (textView != null) {
                // The passed view is cast to ConstraintLayout, so bind expects the layout's own
                // root and not a parent container.
                return new FrScRecordBinding((ConstraintLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FrScRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so layout parameters of the root are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FrScRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes the returned view the
        // layout's root, which is what bind needs, rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.fr_sc_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
