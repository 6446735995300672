/*
 * Sets the holder's historyKey field to the history_key text view of a search-history row, failing
 * if the layout lacks that id or holds another type, and nulls the field on unbind.
 */
package com.welralio.yuebei.adapter.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class SearchHistoryAdapter$HistorySearchViewHolder$$ViewBinder<T extends SearchHistoryAdapter.HistorySearchViewHolder>
       implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.historyKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.history_key, "field 'historyKey'"), R.id.history_key, "field 'historyKey'");
  }

  @Override
  public void unbind(T target) {
    target.historyKey = null;
  }
}
