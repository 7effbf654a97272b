/*
 * Supplies the load-more footer for an adapter list: one layout plus the view ids that the
 * LoadMoreView base class shows or hides for the loading, failed and finished states.
 */
package com.talrera.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dravitor.wheretogo.R;

public final class CommonLoadmoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.jy;
    }
    
    @Override
    protected int getLoadingViewId() {
        return R.id.d9;
    }
    
    @Override
    protected int getLoadFailViewId() {
        return R.id.d_;
    }
    
    @Override
    protected int getLoadEndViewId() {
        return R.id.w6;
    }
}
