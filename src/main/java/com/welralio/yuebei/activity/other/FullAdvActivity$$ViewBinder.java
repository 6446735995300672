/*
 * Binds FullAdvActivity's ad image and skip button by id from the given source, casting each to
 * its field type and failing if either view is missing. unbind sets both fields back to null.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

// Generated code from Butter Knife. Do not modify!
public class FullAdvActivity$$ViewBinder<T extends com.welralio.yuebei.activity.other.FullAdvActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_adv, "field 'ivAdv'");
    target.ivAdv = finder.castView(view, R.id.iv_adv, "field 'ivAdv'");
    view = finder.findRequiredView(source, R.id.btn_skip_adv, "field 'btnSkipAdv'");
    target.btnSkipAdv = finder.castView(view, R.id.btn_skip_adv, "field 'btnSkipAdv'");
  }

  @Override public void unbind(T target) {
    target.ivAdv = null;
    target.btnSkipAdv = null;
  }
}
