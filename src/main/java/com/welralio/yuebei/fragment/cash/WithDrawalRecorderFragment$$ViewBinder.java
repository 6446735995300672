/*
 * ButterKnife view binder for WithDrawalRecorderFragment. bind finds the required root
 * RelativeLayout by id and stores it in layoutRoot, and unbind clears that field.
 */
package com.welralio.yuebei.fragment.cash;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class WithDrawalRecorderFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.cash.WithDrawalRecorderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
  }

  @Override public void unbind(T target) {
    target.layoutRoot = null;
  }
}
