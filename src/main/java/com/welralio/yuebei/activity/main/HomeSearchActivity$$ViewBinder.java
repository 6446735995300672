/*
 * Connects HomeSearchActivity's six view fields to the views in its layout. bind looks up each id
 * in the source, casts the found view to the field's type and stores it. unbind sets the same six
 * fields back to null so the activity stops holding its views.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.lv_search_history, "field 'lvSearchHistory'");
    target.lvSearchHistory = finder.castView(view, R.id.lv_search_history, "field 'lvSearchHistory'");
    view = finder.findRequiredView(source, R.id.tv_clean_history, "field 'tvCleanHistory'");
    target.tvCleanHistory = finder.castView(view, R.id.tv_clean_history, "field 'tvCleanHistory'");
    view = finder.findRequiredView(source, R.id.ll_searchhistory, "field 'llSearchhistory'");
    target.llSearchhistory = finder.castView(view, R.id.ll_searchhistory, "field 'llSearchhistory'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_layout, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
    target.topPanel = finder.castView(view, R.id.topPanel, "field 'topPanel'");
  }

  @Override public void unbind(T target) {
    target.grid = null;
    target.lvSearchHistory = null;
    target.tvCleanHistory = null;
    target.llSearchhistory = null;
    target.searchView = null;
    target.topPanel = null;
  }
}
