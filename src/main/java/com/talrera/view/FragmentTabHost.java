package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's tab host, whose tabs show fragments (AndroidX FragmentTabHost).
 */
@SuppressWarnings("deprecation")
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
