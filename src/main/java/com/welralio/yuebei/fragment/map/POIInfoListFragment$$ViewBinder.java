/*
 * Connects a POIInfoListFragment to its layout: bind looks up the required recycler_view view in
 * source and casts it into the target's recyclerView field, and unbind sets that field back to
 * null.
 */
package com.welralio.yuebei.fragment.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class POIInfoListFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.map.POIInfoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
