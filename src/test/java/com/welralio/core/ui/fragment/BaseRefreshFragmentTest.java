/*
 * Builds a list page on BaseRefreshFragment, as the app's fragments do, and drives it with pull
 * gestures and retry taps. PagedFragment wraps its container in the swipe layout and recycler view
 * and renders rows with TextRenderer. Its loads are answered from LocalPages through a posted
 * Handler runnable, so each answer arrives on a later main-looper turn as a network reply would.
 * HostActivity hosts the fragment in a container. The tests check next-page loading and its end,
 * pull-down reload of page one, and the empty, error and content states with retry.
 */
package com.welralio.core.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.entity.base.LocalPages;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.lib.R;
import com.welralio.core.view.common.MultiStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseRefreshFragmentTest {

    /** A list page as the app's fragments build it (see MyServiceCollectFragment), its data held in LocalPages. */
    public static class PagedFragment extends BaseRefreshFragment {
        /**
         * Static because the host constructs the fragment itself with no arguments; open sets it
         * before the host is built.
         */
        static LocalPages pages;
        /**
         * Kept so the tests can count rows.
         */
        RecyclerView.Adapter items;

        @Override
        public int bringContentViewId() {
            return R.layout.activity_mycollect;
        }

        @Override
        public void initViews() {
            // Both callbacks run the same load, so which page is asked depends only on what
            // pageData holds when load runs.
            RecyclerView list = wrapRecyclerView((ViewGroup) contentView.findViewById(R.id.ll_collect), true,
                    new RefreshLoadListener() {
                        @Override
                        public void onRefresh() {
                            load();
                        }

                        @Override
                        public void onLoadMore() {
                            load();
                        }
                    });
            // The layout manager is set before the adapter.
            setupLayoutManager(list);
            items = setupAdapter(list, new LocalPages.TextRenderer(), new ArrayList());
            // Starts the first load, which answers page 1.
            handleRefresh();
        }

        private void load() {
            final HashMap<String, String> params = new HashMap<>();
            // Params are filled at call time, outside the runnable, so the page asked is the one
            // current when the load began.
            pageData.putPagingParams(params);
            // Posting defers the answer until the test idles the main looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (pages.failing) {
                        // Moves the page into the error state that the second test checks.
                        showError(ErrorCode.HTTP_ERROR, "服务器出错");
                    } else {
                        // updateData receives the page LocalPages returns for the recorded params.
                        updateData(pages.answer(params));
                    }
                }
            });
        }

        @Override
        public void initIntent() {
        }

        @Override
        public void initConstants() {
        }

        @Override
        public void initEvents() {
        }

        @Override
        public void setupData() {
        }
    }

    public static class HostActivity extends BaseFragmentActivity {
        @Override
        public int bringContentViewId() {
            return R.layout.activity_test_fragment;
        }

        @Override
        public void initViews() {
            // commitNow attaches the fragment before initViews returns, so it can be found at once
            // by container id.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new PagedFragment()).commitNow();
        }

        @Override
        public void initIntent() {
        }

        @Override
        public void initConstants() {
        }

        @Override
        public void initEvents() {
        }

        @Override
        public void setupData() {
        }
    }

    /**
     * Idling runs the posted first load, so the fragment already shows page 1 when returned.
     */
    private PagedFragment open(LocalPages pages) {
        PagedFragment.pages = pages;
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (PagedFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTheLastAndPullingDownReloadsPageOne() {
        LocalPages pages = new LocalPages(45);
        PagedFragment fragment = open(pages);
        assertEquals(20, fragment.items.getItemCount());

        // Page 2 brings 40 rows and page 3 brings 45; since 5 is under 20 that was the last page,
        // and the third pull asks nothing, leaving requestedPages at 1, 2, 3.
        for (int shown : new int[]{40, 45, 45}) { // the third pull finds no more pages
            // The list must show its last row before an upward pull counts as load more.
            fragment.recyclerView.scrollToPosition(fragment.items.getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            // A 600 px upward drag.
            LocalPages.pull(fragment.swipeLayout, -600);
            assertEquals(shown, fragment.items.getItemCount());
        }
        assertEquals(Arrays.asList(1, 2, 3), pages.requestedPages);

        // The server's first item is changed so a reload from page 1 can be told apart.
        pages.items.set(0, "新的第1条");
        fragment.recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // A downward pull at the top reloads page 1, and the list drops back to 20 rows.
        LocalPages.pull(fragment.swipeLayout, 600);
        assertEquals(Arrays.asList(1, 2, 3, 1), pages.requestedPages);
        assertEquals(20, fragment.items.getItemCount());
        assertEquals("新的第1条", fragment.pageData.getItems().get(0));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyStateAndAFailedOneTheErrorStateWhoseRetryReloads() {
        LocalPages pages = new LocalPages(0);
        PagedFragment fragment = open(pages);
        // Zero items give the empty state.
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, fragment.multiStateView.getViewState());

        pages.failing = true;
        // Retry from the empty view while the server fails leads to the error state.
        fragment.multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.bt_retry_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MultiStateView.VIEW_STATE_ERROR, fragment.multiStateView.getViewState());

        pages.failing = false;
        // Three items are added so the next retry has content.
        pages.items.addAll(new LocalPages(3).items);
        fragment.multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.bt_retry_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, fragment.multiStateView.getViewState());
        assertEquals(3, fragment.items.getItemCount());
    }
}
