/*
 * Binds the ll_collect container into MyGroupBuyActivity on bind and nulls it on unbind. The
 * activity attaches its refresh page to this container.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyGroupBuyActivity$$ViewBinder<T extends MyGroupBuyActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
  }

  @Override
  public void unbind(T target) {
    target.ll_collect = null;
  }
}
