/*
 * Fills AllTypeActivity's two RecyclerView fields and its root ViewGroup from the layout, treating
 * each view as required, and nulls all three in unbind.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class AllTypeActivity$$ViewBinder<T extends com.welralio.yuebei.activity.main.AllTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_first, "field 'typeFirstListView'");
    target.typeFirstListView = finder.castView(view, R.id.type_first, "field 'typeFirstListView'");
    view = finder.findRequiredView(source, R.id.type_second, "field 'typeSecondListView'");
    target.typeSecondListView = finder.castView(view, R.id.type_second, "field 'typeSecondListView'");
    // layout_root is needed because initViews passes it to attachObservableRefreshPage, whose
    // return value then replaces typeSecondListView.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
    target.layout_root = finder.castView(view, R.id.layout_root, "field 'layout_root'");
  }

  @Override public void unbind(T target) {
    target.typeFirstListView = null;
    target.typeSecondListView = null;
    target.layout_root = null;
  }
}
