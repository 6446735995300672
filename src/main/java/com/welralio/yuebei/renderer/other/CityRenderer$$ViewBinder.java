/*
 * Injects CityRenderer's city name TextView from the given source and clears it on unbind. The
 * lookup is required, so a layout without tv_city_name fails at bind time instead of leaving a
 * null field.
 */
package com.welralio.yuebei.renderer.other;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class CityRenderer$$ViewBinder<T extends com.welralio.yuebei.renderer.other.CityRenderer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
  }

  @Override
  public void unbind(T target) {
    target.tvCityName = null;
  }
}
