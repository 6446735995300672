/*
 * Binds ll_collect and ll_nodata of MyDynamicCollectFragment by id; a missing or mistyped view
 * makes bind throw.
 */
package com.welralio.yuebei.fragment.mime;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyDynamicCollectFragment$$ViewBinder<T extends MyDynamicCollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.ll_collect = finder.castView(finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'"), R.id.ll_collect, "field 'll_collect'");
        target.ll_nodata = finder.castView(finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'");

    }

    /**
     * Nulls both layout fields so the fragment stops referencing them; keep this list in step with
     * bind.
     */
    @Override public void unbind(T target) {

        target.ll_collect = null;
        target.ll_nodata = null;
    }
}
