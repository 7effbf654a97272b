/*
 * Finds ComposeTextView's two TextViews by id in a source view, assigns them to its fields, and
 * nulls both fields on unbind. findRequiredViewAsType fails when a required view is missing.
 */
package com.talrera.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.wheretogo.R;

public class ComposeTextView_ViewBinding implements Unbinder {
    private ComposeTextView target;
    
    @UiThread
    public ComposeTextView_ViewBinding(ComposeTextView target) {
        // The view itself serves as the source to search for children.
        this(target, target);
    }
    
    @UiThread
    public ComposeTextView_ViewBinding(ComposeTextView target, View source) {
        this.target = target;
        
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.acv, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.af2, "field 'tvRight'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ComposeTextView target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.tvLeft = null;
        target.tvRight = null;
    }
}
