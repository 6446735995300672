/*
 * Tracks paging for a list that is filled one page at a time. currentPage is the page being
 * requested, loadedPage is the last page whose items were appended, and items holds everything
 * loaded so far. A caller calls advancePage before a load-more request and uses putPagingParams to
 * add the page fields to the request map. The result then goes to refreshItems or loadMoreItems,
 * which update items, the noMore flag and the spinners and load-more switch of an optional
 * SwipeToLoadLayout. reset sets both counters back to 1 but leaves items and noMore as they are.
 */
package com.welralio.core.entity.base;

import com.welralio.core.util.ToastUtil;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页模型
 */
public class PagingHelper<T> implements Serializable {

    /**
     * Moves forward only in loadMoreItems when a non-empty page arrives, so after an empty or
     * failed load advancePage asks for the same page again.
     */
    private int loadedPage = 1;
    private int currentPage = 1;
    private int pageSize = 20;
    private boolean noMore;
    private List<T> items = new ArrayList<>();
    private List<T> lastResult;
    private Map<Class, List> cache = new HashMap<>();
    private SwipeToLoadLayout swipeLayout;

    public List<T> getItems() {
        return items;
    }

    public List<T> getPageItems(int pageNo) {
        // Example with pageSize 20 and pageNo 2: start 20 and end 39; with 25 items end is clipped
        // to 24 and 5 items come back. A page past the data returns null, not an empty list.
        int start = (pageNo - 1) * getPageSize();
        int end = getPageSize() * pageNo - 1;
        if (start >= items.size()) {
            return null;
        } else {
            if (end >= items.size()) end = items.size() - 1;
            List<T> pageItems = new ArrayList<>();
            for (; start <= end; start++) {
                pageItems.add(items.get(start));
            }
            return pageItems;
        }

    }

    public void setSwipeLayout(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public void refreshItems(List<T> items) {
        // Replaces the whole list with a first page. A null argument clears items and, because
        // both size checks need a non-null list, leaves load more enabled.
        this.lastResult = items;
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(this.lastResult);
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // A short first page, for example 12 of 20, sets noMore and turns load more off. A full
        // page turns load more back on but does not clear noMore.
        if (items != null && items.size() < getPageSize()) {
            setNoMore(true);
            if (swipeLayout != null) {
                swipeLayout.setLoadMoreEnabled(false);
            }
        } else {
            if (swipeLayout != null) {
                swipeLayout.setLoadMoreEnabled(true);
            }
        }
    }

    public void putPagingParams(Map paramMap) {
        // Both values go in as decimal strings, for example "3" and "20", and replace any existing
        // values under these keys.
        paramMap.put("currentIndex", getCurrentPageText());
        paramMap.put("pageCount", getPageSizeText());
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public int getLoadedPage() {
        return loadedPage;
    }

    /**
     * 加载更多 item
     */
    public void loadMoreItems(List<T> items) {
        this.lastResult = items;
        // A null or empty page sets noMore, shows a toast, stops the spinner and turns load more
        // off. items and loadedPage stay unchanged.
        if (items == null || items.size() == 0) {
            setNoMore(true);
            ToastUtil.show2("无更多内容！");
            if (swipeLayout != null) {
                swipeLayout.setLoadingMore(false);
                swipeLayout.setLoadMoreEnabled(false);
            }

        } else {
            if (items != null && items.size() > 0) {
                // Commits the requested page, so the next advancePage asks for the page after it.
                loadedPage = currentPage;
                this.items.addAll(items);
            }
            if (swipeLayout != null) {
                swipeLayout.setLoadingMore(false);
            }
            // A short page, for example 7 of 20, is still appended but is treated as the last one.
            if (items == null || items.size() < pageSize) {
                setNoMore(true);
                if (swipeLayout != null) {
                    swipeLayout.setLoadMoreEnabled(false);
                }
            }
        }

    }

    public String getCurrentPageText() {
        return String.valueOf(currentPage);
    }

    public boolean isNoMore() {
        return noMore;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPageSizeText() {
        return String.valueOf(pageSize);
    }

    public int advancePage() {
        // Computed from loadedPage rather than currentPage, so repeated calls without a successful
        // load keep asking for the same page: with loadedPage 2 it returns 3 each time.
        currentPage = loadedPage + 1;
        return currentPage;
    }

    public boolean isCurrentPageLoaded() {
        // True after reset or after the requested page has loaded.
        return currentPage == loadedPage;
    }

    public void stopLoadingMore() {
        if (swipeLayout != null) {
            swipeLayout.setLoadingMore(false);
        }
    }

    public void stopRefreshing() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public boolean isFirstPage() {
        return currentPage == 1;
    }

    public void reset() {
        this.loadedPage = 1;
        this.currentPage = 1;
    }
}
