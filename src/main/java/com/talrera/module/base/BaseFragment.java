/*
 * Base fragment that builds its view from a ViewBinding or a layout id, optionally binds
 * ButterKnife and, for fragments implementing BaseView, creates a model from App.retrofit and a
 * presenter wired to both. onCreateView sets up the view and the MVP parts first. onViewCreated
 * then installs an optional toolbar and calls initData, so subclasses find the model and presenter
 * ready there. Loading dialogs are passed to the host activity only when it is a BaseActivity.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.dravitor.wheretogo.R;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.net.DollService;
import com.talrera.util.InstanceUtil;
import com.talrera.util.LogUtil;

import java.lang.reflect.ParameterizedType;

/**
 * M is the model type, taken from the first generic argument of the subclass's direct superclass;
 * P is the presenter type.
 */
public abstract class BaseFragment<M, P extends BasePresenter> extends Fragment {
    public View myView;
    protected Activity fragmentActivity;
    protected M mModel;
    protected P mPresenter;
    protected boolean isNeedButterKnife = true;
    protected boolean isNeedRecyclerView = false;
    private DollService mDollService;

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public View getMyView() {
        return myView;
    }

    public void refresh(boolean loading) {
        // empty
    }

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.fragmentActivity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // When a binding is supplied, its root is used and setContentView is not consulted;
        // otherwise the layout from setContentView is inflated without attaching it to the
        // container.
        if (getViewBing() != null) {
            view = getViewBing().getRoot();
        } else {
            view = inflater.inflate(setContentView(), container, false);
        }
        // ButterKnife binding is on by default; a subclass must clear isNeedButterKnife before
        // onCreateView runs to skip it.
        if (isNeedButterKnife) {
            ButterKnife.bind(this, view);
        }
        initMVP();
        myView = view;
        return view;
    }

    public ViewBinding getViewBing() {
        return null;
    }

    protected abstract int setContentView();

    /**
     * Only fragments implementing BaseView get a model and presenter; for all others both stay
     * null.
     */
    protected void initMVP() {
        if (this instanceof BaseView) {
            // If App.retrofit has not been set yet, AppConfig.initRetrofit is called before the
            // model is created.
            if (App.retrofit == null) {
                LogUtil.e("initMVP: App.retrofit is null, 尝试初始化retrofit");
                AppConfig.initRetrofit();
            }
            // Reads the first actual type argument of the direct generic superclass, so the
            // subclass must extend BaseFragment with concrete type arguments, or the casts to
            // ParameterizedType or Class fail.
            mModel = (M) App.retrofit.create((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            // The presenter comes from InstanceUtil with index 1; if that yields null, setMV is
            // skipped and mPresenter stays null.
            mPresenter = (P) InstanceUtil.getInstance(this, 1);
            if (mPresenter != null) {
                mPresenter.setMV(getActivity(), mModel, this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing unless the host activity is a BaseActivity.
     */
    public void showLoadingProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }
    }

    public void dismissLoadingProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }
    }

    /**
     * Null entries are skipped, so optional views can be passed straight in.
     */
    protected void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void invisiable(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 结合ToolBar
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is optional; when the view contains one, the host must be an
        // AppCompatActivity because of the cast, and the action bar title is turned off.
        Toolbar toolbar = view.findViewById(R.id.a_b);
        if (toolbar != null) {
            AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
            compatActivity.setSupportActionBar(toolbar);
            if (compatActivity.getSupportActionBar() != null) {
                compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // initData runs last, after onCreateView has already created the model and presenter.
        initData();
    }

    public boolean equalType(DollTypeItemInfo info) {
        return false;
    }

    /**
     * Creates a new DollService on each call while App.zwwRetrofit exists; otherwise it returns
     * the last one created, which is null if none was ever made.
     */
    public DollService getApi() {
        if (App.zwwRetrofit != null) {
            mDollService = App.zwwRetrofit.create(DollService.class);
        }
        return mDollService;
    }
}
