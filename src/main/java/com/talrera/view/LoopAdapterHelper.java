package com.talrera.view;

import java.util.List;

/**
 * Shared list logic of LoopViewPager adapters. With two or more items the adapter holds them with
 * a copy of the last one in front and a copy of the first one behind, so position 0 and the last
 * position are the edge copies that LoopViewPager jumps over. One item or none are held as they
 * are.
 */
public class LoopAdapterHelper {

    private LoopAdapterHelper() {
    }

    /**
     * Replaces target's items with source's, adding the edge copies. A null source empties target.
     */
    public static <T> void fillData(LoopViewPager.LoopAdapter<T> adapter, List<T> target, List<T> source) {
        target.clear();
        if (source == null || source.isEmpty()) {
            return;
        }
        if (source.size() > 1) {
            target.add(source.get(source.size() - 1));
            target.addAll(source);
            target.add(source.get(0));
        } else {
            target.addAll(source);
        }
    }

    /**
     * Number of real items, without the edge copies.
     */
    public static int getShowingCount(LoopViewPager.LoopAdapter<?> adapter) {
        int count = adapter.getCount();
        return count > 1 ? count - 2 : count;
    }

    /**
     * Index among the real items of pager position pos: 0 shows the last item and the last
     * position the first one.
     */
    public static int getShowingPos(LoopViewPager.LoopAdapter<?> adapter, int pos) {
        int count = adapter.getCount();
        if (count <= 1) {
            return 0;
        }
        int showing = count - 2;
        if (pos <= 0) {
            return showing - 1;
        }
        if (pos >= count - 1) {
            return 0;
        }
        return pos - 1;
    }
}
