/*
 * Sets grid spacing for a RecyclerView laid out by a GridLayoutManager. For each child it takes
 * the span size, column index and row group from a SpanSizeLookup: the one passed in, or a default
 * where every item takes one column. It puts `side` on the outer edges, `top` above the first row,
 * `bottom` below the last row, and `mv` and `mh` between cells. Items that fill every column get
 * no offsets.
 */
package com.talrera.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

/**
 * @param side 最两边的间距
 * @param top 最上面item顶部的间距
 * @param mh 水平item间距
 * @param mv 垂直item间距
 * @param bottom 最后一行底部间距
 * @param spanLookup SpanSize支持，见[androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup.getSpanSize]
 */
class GdmV2(
        private val side: Int,
        private val top: Int,
        private val mh: Int,
        private val mv: Int,
        private val bottom: Int,
        private val spanLookup: SpanSizeLookup? = null
) : ItemDecoration() {

    /**
     * 处理SpanSize逻辑
     */
    private val actualSpanLookup: SpanSizeLookup

    private fun getLayoutManager(parent: RecyclerView): GridLayoutManager {
        // Any other layout manager, or none, throws here, so this decoration must only be added to
        // grid lists.
        return parent.layoutManager as? GridLayoutManager ?: throw IllegalArgumentException("Only GridLayoutManager is supported")
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = getLayoutManager(parent)
        val spanCount = layoutManager.spanCount
        val itemIndex = parent.getChildAdapterPosition(view)
        // A child with no adapter position, such as one being removed, keeps the rect unchanged.
        if (itemIndex == RecyclerView.NO_POSITION) {
            return
        }
        val spanSize = actualSpanLookup.getSpanSize(itemIndex)
        val spanIndex = actualSpanLookup.getSpanIndex(itemIndex, spanCount)
        val groupIndex = actualSpanLookup.getSpanGroupIndex(itemIndex, spanCount)
        //同SpanSizeLookup里的合并逻辑
        val itemCount = parent.adapter?.itemCount ?: 0
        val lastGroupIndex = actualSpanLookup.getSpanGroupIndex(itemCount - 1, spanCount)
        // Full-width items return before any field is set, so they sit with no gaps at all.
        if (spanSize == spanCount) return // 满spanCount直接过滤
        outRect.top = if (groupIndex == 0) top else mv
        outRect.bottom = if (groupIndex == lastGroupIndex) bottom else 0
        val viewWidth = (side + side + mh * (spanCount - 1)) / spanCount
        outRect.left = side + (viewWidth - side - side) / (spanCount - 1) * spanIndex
        outRect.right = viewWidth - outRect.left
    }

    init {
        // The default lookup gives every position one column, so spanIndex is the column and
        // groupIndex is the row.
        actualSpanLookup = spanLookup ?: object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        // 重写getSpanSize后，此处建议总开启缓存，因计算spanIndex时会多次调用getSpanSize
        actualSpanLookup.isSpanIndexCacheEnabled = true
    }
}
