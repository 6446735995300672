/*
 * Binds the view with id ll_pushmsg into the activity's ll_pushmsg field and clears the field on
 * unbind.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class PushMsgActivity$$ViewBinder<T extends com.welralio.yuebei.activity.mime.PushMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView throw with a message naming the field.
    view = finder.findRequiredView(source, R.id.ll_pushmsg, "field 'll_pushmsg'");
    target.ll_pushmsg = finder.castView(view, R.id.ll_pushmsg, "field 'll_pushmsg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the activity's reference to the view after unbinding.
    target.ll_pushmsg = null;
  }
}
