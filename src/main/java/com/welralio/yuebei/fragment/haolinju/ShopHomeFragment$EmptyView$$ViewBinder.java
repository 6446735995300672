/*
 * Binds the five fields of ShopHomeFragment's nested EmptyView type, btn_enter, tv_phone,
 * btn_master, btn_activity and homePage_autoView, to required views found by id in the given
 * source, and sets them back to null on unbind.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class ShopHomeFragment$EmptyView$$ViewBinder<T extends com.welralio.yuebei.fragment.haolinju.ShopHomeFragment.EmptyView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up in source, and a missing id makes findRequiredView throw, naming the
    // field in the quoted text.
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btn_enter'");
    target.btn_enter = finder.castView(view, R.id.btn_enter, "field 'btn_enter'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.btn_master, "field 'btn_master'");
    target.btn_master = finder.castView(view, R.id.btn_master, "field 'btn_master'");
    view = finder.findRequiredView(source, R.id.btn_activity, "field 'btn_activity'");
    target.btn_activity = finder.castView(view, R.id.btn_activity, "field 'btn_activity'");
    view = finder.findRequiredView(source, R.id.homePage_autoView, "field 'homePage_autoView'");
    target.homePage_autoView = finder.castView(view, R.id.homePage_autoView, "field 'homePage_autoView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every one of the five fields is null, so EmptyView code that runs later must
    // not use them before they are bound again.
    target.btn_enter = null;
    target.tv_phone = null;
    target.btn_master = null;
    target.btn_activity = null;
    target.homePage_autoView = null;
  }
}
