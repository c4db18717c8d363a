package com.cymevio.cba.library_commoncore.widget.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls back once each time a downward scroll brings the last item into view; the list must use a
 * LinearLayoutManager.
 */
public class RecyclerViewPaginator {
    private final RecyclerView recyclerView;
    private final OnLoadMoreListener listener;
    private boolean lastItemVisible;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            boolean atEnd = layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
            // Only the arrival at the end counts, so a page is asked for once until items are
            // added or the user scrolls away and back.
            if (atEnd && !lastItemVisible && dy > 0) {
                listener.onLoadMore();
            }
            lastItemVisible = atEnd;
        }
    };

    public RecyclerViewPaginator(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void stop() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
