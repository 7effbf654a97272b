/*
 * Supplies a load-more footer from its own layout. It reuses the same loading, failed and finished
 * view ids as CommonLoadmoreView so the base class can toggle them.
 */
package com.talrera.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dravitor.wheretogo.R;

public class CouponLoadmoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.jz;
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
