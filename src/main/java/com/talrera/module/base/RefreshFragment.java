/*
 * Fragment base that finds a SmartRefreshLayout in its view, registers itself as the refresh
 * listener and starts an initial load when the activity is created. onViewCreated locates the
 * layout, then onActivityCreated starts the first refresh, and endRefresh marks loading as done so
 * later view creations skip it. A delayed runnable on mHandler calls beginRefresh and is removed
 * when the view is destroyed.
 */
package com.talrera.module.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravitor.wheretogo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class RefreshFragment extends CompatFragment implements OnRefreshListener {
    protected SmartRefreshLayout mRefresh;

    private View errorView;
    protected boolean viewsExist;

    protected Handler mHandler = new Handler();
    protected boolean mInit;

    protected Runnable showRefreshDelay = new Runnable() {
        @Override
        public void run() {
            beginRefresh();
        }
    };

    /**
     * The root may itself be the refresh layout; otherwise it must contain one under the looked-up
     * id, or a RuntimeException is thrown. A null root returns early and leaves mRefresh
     * unchanged.
     */
    private void ensureSwipe(View parent) {
        if (parent == null) return;
        if (parent instanceof SmartRefreshLayout) {
            mRefresh = (SmartRefreshLayout) parent;
        } else {
            mRefresh = (SmartRefreshLayout) parent.findViewById(R.id.a8e);
            if (mRefresh == null) {
                throw new RuntimeException("content must have a RefreshLayout with id of R.id.refresh_view");
            }
        }

        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstRefresh();
    }

    @Override
    public void onDestroyView() {
        viewsExist = false;
        // Removing the pending runnable stops beginRefresh from firing 200 ms later against a
        // destroyed view.
        mHandler.removeCallbacks(showRefreshDelay);
        super.onDestroyView();
    }

    protected void firstRefresh() {
        // mInit is set only by endRefresh, so until a refresh has finished, every
        // onActivityCreated starts another one; onRefresh runs at once while beginRefresh follows
        // 200 ms later.
        if (!mInit) {
            mHandler.postDelayed(showRefreshDelay, 200);
            onRefresh(mRefresh);
        }
    }

    protected void beginRefresh() {
        //Override
    }

    protected void setEnableRefresh(boolean isEnable) {
        mRefresh.setEnabled(isEnable);
    }

    /**
     * 获取数据
     */
    protected abstract void request();

    protected int getContentId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewsExist = true;
        ensureSwipe(view);
    }

    protected void showErrorPage() {
        //Override
    }

    protected void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected View getErrorView() {
        return errorView;
    }

    protected void endLoadMore() {
        mRefresh.finishRefresh();
    }

    /**
     * mRefresh can be null if the view was null; mInit becomes true either way.
     */
    protected void endRefresh() {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
        }
        mInit = true;
    }

    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry from the error page: call beginRefresh, reload through onRefresh, then hide
            // the error view.
            beginRefresh();
            onRefresh(mRefresh);
            errorView.setVisibility(View.GONE);
        }
    };

}
