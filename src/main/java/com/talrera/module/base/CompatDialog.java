package com.talrera.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.ButterKnife;

import com.talrera.module.app.App;
import com.talrera.net.DollService;

/**
 * Dialog base for dialogs that name a layout resource and bind their views with ButterKnife.
 * The ViewBinding variant is CompatDialogK.
 */
public abstract class CompatDialog extends ExposedDialogFragment {
    private DollService mDollService;

    protected abstract int getLayoutResource();

    /**
     * Views are bound here, so @BindView fields are set by the time onViewCreated runs.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Same rule as BaseFragment.getApi: a new service while zwwRetrofit is set, else the last one.
     */
    public DollService getApi() {
        if (App.zwwRetrofit != null) {
            mDollService = App.zwwRetrofit.create(DollService.class);
        }
        return mDollService;
    }
}
