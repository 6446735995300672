/*
 * Looks up four required views in the given source by resource id, casts each to its field's type
 * and stores it on the target activity; unbind sets the same four fields back to null. bind must
 * run before the activity reads any of these fields.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterJobSelectQueryActivity$$ViewBinder<T extends MasterJobSelectQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in the error ButterKnife raises when the id is not
    // found in the layout.
    target.layoutRoot = finder.castView((View) finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'"), R.id.layout_root, "field 'layoutRoot'");
    target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.btnQuerySubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_query_submit, "field 'btnQuerySubmit'"), R.id.btn_query_submit, "field 'btnQuerySubmit'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not touch these fields, since each one now holds null.
    target.layoutRoot = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.btnQuerySubmit = null;
  }
}
