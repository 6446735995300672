/*
 * Binds the view fields of a ShopActivity, or any subclass, to views in its layout, and releases
 * them again. bind takes a ButterKnife Finder and a source to search. For each of 26 fields it
 * finds the view by resource id, casts it to the field's declared type and stores it on target.
 * unbind sets those same 26 fields back to null. bind must run before the activity reads any of
 * these fields, and after unbind they stay null until the next bind.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.view.haolinju.LoadingView;
import com.welralio.yuebei.view.haolinju.MarqueeView;
import com.welralio.yuebei.view.haolinju.PinnedHeaderListView;
import com.welralio.yuebei.view.haolinju.RootScroller;
import com.welralio.yuebei.view.haolinju.ScrollerLiner;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps. First, findRequiredView fetches the view with that id from
	 * source, and throws with the quoted field description in its message if the id is absent.
	 * Then castView converts the view to the declared type and fails the same way if it is of
	 * another class. Because every lookup is required, the layout must contain all 26 ids. If one
	 * call fails, the fields assigned earlier in this method stay set.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every lookup; it only carries the found view from findRequiredView to the
		// matching castView call.
		View view;
		view = finder.findRequiredView(source, R.id.loading_rl, "field 'loading_rl'");
		target.loading_rl = finder.<RelativeLayout>castView(view, R.id.loading_rl, "field 'loading_rl'");
		view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
		target.loadView = finder.<LoadingView>castView(view, R.id.loadView, "field 'loadView'");
		view = finder.findRequiredView(source, R.id.rl_normal_coll, "field 'rl_normal_coll'");
		target.rl_normal_coll = finder.<RelativeLayout>castView(view, R.id.rl_normal_coll, "field 'rl_normal_coll'");
		view = finder.findRequiredView(source, R.id.mlv_menu_like, "field 'mlv_menu_like'");
		// mlv_menu_like and lv_right must both be PinnedHeaderListView instances, while lv_Left
		// further down only needs to be a plain ListView.
		target.mlv_menu_like = finder.<PinnedHeaderListView>castView(view, R.id.mlv_menu_like, "field 'mlv_menu_like'");
		view = finder.findRequiredView(source, R.id.tv_providersName, "field 'tv_providersName'");
		target.tv_providersName = finder.<TextView>castView(view, R.id.tv_providersName, "field 'tv_providersName'");
		view = finder.findRequiredView(source, R.id.tv_title_top, "field 'tv_title_top'");
		target.tv_title_top = finder.<TextView>castView(view, R.id.tv_title_top, "field 'tv_title_top'");
		view = finder.findRequiredView(source, R.id.btn_about, "field 'btn_about'");
		// The id btn_about is cast to MarqueeView, not Button, so the layout view with this id
		// must be a MarqueeView or a subclass, or castView fails.
		target.btn_about = finder.<MarqueeView>castView(view, R.id.btn_about, "field 'btn_about'");
		view = finder.findRequiredView(source, R.id.bg_color, "field 'bg_color'");
		target.bg_color = finder.<RelativeLayout>castView(view, R.id.bg_color, "field 'bg_color'");
		view = finder.findRequiredView(source, R.id.rootliner, "field 'rootliner'");
		target.rootliner = finder.<RootScroller>castView(view, R.id.rootliner, "field 'rootliner'");
		view = finder.findRequiredView(source, R.id.imgRelayout, "field 'imgRelayout'");
		target.imgRelayout = finder.<RelativeLayout>castView(view, R.id.imgRelayout, "field 'imgRelayout'");
		view = finder.findRequiredView(source, R.id.scrollerLiner, "field 'scrollerLiner'");
		target.scrollerLiner = finder.<ScrollerLiner>castView(view, R.id.scrollerLiner, "field 'scrollerLiner'");
		view = finder.findRequiredView(source, R.id.ttileRelayout, "field 'ttileRelayout'");
		target.ttileRelayout = finder.<RelativeLayout>castView(view, R.id.ttileRelayout, "field 'ttileRelayout'");
		view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
		target.btn_search = finder.<ImageView>castView(view, R.id.btn_search, "field 'btn_search'");
		view = finder.findRequiredView(source, R.id.popu_id, "field 'popu_id'");
		target.popu_id = finder.<RelativeLayout>castView(view, R.id.popu_id, "field 'popu_id'");
		view = finder.findRequiredView(source, R.id.iv_select_arrow, "field 'iv_select_arrow'");
		target.iv_select_arrow = finder.<ImageView>castView(view, R.id.iv_select_arrow, "field 'iv_select_arrow'");
		view = finder.findRequiredView(source, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
		target.rl_menu_bottom = finder.<RelativeLayout>castView(view, R.id.rl_menu_bottom, "field 'rl_menu_bottom'");
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
		target.btn_back = finder.<ImageView>castView(view, R.id.btn_back, "field 'btn_back'");
		view = finder.findRequiredView(source, R.id.tupian_bg, "field 'tupian_bg'");
		// tupian_bg and tupian must both be SimpleDraweeView instances in the layout.
		target.tupian_bg = finder.<SimpleDraweeView>castView(view, R.id.tupian_bg, "field 'tupian_bg'");
		view = finder.findRequiredView(source, R.id.tupian, "field 'tupian'");
		target.tupian = finder.<SimpleDraweeView>castView(view, R.id.tupian, "field 'tupian'");
		view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
		target.tv_total_price = finder.<TextView>castView(view, R.id.tv_total_price, "field 'tv_total_price'");
		view = finder.findRequiredView(source, R.id.tv_total_unit, "field 'tv_total_unit'");
		target.tv_total_unit = finder.<TextView>castView(view, R.id.tv_total_unit, "field 'tv_total_unit'");
		view = finder.findRequiredView(source, R.id.tv_to_send_price, "field 'tv_to_send_price'");
		target.tv_to_send_price = finder.<TextView>castView(view, R.id.tv_to_send_price, "field 'tv_to_send_price'");
		view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
		target.btn_next_step = finder.<Button>castView(view, R.id.btn_next_step, "field 'btn_next_step'");
		view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
		target.rl_layout = finder.<RelativeLayout>castView(view, R.id.rl_layout, "field 'rl_layout'");
		view = finder.findRequiredView(source, R.id.lv_Left, "field 'lv_Left'");
		target.lv_Left = finder.<ListView>castView(view, R.id.lv_Left, "field 'lv_Left'");
		view = finder.findRequiredView(source, R.id.lv_right, "field 'lv_right'");
		target.lv_right = finder.<PinnedHeaderListView>castView(view, R.id.lv_right, "field 'lv_right'");
	}

	/**
	 * Clears the same 26 fields that bind sets, in the same order, so the target no longer holds
	 * references to the views; the views themselves are not touched. A field added to bind needs a
	 * matching line here, or its view stays referenced after unbinding.
	 */
	@Override public void unbind(T target) {
		target.loading_rl = null;
		target.loadView = null;
		target.rl_normal_coll = null;
		target.mlv_menu_like = null;
		target.tv_providersName = null;
		target.tv_title_top = null;
		target.btn_about = null;
		target.bg_color = null;
		target.rootliner = null;
		target.imgRelayout = null;
		target.scrollerLiner = null;
		target.ttileRelayout = null;
		target.btn_search = null;
		target.popu_id = null;
		target.iv_select_arrow = null;
		target.rl_menu_bottom = null;
		target.btn_back = null;
		target.tupian_bg = null;
		target.tupian = null;
		target.tv_total_price = null;
		target.tv_total_unit = null;
		target.tv_to_send_price = null;
		target.btn_next_step = null;
		target.rl_layout = null;
		target.lv_Left = null;
		target.lv_right = null;
	}
}
