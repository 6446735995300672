/*
 * Drives PagingHelper against 45 local items served 20 at a time. request lets the helper put its
 * page params, then asks LocalPages for that page, which records every page number asked. The
 * first test shows that a failed next page is asked for again rather than skipped, and that reset
 * starts over at page one. The second shows that a short or empty page ends the list and shows a
 * toast.
 */
package com.welralio.core.entity.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PagingHelperTest {

    /**
     * 45 items make pages of 20, 20 and 5.
     */
    private final LocalPages server = new LocalPages(45);

    /**
     * The helper fills currentIndex and pageCount, the keys LocalPages reads.
     */
    private List<String> request(PagingHelper<String> paging) {
        HashMap<String, String> params = new HashMap<>();
        paging.putPagingParams(params);
        return server.answer(params);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndARefreshStartsOverAtPageOne() {
        PagingHelper<String> paging = new PagingHelper<>();
        paging.refreshItems(request(paging));
        assertTrue(paging.isCurrentPageLoaded());

        paging.advancePage();
        assertFalse(paging.isCurrentPageLoaded()); // an answer now is "more", not a refresh
        // The answer is thrown away to stand for a failed request.
        request(paging); // ... which fails: nothing is loaded
        // Advancing while the current page is not loaded still asks for page 2 again, as
        // requestedPages shows.
        paging.advancePage();
        paging.loadMoreItems(request(paging));
        // Page 1 and page 2 give 20 + 20.
        assertEquals(40, paging.getItems().size());
        assertTrue(paging.isCurrentPageLoaded());

        paging.reset();
        // After reset the refresh asks for page 1 and replaces the list, leaving 20 items.
        paging.refreshItems(request(paging));
        assertEquals(20, paging.getItems().size());
        assertEquals(Arrays.asList(1, 2, 2, 1), server.requestedPages);
        assertEquals(20, paging.getPageSize());
    }

    @Test
    public void aShortOrEmptyPageIsTheLast() {
        PagingHelper<String> paging = new PagingHelper<>();
        paging.refreshItems(request(paging));
        assertFalse(paging.isNoMore());
        paging.advancePage();
        paging.loadMoreItems(request(paging));
        assertFalse(paging.isNoMore());
        paging.advancePage();
        paging.loadMoreItems(request(paging)); // 5 items
        // 5 is fewer than the page size of 20, so no more pages are expected.
        assertTrue(paging.isNoMore());

        PagingHelper<String> other = new PagingHelper<>();
        // An empty answer on a fresh helper also ends paging and triggers the toast.
        other.advancePage();
        other.loadMoreItems(Collections.<String>emptyList());
        assertTrue(other.isNoMore());
        assertEquals("无更多内容！", ShadowToast.getTextOfLatestToast());
    }
}
