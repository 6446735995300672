/*
 * Finds the avatar, user name, time and content views of a service-message row in the source,
 * assigns them to a MasterServiceMessageListRenderer's fields, and sets those four fields back to
 * null on unbind.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MasterServiceMessageListRenderer$$ViewBinder<T extends MasterServiceMessageListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and castView checks the view against the field
    // type, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
