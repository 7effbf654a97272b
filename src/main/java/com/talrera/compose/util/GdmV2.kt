/*
 * Item decoration that spaces the cells of a GridLayoutManager grid. The first row gets [top]
 * above it, later rows get [mv], and the last row gets [bottom] below it. Cells narrower than a
 * full row share [side] at the outer edges and [mh] between columns, so every cell gives up the
 * same total width. Full-width cells get no horizontal offset.
 */
package com.talrera.compose.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

/**
 * 网格间距
 * [side] 左右的边距
 * [top] 上边距
 * [mh] 横向距
 * [mv] 竖向距
 * [bottom] 底边距
 */
class GdmV2(private val side: Int, private val top: Int, private val mh: Int, private val mv: Int, private val bottom: Int,private val spanLookup: SpanSizeLookup? = null) : ItemDecoration() {

    /**
     * Throws IllegalArgumentException when the RecyclerView uses any other layout manager, so
     * attach this decoration only to grids.
     */
    private fun getLayoutManager(parent: RecyclerView): GridLayoutManager {
        val lm = parent.layoutManager
        if (lm is GridLayoutManager) {
            return lm
        }
        throw IllegalArgumentException("Only GridLayoutManager is supported")
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val gridLayoutManager = getLayoutManager(parent)
        val spanCount = gridLayoutManager.spanCount

        // Views being removed or not yet bound report NO_POSITION, and no offsets are set for them
        // here.
        val childLayoutPosition = parent.getChildAdapterPosition(view)
        if (childLayoutPosition == RecyclerView.NO_POSITION) {
            return
        }

        // A lookup passed to the constructor takes precedence over the layout manager's own
        // lookup. Enabling its span-index cache speeds up the repeated getSpanIndex calls made
        // during layout.
        val spanSizeLookup = spanLookup?:gridLayoutManager.spanSizeLookup
        spanSizeLookup.isSpanIndexCacheEnabled = true

        val span = spanSizeLookup.getSpanSize(childLayoutPosition)
        // 当前元素这一列的index
        val columIndex = spanSizeLookup.getSpanIndex(childLayoutPosition, spanCount)
        // 当前元素的行的index
        val rowIndex = spanSizeLookup.getSpanGroupIndex(childLayoutPosition, spanCount)
        // 总条目数
        val itemCount = parent.adapter?.itemCount ?: 0
        val max = itemCount - 1
        // Row index of the final adapter item, used to decide which cells receive [bottom].
        val lastLine = spanSizeLookup.getSpanGroupIndex(max, spanCount)

        outRect.top = if (rowIndex == 0) {
            top
        } else {
            mv
        }
        outRect.bottom = if (rowIndex == lastLine) {
            bottom
        } else {
            0
        }
        // A cell spanning every column gets zero left and right offsets, so it runs edge to edge.
        if (span == spanCount) {
            outRect.left = 0
            outRect.right = 0
        } else {
            // Example with side=16, mh=8, spanCount=3: totalSpace=48, oneSpace=16, left=-16,
            // columnSpace=-8. Columns 0, 1 and 2 get left offsets 16, 8, 0 and right offsets 0, 8,
            // 16, so both outer edges are 16 and each inner gap is 0+8=8=mh. Integer division
            // rounds when the values do not divide evenly.
            val totalSpace = side + side + mh * (spanCount - 1)
            val oneSpace = totalSpace / spanCount
            val left = oneSpace - side - side
            val column = spanCount - 1
            val columnSpace = left / column
            // 每列索引i * 列左右间距 + 边距
            outRect.left = columIndex * columnSpace + side
            // 每列占用的总间距 - 左侧距 = 右侧距
            outRect.right = (oneSpace - outRect.left)
        }
    }
}
