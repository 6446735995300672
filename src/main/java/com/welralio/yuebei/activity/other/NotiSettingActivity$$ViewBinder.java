/*
 * Binds the two views of NotiSettingActivity through ButterKnife: bind finds each required view by
 * resource id in the source, casts it to the field's type and stores it on the target, and unbind
 * sets both fields back to null.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welralio.mylibrary.SwitchButton;
import com.welralio.yuebei.R;

public class NotiSettingActivity$$ViewBinder<T extends NotiSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_sms, "field 'll_sms'");
    target.ll_sms = finder.castView(view, R.id.ll_sms, "field 'll_sms'");
    view = finder.findRequiredView(source, R.id.sb_sms, "field 'sb_sms'");
    target.sb_sms = finder.castView(view, R.id.sb_sms, "field 'sb_sms'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.ll_sms = null;
    target.sb_sms = null;
  }
}
