/*
 * Binds the home fragment's engine, viewPager and three tab buttons to the views with the same
 * ids, each of which must exist, and on unbind sets all five fields back to null so the fragment
 * releases the views.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class HaoLinJuHomeFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.haolinju.HaoLinJuHomeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the bound layout, and castView turns the found
    // view into the field's declared type, here EngineLinearLayout.
    view = finder.findRequiredView(source, R.id.engine, "field 'engine'");
    target.engine = finder.castView(view, R.id.engine, "field 'engine'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_one, "field 'btn_one'");
    target.btn_one = finder.castView(view, R.id.btn_one, "field 'btn_one'");
    view = finder.findRequiredView(source, R.id.btn_two, "field 'btn_two'");
    target.btn_two = finder.castView(view, R.id.btn_two, "field 'btn_two'");
    view = finder.findRequiredView(source, R.id.btn_three, "field 'btn_three'");
    target.btn_three = finder.castView(view, R.id.btn_three, "field 'btn_three'");
  }

  @Override
  public void unbind(T target) {
    target.engine = null;
    target.viewPager = null;
    target.btn_one = null;
    target.btn_two = null;
    target.btn_three = null;
  }
}
