/*
 * Binds tv_service, img_back and viewpager into the MyCollectActivity fields tvService, imgBack
 * and viewpager, and nulls all three on unbind. findRequiredView fails when an id is absent, so
 * the layout must contain all three.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tvService = null;
    target.imgBack = null;
    target.viewpager = null;
  }
}
