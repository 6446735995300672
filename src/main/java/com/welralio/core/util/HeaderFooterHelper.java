/*
 * Edits a RecyclerView's header and footer through its adapter, but only when that adapter is a
 * HeaderFooterAdapter; otherwise every call does nothing. The add methods insert a view only when
 * none is present, so each list keeps at most one header and one footer added through here.
 */
package com.welralio.core.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderFooterHelper {
    /**
     * Acts on the footer: when a footer exists, getFooterView() is passed to removeFooter, and the
     * header is left untouched.
     */
    public static void removeHeader(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(null != adapter && adapter instanceof HeaderFooterAdapter) {
            if ( ((HeaderFooterAdapter) adapter).getFooterCount() > 0 ) {
                View header = ((HeaderFooterAdapter) adapter).getFooterView();
                ((HeaderFooterAdapter) adapter).removeFooter(header);
            }
        }
    }

    public static void addHeader(RecyclerView recyclerView, View headerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(null != adapter && adapter instanceof HeaderFooterAdapter) {
            // A second call is ignored while a header exists, even when it passes a different
            // view.
            if ( ((HeaderFooterAdapter) adapter).getHeaderCount() == 0 ) {
                ((HeaderFooterAdapter) adapter).addHeader(headerView);
            }
        }
    }

    public static void addFooter(RecyclerView recyclerView, View footerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(null != adapter && adapter instanceof HeaderFooterAdapter) {
            // Same guard as addHeader: a footer is added only when the footer count is zero.
            if ( ((HeaderFooterAdapter) adapter).getFooterCount() == 0 ) {
                ((HeaderFooterAdapter) adapter).addFooter(footerView);
            }
        }
    }
}
