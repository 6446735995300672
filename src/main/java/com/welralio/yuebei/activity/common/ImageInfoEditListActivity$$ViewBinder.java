/*
 * Looks up lv_image_info_list in the source and stores it, cast to its field type, in the
 * activity's lvImageInfoList; unbind clears the field, and a missing view makes findRequiredView
 * fail.
 */
package com.welralio.yuebei.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ImageInfoEditListActivity$$ViewBinder<T extends com.welralio.yuebei.activity.common.ImageInfoEditListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_image_info_list, "field 'lvImageInfoList'");
    target.lvImageInfoList = finder.castView(view, R.id.lv_image_info_list, "field 'lvImageInfoList'");
  }

  @Override public void unbind(T target) {
    target.lvImageInfoList = null;
  }
}
