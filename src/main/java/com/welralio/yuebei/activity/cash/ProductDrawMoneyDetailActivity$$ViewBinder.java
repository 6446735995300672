/*
 * Binds four views of ProductDrawMoneyDetailActivity's layout by id into the activity's fields
 * with ButterKnife. bind fails if any id is missing from the layout, and unbind sets the same four
 * fields back to null.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;

import com.welralio.yuebei.R;

public class ProductDrawMoneyDetailActivity$$ViewBinder<T extends ProductDrawMoneyDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is cast to the field's declared type, so both containers must be ViewGroups and
    // both labels TextViews.
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layout_container'");
    target.layout_container = finder.castView(view, R.id.layout_container, "field 'layout_container'");
    view = finder.findRequiredView(source, R.id.layout_attach_view, "field 'layout_attach_view'");
    target.layout_attach_view = finder.castView(view, R.id.layout_attach_view, "field 'layout_attach_view'");
    view = finder.findRequiredView(source, R.id.label_date, "field 'label_date'");
    target.label_date = finder.castView(view, R.id.label_date, "field 'label_date'");
    view = finder.findRequiredView(source, R.id.label_money, "field 'label_money'");
    target.label_money = finder.castView(view, R.id.label_money, "field 'label_money'");
  }

  @Override public void unbind(T target) {
    target.layout_container = null;
    target.layout_attach_view = null;
    target.label_date = null;
    target.label_money = null;
  }
}
