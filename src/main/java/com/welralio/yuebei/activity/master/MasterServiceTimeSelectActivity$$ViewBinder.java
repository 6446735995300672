/*
 * Connects the time-select activity's two RecyclerViews, TabLayout and ViewPager fields to their
 * layout views, and clears them again. bind looks up each id in source through the finder and
 * casts the view to the field's type; unbind nulls the same four fields.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterServiceTimeSelectActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.MasterServiceTimeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to exist in source, and its message names the field it was
    // meant for.
    view = finder.findRequiredView(source, R.id.recycler_view_date, "field 'recyclerViewDate'");
    target.recyclerViewDate = finder.castView(view, R.id.recycler_view_date, "field 'recyclerViewDate'");
    view = finder.findRequiredView(source, R.id.recycler_view_time, "field 'recyclerViewTime'");
    target.recyclerViewTime = finder.castView(view, R.id.recycler_view_time, "field 'recyclerViewTime'");
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tab_container'");
    target.tab_container = finder.castView(view, R.id.tab_container, "field 'tab_container'");
    view = finder.findRequiredView(source, R.id.vp_showtime, "field 'vp_showtime'");
    target.vp_showtime = finder.castView(view, R.id.vp_showtime, "field 'vp_showtime'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewDate = null;
    target.recyclerViewTime = null;
    target.tab_container = null;
    target.vp_showtime = null;
  }
}
