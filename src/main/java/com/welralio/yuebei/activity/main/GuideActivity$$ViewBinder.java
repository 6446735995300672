/*
 * Binds GuideActivity's slider, pager and two buttons from the layout, each looked up as required
 * and cast to the field's declared type, and clears all four fields in unbind.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class GuideActivity$$ViewBinder<T extends com.welralio.yuebei.activity.main.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homePage_autoView, "field 'homePage_autoView'");
    target.homePage_autoView = finder.castView(view, R.id.homePage_autoView, "field 'homePage_autoView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.mBtnLogin, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.mBtnPass, "field 'mBtnPass'");
    target.mBtnPass = finder.castView(view, R.id.mBtnPass, "field 'mBtnPass'");
  }

  /**
   * Only the fields are nulled; the listeners set in setupData stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.homePage_autoView = null;
    target.viewPager = null;
    target.mBtnLogin = null;
    target.mBtnPass = null;
  }
}
