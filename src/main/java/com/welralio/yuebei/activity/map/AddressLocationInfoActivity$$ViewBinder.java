/*
 * Copies the map view and the location reload button from the layout into the activity's fields as
 * required views, so a layout lacking either id fails at bind time. Unbinding nulls both fields.
 */
package com.welralio.yuebei.activity.map;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class AddressLocationInfoActivity$$ViewBinder<T extends com.welralio.yuebei.activity.map.AddressLocationInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_location_reload, "field 'btnLocationReload'");
    target.btnLocationReload = finder.castView(view, R.id.btn_location_reload, "field 'btnLocationReload'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.btnLocationReload = null;
  }
}
