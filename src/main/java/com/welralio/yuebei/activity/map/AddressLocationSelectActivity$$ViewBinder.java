/*
 * Binds the location picker's five view fields from the inflated layout and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field name in its
 * message if the view is absent, then casts the view to the field's type. unbind sets the same
 * five fields back to null so the activity stops holding the views.
 */
package com.welralio.yuebei.activity.map;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.baidu.mapapi.map.MapView;

public class AddressLocationSelectActivity$$ViewBinder<T extends com.welralio.yuebei.activity.map.AddressLocationSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_location_reload, "field 'btnLocationReload'");
    target.btnLocationReload = finder.castView(view, R.id.btn_location_reload, "field 'btnLocationReload'");
  }

  /**
   * This must clear exactly the fields bind set; a field added to bind but not cleared here keeps
   * its view referenced.
   */
  @Override public void unbind(T target) {
    target.tvSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mMapView = null;
    target.btnLocationReload = null;
  }
}
