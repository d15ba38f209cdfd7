package com.calbedor.attachers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calbedor.CalbedorCallbacks;

/**
 * Watches a RecyclerView's scrolling and calls onLoadMore when one of its last items comes into
 * view, unless a page is loading or all have been loaded. The layout manager is read at each
 * scroll, so the list may switch between list and grid.
 */
public class BaseAttacher {

    /** How many items before the end the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    private final RecyclerView mRecyclerView;
    private final CalbedorCallbacks mCallbacks;

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    public BaseAttacher(RecyclerView recyclerView, CalbedorCallbacks callbacks) {
        mRecyclerView = recyclerView;
        mCallbacks = callbacks;
    }

    public BaseAttacher start() {
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return this;
    }

    private void checkEndOffset() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1 - VISIBLE_THRESHOLD
                && !mCallbacks.isLoading() && !mCallbacks.hasLoadedAllItems()) {
            mCallbacks.onLoadMore();
        }
    }
}
