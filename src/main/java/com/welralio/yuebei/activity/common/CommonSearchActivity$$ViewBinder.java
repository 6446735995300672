/*
 * Looks up four views of the search screen by id from the given source and stores them in the
 * target activity's fields; unbind sets all four back to null.
 */
package com.welralio.yuebei.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class CommonSearchActivity$$ViewBinder<T extends com.welralio.yuebei.activity.common.CommonSearchActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.ll_searchhistory, "field 'll_searchhistory'");
    target.ll_searchhistory = finder.castView(view, R.id.ll_searchhistory, "field 'll_searchhistory'");
    view = finder.findRequiredView(source, R.id.lv_search_history, "field 'lv_search_history'");
    target.lv_search_history = finder.castView(view, R.id.lv_search_history, "field 'lv_search_history'");
    view = finder.findRequiredView(source, R.id.history_empty_view, "field 'historyEmptyView'");
    // No cast is needed here because historyEmptyView is declared as a plain View.
    target.historyEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.layoutRoot = null;
    target.ll_searchhistory = null;
    target.lv_search_history = null;
    target.historyEmptyView = null;
  }
}
