/*
 * Robolectric tests of BaseFragmentActivity's refresh, load-more and state views, driven through a
 * minimal PagedActivity. The activity's load posts to the main looper and answers from the static
 * LocalPages fixture, either with a page built from the request's paging parameters or with an
 * HTTP error. Each test therefore sets the fixture before opening the activity and idles the
 * looper after each gesture. The tests then check item counts, the order of requested pages and
 * the MultiStateView state.
 */
package com.welralio.core.activity.base;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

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

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityPagingTest {

    /** A list screen as the app's activities build it (see MyVouchersActivity), its data held in LocalPages. */
    public static class PagedActivity extends BaseFragmentActivity {
        /**
         * Static because Robolectric creates the activity itself; open assigns it before the
         * activity is built.
         */
        static LocalPages pages;
        /**
         * Kept so the tests can read the item count.
         */
        RecyclerView.Adapter items;

        @Override
        public int bringContentViewId() {
            return R.layout.activity_mine_myvouchers;
        }

        @Override
        public void initViews() {
            RecyclerView list = attachRefreshPage((ViewGroup) findViewById(R.id.layout_root), true, new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    load();
                }

                @Override
                public void onLoadMore() {
                    load();
                }
            });
            displayRecyclerViewAsList(list);
            items = bindRecyclerView(list, new LocalPages.TextRenderer(), mPageEntity.getItems());
            // The first request starts during setup, which is why open idles the looper before any
            // assertion.
            loadOrRefresh();
        }

        private void load() {
            final HashMap<String, String> params = new HashMap<>();
            // The paging parameters are captured now, when the gesture happens, and are not read
            // again when the posted answer runs.
            mPageEntity.putPagingParams(params);
            // Posting makes the answer arrive later, as a network reply would; nothing reaches the
            // list until the test idles the main looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // failing is read when the runnable runs, so a test can switch it between the
                    // click and the idle.
                    if (pages.failing) {
                        onPageError(ErrorCode.HTTP_ERROR, "服务器出错");
                    } else {
                        getPageSuccess(pages.answer(params));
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

    private PagedActivity open(LocalPages pages) {
        PagedActivity.pages = pages;
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTheLastAndPullingDownReloadsPageOne() {
        // 45 items give pages of 20, 20 and 5.
        LocalPages pages = new LocalPages(45);
        PagedActivity activity = open(pages);
        assertEquals(20, activity.items.getItemCount());

        // The first two pulls load pages 2 and 3. The third finds page 3 was the last, sends no
        // request and leaves the count at 45, so only pages 1 to 3 appear in requestedPages.
        for (int shown : new int[]{40, 45, 45}) { // the third pull finds no more pages
            // Scrolling to the last item first makes the upward pull count as load-more.
            activity.mRecyclerView.scrollToPosition(activity.items.getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            LocalPages.pull(activity.mSwipeToLoadLayout, -600);
            assertEquals(shown, activity.items.getItemCount());
        }
        assertEquals(Arrays.asList(1, 2, 3), pages.requestedPages);

        // Changes the fixture's first item so the check can tell reloaded data from the page
        // already shown.
        pages.items.set(0, "新的第1条");
        activity.mRecyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        LocalPages.pull(activity.mSwipeToLoadLayout, 600);
        assertEquals(Arrays.asList(1, 2, 3, 1), pages.requestedPages);
        // A refresh replaces all 45 items with page one's 20.
        assertEquals(20, activity.items.getItemCount());
        assertEquals("新的第1条", activity.mPageEntity.getItems().get(0));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyStateAndAFailedOneTheErrorStateWhoseRetryReloads() {
        LocalPages pages = new LocalPages(0);
        PagedActivity activity = open(pages);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, activity.mMultiStateView.getViewState());

        pages.failing = true;
        // The retry button inside the empty view triggers a new load, which now fails.
        activity.mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.bt_retry_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MultiStateView.VIEW_STATE_ERROR, activity.mMultiStateView.getViewState());

        pages.failing = false;
        // Three items are added so the retry from the error view returns content.
        pages.items.addAll(new LocalPages(3).items);
        activity.mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.bt_retry_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, activity.mMultiStateView.getViewState());
        assertEquals(3, activity.items.getItemCount());
    }
}
