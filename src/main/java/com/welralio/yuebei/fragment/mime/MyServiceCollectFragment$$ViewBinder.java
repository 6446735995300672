/*
 * Binds ll_collect of MyServiceCollectFragment by id, throwing if it is missing from the layout,
 * and sets it back to null on unbind.
 */
package com.welralio.yuebei.fragment.mime;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyServiceCollectFragment$$ViewBinder<T extends MyServiceCollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.ll_collect = finder.castView(finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'"), R.id.ll_collect, "field 'll_collect'");

    }

    @Override public void unbind(T target) {

        target.ll_collect = null;
    }
}
