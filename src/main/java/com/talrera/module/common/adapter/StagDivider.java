/*
 * Spaces the items of a StaggeredGridLayoutManager list. Full-span items get no offsets from it;
 * every other item gets the same top gap and a bottom gap that switches to lastBottom for the
 * adapter's final position. Column 0 gets side on the left and half of middle on the right, and
 * any other column gets the mirror.
 */
package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StagDivider extends RecyclerView.ItemDecoration {

    private int side;
    private int middle;
    private int top;
    private int bottom;
    private int lastBottom;//最后一项的Bottom

    public StagDivider(int side, int middle, int top, int bottom, int lastBottom) {
        this.side = side;
        this.middle = middle;
        this.top = top;
        this.bottom = bottom;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items return before outRect is touched, so this decoration adds nothing to
        // them.
        if (lp.isFullSpan()) return;

        int spanIndex = lp.getSpanIndex();//所在列
        int spanCount = lm.getSpanCount();//一行几个
        // Checked against the layout manager's item count, so only the final adapter position gets
        // lastBottom.
        boolean isLastItem = lp.getViewAdapterPosition() == lm.getItemCount() - 1;

        outRect.top = top;
        if (isLastItem) {
            outRect.bottom = lastBottom;
        } else {
            outRect.bottom = bottom;
        }
        if (spanIndex == 0) {
            outRect.left = side;
            // Two neighbouring columns each give middle / 2, so they sit about middle apart;
            // integer division loses one pixel when middle is odd, e.g. 9 gives 4 + 4 = 8.
            outRect.right = middle / 2;
        } else {
            outRect.left = middle / 2;
            outRect.right = side;
        }
    }
}
