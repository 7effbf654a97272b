package com.talrera.module.common.adapter;

/**
 * Called when a list's load-more footer asks for the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}
