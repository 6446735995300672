/*
 * Connects a ShopNewActivity to its layout: bind finds seventeen views by resource id and stores
 * each in the matching field of the target, and unbind clears those same fields. Each lookup is a
 * find followed by a cast. A missing id or a view of the wrong type stops binding with an
 * exception that quotes the field description string. The target's fields must stay non-private
 * and in this package, or the direct assignments below would not compile.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

/**
 * The type bound T lets this binder serve subclasses of ShopNewActivity while still writing the
 * fields that ShopNewActivity declares.
 */
public class ShopNewActivity$$ViewBinder<T extends ShopNewActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value goes straight into castView, so nothing
    // depends on it after its pair of calls.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so bind
    // never stores null in a field.
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'loading_rl'");
    target.loading_rl = finder.castView(view, R.id.loading_rl, "field 'loading_rl'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.popu_id, "field 'popu_id'");
    target.popu_id = finder.castView(view, R.id.popu_id, "field 'popu_id'");
    view = finder.findRequiredView(source, R.id.iv_select_arrow, "field 'iv_select_arrow'");
    target.iv_select_arrow = finder.castView(view, R.id.iv_select_arrow, "field 'iv_select_arrow'");
    view = finder.findRequiredView(source, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    target.rl_menu_bottom = finder.castView(view, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'bg_color'");
    target.bg_color = finder.castView(view, R.id.bg_color, "field 'bg_color'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_total_unit, "field 'tv_total_unit'");
    target.tv_total_unit = finder.castView(view, R.id.tv_total_unit, "field 'tv_total_unit'");
    view = finder.findRequiredView(source, R.id.tv_to_send_price, "field 'tv_to_send_price'");
    target.tv_to_send_price = finder.castView(view, R.id.tv_to_send_price, "field 'tv_to_send_price'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
    view = finder.findRequiredView(source, R.id.lv_Left, "field 'lv_Left'");
    target.lv_Left = finder.castView(view, R.id.lv_Left, "field 'lv_Left'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lv_right'");
    target.lv_right = finder.castView(view, R.id.lv_right, "field 'lv_right'");
    // These five lookups are as required as the ones above, so the layout must contain them even
    // while they are hidden.
    view = finder.findRequiredView(source, R.id.state_empty_view, "field 'state_empty_view'");
    target.state_empty_view = finder.castView(view, R.id.state_empty_view, "field 'state_empty_view'");
    view = finder.findRequiredView(source, R.id.layout_empty_view_default, "field 'layout_empty_view_default'");
    target.layout_empty_view_default = finder.castView(view, R.id.layout_empty_view_default, "field 'layout_empty_view_default'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty_label, "field 'tv_empty_label'");
    target.tv_empty_label = finder.castView(view, R.id.tv_empty_label, "field 'tv_empty_label'");
    view = finder.findRequiredView(source, R.id.bt_retry_button, "field 'bt_retry_button'");
    target.bt_retry_button = finder.castView(view, R.id.bt_retry_button, "field 'bt_retry_button'");
  }

  /**
   * Sets every field written in bind back to null so the target stops holding its views; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.loading_rl = null;
    target.loadView = null;
    target.popu_id = null;
    target.iv_select_arrow = null;
    target.rl_menu_bottom = null;
    target.bg_color = null;
    target.tv_total_price = null;
    target.tv_total_unit = null;
    target.tv_to_send_price = null;
    target.btn_next_step = null;
    target.lv_Left = null;
    target.lv_right = null;
    target.state_empty_view = null;
    target.layout_empty_view_default = null;
    target.iv_empty = null;
    target.tv_empty_label = null;
    target.bt_retry_button = null;
  }
}
