/*
 * Finds each of the fourteen views the profile-editing activity needs by resource id, casts each
 * to the declared type of the matching field and stores it there; unbind sets those same fields
 * back to null. The finder decides where the views are searched for, through the source object. So
 * bind has to run while those views are present in source, and before the activity reads any
 * field.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class EditMyInfoActivity$$ViewBinder<T extends EditMyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails instead of returning null when the id is
   * missing, and the string argument describes the field in that failure. castView then converts
   * to the field's type, so a layout view whose class differs from the field's type also fails
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rl_username'");
    target.rl_username = finder.castView(view, R.id.rl_username, "field 'rl_username'");
    view = finder.findRequiredView(source, R.id.rl_sex, "");
    target.rl_sex = finder.castView(view, R.id.rl_sex, "");
    view = finder.findRequiredView(source, R.id.rl_age, "field 'rl_age'");
    target.rl_age = finder.castView(view, R.id.rl_age, "field 'rl_age'");
    view = finder.findRequiredView(source, R.id.rl_job, "field 'rl_job'");
    target.rl_job = finder.castView(view, R.id.rl_job, "field 'rl_job'");
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rl_tag'");
    target.rl_tag = finder.castView(view, R.id.rl_tag, "field 'rl_tag'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'rl_sign'");
    target.rl_sign = finder.castView(view, R.id.rl_sign, "field 'rl_sign'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
    target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
  }

  /**
   * Clears every field that bind filled, so the activity stops holding the views; reading them
   * after this gives null.
   */
  @Override public void unbind(T target) {
    target.image_head = null;
    target.rl_head = null;
    target.rl_username = null;
    target.rl_sex = null;
    target.rl_age = null;
    target.rl_job = null;
    target.rl_tag = null;
    target.rl_sign = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_job = null;
    target.tv_tag = null;
    target.tv_sign = null;
  }
}
