package com.talrera.module.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.module.common.adapter.RecyclerAdapter;

/**
 * Adds outer margins around the edge items and spacing between neighbours, choosing the rule from
 * the layout manager type and its orientation.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;    // space for horizontal distance
    private int verticalSpace;      // space for vertical distance
    private int leftMargin;
    private int rightMargin;
    private int topMargin;
    private int bottomMargin;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int margin) {
        this(horizontalSpace, verticalSpace, margin, margin, margin, margin);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    /**
     * set edge offsets for specified view
     * for GridLayoutManager only, and the direction must be horizontal
     *
     * @param outRect    rect object
     * @param position   item position
     * @param itemCount  the number of item
     * @param spanCount  the number of rows
     */
    private void getHorizontalGridOffsets(Rect outRect, int position, int itemCount, int spanCount) {
        // Rounds up: 7 items with spanCount 3 gives 2 + 1 = 3 columns, because a horizontal grid
        // fills each column with spanCount items.
        int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);   // the number of columns
        int rowIndex = position / spanCount;                                            // column index
        // Gives 1 for the first cell of a column and 0 for the last. With spanCount 3, positions
        // 0, 1, 2 map to 1, 2, 0.
        int columnIndex = (position + 1) % spanCount;                                   // row index

        if (columnIndex == 1) {
            // first row
            outRect.set(rowIndex == 0 ? leftMargin : horizontalSpace / 2, topMargin, rowIndex == rowCount - 1 ? rightMargin : horizontalSpace / 2, 0);
        } else if (columnIndex == 0) {
            // last row
            outRect.set(rowIndex == 0 ? leftMargin : horizontalSpace / 2, verticalSpace, rowIndex == rowCount - 1 ? rightMargin : horizontalSpace / 2, bottomMargin);
        } else {
            // middle row
            outRect.set(rowIndex == 0 ? leftMargin : horizontalSpace / 2, verticalSpace, rowIndex == rowCount - 1 ? rightMargin : horizontalSpace / 2, 0);
        }
    }

    /**
     * set edge offsets for specified view
     * for LinearLayoutManager or GridLayoutManager (span count == 1), and the direction must be horizontal
     *
     * @param outRect   rect object
     * @param position  item position
     * @param itemCount the number of item
     */
    private void getHorizontalOffsets(Rect outRect, int position, int itemCount) {
        // The first-item test runs before the last-item test, so a single item takes its right
        // offset from the first-item branch.
        if (position == 0) {
            // first column
            outRect.set(leftMargin, topMargin, itemCount == 1 ? rightMargin : horizontalSpace / 2, bottomMargin);
        } else if (position == itemCount - 1) {
            // last column
            outRect.set(horizontalSpace / 2, topMargin, rightMargin, bottomMargin);
        } else {
            // Each neighbour takes half of the gap, so two halves add back to horizontalSpace.
            // With integer division an odd value loses a pixel: 9 gives 4 + 4.
            outRect.set(horizontalSpace / 2, topMargin, horizontalSpace / 2, bottomMargin);
        }
    }

    /**
     * set edge offsets for specified view
     * for GridLayoutManager only, and the direction must be vertical
     *
     * @param outRect    rect object
     * @param position   item position
     * @param itemCount  the number of item
     * @param spanCount  the number of columns
     */
    private void getVerticalGridOffsets(Rect outRect, int position, int itemCount, int spanCount) {
        // This is the total left plus right offset of every cell, so all columns shrink by the
        // same amount. With margins of 10, space 8 and spanCount 3: (20 + 16) / 3 = 12.
        int width = (leftMargin + rightMargin + horizontalSpace * (spanCount - 1)) / spanCount;     // item width
        int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);                // the number of row

        int rowIndex = position / spanCount;                        // row index
        int columnIndex = position % spanCount;                     // column index

        // Continuing the example, the step is (12 - 20) / 2 = -4, so left is 10, 6, 2 and right is
        // 2, 6, 10. Adjacent cells then sum to 8. spanCount is at least 2 here, so the divisor is
        // never zero.
        int left = columnIndex * ((width - rightMargin - leftMargin) / (spanCount - 1)) + leftMargin;
        int right = width - left;

        // In a grid with one row only this branch runs, so it also handles the bottom margin.
        if (rowIndex == 0) {    // first row
            outRect.set(left, topMargin, right, rowIndex == rowCount - 1 ? bottomMargin : verticalSpace);
        } else if (rowIndex == rowCount - 1) {   // last row
            outRect.set(left, 0, right, bottomMargin);
        } else {
            outRect.set(left, 0, right, verticalSpace);
        }
    }

    /**
     * set edge offsets for specified view
     * for LinearLayoutManager or GridLayoutManager (span count == 1), and the direction must be vertical
     *
     * @param outRect   rect object
     * @param position  item position
     * @param itemCount the number of item
     */
    private void getVerticalOffsets(Rect outRect, int position, int itemCount) {
        // Every item except the first carries the whole verticalSpace on its top, so the gaps are
        // not halved.
        if (position == 0) {
            // first row
            outRect.set(leftMargin, topMargin, rightMargin, itemCount == 1 ? bottomMargin : 0);
        } else if (position == itemCount - 1) {
            // last row
            outRect.set(leftMargin, verticalSpace, rightMargin, bottomMargin);
        } else {
            outRect.set(leftMargin, verticalSpace, rightMargin, 0);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect. A StaggeredGridLayoutManager or any other
        // manager therefore ends up with no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // take the list branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();   // the span count

            // skip header.
            if (parent.getAdapter() instanceof BaseQuickAdapter) {
                // When a header exists, position 0 keeps zero offsets and later positions shift
                // down by one, so columns are counted from the first real item. Only the grid
                // branch does this.
                if (((BaseQuickAdapter) parent.getAdapter()).getHeaderLayout() != null) {
                    if (position == 0) {
                        return;
                    } else {
                        position--;
                        itemCount--;
                    }
                }
            } else if (parent.getAdapter() instanceof RecyclerAdapter) {
                // Any top count above zero is treated as a single header at position 0.
                if (((RecyclerAdapter) parent.getAdapter()).getTopCount() > 0) {
                    if (position == 0) {
                        return;
                    } else {
                        position--;
                        itemCount--;
                    }
                }
            }

            if (GridLayoutManager.VERTICAL == layoutManager.getOrientation()) {
                // vertical direction
                if (spanCount == 1) {
                    getVerticalOffsets(outRect, position, itemCount);
                } else {
                    getVerticalGridOffsets(outRect, position, itemCount, spanCount);
                }
            } else if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
                // horizontal direction
                if (spanCount == 1) {
                    getHorizontalOffsets(outRect, position, itemCount);
                } else {
                    getHorizontalGridOffsets(outRect, position, itemCount, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

            if (LinearLayoutManager.VERTICAL == layoutManager.getOrientation()) {
                getVerticalOffsets(outRect, position, itemCount);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                getHorizontalOffsets(outRect, position, itemCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

        }
    }
}
