/*
 * Binds the view with id layout_root into the activity's layoutRoot field and clears the field on
 * unbind.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class TopicActivity$$ViewBinder<T extends com.welralio.yuebei.activity.mime.TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without layout_root makes findRequiredView throw, naming the field.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the reference so the view tree is not kept by the activity.
    target.layoutRoot = null;
  }
}
