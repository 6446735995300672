/*
 * Generated ButterKnife binder for GoodsSearchActivity. bind() resolves the activity's twelve
 * @Bind views from the source and writes them onto the target, and unbind() nulls the same twelve
 * fields. Field names, ids and types must stay in step with the @Bind annotations in
 * GoodsSearchActivity.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

/**
 * Relies on package access to the activity's fields, which is why those fields have no private
 * modifier.
 */
public class GoodsSearchActivity$$ViewBinder<T extends GoodsSearchActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required: a layout without one of these ids makes bind() fail with an
   * exception that names the field in the quoted description. castView then checks that the view
   * matches the declared field type.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_searchhistory, "field 'll_searchhistory'");
    target.ll_searchhistory = finder.castView(view, R.id.ll_searchhistory, "field 'll_searchhistory'");
    view = finder.findRequiredView(source, R.id.lv_search_history, "field 'lv_search_history'");
    target.lv_search_history = finder.castView(view, R.id.lv_search_history, "field 'lv_search_history'");
    // The description names the field historyEmptyView rather than the snake_case id it is bound
    // to.
    view = finder.findRequiredView(source, R.id.history_empty_view, "field 'historyEmptyView'");
    // No cast is needed here because the field is declared as plain View.
    target.historyEmptyView = view;
    view = finder.findRequiredView(source, R.id.mlv_search_list, "field 'mlv_search_list'");
    target.mlv_search_list = finder.castView(view, R.id.mlv_search_list, "field 'mlv_search_list'");
    view = finder.findRequiredView(source, R.id.popu_id, "field 'popu_id'");
    target.popu_id = finder.castView(view, R.id.popu_id, "field 'popu_id'");
    view = finder.findRequiredView(source, R.id.iv_select_arrow, "field 'iv_select_arrow'");
    target.iv_select_arrow = finder.castView(view, R.id.iv_select_arrow, "field 'iv_select_arrow'");
    view = finder.findRequiredView(source, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    target.rl_menu_bottom = finder.castView(view, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_total_unit, "field 'tv_total_unit'");
    target.tv_total_unit = finder.castView(view, R.id.tv_total_unit, "field 'tv_total_unit'");
    view = finder.findRequiredView(source, R.id.tv_to_send_price, "field 'tv_to_send_price'");
    target.tv_to_send_price = finder.castView(view, R.id.tv_to_send_price, "field 'tv_to_send_price'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'bg_color'");
    target.bg_color = finder.castView(view, R.id.bg_color, "field 'bg_color'");
  }

  /**
   * Clears the bound references so the activity no longer keeps them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ll_searchhistory = null;
    target.lv_search_history = null;
    target.historyEmptyView = null;
    target.mlv_search_list = null;
    target.popu_id = null;
    target.iv_select_arrow = null;
    target.rl_menu_bottom = null;
    target.tv_total_price = null;
    target.tv_total_unit = null;
    target.tv_to_send_price = null;
    target.btn_next_step = null;
    target.bg_color = null;
  }
}
