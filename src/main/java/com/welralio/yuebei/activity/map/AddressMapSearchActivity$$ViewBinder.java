/*
 * Binds the search screen's single result container, failing with the quoted field name if the
 * layout lacks fl_poi_container, and clears that field again on unbind.
 */
package com.welralio.yuebei.activity.map;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class AddressMapSearchActivity$$ViewBinder<T extends com.welralio.yuebei.activity.map.AddressMapSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_poi_container, "field 'flPoiContainer'");
    target.flPoiContainer = finder.castView(view, R.id.fl_poi_container, "field 'flPoiContainer'");
  }

  @Override public void unbind(T target) {
    target.flPoiContainer = null;
  }
}
