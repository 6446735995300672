/*
 * Copies sixteen views from a layout into fields of a MarkManListAcivity and clears them again.
 * bind looks up each view by its resource id in the source, casts it to the declared type of the
 * matching field and stores it on the target. unbind sets the same sixteen fields back to null.
 * The two methods must stay in step, or a field is either never filled or never released.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * T may be MarkManListAcivity or any subclass. The fields are written directly, so they cannot be
 * private in the activity, and this class must share its package.
 */
public class MarkManListAcivity$$ViewBinder<T extends MarkManListAcivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that holds the views, and finder decides how a view is found in it. Views
   * are resolved one by one in the order listed, so if one is missing the method stops there and
   * the fields before it are already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and castView fails when the view's
    // class does not match the field; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'");
    target.loading_ll = finder.castView(view, R.id.loading_ll, "field 'loading_ll'");
    view = finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.myScrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    target.bottom_rl = finder.castView(view, R.id.bottom_rl, "field 'bottom_rl'");
    view = finder.findRequiredView(source, R.id.ll_window, "field 'll_window'");
    target.ll_window = finder.castView(view, R.id.ll_window, "field 'll_window'");
    view = finder.findRequiredView(source, R.id.rl_type_window, "field 'rl_type_window'");
    target.rl_type_window = finder.castView(view, R.id.rl_type_window, "field 'rl_type_window'");
    view = finder.findRequiredView(source, R.id.rl_sort_window, "field 'rl_sort_window'");
    target.rl_sort_window = finder.castView(view, R.id.rl_sort_window, "field 'rl_sort_window'");
    view = finder.findRequiredView(source, R.id.tv_type_window, "field 'tv_type_window'");
    target.tv_type_window = finder.castView(view, R.id.tv_type_window, "field 'tv_type_window'");
    view = finder.findRequiredView(source, R.id.tv_sort_window, "field 'tv_sort_window'");
    target.tv_sort_window = finder.castView(view, R.id.tv_sort_window, "field 'tv_sort_window'");
    view = finder.findRequiredView(source, R.id.iv_type_window, "field 'iv_type_window'");
    target.iv_type_window = finder.castView(view, R.id.iv_type_window, "field 'iv_type_window'");
    view = finder.findRequiredView(source, R.id.iv_sort_window, "field 'iv_sort_window'");
    target.iv_sort_window = finder.castView(view, R.id.iv_sort_window, "field 'iv_sort_window'");
    view = finder.findRequiredView(source, R.id.popu_id, "field 'popu_id'");
    target.popu_id = finder.castView(view, R.id.popu_id, "field 'popu_id'");
    view = finder.findRequiredView(source, R.id.morelistview, "field 'morelistview'");
    target.morelistview = finder.castView(view, R.id.morelistview, "field 'morelistview'");
  }

  /**
   * After unbind every one of these fields reads as null, so code that runs later must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.rl_title = null;
    target.tv_title = null;
    target.topView = null;
    target.loading_ll = null;
    target.myScrollView = null;
    target.tv_empty = null;
    target.bottom_rl = null;
    target.ll_window = null;
    target.rl_type_window = null;
    target.rl_sort_window = null;
    target.tv_type_window = null;
    target.tv_sort_window = null;
    target.iv_type_window = null;
    target.iv_sort_window = null;
    target.popu_id = null;
    target.morelistview = null;
  }
}
