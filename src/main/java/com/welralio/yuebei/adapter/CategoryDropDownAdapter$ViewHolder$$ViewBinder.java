/*
 * Connects the two text views of a CategoryDropDownAdapter row to its holder. bind finds each view
 * by id in source and casts it into the matching holder field, and unbind sets both fields back to
 * null.
 */
package com.welralio.yuebei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class CategoryDropDownAdapter$ViewHolder$$ViewBinder<T extends CategoryDropDownAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the row layout lacks this id, so
    // both ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tv_job_sub_head, "field 'tvJobSubHead'");
    target.tvJobSubHead = finder.castView(view, R.id.tv_job_sub_head, "field 'tvJobSubHead'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.tvJobSubHead = null;
  }
}
