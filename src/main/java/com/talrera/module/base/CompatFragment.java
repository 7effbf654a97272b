package com.talrera.module.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Plain fragment base for fragments that inflate and bind their own views in onCreateView.
 */
public abstract class CompatFragment extends Fragment {

    /**
     * Null entries are skipped.
     */
    protected void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
