/*
 * Sizes grid cells per position: outside the adapter's normal state every position spans the full
 * width; otherwise positions below getTopCount() and, when hasMore() is true, the last position
 * do, and the rest take one column.
 */
package com.talrera.module.common.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpanSize extends GridLayoutManager.SpanSizeLookup {

    private RecyclerAdapter adapter;
    private int span;

    public SpanSize(RecyclerAdapter adapter, int span) {
        this.adapter = adapter;
        this.span = span;
    }

    @Override
    public int getSpanSize(int position) {
        if (!adapter.isNormalState()) {
            return span;
        } else {
            if (position < adapter.getTopCount()) {
                return span;
            } else {
                // With span 2, top count 1 and 5 items with more to load, positions 0 and 4 span 2
                // and positions 1 to 3 span 1.
                if (adapter.hasMore() && position == adapter.getItemCount() - 1) {
                    return span;
                } else {
                    return 1;
                }
            }
        }
    }
}
