/*
 * Binds the two TextViews of a POI list row holder by id from the source view, and clears them
 * again on unbind.
 */
package com.welralio.yuebei.adapter.map;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MapPoiInfoListAdapter$ViewHolder$$ViewBinder<T extends MapPoiInfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
  }
}
