/*
 * Fills the history row holder's single TextView from a row view by id and clears it again on
 * unbind, so each reused list row keeps its label reference.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class HomeSearchActivity$SearchHistoryAdapter$HistorySearchViewHolder$$ViewBinder<T extends HomeSearchActivity.SearchHistoryAdapter.HistorySearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_key, "field 'historyKey'");
    target.historyKey = finder.castView(view, R.id.history_key, "field 'historyKey'");
  }

  @Override public void unbind(T target) {
    target.historyKey = null;
  }
}
