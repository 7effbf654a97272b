/*
 * Drives a load-more footer made of progress, error and end views inside a content view, asking an
 * OnLoadMoreListener for more data. The loading and endReached flags gate triggerLoadMore so no
 * request fires while one is pending or after the end; onLoadFinish clears loading and records the
 * end state. setContent must run before any method that touches the three views, since the
 * no-argument constructor leaves them null.
 */
package com.talrera.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dravitor.wheretogo.R;

public class LoadingView implements View.OnClickListener {

    private View progressView;
    private View errorView;
    private View endView;
    private View contentView;

    private OnLoadMoreListener listener;

    private boolean autoLoadMore = true;
    private boolean loading = false;
    private boolean endReached = false;
    private boolean justLoadOnce;

    public LoadingView() {
    }


    public LoadingView(ViewGroup contentView, OnLoadMoreListener mListener) {
        setContent(contentView, mListener);
    }


    public void setContent(ViewGroup contentView, OnLoadMoreListener mListener) {
        this.contentView = contentView;
        progressView = contentView.findViewById(R.id.d9);
        errorView = contentView.findViewById(R.id.d_);
        endView = contentView.findViewById(R.id.le);

        //只有点错误布局再加载
        errorView.setOnClickListener(this);

        setOnLoadMoreListener(mListener);

        // Each attach hides the error view and requests more when auto-loading is on; detaching
        // stops any animation on the progress view.
        this.contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoLoadMore) {
                    errorView.setVisibility(View.GONE);
                    triggerLoadMore();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                progressView.clearAnimation();
            }
        });

    }


    public View getView() {
        return contentView;
    }

    public OnLoadMoreListener getmListener() {
        return listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    private void triggerLoadMore() {
        // loading stays true until onLoadFinish clears it.
        if (listener != null && !loading && !endReached) {
            listener.onLoadMoreRequested();
            loading = true;
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    /**
     * With autoLoadMore false and justLoadOnce true, nothing loads on attach, but a tap on the
     * error view turns auto-loading back on.
     */
    public void setAutoLoadMore(boolean autoLoadMore, boolean justLoadOnce) {
        this.autoLoadMore = autoLoadMore;
        this.justLoadOnce = justLoadOnce;
    }


    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    public void onLoadMore() {
        errorView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);

        // Without auto-loading the progress view is hidden and no request is made.
        if (autoLoadMore) {
            setProgressVisible(true);
            triggerLoadMore();
        } else {
            setProgressVisible(false);
        }
    }

    public void onLoadFinish(boolean success) {
        onLoadFinish(success, false);
    }

    /**
     * endReached takes endHint even on failure; a success without endHint leaves the visibility
     * unchanged, so the progress view stays shown.
     */
    public void onLoadFinish(boolean success, boolean endHint) {
        loading = false;
        if (!success) {
            setProgressVisible(false);
            endView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            if (endHint) {
                errorView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
            }
        }
        endReached = endHint;
    }


    /**
     * Only changes visibility; endReached is untouched, so later loads still fire.
     */
    public void showEndHint() {
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        endView.setVisibility(View.VISIBLE);
    }


    /**
     * error loadingview
     */
    @Override
    public void onClick(View v) {
        // Only the error view is registered with this listener in setContent.
        if (v.getId() == R.id.d_) {
            if (justLoadOnce) {
                autoLoadMore = true;
            }
        }

        onLoadMore();

    }
}
