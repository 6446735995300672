/*
 * Binds MasterFragment's scrollView field to the view with id layout_root and btn_enter to the
 * view with id btn_enter, both required, and sets both to null on unbind.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class MasterFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.haolinju.MasterFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The field name scrollView differs from the id layout_root; the quoted text only names the
    // field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.layout_root, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btn_enter'");
    target.btn_enter = finder.castView(view, R.id.btn_enter, "field 'btn_enter'");
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.btn_enter = null;
  }
}
