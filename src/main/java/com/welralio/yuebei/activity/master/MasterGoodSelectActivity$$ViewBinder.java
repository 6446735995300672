/*
 * Binds three views of a MasterGoodSelectActivity layout, each required to exist and cast to its
 * field's type: ll_root into layout_root, plus tab_container and vp_showcontent into fields of the
 * same names. unbind nulls all three.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterGoodSelectActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.MasterGoodSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id ll_root differs from the field name layout_root. The description quotes the field, so
    // a missing view is reported as layout_root.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'layout_root'");
    target.layout_root = finder.castView(view, R.id.ll_root, "field 'layout_root'");
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tab_container'");
    target.tab_container = finder.castView(view, R.id.tab_container, "field 'tab_container'");
    view = finder.findRequiredView(source, R.id.vp_showcontent, "field 'vp_showcontent'");
    target.vp_showcontent = finder.castView(view, R.id.vp_showcontent, "field 'vp_showcontent'");
  }

  @Override public void unbind(T target) {
    target.layout_root = null;
    target.tab_container = null;
    target.vp_showcontent = null;
  }
}
