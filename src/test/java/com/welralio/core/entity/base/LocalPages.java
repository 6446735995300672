package com.welralio.core.entity.base;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.core.ui.renderer.ListItemRenderer;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * For paging tests: a list screen's data held locally, answered a page at a time as the server would (from the
 * paging params PagingHelper puts), and the pull gestures a user makes on the SwipeToLoadLayout.
 */
public class LocalPages {

    public final List<String> items = new ArrayList<>();
    public final List<Integer> requestedPages = new ArrayList<>();
    /**
     * When true, the paged fragment in BaseRefreshFragmentTest answers with an error instead of a
     * page.
     */
    public boolean failing;

    /**
     * Items are numbered from 1, so an item's text matches its 1-based position.
     */
    public LocalPages(int count) {
        for (int i = 1; i <= count; i++) {
            items.add("第" + i + "条");
        }
    }

    /** The page the paging params ask for; records which page was asked. */
    public List<String> answer(Map<String, String> params) {
        // currentIndex is 1-based. With 45 items, page 3 of size 20 starts at 40 and returns 5. A
        // page past the end gives an empty list, because from is capped at items.size().
        int page = Integer.parseInt(params.get("currentIndex"));
        int size = Integer.parseInt(params.get("pageCount"));
        requestedPages.add(page);
        int from = Math.min((page - 1) * size, items.size());
        // This is a copy, so later edits to items do not change an answer already handed out.
        return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
    }

    /** Drags a finger down (dy > 0: pull to refresh) or up (dy < 0: load more) over the view, then lets go. */
    public static void pull(View swipeLayout, int dy) {
        float x = swipeLayout.getWidth() / 2f;
        float y = swipeLayout.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 20 moves, 16 ms apart, spread dy evenly, so the layout sees a gradual drag and not a
        // jump.
        for (int i = 1; i <= 20; i++) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 21 * 16, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the main looper for a second so the release and any load it posts finish before the
        // caller asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Shows each item as a 100px high line of text. */
    public static class TextRenderer extends ListItemRenderer {
        @Override
        protected View inflate(android.view.LayoutInflater inflater, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // A fixed row height keeps the number of rows laid out predictable.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return view;
        }

        @Override
        public void render() {
            ((TextView) getRootView()).setText(String.valueOf(getContent()));
        }
    }
}
