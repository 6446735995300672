/*
 * Binds eleven view fields of a ShopGridListActivity to views in its layout, and clears them
 * again. bind looks up each id in source with findRequiredView, casts the view to the field's type
 * and stores it on target; unbind resets the same eleven fields to null. ShopGridListActivity's
 * setup and click code read these fields, so bind has to have run first.
 */
package com.welralio.yuebei.activity.haolinju;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ShopGridListActivity$$ViewBinder<T extends ShopGridListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: a missing view, or one that is not of the cast type, makes the matching
   * finder call throw, and fields bound before that point stay assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popu_id, "field 'popu_id'");
    target.popu_id = finder.<RelativeLayout>castView(view, R.id.popu_id, "field 'popu_id'");
    view = finder.findRequiredView(source, R.id.rl_select_arrow, "field 'rl_select_arrow'");
    target.rl_select_arrow = finder.<RelativeLayout>castView(view, R.id.rl_select_arrow, "field 'rl_select_arrow'");
    view = finder.findRequiredView(source, R.id.iv_select_arrow, "field 'iv_select_arrow'");
    target.iv_select_arrow = finder.<ImageView>castView(view, R.id.iv_select_arrow, "field 'iv_select_arrow'");
    view = finder.findRequiredView(source, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    // rl_menu_bottom is cast to LinearLayout here, matching its field type in
    // ShopGridListActivity, so this screen's layout must use a LinearLayout for that id.
    target.rl_menu_bottom = finder.<LinearLayout>castView(view, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.<TextView>castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_total_unit, "field 'tv_total_unit'");
    target.tv_total_unit = finder.<TextView>castView(view, R.id.tv_total_unit, "field 'tv_total_unit'");
    view = finder.findRequiredView(source, R.id.tv_to_send_price, "field 'tv_to_send_price'");
    target.tv_to_send_price = finder.<TextView>castView(view, R.id.tv_to_send_price, "field 'tv_to_send_price'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.<Button>castView(view, R.id.btn_next_step, "field 'btn_next_step'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'bg_color'");
    target.bg_color = finder.<RelativeLayout>castView(view, R.id.bg_color, "field 'bg_color'");
    // The id swipe_target fills the field swipeTarget, and layout_root fills layoutRoot. The
    // quoted description uses the field name, not the id, so error messages name the Java field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.<RelativeLayout>castView(view, R.id.layout_root, "field 'layoutRoot'");
  }

  /**
   * Mirrors bind field for field; leaving one out would keep that view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.popu_id = null;
    target.rl_select_arrow = null;
    target.iv_select_arrow = null;
    target.rl_menu_bottom = null;
    target.tv_total_price = null;
    target.tv_total_unit = null;
    target.tv_to_send_price = null;
    target.btn_next_step = null;
    target.bg_color = null;
    target.swipeTarget = null;
    target.layoutRoot = null;
  }
}
