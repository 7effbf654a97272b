/*
 * Scroll listener that asks for more items as a linear-layout list nears its end. The loading flag
 * blocks repeat requests until the subclass calls loadEnd once its load finishes.
 */
package com.talrera.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    boolean loading;
    public abstract void onLoadMore();
    public void loadEnd() {
        loading = false;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getAdapter().getItemCount() == 0) return;
        if (loading) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Fires within ten items of the end: with 50 items, a last visible position of 40 or
            // more triggers a load.
            if (lm.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 10) {
                loading = true;
                onLoadMore();
            }
        }
    }
}
