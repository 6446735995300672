/*
 * Connects a MasterTypeGridRenderer to its views: bind looks up four views by resource id in the
 * source and casts each one to its field's type before storing it in the renderer's
 * package-visible fields. unbind clears those same fields.
 */
package com.welralio.yuebei.renderer.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterTypeGridRenderer$$ViewBinder<T extends com.welralio.yuebei.renderer.master.MasterTypeGridRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the id is absent, so
    // every id used here must exist in the layout the renderer inflates.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.master_name, "field 'master_name'");
    target.master_name = finder.castView(view, R.id.master_name, "field 'master_name'");
    view = finder.findRequiredView(source, R.id.master_desc, "field 'master_desc'");
    target.master_desc = finder.castView(view, R.id.master_desc, "field 'master_desc'");
  }

  /**
   * Dropping the references lets the views be reclaimed, so the renderer must not touch these
   * fields after unbind until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mLlItem = null;
    target.mItemImg = null;
    target.master_name = null;
    target.master_desc = null;
  }
}
