/*
 * Fills an EmptyViewHolder from a view tree. bind finds the required views with ids empty_btn and
 * none_image, casts both to TextView and assigns them to emptyBtn and none_image, and unbind sets
 * both fields back to null. Each lookup is given its field name, so a missing view can be reported
 * by that name.
 */
package com.welralio.yuebei.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterOrderListFragment$EmptyViewHolder$$ViewBinder<T extends MasterOrderListFragment.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn'");
    target.emptyBtn = (TextView) finder.castView(view, R.id.empty_btn, "field 'emptyBtn'");
    view = finder.findRequiredView(source, R.id.none_image, "field 'none_image'");
    target.none_image = (TextView) finder.castView(view, R.id.none_image, "field 'none_image'");
  }

  @Override public void unbind(T target) {
    target.emptyBtn = null;
    target.none_image = null;
  }
}
