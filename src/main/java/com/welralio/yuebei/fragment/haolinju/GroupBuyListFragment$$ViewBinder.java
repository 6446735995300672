/*
 * Wires the fragment's layoutRoot field to the view with id layout_root, which must exist, and
 * sets the field back to null on unbind so the fragment stops holding the view.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class GroupBuyListFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.haolinju.GroupBuyListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
  }

  @Override
  public void unbind(T target) {
    target.layoutRoot = null;
  }
}
