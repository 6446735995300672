/*
 * Connects the text view and the selection icon of a SortDropDownAdapter row to its holder. bind
 * finds each required view by id in source and casts it into the holder field, and unbind clears
 * both fields.
 */
package com.welralio.yuebei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class SortDropDownAdapter$ViewHolder$$ViewBinder<T extends SortDropDownAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.ivSelected = null;
  }
}
