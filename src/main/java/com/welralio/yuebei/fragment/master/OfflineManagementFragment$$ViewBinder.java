/*
 * Connects an OfflineManagementFragment to its layout: bind finds the required layout_root view in
 * source and casts it into the target's layoutRoot field, and unbind sets that field back to null.
 */
package com.welralio.yuebei.fragment.master;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OfflineManagementFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.master.OfflineManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
  }

  @Override
  public void unbind(T target) {
    target.layoutRoot = null;
  }
}
