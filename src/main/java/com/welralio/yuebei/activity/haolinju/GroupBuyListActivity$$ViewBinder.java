/*
 * Binds the views of GroupBuyListActivity's layout to its fields and clears them again. bind looks
 * up each id in source through the ButterKnife Finder, casts the view to the field's type and
 * stores it on target. unbind sets all eight of those fields back to null.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class GroupBuyListActivity$$ViewBinder<T extends com.welralio.yuebei.activity.haolinju.GroupBuyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every one of these
    // ids. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.tv_groupbuy, "field 'tv_groupbuy'");
    target.tv_groupbuy = finder.castView(view, R.id.tv_groupbuy, "field 'tv_groupbuy'");
    view = finder.findRequiredView(source, R.id.tv_groupbuy2, "field 'tv_groupbuy2'");
    target.tv_groupbuy2 = finder.castView(view, R.id.tv_groupbuy2, "field 'tv_groupbuy2'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 and line2 are plain View fields, so the found view is stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
    target.img1 = null;
    target.img2 = null;
    target.tv_groupbuy = null;
    target.tv_groupbuy2 = null;
    target.line1 = null;
    target.line2 = null;
  }
}
