/*
 * Connects a PublishFirstStepFragment to its layout: bind finds two required views in source,
 * layout_root and list_skill, and casts each into its target field, listSkill as a
 * StickyGridHeadersGridView. unbind sets both fields back to null.
 */
package com.welralio.yuebei.fragment.master;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welralio.core.view.stickygridheaders.StickyGridHeadersGridView;
import com.welralio.yuebei.R;

public class PublishFirstStepFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.master.PublishFirstStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
    target.layout_root = finder.castView(view, R.id.layout_root, "field 'layout_root'");
    view = finder.findRequiredView(source, R.id.list_skill, "field 'listSkill'");
    target.listSkill = finder.castView(view, R.id.list_skill, "field 'listSkill'");
  }

  @Override
  public void unbind(T target) {
    target.layout_root = null;
    target.listSkill = null;
  }
}
