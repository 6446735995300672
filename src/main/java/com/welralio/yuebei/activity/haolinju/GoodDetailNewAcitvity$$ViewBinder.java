/*
 * Generated ButterKnife binder for GoodDetailNewAcitvity. bind() looks up each view id in the
 * source, casts it to its field's type and stores it on the target, and unbind() sets those same
 * fields back to null. Because the binder assigns fields directly, each bound field in
 * GoodDetailNewAcitvity must be non-private and stay in this package. bind() must run before the
 * activity reads any of these fields, and unbind() should be the last call that touches them.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

/**
 * Typed on T so that subclasses of GoodDetailNewAcitvity can reuse the same binder. Adding,
 * renaming or removing a bound field in the activity means this class has to change with it, and
 * the same goes for its unbind list.
 */
public class GoodDetailNewAcitvity$$ViewBinder<T extends GoodDetailNewAcitvity> implements ViewBinder<T> {
  /**
   * Runs the lookups in field-declaration order. Each findRequiredView fails with an exception if
   * the id is absent from the source, and castView fails if the view is not of the field's type.
   * The quoted description string is used only to name the field in those error messages.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused scratch reference: it holds each found view only until the typed cast stores it on
    // the target.
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
    target.item_img = finder.castView(view, R.id.item_img, "field 'item_img'");
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'tv_menu_name'");
    target.tv_menu_name = finder.castView(view, R.id.tv_menu_name, "field 'tv_menu_name'");
    view = finder.findRequiredView(source, R.id.iv_menu_like, "field 'iv_menu_like'");
    target.iv_menu_like = finder.castView(view, R.id.iv_menu_like, "field 'iv_menu_like'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tv_unit_price'");
    target.tv_unit_price = finder.castView(view, R.id.tv_unit_price, "field 'tv_unit_price'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_month_sales, "field 'tv_month_sales'");
    target.tv_month_sales = finder.castView(view, R.id.tv_month_sales, "field 'tv_month_sales'");
    view = finder.findRequiredView(source, R.id.iv_min, "field 'iv_min'");
    target.iv_min = finder.castView(view, R.id.iv_min, "field 'iv_min'");
    view = finder.findRequiredView(source, R.id.tv_buy_nums, "field 'tv_buy_nums'");
    target.tv_buy_nums = finder.castView(view, R.id.tv_buy_nums, "field 'tv_buy_nums'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tv_spec'");
    target.tv_spec = finder.castView(view, R.id.tv_spec, "field 'tv_spec'");
    view = finder.findRequiredView(source, R.id.flag_jian, "field 'flag_jian'");
    target.flag_jian = finder.castView(view, R.id.flag_jian, "field 'flag_jian'");
    view = finder.findRequiredView(source, R.id.popu_id, "field 'popu_id'");
    target.popu_id = finder.castView(view, R.id.popu_id, "field 'popu_id'");
    view = finder.findRequiredView(source, R.id.rl_select_arrow, "field 'rl_select_arrow'");
    target.rl_select_arrow = finder.castView(view, R.id.rl_select_arrow, "field 'rl_select_arrow'");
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
    view = finder.findRequiredView(source, R.id.view_scroll, "field 'view_scroll'");
    target.view_scroll = finder.castView(view, R.id.view_scroll, "field 'view_scroll'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // The last three fields use camelCase names, so their descriptions differ from the ids they
    // are bound to. The description must name the field, not the id, so that error messages point
    // at the right member.
    view = finder.findRequiredView(source, R.id.rl_image_info_toggle_area, "field 'rlImageInfoToggleArea'");
    target.rlImageInfoToggleArea = finder.castView(view, R.id.rl_image_info_toggle_area, "field 'rlImageInfoToggleArea'");
    view = finder.findRequiredView(source, R.id.lv_image_info_list, "field 'lvImageInfoList'");
    target.lvImageInfoList = finder.castView(view, R.id.lv_image_info_list, "field 'lvImageInfoList'");
    view = finder.findRequiredView(source, R.id.iv_image_info_indicator, "field 'ivImageInfoIndicator'");
    target.ivImageInfoIndicator = finder.castView(view, R.id.iv_image_info_indicator, "field 'ivImageInfoIndicator'");
  }

  /**
   * Nulls exactly the 25 fields that bind() set, so the target no longer holds view references
   * once the layout is released.
   */
  @Override
  public void unbind(T target) {
    target.item_img = null;
    target.tv_menu_name = null;
    target.iv_menu_like = null;
    target.tv_unit_price = null;
    target.tv_unit = null;
    target.tv_month_sales = null;
    target.iv_min = null;
    target.tv_buy_nums = null;
    target.iv_add = null;
    target.tv_spec = null;
    target.flag_jian = null;
    target.popu_id = null;
    target.rl_select_arrow = null;
    target.iv_select_arrow = null;
    target.rl_menu_bottom = null;
    target.tv_total_price = null;
    target.tv_total_unit = null;
    target.tv_to_send_price = null;
    target.btn_next_step = null;
    target.bg_color = null;
    target.view_scroll = null;
    target.btn_ok = null;
    target.rlImageInfoToggleArea = null;
    target.lvImageInfoList = null;
    target.ivImageInfoIndicator = null;
  }
}
