/*
 * Connects the settings screen's layout to the fields of a SettingActivity (or subclass). bind
 * looks up each view by its resource id in the given source and stores it, cast to the field's
 * type, in the matching field of the target. unbind sets those same fields back to null. The
 * activity's view fields are only usable between a bind and the next unbind, so bind has to run
 * before any code that touches them.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.view.AlertView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail with the quoted field name in the message instead of leaving a null field. Adding
   * a view means adding both a lookup here and a matching null-out in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feedback_number, "field 'tvFeedbackNumber'");
    target.tvFeedbackNumber = finder.castView(view, R.id.tv_feedback_number, "field 'tvFeedbackNumber'");
    view = finder.findRequiredView(source, R.id.ll_feedback_area, "field 'llFeedbackArea'");
    target.llFeedbackArea = finder.castView(view, R.id.ll_feedback_area, "field 'llFeedbackArea'");
    view = finder.findRequiredView(source, R.id.tv_about_number, "field 'tvAboutNumber'");
    target.tvAboutNumber = finder.castView(view, R.id.tv_about_number, "field 'tvAboutNumber'");
    view = finder.findRequiredView(source, R.id.ll_about_area, "field 'llAboutArea'");
    target.llAboutArea = finder.castView(view, R.id.ll_about_area, "field 'llAboutArea'");
    view = finder.findRequiredView(source, R.id.ll_url_setting_area, "field 'llUrlSettingArea'");
    target.llUrlSettingArea = finder.castView(view, R.id.ll_url_setting_area, "field 'llUrlSettingArea'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.btn_url_setting, "field 'btnUrlSetting'");
    target.btnUrlSetting = finder.castView(view, R.id.btn_url_setting, "field 'btnUrlSetting'");
    view = finder.findRequiredView(source, R.id.btn_bug_history, "field 'btnBugHistory'");
    target.btnBugHistory = finder.castView(view, R.id.btn_bug_history, "field 'btnBugHistory'");
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'layout_logout'");
    // The field is declared as a plain View, so the found view is stored directly without a cast.
    target.layout_logout = view;
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.tv_clientid, "field 'tv_clientid'");
    target.tv_clientid = finder.castView(view, R.id.tv_clientid, "field 'tv_clientid'");
    view = finder.findRequiredView(source, R.id.ll_sms, "field 'llSms'");
    target.llSms = finder.castView(view, R.id.ll_sms, "field 'llSms'");
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tvSms'");
    target.tvSms = finder.castView(view, R.id.tv_sms, "field 'tvSms'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.tv_cachesize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cachesize, "field 'tvCacheSize'");
  }

  /**
   * Clears every field that bind set, so the target keeps no references to views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.tvFeedbackNumber = null;
    target.llFeedbackArea = null;
    target.tvAboutNumber = null;
    target.llAboutArea = null;
    target.llUrlSettingArea = null;
    target.btnLogout = null;
    target.btnUrlSetting = null;
    target.btnBugHistory = null;
    target.layout_logout = null;
    target.tv_point = null;
    target.tv_clientid = null;
    target.llSms = null;
    target.tvSms = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.llClear = null;
    target.tvCacheSize = null;
  }
}
