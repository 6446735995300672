/*
 * Connects a MasterHomeFragment to its layout: bind finds the required layout_root view in source
 * and casts it into the target's layout_root field, and unbind sets that field back to null.
 */
package com.welralio.yuebei.fragment.master;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterHomeFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.master.MasterHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
    target.layout_root = finder.castView(view, R.id.layout_root, "field 'layout_root'");
  }

  @Override
  public void unbind(T target) {
    target.layout_root = null;
  }
}
