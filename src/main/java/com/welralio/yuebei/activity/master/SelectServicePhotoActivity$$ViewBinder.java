/*
 * Binds the grid with id pic_grid from the given source into the activity's pic_grid field, and
 * sets that field back to null on unbind.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.core.view.common.MyGridView;

public class SelectServicePhotoActivity$$ViewBinder<T extends SelectServicePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if pic_grid is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'pic_grid'");
    target.pic_grid = (MyGridView) finder.castView(view, R.id.pic_grid, "field 'pic_grid'");
  }

  @Override
  public void unbind(T target) {
    target.pic_grid = null;
  }
}
