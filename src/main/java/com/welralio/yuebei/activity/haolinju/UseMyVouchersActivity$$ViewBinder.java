/*
 * Connects a UseMyVouchersActivity to its layout: bind finds six views by id, casts each to its
 * field's type and assigns it, and unbind clears those six fields. A missing id or a wrong view
 * type makes bind throw.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class UseMyVouchersActivity$$ViewBinder<T extends UseMyVouchersActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The id layout_root differs from the field name layoutRoot; the description string uses the
    // field name, so an error points at the Java member.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    target.rl_menu_bottom = finder.castView(view, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tv_total_num'");
    target.tv_total_num = finder.castView(view, R.id.tv_total_num, "field 'tv_total_num'");
    view = finder.findRequiredView(source, R.id.tv_use_num, "field 'tv_use_num'");
    target.tv_use_num = finder.castView(view, R.id.tv_use_num, "field 'tv_use_num'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'bg_color'");
    target.bg_color = finder.castView(view, R.id.bg_color, "field 'bg_color'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
  }

  /**
   * Nulls each field set in bind; the activity must not read them after this runs.
   */
  @Override public void unbind(T target) {
    target.layoutRoot = null;
    target.rl_menu_bottom = null;
    target.tv_total_num = null;
    target.tv_use_num = null;
    target.bg_color = null;
    target.btn_next_step = null;
  }
}
